/*
 * Notified of a location change; the call carries no location data.
 */
package com.yy.only.base.manager;

public interface LocationChangeListener {
    void notifyLocationChange();
}
