/*
 * Holds one forecast cell's divider, date-or-time text, temperature text and weather icon. They
 * are looked up once at construction, so binding needs no repeated findViewById calls.
 */
package com.yy.only.base.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;

final class DailyOrHourViewHolder extends RecyclerView.ViewHolder
{
    final DailyOrHourRecyclerView owner;
    View divider;
    TextView dateOrTime;
    TextView temp;
    ImageView icon;

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    DailyOrHourViewHolder(DailyOrHourRecyclerView owner, View view, byte b)
    {
        this(owner, view);
    }

    private DailyOrHourViewHolder(DailyOrHourRecyclerView owner, View view)
    {
        super(view);
        this.owner = owner;
        this.divider = view.findViewById(R.id.divider_line);
        this.dateOrTime = (TextView) view.findViewById(R.id.tv_date_or_time);
        this.temp = (TextView) view.findViewById(R.id.tv_temp);
        this.icon = (ImageView) view.findViewById(R.id.iv_weather_icon);
    }


}
