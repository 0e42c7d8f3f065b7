package com.client.clientpintu03.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;

import com.client.clientpintu03.changtu.MontageOrientation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Decodes, joins and saves the montage's pictures.
 */
public class ImageUtils {

    /**
     * Decodes the image file at path; null if it is not an image.
     */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Joins the bitmaps in list order: side by side for HORIZONTION, one under another for VERTICAL.
     * Each is centred across the joined picture, on the background colour. Returns null when memory
     * runs out; the caller reports that through its own handler.
     */
    public static Bitmap combineBitmaps(Handler handler, List<Bitmap> bitmaps, MontageOrientation orientation, int backgroundColor) {
        boolean horizontal = orientation == MontageOrientation.HORIZONTION;
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            width = horizontal ? width + bitmap.getWidth() : Math.max(width, bitmap.getWidth());
            height = horizontal ? Math.max(height, bitmap.getHeight()) : height + bitmap.getHeight();
        }
        try {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(backgroundColor);
            int offset = 0;
            for (Bitmap bitmap : bitmaps) {
                if (horizontal) {
                    canvas.drawBitmap(bitmap, offset, (height - bitmap.getHeight()) / 2, null);
                    offset += bitmap.getWidth();
                } else {
                    canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, offset, null);
                    offset += bitmap.getHeight();
                }
            }
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Writes the bitmap to path as a JPEG of the given quality, creating its folder.
     */
    public static void saveBitmap(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
