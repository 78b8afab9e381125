package com.jt.hanyong.main.living.livingplay.widget;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The small camera picture shown over a screen-capture broadcast. openCamera answers whether
 * the camera could be opened (not without a camera or its permission).
 */
public class FloatingCameraView {
    private final Context context;
    private boolean open;

    public FloatingCameraView(Context context) {
        this.context = context;
    }

    public boolean openCamera() {
        open = context.checkCallingOrSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        return open;
    }

    public void closeCamera() {
        open = false;
    }
}
