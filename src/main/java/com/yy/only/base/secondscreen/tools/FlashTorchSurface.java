/*
 * Turns on the camera flash as a torch by opening the camera with this view's surface as its
 * preview display. A startTorch call made before the surface exists only sets a pending flag, and
 * surfaceCreated then performs the start. Both stopTorch and surface destruction release the
 * camera.
 */
package com.yy.only.base.secondscreen.tools;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class FlashTorchSurface extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder = null;
    private Camera camera = null;
    /**
     * Set when startTorch runs before a holder is available. stopTorch clears it, so a cancelled
     * request does not start later.
     */
    private boolean pendingTorch = false;

    public FlashTorchSurface(Context context) {
        super(context);
        setupHolder();
    }

    public FlashTorchSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupHolder();
    }

    public FlashTorchSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupHolder();
    }

    /**
     * Returns true both when the torch is lit and when the start is only deferred, so true does
     * not mean the light is on. If opening the camera or attaching the display fails, any opened
     * camera is released and false is returned.
     */
    public final boolean startTorch() {
        if (holder == null) {
            // the surface is not ready yet; start once it has been created
            pendingTorch = true;
        } else {
            try {
                this.camera = Camera.open();
                this.camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                if (this.camera != null) {
                    this.camera.release();
                    this.camera = null;
                }
                return false;
            }
            // If starting the preview or the torch mode fails, stopTorch turns the flash off and
            // releases the camera before false is returned.
            try {
                this.camera.startPreview();
                Camera.Parameters param = this.camera.getParameters();
                param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                this.camera.setParameters(param);
            } catch (RuntimeException e) {
                e.printStackTrace();
                stopTorch();
                return false;
            }
            return true;
        }

        return true;
    }

    public final void stopTorch() {
        pendingTorch = false;
        // There is nothing to turn off or release unless there is both a holder and an open
        // camera.
        if (holder != null && this.camera != null) {
            Camera.Parameters param = this.camera.getParameters();
            param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            this.camera.setParameters(param);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    private void setupHolder() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // The push-buffer surface type is what a camera preview display needs on older platform
        // versions; newer versions set it automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The holder is stored only once the surface exists, which is what lets startTorch attach
        // the camera.
        this.holder = surfaceHolder;
        if (pendingTorch) {
            pendingTorch = false;
            startTorch();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera cannot keep previewing into a destroyed surface, so it is stopped and
        // released here.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

}
