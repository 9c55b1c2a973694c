/*
 * Item-click listener bound to a DiscoveryFragment; its onItemClick body is empty, so row clicks
 * run no code through it.
 */
package com.yy.only.base.fragment;

import android.view.View;
import android.widget.AdapterView;

final class DiscoveryItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoveryFragment fragment;

    DiscoveryItemClickListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
