/*
 * Keeps a message toast on screen until hide() is called. The constructor inflates a layout and
 * sets it as the toast's view, and setMessage only changes its text. show() never calls
 * toast.show(): it reads the toast's private TN object through reflection, rewrites TN's window
 * parameters and invokes TN's own show method. hide() later invokes TN's hide on that same cached
 * object. The showing flag makes repeated show() or hide() calls no-ops, and hide() only acts
 * after a show().
 */
package com.yy.only.base.view;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class AlertToast
{
    private Context context;
    private final View view;
    private final TextView textView;
    private Toast toast;
    private boolean showing;
    /**
     * Passed as the vertical offset to setGravity in show(). It starts at 0 and nothing in this
     * class changes it.
     */
    private int yOffset;
    /**
     * TN object cached by the last show(); hide() invokes hideMethod on it.
     */
    private Object toastTn;
    /**
     * A reference to TN's own params object, so the assignments in show() change the window TN
     * creates rather than a copy.
     */
    private WindowManager.LayoutParams layoutParams;
    private Method showMethod;
    private Method hideMethod;

    public AlertToast(Context context)
    {
        showing = false;
        yOffset = 0;
        this.context = context;
        if (toast == null)
        {
            toast = new Toast(this.context);
        }
        view = View.inflate(this.context, R.layout.layout_alert_toast, null);
        textView = (TextView)view.findViewById(R.id.tv_alert);
        toast.setView(view);
    }

    public final void setMessage(String message)
    {
        textView.setText(message);
    }

    public final void show()
    {
        // While showing is true the whole body is skipped, so the window is not added a second
        // time.
        if (!showing)
        {
            // Shows the toast through its hidden TN object so that it stays until hidden
            try
            {
                Field field = toast.getClass().getDeclaredField("mTN");
                field.setAccessible(true);
                toastTn = field.get(toast);
                // Edits go straight into TN's params object, so they must happen before TN's show
                // is invoked below.
                field = toastTn.getClass().getDeclaredField("mParams");
                field.setAccessible(true);
                layoutParams = (WindowManager.LayoutParams)field.get(toastTn);
                layoutParams.format = -3;
                layoutParams.flags = 56;
                layoutParams.softInputMode = 48;
                layoutParams.screenOrientation = 1;
                layoutParams.windowAnimations = R.style.SettingClickToastAnim;
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = ScreenUtils.getScreenHeight();
                field = toastTn.getClass().getDeclaredField("mNextView");
                field.setAccessible(true);
                // TN's show is called directly rather than through toast.show(), so the view set
                // in the constructor is placed into mNextView here by hand.
                field.set(toastTn, toast.getView());
                // Up to API 24 the TN show method takes no arguments. Later versions need a window
                // token and the TYPE_PHONE window type.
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
                // Looked up again on each show(), so hide() always calls the method found on the
                // current TN.
                hideMethod = toastTn.getClass().getMethod("hide", new Class[0]);
            }
            catch (Exception exception)
            {
                // A failure here only prints a stack trace and the show attempt below still runs.
                // If showMethod is still null, that invoke throws inside the second try.
                exception.printStackTrace();
            }
            toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, yOffset);
            try
            {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
                {
                    showMethod.invoke(toastTn, new Object[0]);
                } else
                {
                    showMethod.invoke(toastTn, new Object[] {
                        view.getApplicationWindowToken()
                    });
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            // Set even when the invoke failed, so a later show() is ignored until hide() runs.
            showing = true;
            Log.i("czc", "SettingAlertToast is showing");
        }
    }

    public final void hide()
    {
        if (showing)
        {
            try
            {
                // Reached only after show() set showing, so toastTn and hideMethod come from that
                // call. A null hideMethod throws here and is caught below.
                hideMethod.invoke(toastTn, new Object[0]);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            showing = false;
            Log.i("czc", "SettingAlertToast is hided");
        }
    }
}
