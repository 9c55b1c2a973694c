/*
 * Extends the support ViewPager so several pages can show side by side. The constructor reads an
 * optional maximum width and height and the id of a view inside the pages. onMeasure caps the
 * given size to those maxima, then measures the first page and uses the width of that inner view
 * to set a negative page margin and an offscreen page limit. The matchChildPending flag links
 * these steps: the constructor and onSizeChanged raise it, and measuring clears it once a usable
 * width is found.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.base.R;

public class MultiViewPager extends ViewPager {

    private int maxWidth = -1, maxHeight = -1, childInset = 0;
    private boolean matchChildPending;
    private int matchChildResId;

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The negative page margin pulls pages together, so children must be allowed to draw
        // outside their own bounds.
        setClipChildren(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiViewPager);
        maxWidth = a.getDimensionPixelSize(R.styleable.MultiViewPager_android_maxWidth, -1);
        maxHeight = a.getDimensionPixelSize(R.styleable.MultiViewPager_android_maxHeight, -1);
        int mwRid = a.getResourceId(R.styleable.MultiViewPager_matchChildWidth, 0);
        // matchChildResId is still 0 here, so a non-zero id marks the match as pending; with no
        // attribute it stays 0 and onMeasure just clears the flag.
        if (matchChildResId != mwRid) {
            matchChildResId = mwRid;
            matchChildPending = true;
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        final Point wantedSize = new Point(sizeWidth, sizeHeight);

        // A negative maximum means no limit on that axis; once either maximum is set, both specs
        // become EXACTLY, even on an axis that was not capped.
        if (maxWidth >= 0 || maxHeight >= 0) {
            final Point maxSize = new Point(maxWidth, maxHeight);
            if (maxSize.x >= 0 && wantedSize.x > maxSize.x) {
                wantedSize.x = maxSize.x;
            }
            if (maxSize.y >= 0 && wantedSize.y > maxSize.y) {
                wantedSize.y = maxSize.y;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(wantedSize.x, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(wantedSize.y, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (matchChildPending) {
            if (matchChildResId == 0) {
                matchChildPending = false;
                return;
            }
            
            // Only the page at index 0 is measured, with the same specs this pager was given.
            int count = getChildCount();
            if (count > 0) {
                View child = getChildAt(0);
                child.measure(widthMeasureSpec, heightMeasureSpec);
                
                int viewTotal = child.getMeasuredWidth();
                View matchChild = child.findViewById(matchChildResId);
                if (matchChild == null) {
                    throw new NullPointerException("MatchWithChildResId did not find that ID in the first fragment of the ViewPager; is that view defined in the child view's layout? Note that MultiViewPager only measures the child for index 0.");
                }
                int matchWidth = matchChild.getMeasuredWidth();
                
                // A zero width leaves the flag set, so the next measure pass tries again.
                if (matchWidth > 0) {
                    matchChildPending = false;
                    // Example: a first page 1080 px wide whose matched view is 600 px gives a
                    // margin of -480, so neighbours overlap by the unused width, and an offscreen
                    // limit of ceil(1080 / 600) + 1 = 3.
                    setPageMargin(-(viewTotal - matchWidth - (childInset * 2)));
                    setOffscreenPageLimit((int)(Math.ceil(((float)viewTotal) / matchWidth)) + 1);
                    requestLayout();
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // A new size changes the page widths, so the margin and page limit are worked out again on
        // the next measure.
        matchChildPending = true;
    }
    
}
