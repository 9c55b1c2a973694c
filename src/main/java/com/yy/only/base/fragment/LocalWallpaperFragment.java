/*
 * Shows the wallpapers in the account's collection, with the current theme's wallpaper moved to
 * the front, and never loads more. It reloads when the collection changes and registers a
 * theme-change receiver on the host activity. Both are added in onCreate and removed in onDestroy.
 * fromFlag, taken from the arguments, decides what a tap does. Mode 0 returns the chosen
 * wallpaper's file path to the calling activity and finishes it, and mode 1 passes the tap on to
 * dispatchItemAction.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yy.only.base.R;
import com.yy.only.base.account.AccountCollectionListener;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.WallpaperModel;

import java.util.ArrayList;
import java.util.Iterator;

public class LocalWallpaperFragment extends BaseWallpaperGridListFragment implements AccountCollectionListener {

    /**
     * 0 returns a tap as an activity result and 1 dispatches an item action. It is 1 when there
     * are no arguments, and it stays 0 when arguments lack "KEY_FROM_FLAG".
     */
    private int fromFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadWallpapers();
        AccountManager.getInstance().addCollectionListener(this);
        themeReceiver = new ThemeChangeReceiver(this);
        IntentFilter itFilter = new IntentFilter("com.yy.only.ACTION_APPLY_THEME_CHANGED");
        // Registered on the activity, so onDestroy must unregister it there, which needs
        // getActivity to still be non-null at that point.
        getActivity().registerReceiver(themeReceiver, itFilter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("KEY_FROM_FLAG")) {
                fromFlag = bundle.getInt("KEY_FROM_FLAG", 0);
            }
        } else {
            fromFlag = 1;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeCollectionListener(this);
        getActivity().unregisterReceiver(themeReceiver);
    }

    BroadcastReceiver themeReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_local_wallpaper, container, false);
        GridView gridView1 = (GridView) root.findViewById(R.id.wallpaper_grid_view);
        // The empty-state view shows in place of the grid when the collection has no wallpapers.
        gridView1.setEmptyView(root.findViewById(R.id.local_wallpaper_empty));
        bindGridView(gridView1);
        return root;
    }

    @Override
    protected final boolean canLoadMore() {
        // Returns false because the whole list comes from the local collection at once, so there
        // are no further pages.
        return false;
    }

    final void loadWallpapers() {
        ArrayList<WallpaperModel> items = new ArrayList<WallpaperModel>();
        // The collection is copied into a new list, so the reordering below leaves the account's
        // own collection untouched.
        items.addAll(AccountManager.getInstance().getWallpaperCollection().getCollection());
        moveCurrentThemeToTop(items);
        replaceWallpapers(items);
    }

    /**
     * With the current theme id "c" and the list [a, b, c], the list becomes [c, a, b]. Nothing
     * moves when the id is empty, equals "NO_THEME_ID" or matches no wallpaper.
     */
    private static void moveCurrentThemeToTop(ArrayList<WallpaperModel> wallpapers) {
        String id = ThemeManager.getCurrentThemeId();
        if (!TextUtils.isEmpty(id) && id.compareTo("NO_THEME_ID") != 0) {
            Iterator<WallpaperModel> iterator = wallpapers.iterator();
            while (iterator.hasNext()) {
                WallpaperModel wallpaperModel = iterator.next();
                if (wallpaperModel.getWallpaperId().compareTo(id) == 0) {
                    // The list is changed through itself rather than the iterator, which is
                    // allowed only because the loop breaks right away and never calls next()
                    // again.
                    wallpapers.remove(wallpaperModel);
                    wallpapers.add(0, wallpaperModel);
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fromFlag == 0) {
            wallpaperList.size();
            // getAdLimit is given the tapped position and the count of ad items, and its result is
            // used as the index into wallpaperList.
            int limitedIndex = AdProviderHelper.getAdLimit(position, adItems.size());
            String previewPath = StoragePaths.getWallpaperPath(wallpaperList.get(limitedIndex).getWallpaperId());
            FragmentActivity activity = getActivity();
            if (!TextUtils.isEmpty(previewPath)) {
                // The activity's own incoming intent is reused as the result data, with the chosen
                // path added to it.
                Intent data = activity.getIntent();
                data.putExtra("EXTRA_OUT_WALLPAPER_PATH", previewPath);
                activity.setResult(Activity.RESULT_OK, data);
            } else {
                // With no path for this wallpaper, the caller receives RESULT_CANCELED instead of
                // an empty path.
                activity.setResult(Activity.RESULT_CANCELED);
            }
            activity.finish();
        } else if (fromFlag == 1) {
            dispatchItemAction(position, 1);
        }
    }

    @Override
    public final void onCollectionChanged() {
        loadWallpapers();
    }
}
