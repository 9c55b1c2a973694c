/*
 * Backs a list of AddressModel entries for WeatherSettingActivity, one plain text row per entry
 * showing its addressDesc. Count, items and rows all read the single addresses list, and getFilter
 * returns an AddressFilter that reports that same list.
 */
package com.yy.only.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.yy.only.base.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

final class AddressListAdapter extends BaseAdapter implements Filterable {
    final WeatherSettingActivity activity;

    @Override
    public final Filter getFilter() {
        // A new filter is created on every call, and it keeps this adapter so it can read
        // addresses.
        return new AddressFilter(this);
    }

    final List<AddressModel> addresses = new ArrayList<AddressModel>();

    AddressListAdapter(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so ids follow list order.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast below relies on. A
            // recycled row skips inflation.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        String address = addresses.get(position).addressDesc;
        TextView textView = (TextView) convertView;
        textView.setText(address);
        return convertView;
    }
}
