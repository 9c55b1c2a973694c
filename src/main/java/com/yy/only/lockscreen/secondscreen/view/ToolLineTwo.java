/*
 * A tool row with flashlight and camera buttons and a like button kept invisible. A single
 * FlashTorchSurface is held statically and shared by every instance. bindPanel creates it the
 * first time, or detaches it from its current parent, then adds it here as a 1×1 child.
 * releaseTorch releases it and nulls it, so the next bindPanel builds a fresh one.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yy.only.lockscreen.secondscreen.tools.FlashTorchSurface;
import com.yy.only.safe1.R;

public class ToolLineTwo extends LinearLayout {
    /**
     * Shared by all instances; it is recreated in bindPanel after releaseTorch.
     */
    static FlashTorchSurface torchSurface = null;
    /**
     * Static flashlight state, shown on the button by refreshFlashlight.
     */
    static boolean torchOn = false;
    ToolPanelListener panel;
    ImageButton flashlightButton;
    private ImageButton cameraButton;
    private ImageButton likeButton;

    public ToolLineTwo(Context context) {
        super(context);
    }

    public ToolLineTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLineTwo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void releaseTorch() {
        if (torchSurface != null) {
            torchSurface.release();
            torchSurface = null;
        }
    }

    public final void refreshFlashlight() {
        this.flashlightButton.setSelected(torchOn);
    }

    public final void bindPanel(ToolPanelListener panel) {
        this.panel = panel;

        // A view can have only one parent, so an existing surface is removed from its old parent
        // before addView, which would otherwise throw.
        if (torchSurface == null) {
            torchSurface = new FlashTorchSurface(getContext());
            torchSurface.setBackgroundColor(getResources().getColor(
                    R.color.black));
        } else {
            ((ViewGroup) torchSurface.getParent()).removeView(torchSurface);
        }

        // The surface stays attached at 1×1 pixel size, so it takes up almost no space in the row.
        addView(torchSurface, new RelativeLayout.LayoutParams(1, 1));


        this.flashlightButton = (ImageButton) this.findViewById(R.id.tool_flashlight);
        this.flashlightButton.setOnClickListener(new FlashClickListener(this));

        this.cameraButton = (ImageButton) this.findViewById(R.id.tool_camera);
        this.cameraButton.setOnClickListener(new CameraClickListener(this));

        this.likeButton = (ImageButton) this.findViewById(R.id.tool_like);
        likeButton.setVisibility(INVISIBLE);
    }

}
