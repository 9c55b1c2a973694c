/*
 * Shows the user's own synced themes followed by their collected themes in one grid, with no
 * paging. Creation loads the list, then registers an account change listener and an
 * apply-theme-changed receiver, and destruction removes both. Both login and logout reload the
 * list. When the grid is empty, the empty view itself is clickable. selectThemeById lets the
 * parent pager run the click handling for a theme found by its ID, and grid clicks are dispatched
 * with action code 2.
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
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;
import java.util.Iterator;

public class MyOriginalThemesFragment extends BaseThemeGridListFragment implements AccountChangeListener {
    BroadcastReceiver themeChangeReceiver;

    /**
     * Does a linear search for the first theme whose ID matches and passes its themeList index to
     * onThemeItemClicked. If no theme matches, nothing happens. The index is not converted through
     * AdProviderHelper.getAdLimit the way onItemClick converts a grid position.
     */
    public final void selectThemeById(String id) {
        int pos = -1;
        for (int i = 0; i < themeList.size(); i++) {
            ThemePackageModel model = themeList.get(i);
            if (model.getThemeID().compareTo(id) == 0) {
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            onThemeItemClicked(pos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadThemes();

        AccountManager.getInstance().addChangeListener(this);

        themeChangeReceiver = new MyOriginalThemesReceiver(this);

        IntentFilter intent = new IntentFilter("com.yy.only.ACTION_APPLY_THEME_CHANGED");
        // The receiver is registered on the host activity, so onDestroy must unregister it from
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
        View view = inflater.inflate(R.layout.fragment_my_original_themes, container, false);

        GridView gridView = (GridView) view.findViewById(R.id.themes_grid_view);

        View emptyView = view.findViewById(R.id.my_original_theme_empty);
        gridView.setEmptyView(emptyView);

        // Clicking the empty view, which shows only when the list is empty, is handled by
        // NewThemeClickListener.
        emptyView.setOnClickListener(new NewThemeClickListener(this));

        bindGridView(gridView);

        return view;
    }

    /**
     * Both sources are read locally in full, so no further page is ever requested.
     */
    @Override
    protected final boolean canLoadMore() {
        return false;
    }

    private void loadThemes() {

        ArrayList<ThemePackageModel> themes = new ArrayList<>();

        // Synced themes come first and collected themes follow. If an ID appears in both lists,
        // moveAppliedThemeToFront moves only the earlier, synced entry.
        themes.addAll(AccountManager.getInstance().getThemeSync().getThemes());

        themes.addAll(AccountManager.getInstance().getThemeCollection().getCollection());

        moveAppliedThemeToFront(themes);

        replaceThemes(themes);
    }

    /**
     * Moves the first theme matching the applied ID to index 0 and keeps the rest in order. An
     * empty ID or "NO_THEME_ID" changes nothing. The break is required because the list is
     * modified while the iterator is still open.
     */
    static void moveAppliedThemeToFront(ArrayList<ThemePackageModel> themes) {
        String appliedThemeId = ThemeManager.getCurrentThemeId();

        if (!TextUtils.isEmpty(appliedThemeId) && appliedThemeId.compareTo("NO_THEME_ID") != 0) {
            Iterator<ThemePackageModel> iterator = themes.iterator();

            while (iterator.hasNext()) {
                ThemePackageModel theme = iterator.next();

                if (theme.getThemeID().compareTo(appliedThemeId) == 0) {
                    themes.remove(theme);
                    themes.add(0, theme);
                    break;
                }
            }
        }
    }

    /**
     * Synced themes depend on the account, so login reloads the list as well.
     */
    @Override
    public final void onLogin() {
        loadThemes();
    }

    @Override
    public final void onLogout() {
        loadThemes();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // View type 0 is a theme cell, and its position is mapped to a themeList index, using the
        // ad count, before the view is reported.
        if (adapter.getItemViewType(position) == 0) {
            int itemsCount = themeList.size();
            int themeIndex = AdProviderHelper.getAdLimit(position, adItems.size());
            ThemeEventReporter.getInstance().viewTheme(getActivity(), themeList.get(themeIndex).getThemeID());
        }
        dispatchItemAction(position, 2);
    }
}
