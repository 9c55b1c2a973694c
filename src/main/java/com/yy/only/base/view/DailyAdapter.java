/*
 * Binds up to five entries of a DailyRecyclerView's dailyForecast to rows showing the day name,
 * the min and max temperature and a weather icon. The forecast is read from the view on every
 * call, so the adapter must be notified after the view's data is replaced.
 */
package com.yy.only.base.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.TimeUtil;
import com.yy.only.base.utils.WeatherUtil;

public final class DailyAdapter extends RecyclerView.Adapter
{
    final DailyRecyclerView view;

    public DailyAdapter(DailyRecyclerView view)
    {
        this.view = view;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        DailyViewHolder viewHolder = (DailyViewHolder) holder;
        TextView dateView = (TextView) viewHolder.itemView.findViewById(R.id.tv_date);
        TextView tempMinView = (TextView) viewHolder.itemView.findViewById(R.id.tv_temp_min);
        TextView tempMaxView = (TextView) viewHolder.itemView.findViewById(R.id.tv_temp_max);
        ImageView weatherIconView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_weather_icon);
        // The cast truncates toward zero: a max of 23.7 shows as "23℃" and -0.6 as "0℃".
        tempMaxView.setText((int) this.view.dailyForecast.list[position].temp.max + "℃");
        tempMinView.setText((int) this.view.dailyForecast.list[position].temp.min + "℃");
        // The day name comes from the row position alone, not from a date in the forecast entry.
        dateView.setText(TimeUtil.getDayName(this.view.getContext(), position));
        // Only the first weather entry of the day picks the icon. A result of 0 means no resource
        // was found, and the image view is then left unchanged.
        int resVal = WeatherUtil.getWeatherIconResId(this.view.getContext(), this.view.dailyForecast.list[position].weather[0].icon, false, false);
        if (resVal != 0)
        {
            weatherIconView.setImageResource(resVal);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so the layout params declared on the item layout's root are
        // not applied.
        DailyViewHolder holder = new DailyViewHolder(this.view, LayoutInflater.from(this.view.getContext()).inflate(R.layout.daily_forecast_item, null));
        return holder;
    }

    @Override
    public final int getItemCount()
    {
        int result = 0;
        if ((this.view.dailyForecast != null) && (this.view.dailyForecast.list != null))
        {
            // Caps the list at five rows: a list of 7 gives 5 and a list of 3 gives 3. A missing
            // forecast or list gives 0.
            result = Math.min(this.view.dailyForecast.list.length, 5);
        }
        return result;
    }
}
