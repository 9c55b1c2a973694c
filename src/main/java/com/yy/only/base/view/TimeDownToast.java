/*
 * Shows a SettingTimeDownView as a 46dp bar across the top of the screen, in a toast window that
 * remains until hide() is called. The view is made once in the constructor, and setOnClickListener
 * and setCountdown forward to it. show() fetches the toast's private TN object by reflection,
 * edits its window parameters and calls TN's show directly, bypassing toast.show(). hide() calls
 * TN's hide on that cached object and then stops the view's countdown. The showing flag lets only
 * the first of repeated show() or hide() calls act.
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

public final class TimeDownToast
{

    private Context context;
    private Toast toast;
    private boolean showing;
    /**
     * Vertical gravity offset used by show(). It is 0 from the constructor and never changed here.
     */
    private int yOffset;
    private SettingTimeDownView timeDownView;
    private Object toastTn;
    private WindowManager.LayoutParams layoutParams;
    private Method showMethod;
    private Method hideMethod;

    public TimeDownToast(Context context)
    {
        showing = false;
        yOffset = 0;
        this.context = context;
        if (toast == null)
        {
            toast = new Toast(this.context);
        }
        timeDownView = new SettingTimeDownView(this.context);
        toast.setView(timeDownView);
    }

    public final void setOnClickListener(View.OnClickListener listener)
    {
        timeDownView.setContainerClickListener(listener);
    }

    public final void setCountdown(int count)
    {
        timeDownView.setCount(count);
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
                // This is TN's own params object, so the fields set below are used when TN adds
                // the window.
                layoutParams = (WindowManager.LayoutParams)field.get(toastTn);
                layoutParams.format = PixelFormat.TRANSLUCENT;
                // Only NOT_TOUCH_MODAL is set, so touches outside the bar reach the windows
                // behind. Unlike SlideLockToast it does not set FLAG_NOT_FOCUSABLE, so the bar can
                // take focus.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
                layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                layoutParams.windowAnimations = R.style.SettingClickToastAnim;
                layoutParams.width = ScreenUtils.getScreenWidth();
                // Full screen width by 46dp tall.
                layoutParams.height = ScreenUtils.dpToPx(46F);
                field = toastTn.getClass().getDeclaredField("mNextView");
                field.setAccessible(true);
                // Because TN's show runs directly, the countdown view is copied into mNextView
                // here.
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
                // Only printed. A null showMethod then makes the invoke below throw, which is also
                // caught.
                exception.printStackTrace();
            }
            toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, yOffset);
            try
            {
                if (Build.VERSION.SDK_INT <= 24)
                {
                    showMethod.invoke(toastTn, new Object[0]);
                } else
                {
                    showMethod.invoke(toastTn, new Object[] {
                        timeDownView.getWindowToken()
                    });
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            // Set even when the window failed to appear, which blocks further show() calls until
            // hide().
            showing = true;
            Log.i("czc", "SettingTimeDownView is showing");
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
            // The countdown stops only after a show(), and it follows the hide attempt.
            timeDownView.stopCountDown();
            Log.i("czc", "SettingTimeDownView is hided");
        }
    }
}
