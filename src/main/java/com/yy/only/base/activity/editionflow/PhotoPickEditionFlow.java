/*
 * Replaces the image of a sticky image element through a pick-then-shape sequence of activities.
 * begin records the element's current size and opens the photo picker; onResume opens it again. A
 * result with request code 3 passes the chosen URI to the shape photo screen. A result with
 * request code 5 returns the shaped image through BitmapCache, applies it, and rescales it to fit
 * the recorded size. A cancel on either step restores the window flags and leaves edit mode.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.StickyImageElement;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ImageUtil;

public final class PhotoPickEditionFlow extends EditionFlow
{
  private StickyImageElement element;
  /**
   * The height and width are captured in begin, before the new image changes the element's size.
   */
  private float elementHeight;
  private float elementWidth;

  public PhotoPickEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  private void openPicker()
  {
    DiyNavigator.pickPhoto(this.host.getActivity());
  }

  @Override
  public final void begin(BaseDiyElement diyElement, boolean animate)
  {
    this.element = ((StickyImageElement)diyElement);
    this.element.startEditionFlow();
    this.elementWidth = this.element.getStickyWidth();
    this.elementHeight = this.element.getStickyHeight();
    openPicker();
  }

  @Override
  public final void close()
  {
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data)
  {
    boolean handled = true;
    // Code 5 is the result of the shape photo screen.
    if (requestCode == 5)
    {
      if (resultCode == Activity.RESULT_OK && data != null)
      {
        // The result carries only an id. The bitmap itself is taken from the shared BitmapCache.
        String imageId = data.getExtras().getString("KEY_IMAGE_ID");
        Bitmap bitmap = BitmapCache.getInstance().getBitmap(imageId);
        // The entry is removed as soon as it has been read, so the cache does not keep the bitmap.
        BitmapCache.getInstance().removeBitmap(imageId);
        String maskPath = data.getStringExtra("EXTRA_MASK_PATH_STRING");
        // The image is limited to 1080 by 1920 before use. If the limited bitmap is null, the
        // element keeps its old image but is still rescaled.
        Bitmap limitedBitmap = ImageUtil.limitBitmapSize(bitmap, 1080, 1920);
        if (limitedBitmap != null)
          this.element.setMaskedBitmap(limitedBitmap, maskPath);
        // scale the new image so it fits the size the element had before
        float newWidth = this.element.getStickyWidth();
        float newHeight = this.element.getStickyHeight();
        // The smaller ratio keeps the image inside the old box. For example, an old size of 200 by
        // 100 and a new size of 400 by 400 gives a scale of min(0.5, 0.25) = 0.25, which results
        // in 100 by 100.
        float scale = Math.min(this.elementWidth / newWidth, this.elementHeight / newHeight);
        this.element.setSize(newWidth * scale, newHeight * scale);
      }
      else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
      {
        this.host.getActivity().getWindow().getDecorView().setSystemUiVisibility(1028);
      }
      // Both success and cancel end here. Passing null to canEdit is followed by a refresh of the
      // host.
      this.host.canEdit(null);
      this.host.refresh();
    }
    else if (requestCode == 3)
    {
      if (resultCode == Activity.RESULT_OK)
      {
        Uri uri = data.getData();
        // A null URI with an OK result does nothing, and edit mode stays as it is.
        if (uri != null)
          DiyNavigator.openShapePhoto(this.host.getActivity(), uri, this.element.getMaskPathString());
      }
      else
      {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
          this.host.getActivity().getWindow().getDecorView().setSystemUiVisibility(1028);
        this.host.canEdit(null);
        this.host.refresh();
      }
    }
    else
    {
      // Any other request code is reported as not handled, so the caller can process it.
      handled = false;
    }
    return handled;
  }

  @Override
  public final void onResume()
  {
    // Returning to the activity opens the picker again.
    openPicker();
  }
}
