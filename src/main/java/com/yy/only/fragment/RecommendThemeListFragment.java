/*
 * Builds the recommended-theme grid from three lists: themes pinned by addThemeToTop, themes
 * fetched in local-channel mode, and remote themes tagged with a sequence number. The displayed
 * list is always rebuilt with pending themes first, then local, then remote, and any theme ID
 * already present is dropped. onSetup restores the three lists from preferences, and requestPage
 * chooses how each page is fetched. acceptThemes and applyThemes fold results back into the lists,
 * and saveHistory writes them under the keys onSetup reads. Changes are batched into one delayed
 * refresh, and the header carries an ad banner kept current through AdManager callbacks.
 */
package com.yy.only.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yy.only.ad.model.AdModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.config.ConfigManager;
import com.yy.only.net.ActivityDataHelper;
import com.yy.only.diy.model.RecommendHistoryModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AdManager;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.DownloadUtils;
import com.yy.only.utils.ThemeChangeListener;
import com.yy.only.view.AdBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class RecommendThemeListFragment extends OnlineThemeGridListFragment implements ThemeChangeListener
{
    /**
     * Themes added through addThemeToTop. Every rebuild of the displayed list starts with them,
     * and they are stored under their own key.
     */
    ArrayList<ThemePackageModel> pendingOpenThemes = new ArrayList<ThemePackageModel>();
    /**
     * Themes received on the local path. They are restored and saved only while localMode is set.
     */
    ArrayList<ThemePackageModel> localThemes = new ArrayList<ThemePackageModel>();
    /**
     * Themes from the remote listing. The sequence field records which server version they came
     * from.
     */
    ArrayList<ThemePackageModel> remoteThemes = new ArrayList<ThemePackageModel>();
    /**
     * Sequence of the list held in remoteThemes. applyThemes replaces that list only when a
     * different value arrives, and isCacheValid compares against this value.
     */
    long sequence = 0;
    private AdBannerView adBanner;
    /**
     * While true, scheduleRefresh posts nothing more, so several changes within the delay lead to
     * a single RefreshRunnable.
     */
    boolean refreshScheduled = false;
    /**
     * Read once when the fragment is built. applyThemes and isCacheValid query ChannelUtils again
     * rather than reading this field.
     */
    boolean localMode = ChannelUtils.isChannelLocal();
    /**
     * True when the app's package name starts with a fixed prefix. It chooses between the two
     * request paths in requestPage.
     */
    private boolean isMainPackage = OnlyApplication.getInstance().getPackageName().startsWith("com.only.main");
    private LinearLayout container;
    /**
     * Set once a local-path page comes back empty. It is private and never cleared here, so from
     * then on resetLoadMore stays false and paging and merging use the remote path.
     */
    private boolean requestFailed;

    /**
     * Appends to dstThemes each srcThemes entry whose ID is absent from dstThemes, keeping source
     * order, and returns whether anything was added. For example, dst [A,B] with src [B,C,D]
     * becomes [A,B,C,D] and returns true. Two entries with the same ID inside srcThemes are both
     * kept, because candidates are checked only against dstThemes.
     */
    private static boolean mergeNewThemes(ArrayList<ThemePackageModel> dstThemes, ArrayList<ThemePackageModel> srcThemes)
    {
        // Additions are held here and appended once at the end, so the inner scan compares only
        // against the entries dstThemes had on entry.
        ArrayList<ThemePackageModel> attachTheme = new ArrayList<ThemePackageModel>();

        for (ThemePackageModel theme : srcThemes)
        {
            boolean exists = false;

            for (ThemePackageModel d : dstThemes)
            {
                // IDs match when compareTo returns 0, meaning the strings are equal.
                if (0 == d.getThemeID().compareTo(theme.getThemeID()))
                {
                    exists = true;

                    break;
                }
            }

            if (!exists)
            {
                attachTheme.add(theme);
            }
        }

        dstThemes.addAll(attachTheme);

        return !attachTheme.isEmpty();
    }

    // Persists the local, remote and pending theme lists
    void saveHistory()
    {
        // The local list is written only in local mode, so in other channels its stored copy is
        // left untouched.
        if (localMode)
        {
            RecommendHistoryModel history = new RecommendHistoryModel();
            history.setList(localThemes);

            try
            {
                // Each list is serialized in its own try, so a failure on one list does not stop
                // the others from being saved.
                String historyJson = new Gson().toJson(history);

                // An empty result is skipped, which keeps the previously stored value.
                if (!TextUtils.isEmpty(historyJson))
                {
                    PreferenceStorage.putString("KEY_RECOMMEND_LIST8", historyJson);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        RecommendHistoryModel history = new RecommendHistoryModel();
        history.setList(remoteThemes);
        // The sequence is stored together with the remote list so onSetup can restore it and
        // isCacheValid can accept matching data on the next start.
        history.setSequence(sequence);

        try
        {
            String historyJson = new Gson().toJson(history);

            if (!TextUtils.isEmpty(historyJson))
            {
                PreferenceStorage.putString("KEY_RECOMMEND_LIST-1", historyJson);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        RecommendHistoryModel pendingHistory = new RecommendHistoryModel();
        pendingHistory.setList(pendingOpenThemes);

        try
        {
            String pendingHistoryJson = new Gson().toJson(pendingHistory);

            if (!TextUtils.isEmpty(pendingHistoryJson))
            {
                PreferenceStorage.putString("KEY_PENDING_OPEN_THEME", pendingHistoryJson);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True only in local mode and before any empty local response. Both requestPage and
     * acceptThemes branch on it.
     */
    private boolean resetLoadMore()
    {
        return localMode && !requestFailed;
    }

    @Override
    protected final com.duowan.mobile.netroid.b.c requestPage(int page, com.duowan.mobile.netroid.p<JSONObject> listener)
    {
        // On the main-package path the request comes from ActivityDataHelper. Otherwise it is
        // built here and queued on DownloadUtils.
        com.duowan.mobile.netroid.b.c request;

        if (isMainPackage)
        {
            if (resetLoadMore())
            {
                // The local path passes 8 as the first argument and forwards page unchanged, with
                // 18 per request.
                request = ActivityDataHelper.requestThemes(8, page, 18, listener);
            }
            else
            {
                // The remote path passes -1 and shifts page back by the number of local themes,
                // clamped at 0. With 5 local themes, page 7 becomes 2 and page 3 becomes 0.
                request = ActivityDataHelper.requestThemes(-1, Math.max(0, page - localThemes.size()), 18, listener);
            }
        }
        else
        {
            // The package name sent to the server is a fixed one while the config examine switch
            // is on, and the app's own package name otherwise.
            String pkgName = ConfigManager.getInstance().getExamineSwitch() ? "com.only.fightforgfw" : OnlyApplication.getInstance().getPackageName();
            final String TEMPLATE = "%s?pkgName=%s&index=%d&count=%d&lang=zh-cn";
            // Locale.US keeps the %d fields in ASCII digits whatever the device locale.
            String url = String.format(Locale.US, TEMPLATE, "http://api.example/resourcePackage/getPackageThemeList.do", pkgName, page, 18);
            DebugLog.log("request:" + url);
            request = new com.duowan.mobile.netroid.b.c(url, listener, (byte) 0);
            request.e();
            DownloadUtils.getInstance().add(request);
        }

        return request;
    }

    @Override
    protected final boolean acceptThemes(ArrayList<ThemePackageModel> themes)
    {
        // Returns whether the shown list was replaced, or whether the local path was marked
        // exhausted.
        boolean dirty = false;

        if (themes != null && !themes.isEmpty())
        {
            ArrayList<ThemePackageModel> newThemes = new ArrayList<ThemePackageModel>();
            // Pending themes open the rebuilt list, so themes the user added stay on top.
            newThemes.addAll(pendingOpenThemes);

            if (resetLoadMore())
            {
                // The local path adds the page to localThemes and shows pending plus local only.
                // remoteThemes is left out of this rebuild.
                dirty |= mergeNewThemes(localThemes, themes);
                dirty |= mergeNewThemes(newThemes, localThemes);
            }
            else
            {
                // The remote path stores the page in remoteThemes first, then builds pending,
                // local and remote in that order. dirty also turns true whenever local or remote
                // adds any theme not already pending, so setThemes runs even when the page brought
                // no new ID.
                dirty |= mergeNewThemes(remoteThemes, themes);

                dirty |= mergeNewThemes(newThemes, localThemes);

                dirty |= mergeNewThemes(newThemes, remoteThemes);
            }

            if (dirty)
            {
                setThemes(newThemes);
                scheduleRefresh();
            }
        }
        else
        {
            // A null or empty page on the local path marks local as exhausted, posts
            // EmptyListRunnable on the main thread and returns true. On the remote path an empty
            // page changes nothing and returns false.
            if (resetLoadMore())
            {
                requestFailed = true;
                OnlyApplication.getInstance().getMainHandler().post(new EmptyListRunnable(this));
                dirty = true;
            }
        }

        return dirty;
    }

    /**
     * Installs a complete list together with its sequence. In the local channel it replaces
     * localThemes. Otherwise it replaces remoteThemes only for a new sequence. The shown list
     * becomes pending plus that one list, and a refresh is scheduled.
     */
    @Override
    protected final void applyThemes(ArrayList<ThemePackageModel> themes, long sequence)
    {
        ArrayList<ThemePackageModel> history = null;

        if (ChannelUtils.isChannelLocal())
        {
            localThemes.clear();
            localThemes.addAll(themes);
            history = localThemes;
        }
        else
        {
            // A remote list with the same sequence is not copied again; the stored one is shown.
            if (this.sequence != sequence)
            {
                remoteThemes.clear();
                remoteThemes.addAll(themes);
                this.sequence = sequence;
            }
            history = remoteThemes;
        }

        ArrayList<ThemePackageModel> newThemes = new ArrayList<ThemePackageModel>();
        newThemes.addAll(pendingOpenThemes);

        if (history != null)
        {
            mergeNewThemes(newThemes, history);
        }

        setThemes(newThemes);
        scheduleRefresh();
    }

    /**
     * The local channel accepts any cache. Otherwise only an equal sequence is valid: a stored 5
     * accepts 5 and rejects 6.
     */
    @Override
    protected final boolean isCacheValid(long sequence)
    {
        return ChannelUtils.isChannelLocal() || this.sequence == sequence;
    }

    /**
     * Posts one RefreshRunnable to the main handler 2000 ms later, and only if the flag shows none
     * is waiting.
     */
    private void scheduleRefresh()
    {
        if (!refreshScheduled)
        {
            refreshScheduled = true;
            OnlyApplication.getInstance().getMainHandler().postDelayed(new RefreshRunnable(this), 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registration lets AdManager call onAdsChanged. It is paired with unregister in
        // onDestroy.
        AdManager.getInstance().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        AdManager.getInstance().unregister(this);
    }

    @Override
    protected final View createHeaderView()
    {
        // The header is built once and cached in container, so later calls return the same view:
        // the banner on top and the title row below.
        if (container == null)
        {
            container = new LinearLayout(getActivity());
            container.setOrientation(LinearLayout.VERTICAL);

            adBanner = new AdBannerView(getActivity());
            // The banner starts with whatever ads AdManager holds now. Later changes arrive
            // through onAdsChanged.
            ArrayList<AdModel> ads = AdManager.getInstance().getAds();
            adBanner.setAds(ads);

            TextView textView = new TextView(getActivity());
            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_recommend), null, null, null);
            textView.setCompoundDrawablePadding(DimenUtils.dp(10.0F));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.rgb(71, 71, 87));
            textView.setPadding(DimenUtils.dp(1.0F), DimenUtils.dp(8.0F), 0, DimenUtils.dp(8.0F));
            textView.setText(R.string.recommend_title);

            container.addView(adBanner);
            container.addView(textView);
        }

        return container;
    }

    @Override
    public final void onAdsChanged(int adType, List<AdModel> ads)
    {
        // Only ad type 0 updates the banner. Calls made before the header exists are ignored.
        if (adType == 0)
        {
            if (adBanner != null)
            {
                adBanner.setAds(ads);
            }
        }
    }

    @Override
    protected final void onSetup()
    {
        // One try covers every key, so a parse failure skips the remaining keys and the final
        // setThemes.
        try
        {
            Gson gson = new Gson();

            // The local list is restored only in local mode, matching what saveHistory writes.
            if (localMode)
            {
                String historyJson = PreferenceStorage.getString("KEY_RECOMMEND_LIST8", "");

                if (!TextUtils.isEmpty(historyJson))
                {
                    RecommendHistoryModel history = gson.fromJson(historyJson, RecommendHistoryModel.class);

                    if (history != null)
                    {
                        localThemes.clear();
                        localThemes.addAll(history.getList());
                    }
                }
            }

            String historyJson = PreferenceStorage.getString("KEY_RECOMMEND_LIST-1", "");

            if (!TextUtils.isEmpty(historyJson))
            {
                RecommendHistoryModel history = gson.fromJson(historyJson, RecommendHistoryModel.class);

                if (history != null)
                {
                    remoteThemes.clear();
                    remoteThemes.addAll(history.getList());
                    // The restored sequence lets isCacheValid accept cached remote data of the
                    // same version.
                    this.sequence = history.getSequence();
                }
            }

            String pendingHistoryJson = PreferenceStorage.getString("KEY_PENDING_OPEN_THEME", "");

            if (!TextUtils.isEmpty(pendingHistoryJson))
            {
                RecommendHistoryModel history = gson.fromJson(pendingHistoryJson, RecommendHistoryModel.class);

                if (history != null)
                {
                    pendingOpenThemes.clear();
                    pendingOpenThemes.addAll(history.getList());
                }
            }

            // The initial display uses the same order as acceptThemes: pending, then local, then
            // remote, with duplicate IDs removed.
            ArrayList<ThemePackageModel> newThemes = new ArrayList<ThemePackageModel>();

            newThemes.addAll(pendingOpenThemes);

            mergeNewThemes(newThemes, localThemes);
            mergeNewThemes(newThemes, remoteThemes);
            setThemes(newThemes);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * If the theme's ID is already shown, the view jumps to it. Otherwise the theme goes to the
     * front and the view jumps to 0. With [A,B,C] shown, B goes to position 1, while a new D gives
     * [D,A,B,C] and position 0.
     */
    public final void addThemeToTop(ThemePackageModel model)
    {
        int pagePos = 0;
        int foundPos = -1;
        ArrayList<ThemePackageModel> themes = getThemes();

        for (int i = 0; i < themes.size(); i++)
        {
            if (themes.get(i).getThemeID().equals(model.getThemeID()))
            {
                foundPos = i;

                break;
            }
        }

        if (foundPos == -1)
        {
            // Inserting at index 0 of pending keeps the newest addition first whenever the list is
            // rebuilt.
            pendingOpenThemes.add(0, model);

            ArrayList<ThemePackageModel> topThemes = new ArrayList<ThemePackageModel>();

            topThemes.add(model);
            topThemes.addAll(themes);
            setThemes(topThemes);
            scheduleRefresh();
        }
        else
        {
            pagePos = foundPos;
        }

        notifyPageChanged(pagePos);
    }
}
