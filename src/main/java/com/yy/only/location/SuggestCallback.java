/*
 * Handles place-suggestion responses for AddressLocator. It parses them and passes the list to the
 * listener only while one is still set.
 */
package com.yy.only.location;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.model.AddressModel;

import java.util.List;

import org.json.JSONObject;

final class SuggestCallback extends Listener {
    final AddressLocator locator;

    SuggestCallback(AddressLocator locator) {
        this.locator = locator;
    }

    @Override
    public final void onSuccess(Object response) {
        List<AddressModel> addressList = BaiduPlaceApi.parseSuggestions((JSONObject) response);
        if (locator.listener != null) {
            // The list may be empty but is never null, because parseSuggestions always returns a
            // list.
            locator.listener.onSuggestionResult(addressList);
        }
    }
}
