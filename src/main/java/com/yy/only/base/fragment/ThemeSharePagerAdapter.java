/*
 * A pager adapter with a single page that shows one theme's saved snapshot for sharing. The
 * snapshot is drawn blurred as a background, with a sharp, screen-proportioned copy in front. The
 * remove button is hidden, and the action buttons depend on whether the theme is the current one.
 * getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged rebuilds the page.
 */
package com.yy.only.base.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.FitScaleImageView;

final class ThemeSharePagerAdapter extends PagerAdapter
{
    final ThemeShareFragment fragment;
    final String themeId;

    ThemeSharePagerAdapter(ThemeShareFragment fragment, String themeId)
    {
        super();
        this.fragment = fragment;
        this.themeId = themeId;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
    	ViewGroup page = null;
    	
    	// With a count of 1, only position 0 builds a page and any other position returns null.
    	if (position < getCount()) {
			page = (ViewGroup) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.large_view_pager_item, null);
            // If the snapshot file is missing or fails to decode, the page is shown without either
            // image.
            Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.getSnapshotPath(themeId));
            if (bitmap != null)
            {
                // The blurred copy fills the background, and the original bitmap is used again for
                // the sharp thumbnail.
                Bitmap blurred = ImageUtil.blurBitmap(BaseApplication.getInstance().getBaseContext(), bitmap, 4);
                ((ImageView)page.findViewById(R.id.blur_image)).setImageBitmap(blurred);
                FitScaleImageView imageView = (FitScaleImageView)page.findViewById(R.id.large_thumbnail);
                imageView.setFitEnabled(true);
                // The aspect ratio is set to the screen's width and height, so the thumbnail keeps
                // the device's proportions.
                imageView.setAspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                // Filtering smooths the bitmap when the view scales it.
                bitmapDrawable.setFilterBitmap(true);
                imageView.setImageDrawable(bitmapDrawable);
            }
            
            page.findViewById(R.id.remove_btn).setVisibility(View.INVISIBLE);
			container.addView(page);
            View diyCenterButton = page.findViewById(R.id.btn_diy_center);
            page.findViewById(R.id.btn_share);
            View applyCenterButton = page.findViewById(R.id.btn_apply_center);
            View diyLeftButton = page.findViewById(R.id.btn_diy_left);
            View resetPasswordButton = page.findViewById(R.id.btn_reset_pwd);
            page.findViewById(R.id.btn_cancel_apply);
            // In the current-theme branch the apply button is set visible and then invisible, so
            // it ends hidden and only the centered DIY button shows. Otherwise the left DIY button
            // and the apply button show. The reset-password button is hidden in both branches.
            if (ThemeManager.getCurrentThemeId().equals(themeId))
            {
                resetPasswordButton.setVisibility(View.INVISIBLE);
                applyCenterButton.setVisibility(View.VISIBLE);                       
                diyCenterButton.setVisibility(View.VISIBLE);
                diyLeftButton.setVisibility(View.INVISIBLE);
                applyCenterButton.setVisibility(View.INVISIBLE);
            } else
            {
                resetPasswordButton.setVisibility(View.INVISIBLE);
                applyCenterButton.setVisibility(View.INVISIBLE);
                diyCenterButton.setVisibility(View.INVISIBLE);
                diyLeftButton.setVisibility(View.VISIBLE);               
                applyCenterButton.setVisibility(View.VISIBLE);
            }
		}
    	
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        // A position past the count returns a null item, so there is nothing to remove.
        if (object != null)
        {
            container.removeView((View) object);
        }
    }

    @Override
    public final int getCount()
    {
        return 1;
    }

    @Override
    public final int getItemPosition(Object object)
    {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        // The page itself is the item, so identity comparison is enough.
        if (view == object)
        {
        	return true;
        }else
		{
			return false;
		}
    }
}
