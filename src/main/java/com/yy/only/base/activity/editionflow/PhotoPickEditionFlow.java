package com.yy.only.base.activity.editionflow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.StickyImageElement;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ImageUtil;

/**
 * Lets the user pick a photo and shape it, then places it on the sticky image while keeping the
 * element's earlier footprint.
 */
public final class PhotoPickEditionFlow extends EditionFlow
{
  private StickyImageElement element;
  private float elementHeight;
  private float elementWidth;

  public PhotoPickEditionFlow(EditionFlowHost paramEditionFlowHost)
  {
    super(paramEditionFlowHost);
  }

  private void openPicker()
  {
    DiyNavigator.pickPhoto(this.host.getActivity());
  }

  @Override
  public final void begin(BaseDiyElement paramBaseDiyElement, boolean paramBoolean)
  {
    // The cast fails for other element types, and a null element fails on the next call.
    this.element = ((StickyImageElement)paramBaseDiyElement);
    this.element.startEditionFlow();
    // Size is captured before picking, so a new image can be scaled back to fit it.
    this.elementWidth = this.element.getStickyWidth();
    this.elementHeight = this.element.getStickyHeight();
    openPicker();
  }

  @Override
  public final void close()
  {
  }

  @Override
  public final boolean onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    boolean bool = true;
    // Code 5 is the shaped-photo result, which carries a cached bitmap id and a mask path.
    if (paramInt1 == 5)
    {
      if (paramInt2 == -1 && paramIntent != null)
      {
        String str2 = paramIntent.getExtras().getString("KEY_IMAGE_ID");
        Bitmap localBitmap = BitmapCache.getInstance().getBitmap(str2);
        // The bitmap is removed from the cache once it is taken, so each id is read only once.
        BitmapCache.getInstance().removeBitmap(str2);
        String str3 = paramIntent.getStringExtra("EXTRA_MASK_PATH_STRING");
        // Caps the bitmap at 1080x1920 before it is applied.
        Bitmap localBitmap2 = ImageUtil.limitBitmapSize(localBitmap, 1080, 1920);
        if (localBitmap2 != null)
          this.element.setMaskedBitmap(localBitmap2, str3);
        // scale the new image so it fits the size the element had before
        float f3 = this.element.getStickyWidth();
        float f4 = this.element.getStickyHeight();
        // Uses the smaller ratio so the image fits inside the old box. For example, an old box of
        // 200x100 and a new size of 400x400 give a scale of 0.25, so the result is 100x100.
        float f5 = Math.min(this.elementWidth / f3, this.elementHeight / f4);
        this.element.setSize(f3 * f5, f4 * f5);
      }
      else if (Build.VERSION.SDK_INT >= 16)
      {
        this.host.getActivity().getWindow().getDecorView().setSystemUiVisibility(1028);
      }
      this.host.canEdit(null);
      this.host.refresh();
    }
    else if (paramInt1 == 3)
    {
      if (paramInt2 == -1)
      {
        Uri localUri = paramIntent.getData();
        if (localUri != null)
          DiyNavigator.openShapePhoto(this.host.getActivity(), localUri, this.element.getMaskPathString());
      }
      else
      {
        if (Build.VERSION.SDK_INT >= 16)
          this.host.getActivity().getWindow().getDecorView().setSystemUiVisibility(1028);
        this.host.canEdit(null);
        this.host.refresh();
      }
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  @Override
  public final void onResume()
  {
    // The picker reopens on every resume.
    openPicker();
  }
}
