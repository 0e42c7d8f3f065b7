package com.landalia.plugincommonbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The folders the tools write to, and the file helpers they use.
 */
public class FileUtils {

    private static File getDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        dir.mkdirs();
        return dir;
    }

    /** Where the video tools write their videos. */
    public static File getVideoDir(Context context) {
        return getDir(context, Environment.DIRECTORY_MOVIES);
    }

    /** Where the audio tool writes its music, which the music list reads. */
    public static File getAudioDir(Context context) {
        return getDir(context, Environment.DIRECTORY_MUSIC);
    }

    /** The files of dir whose names end with one of the extensions, ignoring case. */
    public static List<File> listFilesWithExtensions(String dir, List<String> extensions) {
        List<File> result = new ArrayList<>();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            for (String extension : extensions) {
                if (file.isFile() && name.endsWith(extension.toLowerCase())) {
                    result.add(file);
                    break;
                }
            }
        }
        return result;
    }

    /** The media's duration in ms, 0 when it can't be read. */
    public static Long getMediaDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            Log.e("FileUtils", "getMediaDuration: " + e);
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** Writes the bitmap as a PNG into the pictures folder; the file's path, or null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(getDir(context, Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("FileUtils", "saveBitmap: " + e);
            return null;
        }
    }

    /** Decodes the file no larger than needed for its shorter side to fill size pixels. */
    public static Bitmap decodeBitmap(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
