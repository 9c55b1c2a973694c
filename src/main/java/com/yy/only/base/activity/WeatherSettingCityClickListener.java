/*
 * Applies the city tapped in the suggestion list. The chosen AddressModel becomes the activity's
 * current address and is saved in WeatherLocationManager, and then the input, the address display
 * and positioningDialog are updated.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.model.AddressModel;

final class WeatherSettingCityClickListener implements AdapterView.OnItemClickListener {
    final WeatherSettingActivity activity;

    WeatherSettingCityClickListener(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.currentAddress = (AddressModel) activity.cityAdapter.getItem(position);
        WeatherLocationManager.getInstance().setAddress(activity.currentAddress);
        String address = activity.currentAddress.addressDesc;
        activity.cityInput.setText(address);
        // Moves the cursor to the end of the new text. The setText above also reaches any
        // TextWatcher on cityInput.
        activity.cityInput.setSelection(activity.cityInput.getText().length());
        activity.showAddress(address);
        activity.positioningDialog.setChecked(false);
    }

}
