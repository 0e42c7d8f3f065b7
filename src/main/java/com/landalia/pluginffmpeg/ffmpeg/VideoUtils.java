/*
 * Reads video information from the platform. queryVideoFiles asks the MediaStore external video
 * table for every video, using the context stored by MainApplication.onCreate, and maps each row
 * to a MediaBean with type 1. It returns an empty list when the query gives no cursor or no rows.
 * loadVideoDimensions opens one file with MediaMetadataRetriever and reports width, height,
 * duration and bitrate to the callback on the calling thread, passing zeros when metadata is
 * missing or reading fails.
 */
package com.landalia.pluginffmpeg.ffmpeg;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.pluginffmpeg.bean.MediaBean;
import com.landalia.pluginmain.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频帮助类
 */

public class VideoUtils {
    /**
     * 查询本地所有视频
     */
    public static List<MediaBean> queryVideoFiles() {
        List<MediaBean> videoList = new ArrayList<>();
        // These five columns are the only ones read below, so getColumnIndex finds each of them.
        String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media
                .DATE_MODIFIED, MediaStore.Video.Media.SIZE};
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // There is no selection or sort order, so every video row comes back in the provider's
        // order; sorting the list with MediaBean.compareTo puts the newest first.
        Cursor cursor = MainApplication.getAppContext().getContentResolver().query(videoUri, projection, null, null, null);
        // 如果没有找到视频
        if (cursor == null) {
            return videoList;
        }
        // An empty cursor skips the loop but still reaches the close call below.
        if (cursor.getCount() != 0) {
            // MediaStore.Video.Media.DATA：根据数据列来获取视频的绝对路径
            // MediaStore.Video.Media.DURATION：获取时长列
            // MediaStore.Video.Media.DISPLAY_NAME、视频的显示名称
            // MediaStore.Video.Media.SIZE、视频的文件大小
            while (cursor.moveToNext()) {
                String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                // DATE_MODIFIED counts seconds since the epoch and DURATION counts milliseconds;
                // both are stored unchanged.
                long lastModifyTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE));
                MediaBean mediaBean = new MediaBean();
                mediaBean.setFileSize(fileSize);
                mediaBean.setType(1);
                mediaBean.setFilePath(videoPath);
                mediaBean.setFileName(displayName);
                mediaBean.setLastModifyTime(lastModifyTime);
                mediaBean.setDuration(duration);
                videoList.add(mediaBean);
            }
        }
        cursor.close();
        return videoList;
    }

    /**
     * 读取视频的宽高、时长和码率
     */
    public static void loadVideoDimensions(String videoPath, DimensionCallback callback) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoPath != null) {
                retriever.setDataSource(videoPath);
            }
            String durationStr = retriever.extractMetadata
                    (MediaMetadataRetriever.METADATA_KEY_DURATION);
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String bitrateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            // Width, height and duration must all be present, while bitrate and rotation are
            // optional.
            if (callback != null && !TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty
                    (heightStr) && !TextUtils.isEmpty(durationStr)) {
                // A value that is not an int throws NumberFormatException, which the catch turns
                // into the zero result.
                int width = Integer.parseInt(widthStr);
                int height = Integer.parseInt(heightStr);
                int duration = Integer.parseInt(durationStr);
                // A file without a bitrate entry reports 0, and ffmpeg then picks its own rate.
                int bitrate = TextUtils.isEmpty(bitrateStr) ? 0 : Integer.parseInt(bitrateStr);

                // The frame as ffmpeg's filters see it: a 90 or 270 rotation turns it upright, so
                // width and height swap only then. Duration is in milliseconds.
                boolean turned = "90".equals(rotationStr) || "270".equals(rotationStr);
                // For example, a portrait clip stored as 1920x1080 with rotation 90 is reported as
                // 1080 wide and 1920 high.
                callback.onResult(turned ? height : width, turned ? width : height, duration, bitrate);
            } else {
                // All zeros is the only failure signal, so a caller should treat a zero width as
                // no data.
                callback.onResult(0, 0, 0, 0);
            }
        } catch (Exception e) {
            Log.e("VideoUtils", "MediaMetadataRetriever exception " + e);
            callback.onResult(0, 0, 0, 0);
        } finally {
            // Runs on every path, including exceptions, so the retriever's native resources are
            // freed. release() declares IOException since API 29.
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    @FunctionalInterface
    public interface DimensionCallback {
        /**
         * Duration is in milliseconds and bitrate is in bits per second, as MediaMetadataRetriever
         * reports them.
         */
        void onResult(int width, int height, int duration, int bitrate);
    }
}
