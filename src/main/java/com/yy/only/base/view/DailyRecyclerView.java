/*
 * Keeps the daily forecast for its DailyAdapter, which is built with this view, and refreshes that
 * adapter whenever new data is set. The items are laid out by a LinearLayoutManager, whose default
 * orientation is vertical.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.yy.only.base.utils.WeatherUtil;

/**
 * The expanded weather's row of daily forecasts.
 */
public class DailyRecyclerView extends RecyclerView {
	WeatherUtil.DailyResult dailyForecast;
	final DailyAdapter adapter = new DailyAdapter(this);

	public DailyRecyclerView(Context context) {
		this(context, null);
	}

	public DailyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context));
		setAdapter(adapter);
	}

	public final void setDailyData(WeatherUtil.DailyResult result) {
		dailyForecast = result;
		adapter.notifyDataSetChanged();
	}
}
