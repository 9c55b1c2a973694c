/*
 * Runs the weather settings screen. It shows the current address and how it was obtained, a city
 * search box, an automatic positioning switch and a temperature unit item. Typed text becomes an
 * RxJava observable that is debounced on the main thread and passed to a search action.
 * Suggestions come back through onSuggestionResult into the city adapter, and location results
 * through onLocationResult. Location work waits for ACCESS_FINE_LOCATION, which is requested
 * through PermissionActivity with request code 101. When opened from the weather news page, the
 * screen runs full screen and restarts the lock service on pause.
 */
package com.yy.only.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.manager.LocationCallback;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.PasswordHelper;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.AutoCompleteTextViewEx;
import com.yy.only.base.view.CheckableSettingBuilder;
import com.yy.only.base.view.DisclosureSettingItemBuilder;
import com.yy.only.base.view.DisclosureSettingViews;
import com.yy.only.base.view.CheckableSettingView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WeatherSettingActivity extends Activity implements LocationCallback {
    /**
     * Holds the subscription to the debounced input stream; onDestroy unsubscribes it.
     */
    rx.Subscription subscription;

    /**
     * The automatic positioning switch row. refreshLocation sets its checked state from
     * WeatherLocationManager.
     */
    CheckableSettingView positioningDialog;

    /**
     * The temperature unit row. onCreate sets its description once, to °F or °C.
     */
    DisclosureSettingViews unitDialog;

    AutoCompleteTextViewEx cityInput;

    LinearLayout container;

    TextView addressText;

    TextView addressModeText;

    AddressListAdapter cityAdapter;

    /**
     * Must be non-null before applySelectedAddress runs, because that method reads addressDesc
     * from it.
     */
    AddressModel currentAddress;

    private boolean fromWeatherNewsPage = false;

    /**
     * onBackPressed sets this and onResume clears it, so onPause can tell a back press from other
     * pauses.
     */
    private boolean backPressed = false;

    void applySelectedAddress() {
        // Stores the address in the manager first, so showAddress labels the mode from the
        // manager's current auto-address flag.
        WeatherLocationManager.getInstance().setAddress(currentAddress);
        showAddress(currentAddress.addressDesc);
    }

    void showTemperatureUnitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_temp_unit_selector);
        RadioGroup degreeGroup = (RadioGroup) dialog.findViewById(R.id.radio_group_degree);
        RadioButton celsiusButton = (RadioButton) dialog.findViewById(R.id.radio_c_degree);
        RadioButton fahrenheitButton = (RadioButton) dialog.findViewById(R.id.radio_f_degree);
        // Uses the same preference key as onCreate. The default of false means Celsius when no
        // unit was ever saved.
        if (PreferenceUtils.getBoolean("PREFS_KEY_TEMPERATURE_UNIT_IS_F", false)) {
            fahrenheitButton.setChecked(true);
        } else {
            celsiusButton.setChecked(true);
        }
        // The listener is given the dialog as well as this activity.
        degreeGroup.setOnCheckedChangeListener(new WeatherSettingTemperatureUnitListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            fromWeatherNewsPage = intent.getBooleanExtra("KEY_FROM_WEATHER_NEWS_PAGE", false);
        }

        // 从天气资讯进入设置界面则全屏显示Activity
        if (fromWeatherNewsPage) {
            // The flag is added before setContentView, so the layout is built full screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.layout_weather_setting);
        TitleBarBinder.setupTitleBar(this, getString(R.string.weather));
        container = (LinearLayout) findViewById(R.id.container);
        addressText = (TextView) findViewById(R.id.txt_address);
        addressModeText = (TextView) findViewById(R.id.txt_address_mode);
        // With attachToRoot set to true, inflate returns container itself, so input_edit is looked
        // up across the whole container.
        View inputView = LayoutInflater.from(this).inflate(R.layout.layout_input_city, container, true);
        cityInput = (AutoCompleteTextViewEx) inputView.findViewById(R.id.input_edit);
        cityAdapter = new AddressListAdapter(this);
        cityInput.setAdapter(cityAdapter);
        cityInput.setOnItemClickListener(new WeatherSettingCityClickListener(this));
        cityInput.setOnEditorActionListener(new WeatherSettingEditorActionListener(this));
        rx.Observable inputObservable = rx.Observable.create(new WeatherSettingInputSubscriber(this));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        rx.Scheduler scheduler = rx.android.schedulers.AndroidSchedulers.mainThread();
        // Only the last text in a 10 ms quiet period reaches the search action, on the main
        // thread. For example, typing "a" then "b" 5 ms apart gives one search, for "ab".
        subscription = inputObservable.debounce(10L, unit, scheduler)
                .subscribe(new WeatherSettingSearchAction(this));
        positioningDialog = new CheckableSettingBuilder(this).setTitle(getString(R.string.automatic_positioning_title))
                .hideDivider().setCheckedChangeListener(new WeatherSettingSwitchListener(this)).createView(container);
        // Adds a 1 dp divider with 15 dp side margins between the switch row and the unit row.
        View line = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(1.0f));
        params.leftMargin = ScreenUtils.dpToPx(15.0f);
        params.rightMargin = ScreenUtils.dpToPx(15.0f);
        line.setLayoutParams(params);
        line.setBackgroundColor(getResources().getColor(R.color.line_color));
        container.addView(line);
        boolean isFahrenheit = PreferenceUtils.getBoolean("PREFS_KEY_TEMPERATURE_UNIT_IS_F", false);
        unitDialog = new DisclosureSettingItemBuilder(this).setTitle(getString(R.string.temperature_unit))
                .setDescription(isFahrenheit ? "°F" : "°C").setClickListener(new WeatherSettingRefreshClickListener(this)).build(container);
        // Without the permission, reading the location waits for onActivityResult with request
        // code 101; with it, refreshLocation runs at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionActivity.start(this, getString(R.string.location_permission_explain), 101, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            refreshLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                refreshLocation();
            } else {
                // On denial only the failure text is shown. refreshLocation is not called, so the
                // switch keeps its initial state.
                addressText.setText(R.string.location_failure);
            }
        }
    }

    private void refreshLocation() {
        // With auto address on, positioning starts. Otherwise the stored address is shown, or the
        // failure text when there is none.
        boolean autoAddress = WeatherLocationManager.getInstance().isAutoAddressEnabled();
        positioningDialog.setChecked(autoAddress);
        if (autoAddress) {
            startAutoPositioning();
        } else {
            AddressModel addressModel = WeatherLocationManager.getInstance().getAddress();
            if (addressModel != null) {
                showAddress(addressModel.addressDesc);
            } else {
                showAddress(getResources().getString(R.string.location_failure));
            }
        }
    }

    final void startAutoPositioning() {
        addressText.setText(R.string.positioning);
        addressModeText.setText(R.string.automatic_positioning);
        // Registers this activity for results. onDestroy only calls stopRequestLocation, so
        // whether the listener is removed depends on WeatherLocationManager.
        WeatherLocationManager.getInstance().addLocationListener(this);
    }

    @Override
    public final void onLocationResult(AddressModel address) {
        // runOnUiThread runs the task at once on the UI thread, or posts it there from any other
        // thread.
        runOnUiThread(new WeatherSettingLocationTask(this, address));
    }

    @Override
    public final void onSuggestionResult(List<AddressModel> result) {
        // The list is cleared before adding, so old suggestions disappear; a null result leaves
        // the list empty.
        cityAdapter.addresses.clear();
        if (result != null) {
            cityAdapter.addresses.addAll(result);
        }
        cityAdapter.notifyDataSetChanged();
    }

    void showAddress(String address) {
        addressText.setText(address);
        WeatherLocationManager locationManager2 = WeatherLocationManager.getInstance();
        boolean isAutoAddressEnabled = locationManager2.isAutoAddressEnabled();
        // The label follows the manager's current flag, not how the shown address was actually
        // obtained.
        if (isAutoAddressEnabled) {
            addressModeText.setText(R.string.automatic_positioning);
        } else {
            addressModeText.setText(R.string.select_manually);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Location requests are stopped whether or not positioning was ever started.
        WeatherLocationManager.getInstance().stopRequestLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This only applies when the screen was opened from weather news. A back press always
        // restarts the lock service. Any other pause restarts it only when a password is set,
        // after first resetting the lock screen progress to 0.
        if (fromWeatherNewsPage) {
            if (backPressed) {
                LockScreenHelper.startLockService(WeatherSettingActivity.this);
            } else {
                if (PasswordHelper.isPasswordSet()) {
                    LockScreenManager.getInstance().setProgress(0);
                    LockScreenHelper.startLockService(WeatherSettingActivity.this);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onPause runs after this returns, so it already sees the flag as true.
        backPressed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here keeps a later pause caused by leaving some other way from
        // counting as a back press.
        backPressed = false;
    }
}
