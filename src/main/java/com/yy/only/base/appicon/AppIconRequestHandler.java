/*
 * Picasso request handler that turns "pname:<package>" URIs into the launcher icon of the
 * installed app with that package name. canHandleRequest accepts any URI whose scheme is "pname".
 * load takes the text after the first colon as the package name, looks up its ApplicationInfo, and
 * then loadAppIcon and loadResourceIcon fetch the icon from that app's resources at the launcher's
 * large-icon density. drawableToBitmap turns the drawable into a Bitmap. If the app's resources or
 * icon id are unavailable, the result is the system default app icon, which is built once and
 * cached in defaultIcon; if the package itself is not installed, load returns null.
 */
package com.yy.only.base.appicon;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public final class AppIconRequestHandler extends RequestHandler {
    /**
     * Launcher large-icon density, read once in the constructor and passed to every
     * density-specific drawable lookup, so icons come out at the launcher's icon size.
     */
    private final int density;
    private final PackageManager packageManager;
    
    /**
     * Fallback icon, built by the first loadDefaultIcon call and returned unchanged by every later
     * call.
     */
    private Bitmap defaultIcon;

    public AppIconRequestHandler(Context context) {
    	density = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconDensity();
        packageManager = context.getPackageManager();
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return request.uri != null && TextUtils.equals(request.uri.getScheme(), "pname");
    }

    @Override
    public RequestHandler.Result load(Request request) {
    	RequestHandler.Result r = null;
        try {
           // For "pname:com.example.app" the split gives ["pname", "com.example.app"], so index 1
           // is the package name; any text after a second colon is dropped.
           String pname = request.uri.toString().split(":")[1];
           Bitmap icon = loadAppIcon(packageManager.getApplicationInfo(pname, 0));
            // The result is reported as loaded from disk, because the bitmap comes from the
            // installed package and not from the network.
            return new RequestHandler.Result(icon, Picasso.LoadedFrom.DISK);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only when getApplicationInfo throws NameNotFoundException, so a package that is
        // not installed yields a null result.
        return r;
    }

    private Bitmap loadAppIcon(ApplicationInfo info) {
        try {
        	Resources resources = packageManager.getResourcesForApplication(info.packageName);
            if (resources != null) {
                // A resource id of 0 is never a valid Android resource, so an app without its own
                // icon falls through to the default icon.
                if (info.icon != 0) {
                    return loadResourceIcon(resources, info.icon);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the app's resources cannot be loaded, are null, or the icon id is 0.
        return loadDefaultIcon();
    }

    private Bitmap loadResourceIcon(Resources resources, int resource) {
    	Drawable drawable = null;
        try {
            // API 22+ uses the overload with a theme argument (null, so no theme), API 15–21 uses
            // the density-only overload, and older releases load the drawable at the device's own
            // density.
            if (android.os.Build.VERSION.SDK_INT >= 22) {
            	drawable = resources.getDrawableForDensity(resource, density, null);
            } else if (android.os.Build.VERSION.SDK_INT >= 15) {
            	drawable = resources.getDrawableForDensity(resource, density);
            }else {
            	drawable = resources.getDrawable(resource);
            }
        } catch (Resources.NotFoundException e) {
            // An icon id that does not resolve in the app's resources also falls back to the
            // shared default icon.
            return loadDefaultIcon();
        }
        return drawableToBitmap(drawable);
    }

    private Bitmap loadDefaultIcon() {
        if (defaultIcon == null) {
        	Drawable drawable = null;
        	// On API 15+ the system mipmap icon is fetched at the launcher density; older releases
        	// use the drawable version at the default density.
        	if (android.os.Build.VERSION.SDK_INT >= 15) {
        		drawable = Resources.getSystem().getDrawableForDensity(android.R.mipmap.sym_def_app_icon, density);
        	} else {
        		drawable = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon);
        	}
        	defaultIcon = drawableToBitmap(drawable);
        }
        return defaultIcon;
    }

    /**
     * A BitmapDrawable hands back its own bitmap, with no drawing. A PictureDrawable is replayed
     * onto a new ARGB_8888 bitmap of its intrinsic size. Any other drawable is drawn onto a new
     * bitmap sized from its intrinsic dimensions.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
    	Bitmap r = null;
        if (drawable instanceof BitmapDrawable) {
        	r = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof PictureDrawable) {
        	PictureDrawable pictureDrawable = ((PictureDrawable) drawable);
        	r = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        	Canvas canvas = new Canvas(r);
        	canvas.drawPicture(pictureDrawable.getPicture());
        } else {
        	int width = drawable.getIntrinsicWidth();
        	// Drawables with no intrinsic size report -1, and Bitmap.createBitmap rejects widths
        	// or heights of 0 or less, so each dimension is clamped to at least 1 (a sizeless
        	// drawable becomes a 1x1 bitmap).
        	width = width > 0 ? width : 1;
        	int height = drawable.getIntrinsicHeight();
        	height = height > 0 ? height : 1;
        	
            r = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(r);
            // A drawable's bounds start out empty, so without setBounds nothing would be drawn;
            // the bounds are set to fill the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return r;
    }

   }
