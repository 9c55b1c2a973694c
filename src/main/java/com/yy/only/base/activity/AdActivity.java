/*
 * Shows an app ad: Picasso loads the ad image into an AdImageTarget, a checkbox is labelled with
 * the recommended app's name, and the download button is handled by DownloadClickListener together
 * with that checkbox. Every call to finish opens MyActivity first.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.view.LockLoadingView;

public class AdActivity extends BasicActivity {

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, which could
     * otherwise be collected before the image arrives.
     */
    private Target imageTarget;
    LockLoadingView loadingView;
    AppAdModel adModel;

    /**
     * Callers must supply the model here; onCreate reads it back without a null check.
     */
    public static void start(Context context, AppAdModel adModel) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("EXTRA_AD_MODEL", adModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        loadingView = (LockLoadingView) findViewById(R.id.loading_view);

        adModel = (AppAdModel) getIntent().getSerializableExtra("EXTRA_AD_MODEL");

        ImageView imageView = (ImageView) findViewById(R.id.ad_image);
        imageTarget = new AdImageTarget(this, imageView);
        Picasso.with(this).load(adModel.getAdImageUrl()).into(imageTarget);

        CheckBox cbDownload = (CheckBox) findViewById(R.id.checkbox_download_main_package);
        cbDownload.setText(String.format(getString(R.string.message_format_download_recommend_app), adModel.getAppModel().getAppName()));

        final View btnDownload = findViewById(R.id.btn_download_app);
        btnDownload.setOnClickListener(new DownloadClickListener(this, cbDownload));

    }

    @Override
    public void finish() {
        // MyActivity is started before this screen closes, so leaving it through finish always
        // lands there.
        startActivity(new Intent(this, MyActivity.class));
        super.finish();
    }
}
