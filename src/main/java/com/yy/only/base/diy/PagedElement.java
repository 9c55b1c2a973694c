/*
 * Wraps up to four lock-screen elements in a three-page ViewPager and acts as a single lock
 * element to the stage. The constructor collects the non-null elements into a child list, wires
 * the password and page callbacks, and starts the pager on the middle page. createFirstPage and
 * createLockPage build page views into a given container, and the password helper classes drive
 * the pager through setPage, showUnlockPage, onRepeatedFailure and onUnlocked. Stage attach,
 * detach, state changes and screen-on are forwarded to every child in list order.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.base.diy.element.lock.LockBaseElement;
import com.yy.only.base.diy.element.lock.LockIndexListener;
import com.yy.only.base.diy.element.lock.PasswordCallback;
import com.yy.only.base.diy.element.lock.PasswordInputIndicator;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.diy.element.plugin.GeneralPluginElement;
import com.yy.only.base.diy.element.plugin.WeatherAndNewsElement;

import java.util.ArrayList;

/**
 * The lock screen as a pager: page 0 holds the password lock, page 1 the clock, notifications
 * and slide text, page 2 the weather and news.
 */
public class PagedElement extends LockBaseElement {
    ViewPager pager;
    TextView actionButton;
    private TextView forgetButton;
    BaseDiyElement contentElement;
    WeatherAndNewsElement pageListener;
    LockIndexListener pageSelectionListener;
    PasswordInputIndicator item;
    PasswordCallback listener;
    SlideTriggerListener scrollListener;
    boolean triggered;
    boolean passwordPending;
    /**
     * Starts at 1 to match the pager's initial item set in the constructor.
     */
    int currentPage = 1;
    /**
     * May be null, so every use of it is guarded.
     */
    private final LockBaseElement lockElement;
    /**
     * Holds the notification area first, then whichever of slide, plugin, lock and news elements
     * are non-null, in that order; lifecycle forwarding and findChildByType walk it in this order.
     */
    private final ArrayList<BaseDiyElement> children = new ArrayList<BaseDiyElement>();

    public PagedElement(Context context, TextSlideLockElement slideElement, GeneralPluginElement pluginElement,
                        LockBaseElement lockElement, WeatherAndNewsElement newsElement, int height) {
        // Reports the lock element's type so the wrapper stands in for that lock; with no lock
        // element it falls back to type 4.
        super(context, lockElement != null ? lockElement.getElementType() : 4);
        this.lockElement = lockElement;
        contentElement = newsElement;
        pageListener = newsElement;
        // The notification area is added even when every passed element is null, so the list is
        // never empty.
        children.add(new NotificationAreaView(context));
        for (BaseDiyElement e : new BaseDiyElement[]{slideElement, pluginElement, lockElement, newsElement}) {
            if (e != null) {
                children.add(e);
            }
        }
        // With a lock element, its password and page events go through helpers bound to this;
        // without one, the password helper is kept in the listener field instead.
        if (lockElement != null) {
            lockElement.setPasswordCallback(new PagedElementPasswordListener(this));
            lockElement.setPageListener(new DeleteButtonUpdater(this));
        } else {
            listener = new PagedElementPasswordListener(this);
        }
        // Only these two lock types expose an input indicator; for any other lock, or none, item
        // stays null.
        if (lockElement instanceof TextPasswordLockElement) {
            item = ((TextPasswordLockElement) lockElement).getLayout().getIndicator();
        } else if (lockElement instanceof ImagePasswordLockElement) {
            item = ((ImagePasswordLockElement) lockElement).getLockLayout().getIndicator();
        }
        pager = new ViewPager(context);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        pager.setAdapter(new PagedElementPagerAdapter(this, slideElement, pluginElement, height));
        pager.addOnPageChangeListener(new PagedElementPageListener(this));
        // Opening on page 1 leaves the unlock page one swipe to the left and the news page one
        // swipe to the right.
        pager.setCurrentItem(1);
        setContentView(pager);
        setSelectable(false);
        setRemovable(false);
    }

    /**
     * Returns the first child whose type matches, or null if none does; createLockPage relies on
     * addTo ignoring that null.
     */
    public BaseDiyElement findChildByType(int type) {
        for (BaseDiyElement e : children) {
            if (e.getElementType() == type) {
                return e;
            }
        }
        return null;
    }

    /**
     * A null element is a no-op. The view is detached from its old parent first, because Android
     * throws IllegalStateException when adding a view that already has one, which happens when a
     * page is rebuilt.
     */
    private static void addTo(ViewGroup parent, BaseDiyElement element, int gravity) {
        if (element != null) {
            View v = element.getElementView();
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            parent.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
    }

    /**
     * Sets actionButton and forgetButton, so onRepeatedFailure and onUnlocked check for null in
     * case they run before this page exists. The forget-password button stays invisible until
     * onRepeatedFailure.
     */
    View createFirstPage(ViewGroup container) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        FrameLayout lockFrame = new FrameLayout(getContext());
        addTo(lockFrame, lockElement, Gravity.CENTER);
        page.addView(lockFrame);
        actionButton = new TextView(getContext());
        actionButton.setText(R.string.cancel);
        actionButton.setOnClickListener(new PagedElementButtonListener(this));
        page.addView(actionButton);
        forgetButton = new TextView(getContext());
        forgetButton.setText(R.string.use_forget_password_unlock);
        forgetButton.setVisibility(View.INVISIBLE);
        forgetButton.setOnClickListener(new UnlockClickListener(this));
        page.addView(forgetButton);
        container.addView(page);
        return page;
    }

    /**
     * Plugin at the top, the type-256 child in the centre, slide text at the bottom; any missing
     * element is skipped.
     */
    View createLockPage(ViewGroup container, TextSlideLockElement slideElement, GeneralPluginElement pluginElement, int height) {
        FrameLayout page = new FrameLayout(getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addTo(page, pluginElement, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        addTo(page, findChildByType(256), Gravity.CENTER);
        addTo(page, slideElement, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        container.addView(page);
        return page;
    }

    public void setIndexListener(LockIndexListener l) {
        pageSelectionListener = l;
    }

    /**
     * Jumps without animation, whereas showUnlockPage animates the move to page 0.
     */
    public void setPage(int page) {
        pager.setCurrentItem(page, false);
    }

    public void showUnlockPage() {
        pager.setCurrentItem(0, true);
    }

    public void onRepeatedFailure() {
        if (forgetButton != null) {
            forgetButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the forget-password button again and snaps back to the middle page without animation.
     */
    public void onUnlocked() {
        if (forgetButton != null) {
            forgetButton.setVisibility(View.INVISIBLE);
        }
        pager.setCurrentItem(1, false);
    }

    @Override
    public void initLayout() {
        if (lockElement != null) {
            lockElement.initLayout();
        }
    }

    @Override
    public boolean isPasswordRequired() {
        return lockElement != null && lockElement.isPasswordRequired();
    }

    /**
     * Each child is attached to the same stage, so their own stage-dependent code can run.
     */
    @Override
    protected void onAttachStage(DiyStage stage) {
        for (BaseDiyElement e : children) {
            e.attachStage(stage);
        }
    }

    @Override
    protected void onDetachStage(DiyStage stage) {
        for (BaseDiyElement e : children) {
            e.detachStage();
        }
    }

    @Override
    public void onStateChanged(int state) {
        for (BaseDiyElement e : children) {
            e.onStateChanged(state);
        }
    }

    @Override
    public void screenOn() {
        for (BaseDiyElement e : children) {
            e.screenOn();
        }
    }
}
