/*
 * Holds a fixed list of themes that a caller fills through addTheme, and shows them with the page
 * actions of OnlineThemeListFragment. Pages are built as in the parent class, with these listener
 * classes and no gesture listener on the thumbnail.
 */
package com.yy.only.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.account.AccountManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.safe1.R;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.ShareManager;
import com.yy.only.view.FitScaleImageView;

import java.util.ArrayList;

public class QuickChangeThemeFragment extends OnlineThemeListFragment {

    /**
     * Filled only through addTheme; the parent class uses indexes into this list as positions.
     */
    private ArrayList<ThemePackageModel> themes;

    public QuickChangeThemeFragment() {
        super();
        themes = new ArrayList<ThemePackageModel>();
    }

    /**
     * Appends in call order with no duplicate check, so the same theme added twice shows up as two
     * pages.
     */
    public final void addTheme(ThemePackageModel model) {
        themes.add(model);
    }

    /**
     * Differs from the parent version in its listener classes (ItemInfoClickListener,
     * CollectClickListener, ThumbnailLoadCallback) and in leaving out the thumbnail gesture
     * listener. Returns null for a position past the end.
     */
    @Override
    protected final View createItemView(int position) {
        ViewGroup view = null;
        if (position < themes.size()) {
            ThemePackageModel model = themes.get(position);
            model.getThemeID();
            view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.large_view_pager_item, null);
            FitScaleImageView thumbnail = (FitScaleImageView) view.findViewById(R.id.large_thumbnail);
            thumbnail.reset();
            thumbnail.setTargetSize(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight());
            view.findViewById(R.id.vip_flag).setVisibility(model.isVip() && !ShareManager.getInstance().isUnlocked(model.getThemeID()) ? View.VISIBLE : View.INVISIBLE);

            View infoView = view.findViewById(R.id.view_info);
            infoView.setOnClickListener(new ItemInfoClickListener(this, position));
            infoView.setVisibility(model.getExtraInfo() != null ? View.VISIBLE : View.GONE);

            ImageView collect = (ImageView) view.findViewById(R.id.collect);
            collect.setVisibility(View.VISIBLE);
            collect.setImageResource(AccountManager.getInstance().getCollectedThemes().contains(model.getThemeID()) ? R.drawable.icon_cancel_collect : R.drawable.icon_collect);
            collect.setOnClickListener(new CollectClickListener(this, model, collect));

            String thumbnailUrl = model.getThumbUrl();
            String thumbnailPath = FileUtils.getThumbnailPath(model.getThemeID());
            View loadingImage = view.findViewById(R.id.thumbnail_loading);
            imageLoader.loadWithCallback(thumbnail, loadingImage, TextUtils.isEmpty(thumbnailUrl) ? thumbnailPath : thumbnailUrl, thumbnailPath, new ThumbnailLoadCallback(this, thumbnail, view), true);

            view.findViewById(R.id.remove_btn).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    protected final ArrayList<ThemePackageModel> getThemeList() {
        return themes;
    }

    /**
     * Does nothing, since the list changes only through addTheme.
     */
    @Override
    protected final void resetState() {
    }

    @Override
    public final void notifyPageChanged(int position) {
        super.notifyPageChanged(position);
    }
}
