/*
 * Edits an element that has a primary (source) side and a secondary (dest) side, each filled with
 * an image or a shader color. begin shows a StickyMenuController panel of type 3 and then selects
 * the primary side. The primarySelected flag decides which side receives picked bitmaps and tab
 * colors. Selecting a side also moves the controller to the tab that matches that side's fill
 * type.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.StickyMenuCallback;
import com.yy.only.base.view.StickyMenuController;

public final class FillImageEditionFlow extends ElementEditionFlow
  implements StickyMenuCallback
{
  /**
   * The controller is created fresh in each begin. The select methods null-check it because they
   * can run before begin creates it.
   */
  private StickyMenuController bitmapView;

  public FillImageEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final void begin(BaseDiyElement element, boolean animate)
  {
    super.begin(element, animate);
    this.bitmapView = new StickyMenuController();
    this.bitmapView.setListener(this);
    View view = this.bitmapView.createView(this.host.getActivity());
    // The panel height is a fixed 150 dp, converted to pixels.
    this.host.showPanel(view, ScreenUtils.dpToPx(150.0F), 3);
    // Runs after bitmapView exists so the tab switch reaches the new controller. It does nothing
    // if the primary side is already selected.
    selectPrimary();
  }

  @Override
  public final void close()
  {
    // The panel is hidden before the base close runs.
    this.host.hidePanel();
    super.close();
  }

  @Override
  protected final void cropImage(Uri uri)
  {
    // Cropping goes through the shape photo screen, which writes its result to the outputPath from
    // the base class.
    DiyNavigator.openShapePhoto(this.host.getActivity(), uri, this.outputPath);
  }

  @Override
  public final void onBitmapPicked(Bitmap bitmap, boolean canChangeColor)
  {
    // A picked bitmap goes to whichever side is currently selected. The canChangeColor flag is
    // passed through unchanged.
    if (this.primarySelected)
      this.lockElement.setSourceImage(bitmap, canChangeColor);
    else
      this.lockElement.setDestImage(bitmap, canChangeColor);
  }

  @Override
  public final void onTabChanged(int color)
  {
    // The int received here is applied as a shader color to the selected side.
    if (this.primarySelected)
      this.lockElement.setSourceShaderColor(color);
    else
      this.lockElement.setDestShaderColor(color);
  }

  @Override
  protected final void selectPrimary()
  {
    if (!this.primarySelected)
    {
      this.primarySelected = true;
      updateSelection();
      // Fill type 1 maps to tab 1 and type 3 to tab 0. Any other type, including unknown ones,
      // maps to tab 2. For example, a source of type 3 opens tab 0.
      switch (this.lockElement.getSourceType())
      {
      case 1:
        if (this.bitmapView != null)
          this.bitmapView.selectTab(1);
        break;
      case 3:
        if (this.bitmapView != null)
          this.bitmapView.selectTab(0);
        break;
      default:
        if (this.bitmapView != null)
          this.bitmapView.selectTab(2);
        break;
      }
    }
  }

  @Override
  protected final void selectSecondary()
  {
    if (this.primarySelected)
    {
      this.primarySelected = false;
      updateSelection();
      // The dest side uses the same type-to-tab mapping as the source side.
      switch (this.lockElement.getDestType())
      {
      case 1:
        if (this.bitmapView != null)
          this.bitmapView.selectTab(1);
        break;
      case 3:
        if (this.bitmapView != null)
          this.bitmapView.selectTab(0);
        break;
      default:
        if (this.bitmapView != null)
          this.bitmapView.selectTab(2);
        break;
      }
    }
  }
}
