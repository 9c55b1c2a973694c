package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.yy.only.diy.model.StickyModel;
import com.yy.only.safe1.R;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.NetworkUtils;
import com.yy.only.utils.StickyChangeListener;
import com.yy.only.utils.StickyLoadListener;
import com.yy.only.utils.StickyModelCache;
import com.yy.only.view.LargePhotoGridView;

import java.util.ArrayList;

/**
 * Shows online wallpapers in a grid and returns the chosen wallpaper's path to the caller.
 */
public class OnlineWallpaperActivity extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, StickyLoadListener, StickyChangeListener
{
	private ImageView				backButton;
	LargePhotoGridView				photoGrid;
	private View					networkHint, networkLoadingState;
	private View					retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_wallpaper_layout);
		backButton = (ImageView) findViewById(R.id.wallpaper_all_backbtn);
		backButton.setOnClickListener(this);
		photoGrid = (LargePhotoGridView) findViewById(R.id.online_walpaper_gridview);
		photoGrid.setStickyLoadListener(this);
		photoGrid.setOnItemSelectedListener(this);
		photoGrid.setOnItemClickListener(this);
		photoGrid.setStickyChangeListener(this);

		networkHint = findViewById(R.id.network_hint);
		networkLoadingState = findViewById(R.id.network_loading_state);
		retryButton = findViewById(R.id.retry_reload);
		retryButton.setOnClickListener(new RetryClickListener(this));

		// Loading stays visible until the first load completes or the network check finds no
		// connection.
		this.setLoadingVisible(true);
	}

	@Override
	public final void onStickyLoadComplete()
	{
		if (photoGrid != null)
		{
			this.setLoadingVisible(false);
			refreshNetworkState();
			DebugLog.debug("OnlineWallpaperActivity onLoadStickyComplete");
		}
	}

	@Override
	public final void onStickyLoadError()
	{
		refreshNetworkState();
		DebugLog.debug("OnlineWallpaperActivity onLoadError");
	}

	@Override
	public final void onStickyModelChanged(int index, ArrayList<StickyModel> models)
	{
		if (photoGrid != null)
		{
			photoGrid.setStickyModels(models);
			this.networkLoadingState.setVisibility(View.GONE);
			DebugLog.debug("OnlineWallpaperActivity onStickyModelChanged");
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// photoGrid is set to null after release, so the listener callbacks, which check for null,
		// ignore late events.
		photoGrid.unregisterListener(this);
		photoGrid.release();
		photoGrid = null;
	}

	@Override
	public void onClick(View v)
	{
		if (v == backButton)
		{
			finish();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		DebugLog.debug("OnlineWallpaperActivity");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		photoGrid.resume();
		// Network state is checked again on each resume so the hint follows connectivity changes
		// made while paused.
		refreshNetworkState();
	}

	private void refreshNetworkState()
	{
		if (!NetworkUtils.isNetworkAvailable(OnlineWallpaperActivity.this))
		{
			this.setNetworkHintVisible(true);
			this.setLoadingVisible(false);
		}
		else
		{
			this.setNetworkHintVisible(false);
		}
	}

	public final void setLoadingVisible(boolean visible)
	{
		this.networkLoadingState.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected final void setNetworkHintVisible(final boolean visible)
	{
		// Animates only when the visibility actually changes, so repeated calls don't replay the
		// slide.
		if (!(visible && networkHint.getVisibility() == View.VISIBLE) && !(!visible && networkHint.getVisibility() == View.GONE))
		{
			networkHint.clearAnimation();

			Animation ani = AnimationUtils.loadAnimation(this, visible ? R.anim.slide_down : R.anim.slide_up);
			ani.setDuration(300);
			networkHint.setVisibility(visible ? View.VISIBLE : View.GONE);
			networkHint.startAnimation(ani);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{	
		// Position indexes the cached list under key 2; an empty path returns RESULT_CANCELED.
		String path = StickyModelCache.getInstance().getWallpaperPath(2, position);
		if (!TextUtils.isEmpty(path))
		{
			// The launching intent is reused as result data, so its extras go back to the caller
			// along with the path.
			Intent data = getIntent();
			data.putExtra("EXTRA_OUT_WALLPAPER_PATH", path);
			setResult(RESULT_OK, data);
		}
		else
		{
			setResult(RESULT_CANCELED);
		}

		finish();
	}
}
