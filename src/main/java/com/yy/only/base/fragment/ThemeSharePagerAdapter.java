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

/**
 * Single-page pager showing a theme's thumbnail over a blurred copy of it, with action buttons
 * chosen by whether the theme is current.
 */
final class ThemeSharePagerAdapter extends PagerAdapter
{
    final ThemeShareFragment fragment;
    final String themeId;

    ThemeSharePagerAdapter(ThemeShareFragment paramThemeShareFragment, String paramString)
    {
        super();
        fragment = paramThemeShareFragment;
        themeId = paramString;
    }

    @Override
    public final Object instantiateItem(ViewGroup paramViewGroup, int position)
    {
    	ViewGroup localViewGroup = null;
    	
    	// Only position 0 exists; other positions return null and add no view.
    	if (position < getCount()) {
			localViewGroup = (ViewGroup) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.large_view_pager_item, null);
            Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.getSnapshotPath(themeId));
            // A missing or unreadable thumbnail file leaves both image views empty while the
            // buttons are still set up.
            if (bitmap != null)
            {
                // The blurred copy fills the background; the sharp original goes in the fit-scaled
                // foreground view.
                Bitmap bitmap2 = ImageUtil.blurBitmap(BaseApplication.getInstance().getBaseContext(), bitmap, 4);
                ((ImageView)localViewGroup.findViewById(R.id.blur_image)).setImageBitmap(bitmap2);
                FitScaleImageView imageView = (FitScaleImageView)localViewGroup.findViewById(R.id.large_thumbnail);
                imageView.setFitEnabled(true);
                // Scaled to the screen's aspect ratio so the preview matches the lock screen
                // shape.
                imageView.setAspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                bitmapDrawable.setFilterBitmap(true);
                imageView.setImageDrawable(bitmapDrawable);
            }
            
            ((View)localViewGroup.findViewById(R.id.remove_btn)).setVisibility(View.INVISIBLE);
			// The page is added to the container here, since PagerAdapter leaves attaching to
			// instantiateItem.
			paramViewGroup.addView(localViewGroup);
            View localView2 = localViewGroup.findViewById(R.id.btn_diy_center);
            localViewGroup.findViewById(R.id.btn_share);
            View localView4 = localViewGroup.findViewById(R.id.btn_apply_center);
            View localView5 = localViewGroup.findViewById(R.id.btn_diy_left);
            View localView6 = localViewGroup.findViewById(R.id.btn_reset_pwd);
            localViewGroup.findViewById(R.id.btn_cancel_apply);
            // For the current theme the apply button ends invisible, because the later INVISIBLE
            // overrides the earlier VISIBLE; for other themes it ends visible.
            if (ThemeManager.getCurrentThemeId().equals(themeId))
            {
                localView6.setVisibility(View.INVISIBLE);
                localView4.setVisibility(View.VISIBLE);                       
                localView2.setVisibility(View.VISIBLE);
                localView5.setVisibility(View.INVISIBLE);
                localView4.setVisibility(View.INVISIBLE);
            } else
            {
                localView6.setVisibility(View.INVISIBLE);
                localView4.setVisibility(View.INVISIBLE);
                localView2.setVisibility(View.INVISIBLE);
                localView5.setVisibility(View.VISIBLE);               
                localView4.setVisibility(View.VISIBLE);
            }
		}
    	
        return localViewGroup;
    }

    @Override
    public final void destroyItem(ViewGroup paramViewGroup, int position, Object paramObject)
    {
        // Guards against the null instantiateItem returns for out-of-range positions.
        if (paramObject != null)
        {
            paramViewGroup.removeView((View) paramObject);
        }
    }

    @Override
    public final int getCount()
    {
        return 1;
    }

    @Override
    public final int getItemPosition(Object paramObject)
    {
        // POSITION_NONE makes every notifyDataSetChanged rebuild the page, so button states follow
        // the current theme.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject)
    {
        if (paramView == paramObject)
        {
        	return true;
        }else
		{
			return false;
		}
    }
}
