/*
 * Shows paged search results in a grid for one of three queries: a keyword, a tag ID, or a share
 * code, where a keyword of three or more digits counts as a share code. onCreate reads the
 * arguments, onCreateView builds the grid and the thumbnail loader and requests the first page,
 * and each response goes to SearchResponseListener. appendThemes adds a page to themes and
 * refreshes both the grid and preview adapters. Scrolling near the end or removing items close to
 * the end asks for another page, and the loading flag keeps requests from overlapping. Thumbnails
 * load through AppIconCache, which calls onImageLoaded when an image arrives.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.activity.SearchActivity;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.safe1.R;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.DownloadUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.ReloadListener;
import com.yy.only.utils.ShareManager;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ThemeListItemView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class SearchWithResultFragment extends OnlineThemeListFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ReloadListener
{
    private GridView resultGrid;
    ResultGridAdapter resultAdapter;
    private TextView titleView;
    String keyword;
    private AppIconCache imageLoader3;
    private int scrollState;
    SearchActivity activity;
    /**
     * The whole keyword must be three or more ASCII digits: "123" matches, while "12" and "12a" do
     * not.
     */
    private final String codePattern = "^[0-9]{3,}$";
    boolean isCodeSearch;
    /**
     * Used for the page number, the pageSize URL field and the onScroll threshold.
     */
    int pageSize = 18;
    /**
     * onScroll checks it before asking for another page.
     */
    boolean hasMore = true;
    ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();

    @Override
    protected final ArrayList<ThemePackageModel> getThemeList()
    {
        return themes;
    }

    /**
     * Starts at -100 and is overwritten in onCreate. Bundle.getInt returns 0 for a missing key,
     * and any value of 0 or less means a keyword search.
     */
    private int tagId = -100;
    /**
     * While true, loadPage does nothing, so only one request is outstanding at a time.
     */
    boolean loading = false;

    // Appends a loaded page and refreshes both adapters
    boolean appendThemes(ArrayList list)
    {
        // Pages are appended with no duplicate check. The method always returns true.
        themes.addAll(list);

        if (resultAdapter != null)
        {
            resultAdapter.notifyDataSetChanged();
        }

        if (previewAdapter != null)
        {
            previewAdapter.notifyDataSetChanged();
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        keyword = arguments.getString("EXTRA_KEY_KEYWORD");
        tagId = arguments.getInt("EXTRA_KEY_TAG_ID");
        // keyword must be non-null here, since the matcher throws NullPointerException on null
        // input.
        isCodeSearch = Pattern.compile(codePattern).matcher(keyword).matches();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = (SearchActivity) activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.search_with_result_layout, container, false);

        resultGrid = (GridView) view.findViewById(R.id.result_gridview);
        titleView = (TextView) view.findViewById(R.id.hot_seach_title);

        imageLoader3 = new AppIconCache();

        // Thumbnails are decoded as squares one sixth of the screen width wide, for example 180 px
        // on a 1080 px screen.
        final int cacheSize = DimenUtils.getScreenWidth() / 6;
        imageLoader3.setSize(cacheSize, cacheSize);
        imageLoader3.setReloadListener(this);

        resultGrid.setOnScrollListener(this);
        resultGrid.setOnItemClickListener(this);
        resultAdapter = new ResultGridAdapter(this);
        resultGrid.setAdapter(resultAdapter);

        titleView.setText(String.format(getString(R.string.text_of_search_replace), keyword));

        // The first page is requested with the loading indicator shown.
        loadPage(true);

        resultGrid.setOnTouchListener(new ResultTouchListener(this));

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (resultAdapter != null)
        {
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        resultGrid.setAdapter(null);
        resultGrid = null;
        activity = null;

        // The loader is released and its reload callback cleared before the reference is dropped,
        // so it no longer calls back into this fragment.
        imageLoader3.release();
        imageLoader3.setReloadListener(null);
        imageLoader3 = null;

        resultAdapter = null;
        imageLoader3 = null;
        titleView = null;
        keyword = null;
    }

    /**
     * Sends at most one request at a time. The next page number comes from the themes already
     * loaded: ceil(size / pageSize) + 1, so 0 gives 1, 18 gives 2, and 20 gives 3 because the
     * partial page rounds up.
     */
    private void loadPage(boolean showLoadding)
    {
        if (!loading)
        {
            // The activity's loading indicator is shown only when asked for and while the fragment
            // is attached.
            if (null != this.activity && showLoadding)
            {
                activity.setLoadingVisible(true);
            }

            loading = true;
            int pageId = (int) Math.ceil((float) themes.size() / pageSize) + 1;
            final String TEMPLATE;
            String url;

            // A share-code search sends only the code, ignores paging, and always passes true to
            // its listener whatever showLoadding is.
            if (isCodeSearch)
            {
                TEMPLATE = "%s?shareCode=%s";
                url = String.format(Locale.US, TEMPLATE, "http://api.example/userTheme/searchByShareCode.do", keyword);
                DebugLog.log("request:" + url);

                com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new SearchResponseListener(this, true), (byte) 0);
                request.e();
                DownloadUtils.getInstance().add(request);
            }
            else
            {
                // A tag ID of 0 or less searches by keyword, while a positive ID lists themes
                // under that tag.
                if (0 >= tagId)
                {
                    TEMPLATE = "%s?keyword=%s&pageId=%d&pageSize=%d&lang=%s";

                    // This local copy shadows the field so the field stays unencoded. If UTF-8
                    // encoding throws, the raw keyword is sent.
                    String keyword = this.keyword;

                    try
                    {
                        keyword = URLEncoder.encode(this.keyword, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e1)
                    {
                        e1.printStackTrace();
                    }

                    url = String.format(Locale.US, TEMPLATE, "http://api.example/resourcePackage/search.do", keyword, pageId, pageSize, "zh-cn");
                    DebugLog.log("request:" + url);

                    com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new SearchResponseListener(this, showLoadding), (byte) 0);
                    request.e();
                    DownloadUtils.getInstance().add(request);
                }
                else
                {
                    TEMPLATE = "%s?tagId=%d&pageId=%d&pageSize=%d&lang=%s";
                    url = String.format(Locale.US, TEMPLATE, "http://api.example/resourcePackage/listByTag.do", tagId, pageId, pageSize, "zh-cn");
                    DebugLog.log("request:" + url);

                    com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new SearchResponseListener(this, showLoadding), (byte) 0);
                    request.e();
                    DownloadUtils.getInstance().add(request);
                }
            }
        }
    }

    @Override
    protected final void onItemRemoved(int position)
    {
        // When fewer than 3 themes remain from the removed position to the end, another page is
        // requested quietly. With 20 themes, position 18 leaves 2 and triggers a load. hasMore is
        // not checked here.
        if (themes.size() - position < 3)
        {
            loadPage(false);
        }

        // The preview adapter is refreshed whether or not a page was requested.
        if (previewView != null && previewView.getAdapter() != null)
        {
            previewView.getAdapter().refresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // The state is stored for createThemeView, which animates thumbnails only while idle.
        // Going idle also resumes the loader.
        this.scrollState = scrollState;

        if (this.scrollState == SCROLL_STATE_IDLE)
        {
            imageLoader3.resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Loads more once no more than pageSize items lie below the visible window. With 36 items,
        // first 10 and 9 visible, 17 remain, so a load is requested. This fires often, but the
        // loading flag drops repeat calls.
        if (totalItemCount - (firstVisibleItem + visibleItemCount) <= pageSize)
        {
            if (hasMore)
            {
                loadPage(false);
            }
        }
    }

    @Override
    public final void onImageLoaded(ImageView view, String imageUri, Bitmap loadedImage)
    {
        if (view != null)
        {
            // Filtering smooths the bitmap when it is scaled into the view.
            BitmapDrawable drawable = new BitmapDrawable(loadedImage);

            drawable.setFilterBitmap(true);

            view.setImageDrawable(drawable);

            // createThemeView sets the position as the view's tag, and the fade-in animation plays
            // only when that tag is present.
            Integer position = (Integer) view.getTag();

            if (position != null)
            {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.theme_thumb_show_normal);
                view.startAnimation(animation);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object tag = view.getTag();
        // Only views whose tag is a ResultViewHolder get their unlock mark cleared before the page
        // at that position opens.
        if (tag instanceof ResultViewHolder)
        {
            ((ResultViewHolder) tag).themeView.setVipUnlock(false);
        }
        notifyPageChanged(position);

        ThemePackageModel selectedTheme = themes.get(position);
        // The theme is recorded by its ID.
        ShareManager.getInstance().markThemeViewed(selectedTheme.getThemeID());
    }

    /**
     * Builds or reuses a grid cell. The cell's tag holds the ResultViewHolder, while the inner
     * theme view's tag holds the position that onImageLoaded checks.
     */
    protected final View createThemeView(int position, View convertView)
    {
        boolean animate = true;
        boolean isNewView;
        ResultViewHolder holder;

        if (null == convertView)
        {
            FitScaleFrameLayout rlayout = (FitScaleFrameLayout) LayoutInflater.from(activity).inflate(R.layout.search_result_theme_grid_grid_item, null);
            // Cells keep a 9:16 aspect ratio with scaling turned off.
            rlayout.setAspectRatio(9, 16);
            rlayout.setScaleEnabled(false);
            holder = new ResultViewHolder(this);
            holder.themeView = (ThemeListItemView) rlayout.findViewById(R.id.theme_list_item);
            holder.defaultView = rlayout.findViewById(R.id.theme_list_item_default);
            rlayout.setTag(holder);
            convertView = rlayout;
            isNewView = true;
        }
        else
        {
            isNewView = false;
            holder = (ResultViewHolder) convertView.getTag();
        }

        ThemePackageModel model = themes.get(position);
        // For a new view the check stops before equals, so a fresh holder whose themeId is not yet
        // set is never compared.
        boolean isThemeChanged = isNewView || !holder.themeId.equals(model.getThemeID());

        // The thumbnail is reloaded only when the cell shows a different theme. A light gray
        // placeholder covers the old image until the new one arrives, and the animation runs only
        // while scrolling is idle.
        if (isThemeChanged)
        {
            holder.themeId = model.getThemeID();
            holder.themeView.clearAnimation();
            holder.themeView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
            imageLoader3.load(holder.themeView, holder.defaultView, model.getSmallThumbUrl(), FileUtils.getThemeFile(model.getThemeID()), scrollState == SCROLL_STATE_IDLE ? animate : false);
        }

        // The theme and position are bound on every call, even when the thumbnail is reused.
        holder.themeView.setTheme(model);
        holder.themeView.setTag(position);

        return convertView;
    }
}
