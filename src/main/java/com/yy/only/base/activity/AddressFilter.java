/*
 * Reports the adapter's address list without narrowing it: performFiltering ignores the constraint
 * and returns the adapter's current list and its size.
 */
package com.yy.only.base.activity;

import android.widget.Filter;

final class AddressFilter extends Filter {
    final AddressListAdapter adapter;

    AddressFilter(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The result holds the adapter's own list object, not a copy of it.
        results.values = adapter.addresses;
        results.count = adapter.addresses.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
    }

}
