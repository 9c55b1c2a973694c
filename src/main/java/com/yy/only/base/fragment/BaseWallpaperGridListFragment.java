/*
 * Wallpaper counterpart of the theme grid: it binds a BaseWallpaperListFragment's lists to a
 * GridView, saves and restores the scroll position, and pages ahead while scrolling. It re-marks
 * the applied wallpaper when the apply-theme-changed broadcast arrives, and dispatches clicks by
 * view type. Unlike the theme grid, it compares cells with the current wallpaper id, keys them by
 * ListItemHolder.title, reports no view event and touches no share history on click.
 */
package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.ThemeManager;

public abstract class BaseWallpaperGridListFragment extends BaseWallpaperListFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	protected GridView gridView;
	protected BaseAdapter adapter;
	/**
	 * First visible position captured in onDestroyView and restored by bindGridView; it starts at
	 * 0.
	 */
	protected int savedPosition;
	/**
	 * Registered against the activity in onCreate and unregistered in onDestroy, so both calls
	 * require an attached fragment.
	 */
	private BroadcastReceiver wallpaperReceiver;

	// Marks the visible item of the currently applied wallpaper
	static void refreshAppliedState(BaseWallpaperGridListFragment fragment)
	{
		if (fragment.gridView != null)
		{
			String currentWallpaperId = ThemeManager.getCurrentWallpaperId();
			for (int i = 0; i < fragment.gridView.getChildCount(); i++)
			{
				View child = fragment.gridView.getChildAt(i);
				if (child != null && child.getTag() instanceof ListItemHolder)
				{
					ListItemHolder holder = (ListItemHolder) child.getTag();
					if (holder != null)
					{
						// holder.title carries the wallpaper id set by bindWallpaperView, so only
						// the cell showing the current wallpaper is marked applied.
						if (holder.title.equals(currentWallpaperId))
						{
							holder.thumbnail.setApplied(true);
						}
						else
						{
							holder.thumbnail.setApplied(false);
						}
					}
				}
			}
		}
	}

	@Override
	public final void scrollToPosition(int position)
	{
		if (gridView != null)
		{
			gridView.setSelection(position);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		wallpaperReceiver = new WallpaperGridReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yy.only.ACTION_APPLY_THEME_CHANGED");
		// The same apply-theme-changed action as the theme grid is listened for, since a wallpaper
		// change is announced through it too.
		getActivity().registerReceiver(wallpaperReceiver, filter);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// gridView must have been bound by then, as it is read without a null check.
		savedPosition = gridView.getFirstVisiblePosition();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		getActivity().unregisterReceiver(wallpaperReceiver);
		wallpaperReceiver = null;
	}

	protected final void bindGridView(GridView gridView)
	{
		this.gridView = gridView;
		adapter = createAdapter();
		this.gridView.setAdapter(adapter);
		// Returns a recreated grid to the position saved when the previous view was destroyed.
		this.gridView.setSelection(savedPosition);
		this.gridView.setOnItemClickListener(this);
		this.gridView.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if (gridView.getAdapter() != null)
		{
			int totalItemCount2 = wallpaperList.size();
			// The last visible position is converted with the ad-aware helper; when 12 or fewer
			// wallpapers remain beyond it (e.g. 48 loaded, converted value 36), the next page is
			// requested, and loadNextPage's guards stop duplicate loads.
			int totalItemCount3 = AdProviderHelper.getAdLimit(firstVisibleItem + visibleItemCount, adItems.size());
			if (totalItemCount2 - totalItemCount3 <= 12)
			{
				loadNextPage();
			}
		}
	}

	@Override
	protected final void onDataChanged()
	{
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onListUpdated()
	{
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Subclasses may supply another adapter; it is created fresh on every bindGridView.
	 */
	protected BaseListAdapter createAdapter()
	{
		return new WallpaperListAdapter(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Type 0 is a wallpaper cell, 1 an ad cell; other types do nothing.
		int type = adapter.getItemViewType(position);
		if (type == 0)
		{
			Object holderObj = view.getTag();
			if (holderObj instanceof ListItemHolder)
			{
				ListItemHolder holder = (ListItemHolder) holderObj;
				// Clears the cell's "new" mark on tap.
				holder.thumbnail.setNewFlag(false);
			}
			// The grid position is passed unchanged to the listener, which gets the whole
			// wallpaper and ad lists with it.
			onWallpaperItemClicked(position);
		}
		else if (type == 1)
		{
			int totalItemCount = wallpaperList.size();
			int totalItemCount2 = adItems.size();
			// The ad to handle the click is chosen by AdProviderHelper.getAdStyle for this
			// position.
			int adIndex = AdProviderHelper.getAdStyle(position);
			AdItem ad = adItems.get(adIndex);
			ad.handleClick(view);
		}
	}
}
