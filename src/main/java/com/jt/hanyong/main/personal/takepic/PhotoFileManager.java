/*
 * Prepares two folders on external storage, demo/crop and demo/icon, if the storage is mounted. It
 * then hands out File objects with random UUID .png names inside them. Only the folders are
 * created; the returned files are not written.
 */
package com.jt.hanyong.main.personal.takepic;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

public class PhotoFileManager {
    private File cropDir;
    private File iconDir;

    public PhotoFileManager() {
        // When storage is not mounted, both directory fields stay null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sd = Environment.getExternalStorageDirectory();
            cropDir = new File(sd, "/demo" + "/crop");
            if (!cropDir.exists()) {
                cropDir.mkdirs();
            }

            iconDir = new File(sd, "/demo" + "/icon");
            if (!iconDir.exists()) {
                iconDir.mkdirs();
            }
        }
    }

    public File createCropFile() {
        // Each call gives a new random UUID name. A name is only generated when the crop directory
        // exists.
        String cropName = cropDir != null ? UUID.randomUUID().toString() + ".png" : "";
        return new File(cropDir, cropName);
    }

    public File createIconFile() {
        // Same rule as createCropFile, applied to the icon directory.
        String iconName = iconDir != null ? UUID.randomUUID().toString() + ".png" : "";
        return new File(iconDir, iconName);
    }
}
