package com.yy.only.base.manager;

import com.yy.only.base.model.AddressModel;

import java.util.List;

public interface LocationCallback {
    /**
     * address is null when no location could be found.
     */
    void onLocationResult(AddressModel address);

    /**
     * Gets the places found for the query passed to searchPlace.
     */
    void onSuggestionResult(List<AddressModel> result);
}
