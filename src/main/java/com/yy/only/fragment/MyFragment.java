/*
 * Shows the user's themes in a parallax grid under an account header, switching between two lists:
 * the online list filled from the account's ThemeListStore and the collection list filled from its
 * UploadThemeStore. After the view is built, currentThemes refers to one of these two lists, and
 * collectionMode, tab selection, the empty placeholders and item binding all follow that choice
 * through showCollection, showOriginal and updateViews. Store callbacks reload a list and refresh
 * the screen only when that list is the one shown. Upload callbacks find the matching visible cell
 * through the ThemeViewHolder2 tag that createItemView attaches. Listeners and the broadcast
 * receiver are added in onCreate and onStart and removed in onDestroy and onStop.
 */
package com.yy.only.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.account.AccountManager;
import com.yy.only.account.AccountThemeListener;
import com.yy.only.account.ThemeChangeListener;
import com.yy.only.account.ThemeStoreListener;
import com.yy.only.account.store.ThemeListStore;
import com.yy.only.account.store.UploadThemeStore;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.report.ReportManager;
import com.yy.only.safe1.R;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ShareManager;
import com.yy.only.view.AccountView;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ThemeListItemView;
import com.yy.only.view.parallaxlistview.ParallaxGridStyle;
import com.yy.only.view.parallaxlistview.ParallaxGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MyFragment extends OnlineThemeListFragment implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, AccountThemeListener, ThemeChangeListener, ThemeStoreListener
{

	private View rootView;

	private ParallaxGridView gridView;

	private View mockTabWidget;

	private View originalThemeEmpty;

	private View collectionEmpty;

	private AccountView accountView;

	/**
	 * True while the collection list is shown; getItemView, canLoadMore, isLocalTheme,
	 * bindItemState and the load-more checks all branch on it.
	 */
	boolean collectionMode;

	/**
	 * Filled from the ThemeListStore; final so currentThemes can be compared to it by reference.
	 */
	final ArrayList<ThemePackageModel> originalThemes = new ArrayList<ThemePackageModel>();

	/**
	 * Filled from the UploadThemeStore; also compared to currentThemes by reference.
	 */
	final ArrayList<ThemePackageModel> collectionThemes = new ArrayList<ThemePackageModel>();

	private BaseAdapter adapter;

	/**
	 * Refers to either originalThemes or collectionThemes once a tab is chosen, so store updates
	 * to the shown list reach the adapter without copying.
	 */
	ArrayList<ThemePackageModel> currentThemes = new ArrayList<ThemePackageModel>();

	View originalThemeTab;

	View collectionTab;

	/**
	 * Loads grid thumbnails at 240x400; created in onCreate before any item can be bound.
	 */
	AppIconCache thumbnailLoader;

	private BroadcastReceiver themeAppliedReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		thumbnailLoader = new AppIconCache();
		thumbnailLoader.setSize(240, 400);

		// Both lists are filled here, before the view exists; the refresh calls then do nothing
		// because adapter and currentThemes are not yet set up.
		loadCollectionThemes();

		ThemeListStore themeStore = AccountManager.getInstance().getThemeListStore();
		originalThemes.clear();
		originalThemes.addAll(themeStore.getThemes());
		moveCurrentThemeToTop(originalThemes);
		refreshOriginalIfShown();

		AccountManager.getInstance().addThemeChangeListener((ThemeChangeListener) this);
		AccountManager.getInstance().addThemeStoreListener((ThemeStoreListener) this);

		themeAppliedReceiver = new ThemeAppliedReceiver(this);
		IntentFilter themeAppliedFilter = new IntentFilter("com.yy.only.ACTION_APPLY_THEME_CHANGED");
		// Registered on the activity, so onDestroy must unregister it with the same activity.
		getActivity().registerReceiver(themeAppliedReceiver, themeAppliedFilter);
	}

	@Override
	public void onDestroy()
	{
		// getActivity() can already be null during teardown, and unregistering needs the activity.
		if (getActivity() != null && themeAppliedReceiver != null)
		{
			getActivity().unregisterReceiver(themeAppliedReceiver);
		}
		AccountManager.getInstance().removeThemeChangeListener((ThemeChangeListener) this);
		AccountManager.getInstance().removeThemeStoreListener((ThemeStoreListener) this);
		super.onDestroy();
	}

	/**
	 * Collection mode marks originalThemeTab as selected and clears collectionTab; showOriginal
	 * does the reverse.
	 */
	final void showCollection()
	{
		if (!collectionMode)
		{
			collectionMode = true;
			currentThemes = collectionThemes;
			updateViews();

			originalThemeTab.setSelected(true);
			collectionTab.setSelected(false);
		}
	}

	final void showOriginal()
	{
		if (collectionMode)
		{
			collectionMode = false;
			currentThemes = originalThemes;
			updateViews();

			collectionTab.setSelected(true);
			originalThemeTab.setSelected(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The root is built once and reused. onDestroyView removes it from its parent so a later
		// call can attach the same view again.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.my_fragment_layout, null);
			accountView = (AccountView) View.inflate(getActivity(), R.layout.account_info_layout, null);

			originalThemeEmpty = rootView.findViewById(R.id.my_original_theme_empty);
			collectionEmpty = rootView.findViewById(R.id.my_collection_empty);
			ViewGroup.MarginLayoutParams lp;
			lp = (ViewGroup.MarginLayoutParams) originalThemeEmpty.getLayoutParams();
			// Both placeholders sit 184dp down, below the parallax account header.
			lp.topMargin = DimenUtils.dpToPx(184f);
			originalThemeEmpty.setLayoutParams(lp);
			lp = (ViewGroup.MarginLayoutParams) collectionEmpty.getLayoutParams();
			lp.topMargin = DimenUtils.dpToPx(184f);
			collectionEmpty.setLayoutParams(lp);
			originalThemeEmpty.setOnClickListener(new OriginalEmptyClickListener(this));

			gridView = (ParallaxGridView) rootView.findViewById(R.id.my_theme_grid_view);
			gridView.addParallaxHeader(accountView);

			ParallaxGridStyle gridStyle = new ParallaxGridStyle();
			gridStyle.enableParallax();
			gridStyle.enableZoom();
			gridView.setStyle(gridStyle);

			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

			mockTabWidget = rootView.findViewById(R.id.mock_tab_widget);

			originalThemeTab = rootView.findViewById(R.id.my_original_theme);
			originalThemeTab.setOnClickListener(new OriginalTabClickListener(this));
			collectionTab = rootView.findViewById(R.id.my_collection);
			collectionTab.setOnClickListener(new CollectionTabClickListener(this));

			gridView.setOnItemClickListener(this);
			gridView.setOnScrollListener(this);

			// Number of item rows that fit on one screen and the height left below them
			int hSpacing = DimenUtils.dpToPx(2f);
			// Worked example at 3 px per dp: a 1080 px wide screen with no padding gives hSpacing
			// 6 and itemWidth (1080-12)/3 = 356, so itemHeight = 356*16/9 = 632 (9:16 cells).
			int itemWidth = (DimenUtils.getScreenWidth() - hSpacing * 2 - gridView.getPaddingLeft() - gridView.getPaddingRight()) / 3;
			int itemHeight = itemWidth * 16 / 9;
			int topBarHeight = DimenUtils.dpToPx(40f);
			int topPadding = DimenUtils.dpToPx(2f);
			int headerHeight = topBarHeight + topPadding;
			// Screen height minus 48dp, 52dp and two 1dp lines of surrounding chrome and the
			// grid's vertical padding. On a 1920 px screen this is 1920-144-156-6 = 1614.
			int gridHeight = DimenUtils.getScreenHeight() - DimenUtils.dpToPx(48f) - DimenUtils.dpToPx(52f) - DimenUtils.dpToPx(1f) * 2 -
					gridView.getPaddingTop() - gridView.getPaddingBottom();

			int vSpacing = hSpacing;
			// Continuing the example: (1614-126)/(632+6) = 2 full rows, leaving 1614-126-1276 =
			// 212 px, which is passed to the adapter with the row count.
			int lines = (gridHeight - headerHeight) / (itemHeight + vSpacing);
			gridHeight = gridHeight - headerHeight - (itemHeight + vSpacing) * lines;
			adapter = new ThemeGridAdapter(this, lines, gridHeight);
			gridView.setAdapter(adapter);

			// collectionMode is cleared first because showCollection only acts when it is false.
			// This forces the collection list, tab state and placeholders to be applied.
			collectionMode = false;
			showCollection();

			accountView.setVisibility(View.GONE);

			int pl = gridView.getPaddingLeft();
			int pt = DimenUtils.dpToPx(45f);
			int pr = gridView.getPaddingRight();
			int pb = gridView.getPaddingBottom();
			// The 45dp top padding is set after the row calculation, which used the padding the
			// layout had before.
			gridView.setPadding(pl, pt, pr, pb);
		}
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
		{
			parent.removeView(rootView);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();

		accountView.refresh();
		// Paired with the removal in onStop, so account changes are received only while the
		// fragment is started.
		AccountManager.getInstance().addAccountThemeListener((AccountThemeListener) this);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();

		AccountManager.getInstance().removeAccountThemeListener((AccountThemeListener) this);
		// Visible cells get a flat #f3f3f3 image and are flagged recycled, so thumbnails are not
		// kept while the fragment is stopped.
		for (int i = 0; i < gridView.getChildCount(); i++)
		{
			View child = gridView.getChildAt(i);
			if (child == null)
			{
				continue;
			}
			Object tag = child.getTag();
			if (tag instanceof ThemeViewHolder2)
			{
				ThemeViewHolder2 holder = (ThemeViewHolder2) tag;
				holder.themeView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
				holder.recycled = true;
			}
		}
	}

	@Override
	protected final ArrayList<ThemePackageModel> getThemeList()
	{
		return currentThemes;
	}

	@Override
	public final void onAccountChanged()
	{
		if (accountView != null)
		{
			accountView.refresh();
		}
	}

	@Override
	protected final View getItemView(int position)
	{
		View view;
		if (collectionMode)
		{
			// In collection mode each cell shows a remove button bound to its position and hides
			// the info and collect buttons.
			view = super.getItemView(position);
			if (view != null)
			{
				View removeButton = view.findViewById(R.id.remove_btn);
				removeButton.setOnClickListener(new RemoveThemeClickListener(this, position));
				removeButton.setVisibility(View.VISIBLE);
				view.findViewById(R.id.view_info).setVisibility(View.GONE);
				view.findViewById(R.id.collect).setVisibility(View.GONE);
			}
		}
		else
		{
			view = super.getItemView(position);
		}
		return view;
	}

	@Override
	protected final boolean canLoadMore()
	{
		// Paging applies only to the online list; the collection comes entirely from the upload
		// store.
		return !collectionMode;
	}

	/**
	 * Records a theme_delete analytics event before asking the upload store to delete the theme.
	 * is_current_theme is "1" when the id matches ThemeManager's current theme, otherwise "0". A
	 * null model or empty id does nothing.
	 */
	public static void deleteTheme(ThemePackageModel themePackageModel)
	{
		if (themePackageModel != null)
		{
			String themeId = themePackageModel.getThemeID();
			if (!TextUtils.isEmpty(themeId))
			{
				String id = themePackageModel.getThemeID();
				if (!TextUtils.isEmpty(id))
				{
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("is_current_theme", ThemeManager.getCurrentThemeId().equals(id) ? "1" : "0");
					map.put("theme_id", id);
					MobclickAgent.onEvent(OnlyApplication.getInstance(), "theme_delete", map);
				}
				AccountManager.getInstance().getUploadStore().deleteTheme(themeId);
			}
		}
	}

	final void refreshCollectionIfShown()
	{
		// Reference comparison: it tells which list is on screen, not whether the contents are
		// equal.
		if (currentThemes == collectionThemes)
		{
			updateViews();
		}
	}

	final void refreshOriginalIfShown()
	{
		// refresh
		if (currentThemes == originalThemes)
		{
			updateViews();
		}
	}

	/**
	 * Shared refresh after any list change or mode switch: notify the grid, pick the placeholder,
	 * then sync the inherited detail views.
	 */
	final void updateViews()
	{
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}

		// With no adapter yet, this takes the empty branch.
		if (adapter != null && !currentThemes.isEmpty())
		{
			// Not empty
			originalThemeEmpty.setVisibility(View.INVISIBLE);
			collectionEmpty.setVisibility(View.INVISIBLE);
		}
		else
		{
			// Empty
			if (collectionMode)
			{
				originalThemeEmpty.setVisibility(View.VISIBLE);
				collectionEmpty.setVisibility(View.INVISIBLE);
			}
			else
			{
				collectionEmpty.setVisibility(View.VISIBLE);
				originalThemeEmpty.setVisibility(View.INVISIBLE);
			}
		}

		if (detailAdapter != null)
		{
			detailAdapter.notifyDataSetChanged();

			// The detail and preview pages are closed when the list empties, so neither is left
			// showing a theme that is no longer in the list.
			if (currentThemes.isEmpty())
			{
				if (isDetailShowing())
				{
					hideDetail();
				}

				if (isPreviewShowing())
				{
					hidePreview();
				}
			}
		}
	}

	/**
	 * Scroll threshold for paging: with 30 items loaded, a first visible index of 19 gives 19+12 =
	 * 31 > 30, so onScroll asks for more.
	 */
	final static int LOADING_THEME_COUNT = 12;

	private void loadCollectionThemes()
	{
		collectionThemes.clear();
		collectionThemes.addAll(AccountManager.getInstance().getUploadStore().getThemes());
		moveCurrentThemeToTop(collectionThemes);
		refreshCollectionIfShown();
	}

	/**
	 * Moves the first theme whose id matches the current theme to index 0. Nothing moves when the
	 * current id is empty or "NO_THEME_ID", or when no theme matches.
	 */
	static void moveCurrentThemeToTop(ArrayList<ThemePackageModel> themes)
	{
		String currentThemeId = ThemeManager.getCurrentThemeId();
		if (!TextUtils.isEmpty(currentThemeId) && currentThemeId.compareTo("NO_THEME_ID") != 0)
		{
			for (ThemePackageModel themePackage : themes)
			{
				if (themePackage.getThemeID().compareTo(currentThemeId) == 0)
				{
					themes.remove(themePackage);
					themes.add(0, themePackage);
					// The break is required because the list was changed inside the for-each;
					// continuing the loop would throw ConcurrentModificationException.
					break;
				}
			}
		}
	}

	@Override
	public final void onCollectionThemesChanged()
	{
		loadCollectionThemes();
	}

	@Override
	public final void onOriginalThemesChanged()
	{
		// Unlike onCreate, this reload keeps the store's order and does not move the current theme
		// to the top.
		ThemeListStore themeStore = AccountManager.getInstance().getThemeListStore();
		ArrayList<ThemePackageModel> themes = themeStore.getThemes();
		originalThemes.clear();
		originalThemes.addAll(themes);
		refreshOriginalIfShown();
	}

	@Override
	public final void onUploadProgress(String themeId, int progress)
	{
		// Only on-screen cells are updated; cells bound later read progress from the upload store
		// in bindItemState.
		for (int i = 0; i < gridView.getChildCount(); ++i)
		{
			ThemeViewHolder2 holder = (ThemeViewHolder2) gridView.getChildAt(i).getTag();
			if (holder == null)
			{
				continue;
			}
			if (holder.themeId.equals(themeId))
			{
				holder.themeView.setProgress(progress);
				break;
			}
		}
	}

	@Override
	public final void onUploadSucceeded(String errorDetail)
	{
		for (int i = 0; i < gridView.getChildCount(); ++i)
		{
			ThemeViewHolder2 holder = (ThemeViewHolder2) gridView.getChildAt(i).getTag();
			if (holder == null)
			{
				continue;
			}
			// The argument is compared against each holder's theme id, the same way as in
			// onUploadProgress.
			if (holder.themeId.equals(errorDetail))
			{
				holder.themeView.setUploading(false);
				holder.uploadView.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

	@Override
	public final void onUploadFailed(String themeId)
	{
		for (int i = 0; i < gridView.getChildCount(); ++i)
		{
			ThemeViewHolder2 holder = (ThemeViewHolder2) gridView.getChildAt(i).getTag();
			if (holder == null)
			{
				continue;
			}
			if (holder.themeId.equals(themeId))
			{
				holder.themeView.setUploading(false);
				holder.uploadView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	public final void onUploadLimitExceeded(String themeId)
	{
		// The toast needs an attached activity; the cell reset below still runs when the fragment
		// is detached.
		if (isAdded())
		{
			Toast.makeText(getActivity(), R.string.upload_cloud_exceed_limitation, Toast.LENGTH_SHORT).show();
		}
		for (int i = 0; i < gridView.getChildCount(); ++i)
		{
			ThemeViewHolder2 holder = (ThemeViewHolder2) gridView.getChildAt(i).getTag();
			if (holder == null)
			{
				continue;
			}
			if (holder.themeId.equals(themeId))
			{
				holder.themeView.setUploading(false);
				holder.uploadView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	protected final boolean isLocalTheme(ThemePackageModel themePackage)
	{
		// Only collection themes that ThemeManager can find locally count as local; online themes
		// never do.
		return collectionMode && ThemeManager.getInstance().findTheme(themePackage.getThemeID()) != null;
	}

	/**
	 * Switches to the collection, starts an upload of the matching theme with an ApplyCallback,
	 * and marks its visible cell as uploading. A null or unknown id changes only the tab.
	 */
	public final void applyThemeById(String themeId)
	{
		showCollection();
		ThemePackageModel theme = null;
		for (ThemePackageModel t : collectionThemes)
		{
			if (themeId != null && themeId.compareTo(t.getThemeID()) == 0)
			{
				theme = t;
				break;
			}
		}
		if (theme != null)
		{
			AccountManager.getInstance().getUploadStore().upload(theme, new ApplyCallback(this));
			for (int i = 0; i < gridView.getChildCount(); ++i)
			{
				ThemeViewHolder2 holder = (ThemeViewHolder2) gridView.getChildAt(i).getTag();
				if (holder == null)
				{
					continue;
				}
				if (holder.themeId.compareTo(themeId) == 0)
				{
					holder.themeView.setUploading(true);
					holder.uploadView.setVisibility(View.INVISIBLE);
					break;
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// While the header row is the first visible item, the mock tab bar follows its bottom edge
		// minus 40dp, stopping at 0. For example, y = -300 and height 600 at 3 px per dp gives
		// 600-300-120 = 180. Once the header scrolls away, the bar stays pinned at the top.
		if (firstVisibleItem == 0)
		{
			View v = view.getChildAt(0);
			if (v != null)
			{
				float y = v.getY();
				float maxY = y + v.getHeight() - DimenUtils.dpToPx(40f);
				mockTabWidget.setY(Math.max(0, maxY));
			}
		}
		else
		{
			mockTabWidget.setY(0f);
		}

		if (!collectionMode && firstVisibleItem + LOADING_THEME_COUNT > totalItemCount)
		{
			AccountManager.getInstance().getThemeListStore().loadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions at or past the list size are ignored, so they trigger no report and no detail
		// page.
		if (position < currentThemes.size())
		{
			ReportManager.getInstance().reportThemeClick(getActivity(), currentThemes.get(position).getThemeID());
			// Online themes lose their VIP-unlock badge and are marked clicked before the detail
			// page opens.
			if (!collectionMode)
			{
				Object tag = view.getTag();
				if (tag instanceof ThemeViewHolder2)
				{
					((ThemeViewHolder2) tag).themeView.setVipUnlock(false);
				}
				ShareManager.getInstance().markThemeClicked(currentThemes.get(position).getThemeID());
			}
			showThemeDetail(position);
		}
	}

	@Override
	protected final void onThemeShown(int position)
	{
		if (!collectionMode)
		{
			// Paging is requested when fewer than 3 themes follow the shown one: with 20 loaded,
			// showing position 18 leaves 2 and calls loadMore.
			int count = 3;
			if (currentThemes.size() - position < count)
			{
				AccountManager.getInstance().getThemeListStore().loadMore();
			}
			if (detailHost != null)
			{
				if (detailHost.getPager() != null)
				{
					detailHost.getPager().update();
				}
			}
		}
	}

	void bindItemState(ThemeViewHolder2 holder, ThemePackageModel themePackage)
	{
		// Collection cells get an upload button. While the store reports an upload in progress,
		// the button is hidden and the stored progress is shown; cells also show whether they are
		// the current theme.
		if (collectionMode)
		{
			String themeId = holder.themeId;
			holder.uploadView.setVisibility(View.VISIBLE);
			holder.uploadView.setOnClickListener(new UploadClickListener(this, themePackage, holder, themeId));
			UploadThemeStore uploadStore = AccountManager.getInstance().getUploadStore();
			if (uploadStore != null && uploadStore.isUploading(themeId))
			{
				holder.uploadView.setVisibility(View.INVISIBLE);
				holder.themeView.setUploading(true);
				holder.themeView.setProgress(uploadStore.getUploadProgress(themeId));
			}
			else
			{
				holder.themeView.setUploading(false);
			}
			holder.themeView.setMarked(false);
			holder.themeView.setVipUnlock(false);
			boolean isCurrent = ThemeManager.getCurrentThemeId().equals(themePackage.getThemeID());
			holder.themeView.setCurrent(isCurrent);
		}
		else
		{
			// Online cells never show upload state and take their remaining display from
			// bindTheme.
			holder.uploadView.setVisibility(View.INVISIBLE);
			holder.themeView.setUploading(false);
			holder.themeView.bindTheme(themePackage);
		}
	}

	View createItemView()
	{
		FitScaleFrameLayout layout = (FitScaleFrameLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.uploadable_theme_list_item_layout, null);
		// Cells keep a 9:16 aspect ratio, matching the itemHeight calculation in onCreateView.
		layout.setFitScale(false);
		layout.setAspectRatio(9, 16);
		ThemeViewHolder2 holder = new ThemeViewHolder2();
		holder.themeView = (ThemeListItemView) layout.findViewById(R.id.image);
		holder.uploadView = layout.findViewById(R.id.upload_theme);
		holder.defaultImageView = layout.findViewById(R.id.my_default_image);
		// The holder stored as the tag is what onStop, onItemClick and the upload callbacks read
		// back from visible children.
		layout.setTag(holder);
		return layout;
	}

	void loadThumbnail(ThemeViewHolder2 holder, ThemePackageModel themePackage)
	{
		try
		{
			String themeId = themePackage.getThemeID();
			// The cell is cleared to the placeholder color before loading, so a reused cell does
			// not show the previous theme's image.
			holder.themeView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
			String thumbUrl = themePackage.getSmallThumbUrl();
			String thumbPath;
			// Without a remote thumbnail the local file is used as both source and target
			if (TextUtils.isEmpty(thumbUrl))
			{
				thumbPath = PathUtils.getLocalThumbPath(themeId);
				thumbUrl = thumbPath;
			}
			else
			{
				thumbPath = PathUtils.getThumbCachePath(themeId);
			}
			thumbnailLoader.load(holder.themeView, holder.defaultImageView, thumbUrl, thumbPath, true);
		}
		catch (Exception e)
		{
			// Any failure during lookup or loading is printed, and the cell keeps the placeholder
			// color.
			e.printStackTrace();
		}
	}
}
