/*
 * Plays one video in landscape with the default player controls. start passes the URL as an extra,
 * and onCreate reads it and begins playback. The lifecycle methods pause, resume and release the
 * player.
 */
package com.landalia.pluginffmpeg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.utils.StatusBarUtils;
import com.client.clientpintu03.R;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayerActivity extends BaseActivity {

    private String url = "";
    private VideoView videoView;

    public static void start(Context context, String videoUrl) {
        Intent starter = new Intent(context, PlayerActivity.class);
        starter.putExtra("EXTRA_URL_VIDEO", videoUrl);
        context.startActivity(starter);
    }

    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        url = intent.getStringExtra("EXTRA_URL_VIDEO");
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. The activity handles it only when the player
        // returns false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        setContentView(R.layout.activity_player);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        loadUrlFromIntent();
        videoView = findViewById(R.id.player);
        videoView.setUrl(this.url); //设置视频地址

        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("", false); //添加默认控制组件，标题为空
        videoView.setVideoController(controller); //设置控制器
        videoView.start(); //开始播放，不调用则不自动播放
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the activity's own teardown. videoView must have been set in
        // onCreate.
        videoView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground and resumes when it returns.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }
}
