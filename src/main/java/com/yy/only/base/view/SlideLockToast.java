/*
 * Shows a SettingRecentTaskView as a 70dp strip across the top of the screen, in a toast window
 * that remains until hide() is called. The setters forward a click listener and a count to that
 * view. show() reads the toast's private TN object by reflection, rewrites TN's window parameters
 * in place and invokes TN's show itself instead of toast.show(). hide() invokes TN's hide on the
 * object cached by that call and then stops the view's countdown. The showing flag makes repeated
 * show() or hide() calls do nothing.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SlideLockToast
{

    private Context context;
    /**
     * Created once in the constructor and reused for every show, so its listener and count persist
     * across shows.
     */
    private SettingRecentTaskView recentTaskView;
    private Toast toast;
    private boolean showing;
    private Object toastTn;
    private WindowManager.LayoutParams layoutParams;
    private Method showMethod;
    private Method hideMethod;

    public SlideLockToast(Context context)
    {
        showing = false;
        this.context = context;
        if (toast == null)
        {
            toast = new Toast(this.context);
        }
        recentTaskView = new SettingRecentTaskView(this.context);
        toast.setView(recentTaskView);
    }

    public final void setOnClickListener(View.OnClickListener listener)
    {
        recentTaskView.setContainerClickListener(listener);
    }

    public final void setMessage(int count)
    {
        recentTaskView.setCount(count);
    }

    public final void show()
    {
        if (!showing)
        {
            // Shows the toast through its hidden TN object so that it stays until hidden
            try
            {
                Field field = toast.getClass().getDeclaredField("mTN");
                field.setAccessible(true);
                toastTn = field.get(toast);
                field = toastTn.getClass().getDeclaredField("mParams");
                field.setAccessible(true);
                // This is TN's own params object, so these edits shape the window TN adds when its
                // show is invoked below.
                layoutParams = (WindowManager.LayoutParams)field.get(toastTn);
                layoutParams.format = PixelFormat.TRANSLUCENT;
                // Not focusable and not touch-modal, so key input and touches outside the strip go
                // to the windows behind it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
                layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                layoutParams.windowAnimations = R.style.SettingClickToastAnim;
                layoutParams.width = ScreenUtils.getScreenWidth();
                // Full screen width by 70dp. With x and y at 0 and top-left gravity below, the
                // strip sits in the top-left corner.
                layoutParams.height = ScreenUtils.dpToPx(70F);
                layoutParams.x = 0;
                layoutParams.y = 0;
                field = toastTn.getClass().getDeclaredField("mNextView");
                field.setAccessible(true);
                // TN's show is invoked directly, so the view is placed into mNextView by hand.
                field.set(toastTn, toast.getView());
                // Up to API 24 the TN show method takes no arguments. Later versions take a window
                // token and use the TYPE_PHONE window type.
                if (Build.VERSION.SDK_INT <= 24)
                {
                    showMethod = toastTn.getClass().getMethod("show", new Class[0]);
                } else
                {
                    showMethod = toastTn.getClass().getMethod("show", new Class[] {
                        IBinder.class
                    });
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                hideMethod = toastTn.getClass().getMethod("hide", new Class[0]);
            }
            catch (Exception exception)
            {
                // Only logged. If showMethod stayed null, the invoke below throws and its own
                // catch takes the exception.
                exception.printStackTrace();
            }
            toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
            try
            {
                if (Build.VERSION.SDK_INT <= 24)
                {
                    showMethod.invoke(toastTn, new Object[0]);
                } else
                {
                    showMethod.invoke(toastTn, new Object[] {
                        recentTaskView.getWindowToken()
                    });
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            // Set even if the invoke threw, so later show() calls are ignored until hide().
            showing = true;
            Log.i("czc", "SettingSlideLockToast is showing");
        }
    }

    public final void hide()
    {
        if (showing)
        {
            try
            {
                hideMethod.invoke(toastTn, new Object[0]);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            showing = false;
            // The view's countdown is stopped after the window is asked to hide, and only when
            // show() had set showing.
            recentTaskView.stopCountDown();
            Log.i("czc", "SettingSlideLockToast is hided");
        }
    }
}
