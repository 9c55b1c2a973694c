package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.fragment.WallpaperTypeListFragment;

/**
 * Shows the online wallpaper catalogs and returns the chosen wallpaper's path to the caller.
 */
public class OnlineWallpaperActivity extends BasicActivity
{
	private View					backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_wallpaper_layout);
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		refresh();
	}

	/**
	 * (Re)loads the catalog list; a catalog opens WallpaperTypeActivity, which returns the path.
	 */
	final void refresh()
	{
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new WallpaperTypeListFragment()).commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result data carries "EXTRA_OUT_WALLPAPER_PATH" back to the caller.
		if (resultCode == RESULT_OK)
		{
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
