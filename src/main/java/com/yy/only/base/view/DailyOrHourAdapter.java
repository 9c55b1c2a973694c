/*
 * Drives a DailyOrHourRecyclerView whose mode picks the data: mode 0 shows daily forecast rows and
 * mode 1 shows hourly ones. Binding is handed back to the view after it sizes each item, so this
 * adapter only decides the counts and the routing.
 */
package com.yy.only.base.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yy.only.base.R;

public final class DailyOrHourAdapter extends RecyclerView.Adapter
{
    final DailyOrHourRecyclerView view;

    public DailyOrHourAdapter(DailyOrHourRecyclerView view)
    {
        this.view = view;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        DailyOrHourViewHolder viewHolder = (DailyOrHourViewHolder) holder;
        // Sizing runs before the mode-specific bind on every row, whether the row is new or
        // recycled.
        this.view.fitItemWidth(viewHolder.itemView);
        if (this.view.mode == 0)
        {
            this.view.bindDaily(viewHolder, position);
        }
        else
        {
            this.view.bindHour(viewHolder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        DailyOrHourViewHolder holder = new DailyOrHourViewHolder(this.view, LayoutInflater.from(this.view.getContext()).inflate(R.layout.daily_or_hour_forecast_item, null), (byte) 0);
        return holder;
    }

    @Override
    public final int getItemCount()
    {
        int result = 0;
        // Mode 0 caps at 3 days and mode 1 at 8 hours. Any other mode, or a null forecast for the
        // active mode, yields no rows. Example: 10 hourly entries in mode 1 give 8 rows.
        if (this.view.mode == 0)
        {
            if (this.view.dailyForecast != null)
            {
                result = Math.min(this.view.dailyForecast.list.length, 3);
            }
        }
        else if (this.view.mode == 1)
        {
            if (this.view.hourlyForecast != null)
            {
                result = Math.min(this.view.hourlyForecast.list.length, 8);
            }
        }
        return result;
    }
}
