/*
 * No-op LocationCallback, so a subclass overrides only the result it cares about.
 */
package com.yy.only.base.manager;

import com.yy.only.base.model.AddressModel;

import java.util.List;

public class EmptyLocationCallback implements LocationCallback {
    @Override
    public void onLocationResult(AddressModel address) {
    }

    @Override
    public void onSuggestionResult(List<AddressModel> result) {
    }
}
