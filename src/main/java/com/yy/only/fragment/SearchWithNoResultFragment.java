/*
 * Shown when a search finds nothing. It displays the searched keyword in a title and a horizontal
 * list of suggested themes fetched from the server. The keyword comes from the "key" argument in
 * onCreate, which runs before onCreateView formats it into the title. The suggestions request is
 * sent on the first resume only, because pendingRequest stays set afterward. Tapping an item
 * clears the unlock mark on its view, opens the page for that position through notifyPageChanged
 * and marks the theme as viewed. themes is the list getThemeList hands to the base class.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.duowan.mobile.netroid.Request;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.safe1.R;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.DownloadUtils;
import com.yy.only.utils.ShareManager;
import com.yy.only.view.hlistview.widget.HListItemClickListener;
import com.yy.only.view.hlistview.widget.HListView;

import java.util.ArrayList;
import java.util.Locale;

public class SearchWithNoResultFragment extends OnlineThemeListFragment implements HListItemClickListener
{
    /**
     * Set on the first onResume and checked on each later one, so the suggestions are requested
     * only once per instance.
     */
    Request pendingRequest;
    AppIconCache imageLoader2;
    private TextView titleView;
    private String keyword;
    private HListView interestList;
    InterestGridAdapter interestAdapter;
    /**
     * Starts empty and is returned by getThemeList. Taps do nothing while it is empty.
     */
    ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();

    @Override
    protected final ArrayList<ThemePackageModel> getThemeList()
    {
        return themes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.search_with_nors_layout, container, false);
        interestList = (HListView) view.findViewById(R.id.interested_hlist_view);
        // Item gaps are 6 dp, converted through DimenUtils.
        interestList.setDividerWidth(DimenUtils.dp(6.0F));
        interestList.setOnItemClickListener(this);
        interestAdapter = new InterestGridAdapter(this, (byte) 0);
        interestList.setAdapter(interestAdapter);
        titleView = (TextView) view.findViewById(R.id.search_title_replace);
        // keyword was read in onCreate, which runs before this method.
        titleView.setText(String.format(getString(R.string.text_of_search_replace), keyword));
        imageLoader2 = new AppIconCache();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        keyword = getArguments().getString("key");
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (interestAdapter != null)
        {
            // Rebinding on resume shows state that may have changed while the fragment was paused.
            interestAdapter.notifyDataSetChanged();
        }

        // On later resumes pendingRequest is already set, so no new request is sent.
        if (pendingRequest == null)
        {
            final String TEMPLATE = "%s?lang=%s";

            String url = String.format(Locale.US, TEMPLATE, "http://api.example/resourcePackage/interest.do", "zh-cn");
            DebugLog.log("request:" + url);

            com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new InterestResponseListener(this), (byte) 0);
            request.e();
            DownloadUtils.getInstance().add(request);
            pendingRequest = request;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The list's adapter and the other references are cleared on destroy.
        interestList.setAdapter((ListAdapter) null);
        interestList = null;
        interestAdapter = null;
        imageLoader2 = null;

        if (pendingRequest != null)
        {
            pendingRequest.g();
            pendingRequest = null;
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public final void onItemClick(View view, int position)
    {
        // The tap is handled only when themes has entries, because it then reads themes at the
        // clicked position.
        if (!themes.isEmpty())
        {
            Object tag = view.getTag();
            // Only items whose tag is an InterestViewHolder get their unlock mark cleared.
            if (tag instanceof InterestViewHolder)
            {
                ((InterestViewHolder) tag).itemView.setVipUnlock(false);
            }
            notifyPageChanged(position);

            ThemePackageModel selectedTheme = themes.get(position);
            // The theme is recorded by its ID.
            ShareManager.getInstance().markThemeViewed(selectedTheme.getThemeID());
        }
    }

    @Override
    protected final void onItemRemoved(int position)
    {
        // Removing an item only refreshes the preview adapter. Unlike the result screen, nothing
        // more is loaded.
        if (previewView != null && previewView.getAdapter() != null)
        {
            previewView.getAdapter().refresh();
        }
    }
}
