package com.landalia.pluginffmpeg.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.utils.TimeFormatUtils;
import com.client.clientpintu03.R;
import com.landalia.pluginffmpeg.SpeedFragment;
import com.landalia.pluginffmpeg.VideoQualityFragment;
import com.landalia.pluginffmpeg.WatermarkFragment;
import com.landalia.pluginffmpeg.ffmpeg.UiUtils;
import com.landalia.pluginmain.admanager.AdManager;
import com.landalia.pluginmain.commonui.cropper.CropImageView;
import com.landalia.pluginmain.commonui.titlebar.TitleBar;
import com.landalia.pluginmain.commonui.titlebar.TitleBarListener;
import com.landalia.pluginmain.commonui.view.DoubleSeekBar;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Previews one video and runs the ffmpeg operation chosen by EXTRA_JUMP_TYPE, letting the user
 * pick a time range in whole seconds.
 */
public class VideoPreViewActivity extends BaseActivity implements VideoPreviewView {

    private long startNanos;
    private long endNanos;

    private static final String TAG = "LOG_VideoPreview";
    private DoubleSeekBar seekBar;
    private ImageView playButton;
    private VideoView videoView;
    private String videoPath = "";
    private TextView startTimeText;
    private TextView endTimeText;
    private int leftSeconds = 0;
    private int rightSeconds = 0;
    private String title;
    private String tipsMessage = "";
    private Bitmap thumbnail = null;
    private TextView tipsText;
    private TitleBar titleBar;
    private int jumpType = -1; //0预览  1获取音频 2 删除水印 3 添加水印 4变速 5裁剪 6压缩
    private WatermarkFragment watermarkFragment;
    private SpeedFragment speedFragment;
    private Button okButton;
    private CropImageView cropImageView;
    private VideoQualityFragment qualityFragment;
    private ProgressDialog progressDialog;
    private Activity activity;
    private VideoPreviewPresenter presenter;

    public VideoPreViewActivity() {
    }

    private void initData() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH");
        jumpType = intent.getIntExtra("EXTRA_JUMP_TYPE", -1);

        Log.d(TAG, " initData mVideoPath = " + videoPath + " mJumpType = " + jumpType);

        if (jumpType == 0) {
            title = getString(R.string.bofang);
        } else if (jumpType == 2) {
            title = getString(R.string.delete_logo);
            tipsMessage = getString(R.string.watermaker_time_range);
        } else if (jumpType == 1) {
            title = getString(R.string.get_video_vocie);
            tipsMessage = "";
        } else if (jumpType == 3) {
            title = getString(R.string.add_logo);
            tipsMessage = getString(R.string.watermaker_time_range);
        } else if (jumpType == 5) {
            title = getString(R.string.cut_time);
            tipsMessage = getString(R.string.cut_time_tips);
        } else if (jumpType == 6) {
            title = getString(R.string.video_zip);
            tipsMessage = "";
        } else if (jumpType == 4) {
            title = getString(R.string.function_video_to_gif);
        } else {
            title = getString(R.string.go_back);
        }

    }

    private void initViews() {
        setupTitleBar();
        cropImageView = findViewById(R.id.img_preview);
        videoView = findViewById(R.id.video_view);
        playButton = findViewById(R.id.btn_play_video);
        startTimeText = findViewById(R.id.txt_start_time);
        seekBar = findViewById(R.id.double_seek_bar);
        endTimeText = findViewById(R.id.txt_end_time);
        playButton.setOnClickListener(this);
        seekBar.setOnChanged((leftValue, rightValue) -> {
            Log.d(TAG, "onChange: leftValue = " + leftValue + " rightValue = " + rightValue);
            updateSeekLabels(leftValue, rightValue);
        });

        tipsText = findViewById(R.id.txt_indicator_tips);
        tipsText.setText(tipsMessage);
        // Stays disabled until the player is prepared and the duration is known.
        playButton.setClickable(false);
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(mp -> {
            Log.i(TAG, "onPrepared: ");
            playButton.setClickable(true);

            endTimeText.setText(TimeFormatUtils.formatTime(videoView.getDuration()));
            videoView.seekTo(0);
            // Milliseconds truncated to whole seconds: 65,400 ms gives a seek bar of 0 to 65, and
            // the right end starts at 65.
            int duration = videoView.getDuration() / 1000;
            seekBar.setMaxValue(duration);
            rightSeconds = duration;
            seekBar.setMinValue(0);


            Drawable drawable = getResources().getDrawable(R.drawable.shape_mengban);
            Canvas canvas = new Canvas();
            // A blank bitmap the size of the video view, painted with the mask drawable rather
            // than a video frame. The view must already have non-zero width and height, or
            // createBitmap throws.
            thumbnail = Bitmap.createBitmap(videoView.getWidth(),
                    videoView.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(thumbnail);
            drawable.setBounds(0, 0, videoView.getWidth(), videoView.getHeight());
            drawable.draw(canvas);
            cropImageView.setImageBitmap(Bitmap.createBitmap(thumbnail));
        });
        videoView.setOnCompletionListener(mp -> {
            Log.i(TAG, "onCompletion: ");
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            Log.i(TAG, "onError: ");
            return false;
        });
        videoView.setOnInfoListener((mp, what, extra) -> {

            return false;
        });

        startTimeText.setText(TimeFormatUtils.formatTime(0L));
        setupFunctionLayout();
    }

    public void setupFunctionLayout() {
        // Type 1 shows no crop overlay.
        if (jumpType != 1) {
            cropImageView.setShowCropOverlay(true);
            cropImageView.setAutoZoomEnabled(false);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle args = new Bundle();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only types 3, 4 and 6 get a function fragment; the others leave the function area
        // unchanged.
        if (jumpType == 3) {
            watermarkFragment = new WatermarkFragment();
            watermarkFragment.setArguments(args);
            transaction.replace(R.id.function_layout, watermarkFragment);
            transaction.commit();
        } else if (jumpType == 4) {
            speedFragment = new SpeedFragment();
            speedFragment.setArguments(args);
            transaction.replace(R.id.function_layout, speedFragment);
            transaction.commit();
        } else if (jumpType == 6) {
            qualityFragment = new VideoQualityFragment();
            qualityFragment.setArguments(args);
            transaction.replace(R.id.function_layout, qualityFragment);
            transaction.commit();
        }
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
    }


    public void setupTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftTitle(title);
        titleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onLeftClick(View view) {
                VideoPreViewActivity.this.finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
        titleBar.setRightTitle("");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_play_video) {
            presenter.togglePlay();
        } else if (id == R.id.btn_ok) {
            // In plain preview mode, playback is toggled before the crop call.
            if (jumpType == 0) {
                presenter.togglePlay();
            }
            presenter.cropVideo(cropImageView, videoPath, thumbnail);
        }
    }

    /**
     * initData must run before initViews, which reads the title, tips and jump type. The presenter
     * is created last, once the views it can reach through this activity exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_video_preview);
        initData();
        initViews();
        presenter = new VideoPreviewPresenter(this, this, jumpType, videoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.showBanner(activity, R.id.ad_relativeLayout);
    }

    public void startProcessing() {
        startNanos = System.nanoTime();
        progressDialog = UiUtils.showProgressDialog(this);
    }

    /**
     * Falls back to 13 when no quality fragment exists, the same as that fragment's own default.
     */
    @Override
    public int getQuality() {
        return qualityFragment == null ? 13 : qualityFragment.getQuality();
    }

    /**
     * Only the thumb that moved seeks the player. If both changed, the right one seeks last and
     * wins. Seconds become milliseconds: 12 gives 12000.
     */
    private void updateSeekLabels(int leftValue, int rightValue) {
        if (leftSeconds != leftValue) {
            startTimeText.setText(TimeFormatUtils.formatTime(leftValue * 1000));
            videoView.seekTo(leftValue * 1000);
        }
        if (rightSeconds != rightValue) {
            endTimeText.setText(TimeFormatUtils.formatTime(rightValue * 1000));
            videoView.seekTo(rightValue * 1000);
        }
        leftSeconds = leftValue;
        rightSeconds = rightValue;
    }


    @Override
    public int getRightSeconds() {
        return rightSeconds;
    }

    @Override
    public int getLeftSeconds() {
        return leftSeconds;
    }

    @Override
    public void setPlayButtonBackground(int resource) {
        playButton.setBackgroundResource(resource);
    }

    @Override
    public SpeedFragment getSpeedFragment() {
        return speedFragment;
    }

    @Override
    public WatermarkFragment getWatermarkFragment() {
        return watermarkFragment;
    }

    @Override
    public void updatePlaybackProgress(int progress) {
        // Rounds milliseconds to the nearest second: 1,499 gives 1 and 1,500 gives 2.
        int seconds = Math.round(progress / 1000f);
        seekBar.setPlayingProgress(seconds);
    }

    @Override
    public VideoView getVideoView() {
        return videoView;
    }

    @Override
    public void runFFmpegCommand(String command, final String outputPath) {
        startProcessing();
        // Split on single spaces, so doubled spaces give empty arguments. The chosen video's path
        // and the output path stay whole arguments even when they contain spaces.
        String[] commandArrays = command.replace(videoPath, "\u0000").replace(outputPath, "\u0001").split(" ");
        for (int i = 0; i < commandArrays.length; i++) {
            commandArrays[i] = commandArrays[i].replace("\u0000", videoPath).replace("\u0001", outputPath);
        }
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandArrays).subscribe(new RxFFmpegSubscriber() {
            // Closes the dialog and reports success with the output path.
            @Override
            public void onFinish() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                finishProcessing(getString(R.string.handle_success), outputPath);
            }

            // Cancel and error both report the source path, so closing the result dialog reopens
            // the original video.
            @Override
            public void onCancel() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                finishProcessing(getString(R.string.canceled), videoPath);
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onError(String message) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                finishProcessing(getString(R.string.errored_tips) + message, videoPath);
            }
        });
    }

    /**
     * Nanoseconds divided by 1000 give microseconds: 2,500,000,000 ns becomes 2,500,000.
     */
    private void finishProcessing(String result, String path) {
        endNanos = System.nanoTime();
        showResultDialog(this, result, UiUtils.formatTime((endNanos - startNanos) / 1000, false), path);
    }

    public void showResultDialog(Context context, String title, String message, String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.tips);
        builder.setMessage(title + getString(R.string.cost_time) + message);
        // Closing opens a new preview in type 0 for the given path; this activity is not finished.
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VideoPreViewActivity.start(VideoPreViewActivity.this.activity,
                        0, path);
            }
        });
        builder.create().show();
    }

    public static void start(Context context, int jumpType, String videoPath) {
        Intent starter = new Intent(context, VideoPreViewActivity.class);
        starter.putExtra("EXTRA_JUMP_TYPE", jumpType);
        starter.putExtra("EXTRA_VIDEO_PATH", videoPath);
        context.startActivity(starter);
    }

}
