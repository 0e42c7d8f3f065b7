/*
 * Declares what a video preview screen exposes: the play button look, ffmpeg command runs,
 * playback progress, the chosen start and end seconds, quality, and the speed and watermark
 * fragments and video view.
 */
package com.landalia.pluginffmpeg.activity;

import android.widget.VideoView;

import com.landalia.pluginffmpeg.SpeedFragment;
import com.landalia.pluginffmpeg.WatermarkFragment;

public interface VideoPreviewView {

    void setPlayButtonBackground(int resource);

    void runFFmpegCommand(String command, final String outputPath);

    SpeedFragment getSpeedFragment();

    void updatePlaybackProgress(int progress);

    int getQuality();

    int getRightSeconds();

    int getLeftSeconds();

    WatermarkFragment getWatermarkFragment();

    VideoView getVideoView();
}
