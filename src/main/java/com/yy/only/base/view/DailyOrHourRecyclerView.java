/*
 * Holds both forecasts and the show mode; each setter refreshes the DailyOrHourAdapter built with
 * this view. fitItemWidth splits the inner width evenly among the items, and bindDaily and
 * bindHour fill a DailyOrHourViewHolder from the matching forecast at a position.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.utils.TimeUtil;
import com.yy.only.base.utils.WeatherUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A row of forecast cells sharing the width: daily forecasts in mode 0, hourly ones in mode 1.
 */
public class DailyOrHourRecyclerView extends RecyclerView {
	int mode;
	WeatherUtil.DailyResult dailyForecast;
	WeatherUtil.HourResult hourlyForecast;
	final DailyOrHourAdapter adapter = new DailyOrHourAdapter(this);

	public DailyOrHourRecyclerView(Context context) {
		this(context, null);
	}

	public DailyOrHourRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		setAdapter(adapter);
	}

	public final void setShowMode(int mode) {
		this.mode = mode;
		adapter.notifyDataSetChanged();
	}

	public final void setDailyData(WeatherUtil.DailyResult result) {
		dailyForecast = result;
		adapter.notifyDataSetChanged();
	}

	public final void setHourData(WeatherUtil.HourResult result) {
		hourlyForecast = result;
		adapter.notifyDataSetChanged();
	}

	final void fitItemWidth(View item) {
		// Clamped to 1 so an empty list never divides by zero; 1080 px wide with 24 px padding on
		// each side and 5 items gives (1080 - 48) / 5 = 206 px.
		int count = Math.max(1, adapter.getItemCount());
		item.setLayoutParams(new RecyclerView.LayoutParams((getLayoutManager().getWidth() - getPaddingLeft() - getPaddingRight()) / count, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	final void bindDaily(DailyOrHourViewHolder holder, int position) {
		// The first cell hides its divider, so dividers appear only between cells.
		holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// The label is derived from the position, not from the item's dt.
		holder.dateOrTime.setText(TimeUtil.getDayName(getContext(), position));
		// The cast truncates: a min of 12.7 and a max of 21.3 show as "12/21℃".
		holder.temp.setText((int) dailyForecast.list[position].temp.min + "/" + (int) dailyForecast.list[position].temp.max + "℃");
		// Daily cells always use the day icon, taken from the first weather entry only.
		int res = WeatherUtil.getWeatherIconResId(getContext(), dailyForecast.list[position].weather[0].icon, false, false);
		// When no drawable is found, the holder keeps whatever image it showed before.
		if (res != 0) {
			holder.icon.setImageResource(res);
		}
	}

	final void bindHour(DailyOrHourViewHolder holder, int position) {
		holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// dt is in seconds, so it is multiplied by 1000 for Date's milliseconds; the time is
		// formatted in the device's time zone.
		Date date = new Date(hourlyForecast.list[position].dt * 1000L);
		holder.dateOrTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
		holder.temp.setText((int) hourlyForecast.list[position].main.temp + "℃");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int res = WeatherUtil.getWeatherIconResId(getContext(), hourlyForecast.list[position].weather[0].icon,
				TimeUtil.isNightHour(calendar.get(Calendar.HOUR_OF_DAY)), false);
		if (res != 0) {
			holder.icon.setImageResource(res);
		}
	}
}
