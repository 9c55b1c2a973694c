/*
 * Keeps a full-screen SettingClickTipsView in a toast window until hide() is called. The
 * constructor creates the tips view and makes it the toast's view, and setAvailableHeight only
 * forwards a height to that view. show() takes the toast's private TN object by reflection,
 * rewrites its window parameters in place and invokes TN's show instead of toast.show(). hide()
 * invokes TN's hide on the object cached by that show(). The showing flag makes repeated calls of
 * either method no-ops.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ClickTipsToast
{
    private Context context;
    /**
     * Created in the constructor and never replaced, so a height given through setAvailableHeight
     * carries over between shows.
     */
    private SettingClickTipsView tipsView;
    private Toast toast;
    private boolean showing;
    private Object toastTn;
    private WindowManager.LayoutParams layoutParams;
    private Method showMethod;
    private Method hideMethod;

    public ClickTipsToast(Context context)
    {
        showing = false;
        this.context = context;
        if (toast == null)
        {
            toast = new Toast(this.context);
        }
        tipsView = new SettingClickTipsView(this.context);
        toast.setView(tipsView);
    }

    public final void setAvailableHeight(int height)
    {
        tipsView.setAvailableHeight(height);
    }

    public final void show()
    {
        // Skips the whole body while a window is already up.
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
                // This is TN's own params object, not a copy, so the values set here are the ones
                // TN uses when it adds the window.
                layoutParams = (WindowManager.LayoutParams)field.get(toastTn);
                layoutParams.format = -3;
                layoutParams.flags = 56;
                layoutParams.softInputMode = 48;
                layoutParams.screenOrientation = 1;
                layoutParams.windowAnimations = R.style.SettingClickToastAnim;
                layoutParams.x = 0;
                // x and y are zeroed, and setGravity below also passes 0, 0, so the window sits at
                // the top-left corner.
                layoutParams.y = 0;
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = ScreenUtils.getScreenHeight();
                field = toastTn.getClass().getDeclaredField("mNextView");
                field.setAccessible(true);
                // The tips view is written into mNextView by hand, because TN's show is invoked
                // directly instead of through toast.show().
                field.set(toastTn, toast.getView());
                // Up to API 24 the TN show method takes no arguments. Later versions take a window
                // token and use the TYPE_PHONE window type.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
                {
                    showMethod = toastTn.getClass().getMethod("show", new Class[0]);
                } else
                {
                    showMethod = toastTn.getClass().getMethod("show", new Class[] {
                        IBinder.class
                    });
                    layoutParams.type = 2002;
                }
                // Fetched on every show(), so hide() uses a method that matches the TN object read
                // above.
                hideMethod = toastTn.getClass().getMethod("hide", new Class[0]);
            }
            catch (Exception exception)
            {
                // Only logged. On failure showMethod may still be null, and invoking it below
                // throws an exception that the next catch absorbs.
                exception.printStackTrace();
            }
            toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
            try
            {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
                {
                    showMethod.invoke(toastTn, new Object[0]);
                } else
                {
                    // On newer versions the token passed is the tips view's own window token.
                    showMethod.invoke(toastTn, new Object[] {
                        tipsView.getWindowToken()
                    });
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            // Set whether or not the invoke worked, so another show() does nothing until hide()
            // clears it.
            showing = true;
            Log.i("czc", "settingclickview is showing");
        }
    }

    public final void hide()
    {
        if (showing)
        {
            try
            {
                // Needs the TN object and method from the earlier show(). Any exception is printed
                // and showing is still cleared.
                hideMethod.invoke(toastTn, new Object[0]);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            showing = false;
            Log.i("czc", "settingclickview is hided");
        }
    }
}
