package com.client.clientpintu03.drawlongpicturedemo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.client.clientpintu03.R;
import com.client.clientpintu03.drawlongpicturedemo.data.Info;
import com.landalia.pluginmain.utils.ExecutorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a long picture: the text, wrapped to the picture's width, then each image scaled to that
 * width, one under another, on white. Saved as a JPEG under the app_name folder.
 */
public class DrawLongPictureUtil {
    /** The picture's width in pixels. */
    public static final int WIDTH = 1080;
    private static final int PADDING = 40;

    /** Told the result of startDraw, on the worker thread. */
    public interface Listener {
        void onSuccess(String outputPath);

        void onFail();
    }

    private Context context;
    private Listener listener;
    private Info data;

    public DrawLongPictureUtil(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(Info data) {
        this.data = data;
    }

    /**
     * Draws and saves the picture off the main thread. onFail when there is nothing to draw or it
     * can't be made.
     */
    public void startDraw() {
        final Info info = data;
        ExecutorUtils.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String path = null;
                try {
                    path = draw(info);
                } catch (Exception | OutOfMemoryError e) {
                    path = null;
                }
                Listener l = listener;
                if (l != null && path != null) {
                    l.onSuccess(path);
                } else if (l != null) {
                    l.onFail();
                }
            }
        });
    }

    private String draw(Info info) throws Exception {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(48);
        StaticLayout text = TextUtils.isEmpty(info.getContent()) ? null
                : new StaticLayout(info.getContent(), textPaint, WIDTH - 2 * PADDING, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
        int height = text == null ? 0 : text.getHeight() + 2 * PADDING;
        // Image sizes first, so that the picture is made once at its full height.
        List<String> paths = new ArrayList<>();
        List<BitmapFactory.Options> sizes = new ArrayList<>();
        for (String path : info.getImageList()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth > 0) {
                paths.add(path);
                sizes.add(options);
                height += options.outHeight * WIDTH / options.outWidth;
            }
        }
        if (height == 0) {
            return null;
        }
        Bitmap picture = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        if (text != null) {
            canvas.save();
            canvas.translate(PADDING, PADDING);
            text.draw(canvas);
            canvas.restore();
            top = text.getHeight() + 2 * PADDING;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < paths.size(); i++) {
            BitmapFactory.Options options = sizes.get(i);
            int scaled = options.outHeight * WIDTH / options.outWidth;
            options.inJustDecodeBounds = false;
            options.inSampleSize = Math.max(1, options.outWidth / WIDTH);
            Bitmap image = BitmapFactory.decodeFile(paths.get(i), options);
            canvas.drawBitmap(image, null, new Rect(0, top, WIDTH, top + scaled), paint);
            image.recycle();
            top += scaled;
        }
        File file = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + File.separator + "long_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        picture.recycle();
        return file.getPath();
    }

    /**
     * Drops the listener and data, so that a draw still running reports to no one.
     */
    public void release() {
        listener = null;
        data = null;
    }
}
