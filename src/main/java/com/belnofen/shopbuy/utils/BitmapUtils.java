/*
 * Shrinks a picture file by power-of-two sampling and re-encodes it as a JPEG at quality 80.
 */
package com.belnofen.shopbuy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Decodes srcPath at most about 800 px on its longer side and writes it as a JPEG to savePath.
     */
    public static void compressImageFromFile(String srcPath, String savePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // The first decode reads only the dimensions. For example, a 3000×2000 image gives size
        // 3000; the loop checks 3000, 1500 and 750, stopping at inSampleSize 4, which gives about
        // 750×500.
        int size = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (size / options.inSampleSize > 800) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Freed once written, since the bitmap is not returned.
        bitmap.recycle();
    }
}
