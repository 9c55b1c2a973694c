/*
 * Row of dot images, one per ViewPager page, with the current page's dot drawn in a highlighted
 * bitmap. bindViewPager decodes both bitmaps, installs this view as the pager's page-change
 * listener and registers a PagerIndicatorObserver on its adapter. It then builds the dots and
 * highlights the first one; detachPager undoes the listener and the observer. Page events move the
 * highlight and are passed on to the optional listener from setOnPageChangeListener, because the
 * pager's own listener slot now holds this view.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

import java.util.ArrayList;

public class ViewPagerIndicator extends LinearLayout implements OnPageChangeListener {
	
	/**
	 * Index of the highlighted dot. selectDot reads it to restore the old dot before moving the
	 * highlight.
	 */
	int selectedIndex = 0;
	private ArrayList<View> dots = new ArrayList<View>();
	private ViewPager pager;
	private DataSetObserver adapterObserver;
	private int itemRes = R.drawable.item;
	private int selectedItemRes = R.drawable.item_select;
	private OnPageChangeListener pageChangeListener = null;
	/**
	 * Pixels between neighbouring dots, split as half on each side of every dot (10 gives 5 + 5).
	 */
	private int dotSpacing = 10;
	private Bitmap itemBitmap;
	private Bitmap selectedBitmap;
	private int pageCount;

    public ViewPagerIndicator(final Context context) {
        super(context);
    }

    public ViewPagerIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

		public final void setOnPageChangeListener(final OnPageChangeListener listener)
		{
			pageChangeListener = listener;
		}
		
		/**
		 * Takes effect only on the next bindViewPager, because that is where the resources are
		 * decoded.
		 */
		public final void setDotResources(final int resId, final int selectResId) {
			itemRes = resId;
			selectedItemRes = selectResId;
		}
		
		/**
		 * Requires a bound pager; it also clears the pager's page-change listener and drops the
		 * reference.
		 */
		public final void detachPager() {
			pager.getAdapter().unregisterDataSetObserver(adapterObserver);
			pager.setOnPageChangeListener(null);
			pager = null;
		}
		
		public final void bindViewPager(final ViewPager pager, final int pageCount) {
			try {
				itemBitmap = BitmapFactory.decodeResource(getResources(), itemRes);
				selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedItemRes);
			} catch (Exception e) {
				// On a decode failure the previous bitmaps stay in use, null on the first bind, so
				// the dots draw nothing.
				e.printStackTrace();
			}
			
			this.pager = pager;
			pager.setOnPageChangeListener(this);
			adapterObserver = new PagerIndicatorObserver(this, pager);
			pager.getAdapter().registerDataSetObserver(adapterObserver);
			
			buildDots(pageCount);
			selectDot(0);
		}
		
		public final void setViewPager(final ViewPager pager) {
			bindViewPager(pager, pager.getAdapter().getCount());
		}
		
		final void buildDots(final int pageCount) {
			this.pageCount = pageCount;
			removeAllViews();
			dots.clear();
			// PagerIndicatorObserver reselects the saved index; only one past the new dots is reset.
			if (selectedIndex >= pageCount)
				selectedIndex = 0;
			for (int i=0; i < pageCount; ++ i)
			{
				ImageView imageView = new ImageView(getContext());
				imageView.setImageBitmap(itemBitmap);
				imageView.setScaleType(ImageView.ScaleType.CENTER);

				// Each dot is 11 dp tall and as wide as its bitmap, centred without scaling.
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(11.0F));
				layoutParams.setMargins(dotSpacing/2, 0, dotSpacing/2, 0);
				addView(imageView, layoutParams);
				dots.add(imageView);
			}
		}

		public final void selectDot(int index)
		{
			if (index < 0)
			{
				return;
			}
			if (dots.size() == 0)
			{
				return;
			}
			// Larger indices wrap around, e.g. 7 with 5 dots highlights dot 2.
			index = index % dots.size();
			
			((ImageView)dots.get(selectedIndex)).setImageBitmap(itemBitmap);
			selectedIndex = index;
			((ImageView)dots.get(selectedIndex)).setImageBitmap(selectedBitmap);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (pageChangeListener != null)
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int index) {
			selectDot(index);
			if (pageChangeListener != null)
				pageChangeListener.onPageSelected(index);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (pageChangeListener != null)
				pageChangeListener.onPageScrollStateChanged(state);
		}
}
