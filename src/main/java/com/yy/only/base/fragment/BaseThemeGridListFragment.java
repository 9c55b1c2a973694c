/*
 * Binds a BaseThemeListFragment's data to a GridView. bindGridView installs the adapter from
 * createAdapter, restores the scroll position saved in onDestroyView, and registers this fragment
 * as the grid's click and scroll listener. onScroll asks for the next page once
 * SHOULD_LOAD_MORE_AHEAD themes or fewer lie beyond the last visible cell. Both data hooks just
 * notify the adapter. A receiver for the apply-theme-changed broadcast lives from onCreate to
 * onDestroy, and refreshAppliedState re-marks the visible cells. Clicks are split by view type: 0
 * for theme cells, 1 for ad cells.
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
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.base.utils.ThemeShareHistory;

public abstract class BaseThemeGridListFragment extends BaseThemeListFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	protected GridView gridView;
	protected BaseAdapter adapter;
	/**
	 * First visible grid position, recorded when the view is destroyed and reapplied by the next
	 * bindGridView; it is 0 before any view has been torn down.
	 */
	protected int savedPosition;
	/**
	 * Registered on the activity in onCreate and unregistered in onDestroy; both calls need the
	 * fragment to still be attached to that activity.
	 */
	private BroadcastReceiver themeReceiver;

	// Marks the visible item of the currently applied theme
	static void refreshAppliedState(BaseThemeGridListFragment fragment)
	{
		if (fragment.gridView != null)
		{
			String currentThemeId = ThemeManager.getCurrentThemeId();
			for (int i = 0; i < fragment.gridView.getChildCount(); i++)
			{
				View child = fragment.gridView.getChildAt(i);
				if (child != null && child.getTag() instanceof ThemeListViewHolder)
				{
					ThemeListViewHolder holder = (ThemeListViewHolder) child.getTag();
					if (holder != null)
					{
						// holder.label holds the theme id written by bindThemeView, so exactly the
						// cell showing the current theme is marked applied and every other visible
						// cell is cleared.
						if (holder.label.equals(currentThemeId))
						{
							holder.listItemView.setApplied(true);
						}
						else
						{
							holder.listItemView.setApplied(false);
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
		themeReceiver = new ThemeGridReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yy.only.ACTION_APPLY_THEME_CHANGED");
		getActivity().registerReceiver(themeReceiver, filter);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Requires bindGridView to have run, since gridView is read here without a null check.
		savedPosition = gridView.getFirstVisiblePosition();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		getActivity().unregisterReceiver(themeReceiver);
		themeReceiver = null;
	}

	protected final void bindGridView(GridView gridView)
	{
		this.gridView = gridView;
		adapter = createAdapter();
		this.gridView.setAdapter(adapter);
		// Restores the saved scroll position on a recreated grid; on the first bind this is
		// position 0.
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
		// No paging is triggered until bindGridView has attached an adapter.
		if (gridView.getAdapter() != null)
		{
			int totalItemCount2 = themeList.size();
			// The last visible grid position is converted with the same ad-aware helper that
			// onItemClick uses for theme indices, and compared with the number of loaded themes.
			// For example, with 48 themes and a converted value of 36, 48-36 = 12 ≤ 12, so the
			// next page is requested; loadNextPage's own guards drop repeated calls while a load
			// runs.
			int totalItemCount3 = AdProviderHelper.getAdLimit(firstVisibleItem + visibleItemCount, adItems.size());
			if (totalItemCount2 - totalItemCount3 <= SHOULD_LOAD_MORE_AHEAD)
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
	 * Subclasses override this to supply another adapter; it is called once per bindGridView.
	 */
	protected ThemeListBaseAdapter createAdapter()
	{
		return new ThemeListAdapter(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// View type 0 is a theme cell and 1 an ad cell; any other type is ignored.
		int type = adapter.getItemViewType(position);
		if (type == 0)
		{
			int totalItemCount = themeList.size();
			// Grid position counts ads too; convert it to an index into themeList
			int themeIndex = AdProviderHelper.getAdLimit(position, adItems.size());
			// The view event is reported with the id of the theme at the converted index, before
			// the click is handed on.
			ThemeEventReporter.getInstance().viewTheme(getActivity(),
					themeList.get(themeIndex).getThemeID());
			Object holderObj = view.getTag();
			if (holderObj instanceof ThemeListViewHolder)
			{
				ThemeListViewHolder holder = (ThemeListViewHolder) holderObj;
				// Clears the cell's "new" mark as soon as it is tapped.
				holder.listItemView.setNewFlag(false);
			}
			// The raw grid position, not themeIndex, is passed on to the host listener together
			// with the full lists.
			onThemeItemClicked(position);
			// Any unconfirmed share-history entry for this theme is removed after the click has
			// been dispatched.
			ThemeShareHistory.getInstance().removeUnconfirmed(
					themeList.get(themeIndex).getThemeID());
		}
		else if (type == 1)
		{
			int totalItemCount = themeList.size();
			int totalItemCount2 = adItems.size();
			// The ad's index in adItems is taken from AdProviderHelper.getAdStyle for this grid
			// position.
			int adIndex = AdProviderHelper.getAdStyle(position);
			AdItem ad = adItems.get(adIndex);
			ad.handleClick(view);
		}
	}
}
