/*
 * Holds a Context for the ManagerDelegate role. It declares no methods of its own.
 */
package com.yy.only.location;

import android.content.Context;

import com.yy.only.base.manager.ManagerDelegate;

public final class LocationContextHolder implements ManagerDelegate {

    private Context context;

    public LocationContextHolder(Context context) {
        this.context = context;
    }

}
