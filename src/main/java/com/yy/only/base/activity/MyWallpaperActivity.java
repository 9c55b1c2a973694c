/*
 * Shows the local wallpaper list inside a fragment container under a titled bar; the back button
 * finishes the activity.
 */
package com.yy.only.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.fragment.LocalWallpaperFragment;

public class MyWallpaperActivity extends BasicActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallpaper);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setText(R.string.my_wallpaper);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        LocalWallpaperFragment fragment = new LocalWallpaperFragment();
        ft.add(R.id.fragment_container, fragment);
        // commitAllowingStateLoss only schedules the add, so the fragment is not attached yet when
        // setArguments runs below. It also avoids an exception if state was already saved.
        ft.commitAllowingStateLoss();
        Bundle bundle = new Bundle();
        // Arguments are attached after the commit call but before the transaction executes, so the
        // fragment has KEY_FROM_FLAG 0 when it is created.
        bundle.putInt("KEY_FROM_FLAG", 0);
        fragment.setArguments(bundle);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

}
