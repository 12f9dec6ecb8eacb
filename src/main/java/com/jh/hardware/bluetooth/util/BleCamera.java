/*
 * Produces a photo file by filling a 64×48 bitmap with grey and compressing it as JPEG at quality
 * 80 into the app's cache folder.
 */
package com.jh.hardware.bluetooth.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the device's camera (not rebuilt here): "takes" a photo by writing a small solid
 * grey JPEG into the cache folder and hands back that file.
 */
public class BleCamera {

    public static File takePicture(Context context) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        // The name carries the current millisecond, so calls made at different times get separate
        // files.
        File file = new File(context.getCacheDir(), "ble_car_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even if compress throws; IOExceptions reach the
        // caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }
}
