/*
 * Shows the themes in the account's collection as a grid with no paging. onCreate fills the list,
 * then registers this fragment as an account change listener and a receiver for the
 * apply-theme-changed broadcast; onDestroy removes both. Each load copies the collection, moves
 * the applied theme to the front and passes the list to replaceThemes. Logout reloads the list but
 * login does not. A click on a theme cell reports a theme view, and every click is then dispatched
 * with action code 1.
 */
package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yy.only.base.R;
import com.yy.only.base.account.AccountChangeListener;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.account.sync.ThemeCollectionStore;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;
import java.util.Iterator;

public class MyCollectionFragment extends BaseThemeGridListFragment implements AccountChangeListener {
    BroadcastReceiver themeChangeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is filled during creation, before onCreateView inflates the grid.
        loadThemeList();

        AccountManager.getInstance().addChangeListener(this);

        themeChangeReceiver = new MyCollectionReceiver(this);

        IntentFilter intent = new IntentFilter("com.yy.only.ACTION_APPLY_THEME_CHANGED");
        // The receiver is registered on the host activity, so onDestroy has to unregister it from
        // that same activity.
        getActivity().registerReceiver(themeChangeReceiver, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AccountManager.getInstance().removeChangeListener(this);

        getActivity().unregisterReceiver(themeChangeReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collection, container, false);

        GridView gridView = (GridView) view.findViewById(R.id.themes_grid_view);
        // The grid shows this view whenever its adapter has no items, which happens for an empty
        // collection.
        gridView.setEmptyView(view.findViewById(R.id.my_collection_empty));

        bindGridView(gridView);

        return view;
    }

    /**
     * The whole collection is read locally in one pass, so there is never a further page to
     * request.
     */
    @Override
    protected final boolean canLoadMore() {
        return false;
    }

    private void loadThemeList() {
        ThemeCollectionStore collectionStore = AccountManager.getInstance().getThemeCollection();

        ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();
        // The collection is copied into a new list, so the reordering below changes only this list
        // and not the one getCollection returns.
        themes.addAll(collectionStore.getCollection());
        moveAppliedThemeToFront(themes);

        replaceThemes(themes);
    }

    /**
     * Finds the first theme whose ID equals the applied theme ID and moves it to index 0, keeping
     * the others in order; for example [A, B, C] with C applied becomes [C, A, B]. An empty ID or
     * "NO_THEME_ID" leaves the list unchanged.
     */
    static void moveAppliedThemeToFront(ArrayList<ThemePackageModel> themes) {
        String appliedThemeId = ThemeManager.getCurrentThemeId();

        if (!TextUtils.isEmpty(appliedThemeId) && appliedThemeId.compareTo("NO_THEME_ID") != 0) {
            Iterator<ThemePackageModel> iterator = themes.iterator();

            while (iterator.hasNext()) {
                ThemePackageModel theme = iterator.next();

                if (theme.getThemeID().compareTo(appliedThemeId) == 0) {
                    // The list is changed while the iterator is open, so the break that follows is
                    // needed; advancing the iterator again would throw
                    // ConcurrentModificationException.
                    themes.remove(theme);
                    themes.add(0, theme);
                    break;
                }
            }
        }
    }

    @Override
    public final void onLogin() {

    }

    @Override
    public final void onLogout() {
        loadThemeList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only view type 0 is a theme cell. Its grid position is turned into a themeList index by
        // AdProviderHelper.getAdLimit, using the ad count, before the view is reported.
        if (adapter.getItemViewType(position) == 0) {
            int itemsCount = themeList.size();
            int themeIndex = AdProviderHelper.getAdLimit(position, adItems.size());
            ThemeEventReporter.getInstance().viewTheme(getActivity(), themeList.get(themeIndex).getThemeID());
        }
        dispatchItemAction(position, 1);
    }
}
