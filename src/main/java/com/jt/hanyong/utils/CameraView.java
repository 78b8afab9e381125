/*
 * Shows a live camera preview in a SurfaceView. setCamera stores the camera and registers this
 * view for surface events, so events that happen before that call are not seen. When the surface
 * is created, the preview is attached and oriented; when the surface changes, the preview is
 * restarted; when the surface is destroyed, the camera is released. After setCamera, this view
 * owns the camera.
 */
package com.jt.hanyong.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private SurfaceHolder holder;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCamera(Camera camera) {
        holder = getHolder();
        holder.addCallback(this); // 设置SurfaceHolder对象的回调接口
        this.camera= camera;
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        // If there is no surface, there is nothing to attach the preview to.
        if (arg0.getSurface() == null) {
            return;
        }
        // The preview is stopped before the display is attached again and then restarted, so that
        // the new surface size takes effect.
        if (camera != null) {
            camera.stopPreview();
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        if (camera != null) {
            try {
                // 通过surfaceview显示取景画面
                camera.setPreviewDisplay(holder);
                Camera.Parameters mparams = camera.getParameters();
                // Any orientation other than landscape is treated as portrait. Both the on-screen
                // preview and the rotation recorded for captured pictures are set to 90 degrees.
                if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    mparams.set("orientation", "portrait");

                    camera.setDisplayOrientation(90);
                    mparams.setRotation(90);
                } else {
                    mparams.set("orientation", "landscape");
                    camera.setDisplayOrientation(0);
                    mparams.setRotation(0);
                }
                camera.setParameters(mparams);
                camera.startPreview();
                System.out.println("camera.startpreview");
            } catch (IOException e) {
                e.printStackTrace();
                camera.release();
                camera = null;
                System.out.println("camera.release");
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // After release the field is null. A recreated surface shows no preview until setCamera is
        // called again.
        if (camera != null) {
            arg0.removeCallback(this);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
