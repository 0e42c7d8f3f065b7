/*
 * Drives the video preview screen: it runs a playback progress loop on the main thread and turns
 * the user's crop rectangle and the chosen mode into one ffmpeg command. cropVideo reads the crop
 * points, probes the source's width, height, duration and bitrate on a background executor, maps
 * the rectangle from bitmap pixels to video pixels, and lets CommandBuilder pick the command for
 * the mode. A non-empty command and its output path go back to the main executor for the view to
 * run. CommandBuilder also reads trim seconds, fragments and quality from the view, so those must
 * be ready before cropVideo is called.
 */
package com.landalia.pluginffmpeg.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.landalia.plugincommonbase.utils.FileUtils;
import com.landalia.plugincommonbase.utils.TimeFormatUtils;
import com.client.clientpintu03.R;
import com.landalia.pluginffmpeg.ffmpeg.FfmpegCommands;
import com.landalia.pluginffmpeg.ffmpeg.VideoUtils;
import com.landalia.pluginmain.commonui.cropper.CropImageView;
import com.landalia.pluginmain.utils.ExecutorUtils;
import com.landalia.pluginmain.MainApplication;

import java.io.File;

public class VideoPreviewPresenter implements ProcessingMarker {

    private Context context;
    private VideoPreviewView view;
    /**
     * Selects the operation, as the switch in CommandBuilder shows: 1 extracts audio, 2 removes a
     * logo, 3 overlays a watermark, 4 changes speed, 5 cuts a clip and 6 compresses; it also
     * chooses the output folder and extension.
     */
    private int mode;
    /**
     * Input file for modes 2 to 6; audio extraction and the dimension probe use the videoPath
     * given to cropVideo instead.
     */
    private String filePath;

    /**
     * 消息发送类
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // 10001：播放进度消息
            if (msg.what == 10001) {
                // Message 10001 is sent only by progressRunnable, which stores the position as an
                // Integer, so this cast unboxes it.
                int position = (int) msg.obj;
                view.updatePlaybackProgress(position);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 发送msg给handler的runnable
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper because it is posted to handler; each pass posts the
            // position as message 10001 and reschedules itself 100 ms later, so progress updates
            // about ten times a second while playing.
            int current = view.getVideoView().getCurrentPosition();
            Log.i("VideoPreViewPresenter", "mRunnable current = " + current);
            if (view.getVideoView().isPlaying()) {
                Message message = handler.obtainMessage(10001);
                message.obj = current;
                handler.sendMessage(message);
                handler.postDelayed(progressRunnable, 100);
            } else {
                // The loop ends by not rescheduling, and the button returns to the play icon.
                ExecutorUtils.getMainExecutor().execute(() -> view.setPlayButtonBackground(R.mipmap.bofang));
            }
        }
    };

    public VideoPreviewPresenter(Context context, VideoPreviewView view, int mode, String filePath) {
        this.context = context;
        this.view = view;
        this.mode = mode;
        this.filePath = filePath;
    }

    @NonNull
    private String getOutputPath() {
        // Mode 1 writes an mp3 into the audio folder, any other mode an mp4 into the video folder;
        // e.g. an app name "My App" gives My_App_<millis>.mp4, so two calls in the same
        // millisecond give the same path.
        return 1 != mode ? FileUtils.getVideoDir(MainApplication.getAppContext()) + File.separator + context.getString(R.string.app_name).replace(" ", "_") + "_" + System.currentTimeMillis() + ".mp4"
                : FileUtils.getAudioDir(MainApplication.getAppContext()) + File.separator + context.getString(R.string.app_name).replace(" ", "_") + "_" + System.currentTimeMillis() + ".mp3";
    }

    /**
     * 移除所有待处理的消息和回调
     */
    public void stop() {
        // Null matches everything, so this also drops the rescheduled progressRunnable, which
        // would otherwise keep polling the view every 100 ms while playback continues.
        this.handler.removeCallbacksAndMessages(null);
    }

    /** 播放进度开关 */
    public void togglePlay() {
        if (view.getVideoView().isPlaying()) {
            view.setPlayButtonBackground(R.mipmap.bofang);
            view.getVideoView().pause();
        } else {
            // Starting always rewinds to zero, so pause and play again restarts from the beginning
            // rather than resuming.
            view.getVideoView().seekTo(0);
            view.setPlayButtonBackground(R.mipmap.zanting);
            view.getVideoView().start();
            handler.postDelayed(progressRunnable, 100);
        }
    }

    /** 获取+命令构建 */
    public void cropVideo(CropImageView imageView, String videoPath, Bitmap bitmap) {
        final float[] point = imageView.getCropPoints();

        ExecutorUtils.getBackgroundExecutor().execute(() -> VideoUtils.loadVideoDimensions(videoPath, (w, h, duration, bitrate) -> {
            Log.d("VideoPreViewPresenter", "onVideoWH: w =" + w + " h = " + h + " duration = " + duration + " bitRate = " + bitrate);
            String outputPath = getOutputPath();
            // 四个角正好，组成一个矩形
            for (int i = 0; i < point.length; i++) {
                Log.d("VideoPreViewPresenter", "handleBtnOk: point " + i + " = " + (int) point[i]);
            }

            // Bitrate in kb/s, e.g. 2000000 becomes 2000.
            int bitrateKbps = bitrate / 1000;
            // The rectangle in displayed-bitmap pixels: x and y from entries 0 and 1, width from
            // entry 2 minus entry 0, height from entry 5 minus entry 3, each truncated to int.
            int x = (int) point[0];
            int y = (int) point[1];
            int width = (int) point[2] - (int) point[0];
            int height = (int) point[5] - (int) point[3];
            String command = "";

            if (1 == mode) {
                // 正在提取音频
                command = FfmpegCommands.extractAudioToMp3(videoPath, outputPath);
            } else {
                // Without the bitmap the rectangle cannot be scaled, so modes 2 to 6 keep an empty
                // command and nothing runs.
                if (bitmap != null) {
                    // 裁剪后，截取画面的x,y,w,h
                    int trueX = x * w / bitmap.getWidth();
                    int trueY = y * h / bitmap.getHeight();
                    int trueW = width * w / bitmap.getWidth();
                    int trueH = height * h / bitmap.getHeight();

                    // 防止裁剪区域超出视频边界
                    if (trueX + trueW >= w) {
                        // E.g. w 1080, trueX 200, trueW 900 reaches 1100, so trueW becomes
                        // (int)(1069.2 - 200) = 869, keeping the right edge inside the frame.
                        trueW = (int) (w * 0.99 - trueX);
                    }
                    if (trueY + trueH >= h) {
                        trueH = (int) (h * 0.99 - trueY);
                    }

                    Log.i("VideoPreViewPresenter", "mOriginalBitmap.getWidth() = " + bitmap.getWidth() + " mOriginalBitmap.getHeight() = " + bitmap.getHeight() + " trueX = " + trueX + "  trueY = " + trueY + " trueW = " + trueW + " trueH = " + trueH);
                    // outputPath is passed last to every FfmpegCommands call as the file to write.
                    command = new CommandBuilder(
                            outputPath,
                            bitrateKbps,
                            command,
                            trueX,
                            trueY,
                            trueW,
                            trueH,
                            w,
                            h,
                            duration
                    ).buildCommand().getCommand();
                }
            }

            Log.i("VideoPreViewPresenter", "handleBtnOk command = " + command);
            // An empty command, from a missing bitmap, a missing watermark image or an unlisted
            // mode, stops here so no ffmpeg run starts.
            if (!TextUtils.isEmpty(command)) {
                String finalCommand = command;
                ExecutorUtils.getMainExecutor().execute(() -> view.runFFmpegCommand(finalCommand, outputPath));
            }
        }));

    }

    /**
     * 对于ffmpeg指令，分段构建的类
     */
    private class CommandBuilder {
        private String outputPath;
        private int bitrateKbps;
        private String command;
        private int cropX;
        private int cropY;
        private int cropWidth;
        private int cropHeight;
        private int videoWidth;
        private int videoHeight;


        public CommandBuilder(String outputPath, int bitrateKbps, String command, int cropX, int cropY, int cropWidth, int cropHeight, int videoWidth, int videoHeight, int duration) {
            this.outputPath = outputPath;
            this.bitrateKbps = bitrateKbps;
            this.command = command;
            this.cropX = cropX;
            this.cropY = cropY;
            this.cropWidth = cropWidth;
            this.cropHeight = cropHeight;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
        }

        /** 构建水印图片 */
        private String buildWatermarkImage() {
            if (view.getWatermarkFragment() == null) {
                return "";
            }
            // Scales the chosen image to exactly the crop size, e.g. 200x100 on a 400x300 crop
            // scales by 2.0 and 3.0, then saves it and returns the saved file's path.
            Bitmap waterMap = BitmapFactory.decodeFile(view.getWatermarkFragment().getImagePath());
            // An image that cannot be decoded gives no overlay path, and ffmpeg reports the error.
            if (waterMap == null) {
                return "";
            }
            int w = waterMap.getWidth();
            int h = waterMap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(cropWidth / (w * 1.0f), cropHeight / (h * 1.0f));
            Bitmap newMap = Bitmap.createBitmap(waterMap, 0, 0, w, h, matrix, true);
            // createBitmap can hand back the source itself when nothing changes, so the source is
            // recycled only when a new bitmap came back.
            if (waterMap != null && !waterMap.equals(newMap) && !waterMap.isRecycled()) {
                waterMap.recycle();
            }
            return FileUtils.saveBitmap(MainApplication.getAppContext(), newMap);
        }

        public String getCommand() {
            return command;
        }

        public CommandBuilder buildCommand() {
            // Mode 1 and unlisted modes keep the command given to the constructor.
            switch (mode) {
                case 1:
                default:
                    break;
                case 2:
                    command = FfmpegCommands.delogoCommand(
                            filePath,
                            bitrateKbps,
                            cropX,
                            cropY,
                            cropWidth,
                            cropHeight,
                            view.getLeftSeconds(),
                            view.getRightSeconds(),
                            true,
                            outputPath
                    );
                    break;
                case 3:
                    // With no watermark image chosen, a toast is posted to the main thread and the
                    // command is cleared so nothing runs.
                    if (view.getWatermarkFragment() == null || TextUtils.isEmpty(view.getWatermarkFragment().getImagePath())) {
                        ExecutorUtils.getMainExecutor().execute(() -> Toast.makeText(context, R.string.pls_select_water_img_first, Toast.LENGTH_SHORT).show());
                        command = "";
                    } else {
                        String watermarkPath = buildWatermarkImage();
                        // Only the crop origin places the overlay; its size already matches the
                        // crop through buildWatermarkImage.
                        command = FfmpegCommands.overlayWatermarkCommand(
                                filePath,
                                bitrateKbps,
                                watermarkPath,
                                cropX,
                                cropY,
                                view.getLeftSeconds(),
                                view.getRightSeconds(),
                                outputPath
                        );
                    }
                    break;
                case 4:
                    // The speed is passed as the list position selected in the speed fragment.
                    int position = view.getSpeedFragment().getSelectedPosition();
                    command = FfmpegCommands.changeSpeedCommand(filePath, outputPath, position);
                    break;
                // E.g. left 5 s and right 20 s give a start of formatDuration(5000) and a length
                // of formatDuration(15000).
                case 5:
                    // 根据两个拖拽进度进行裁剪
                    // 秒转成毫秒后再格式化; -t takes the range's length, not its right end
                    command = FfmpegCommands.cutClipCommand(
                            filePath,
                            TimeFormatUtils.formatDuration(view.getLeftSeconds() * 1000),
                            TimeFormatUtils.formatDuration((view.getRightSeconds() - view.getLeftSeconds()) * 1000),
                            outputPath);
                    break;
                // Passes both the view's chosen quality and the bitrate in kb/s, along with the
                // source dimensions.
                case 6:
                    // 根据视频的参数，进行压缩
                    command = FfmpegCommands.compressVideoCommand(
                            filePath,
                            view.getQuality(),
                            videoWidth,
                            videoHeight,
                            bitrateKbps,
                            outputPath
                    );
                    break;
            }
            return this;
        }
    }
}
