/*
 * Robolectric tests of the main screen on a 360x640 dp display with native drawing. Each test gets
 * a newly set-up MainActivity, and settle pumps the main looper with real pauses so work on other
 * threads can post back. The start test runs the splash against a local stub config server,
 * answers its dialog and permission request, and checks the nine-cell tool grid. The other tests
 * check tab badges, where each tool leads, and the two-press exit.
 */
package com.client.clientpintu03;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.clientpintu03.changtu.PinTuLongActivity;
import com.landalia.photolayout.PhotolayoutActivity;
import com.landalia.pluginffmpeg.activity.VideoPreViewActivity;
import com.landalia.pluginmain.ad.splash.SplashActivity;
import com.landalia.pluginmain.matisse.ui.MatisseActivity;
import com.landalia.pluginninesquares.SquaresMainActivity;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import adconfig.AdConfigServer;

/** The launcher screen: the start with the splash over it, the tabs, the tool grid, and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {
    /**
     * JUnit makes a new instance per test, so this creates, starts and resumes an activity once
     * for each test.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void settle() throws InterruptedException {
        // Twenty rounds of 50 ms, about one second of real time for background threads, each
        // followed by running what they posted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The start: the app and its launcher, the splash over it run through, then the main screen. */
    @Test
    public void startShowsTheSplashThenTheMainScreen() throws Exception {
        // The main screen's first start must be the splash; its intent is reused below to build
        // the splash.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Serves the stub config file on port 8795; it is stopped in finally, so the port is freed
        // even when an assertion fails.
        var server = AdConfigServer.start(new File("stubs/adconfig/adconfig.json"), 8795);
        try {
            SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
            shadowOf(getMainLooper()).idle();
            // The splash's latest dialog is accepted first; only then is its permission request
            // there to answer.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(splashActivity).getLastRequestedPermission();
            // Granted in the shadow application first, so permission checks agree with the result
            // delivered next.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads
            // as granted.
            int[] granted = new int[request.requestedPermissions.length];
            splashActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            settle();
            // Moves the looper clock 3 s ahead so delayed posts run; the splash must then be
            // finishing.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(splashActivity.isFinishing());
        } finally {
            server.stop(0);
        }
        settle();
        RecyclerView grid = activity.findViewById(R.id.home_recycler_view);
        // Nine tools: six open the media picker and three open screens directly.
        assertEquals(9, grid.getChildCount());
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void tabsShowTheirPagesAndBadgesFollowOnPageSelected() {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        AlphaTabsIndicator tabs = activity.findViewById(R.id.tab_indicator);
        // Every tab starts with a badge of 5, so each later assertion shows what a page selection
        // changed.
        for (int i = 0; i < 4; i++) {
            tabs.getTabView(i).showNumber(5);
        }
        tabs.getTabView(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(5, tabs.getTabView(0).getBadgeNumber());
        tabs.getTabView(2).performClick();
        assertEquals(0, tabs.getTabView(2).getBadgeNumber());
        assertEquals(5, tabs.getTabView(1).getBadgeNumber());
        tabs.getTabView(0).performClick();
        assertEquals(4, tabs.getTabView(0).getBadgeNumber());
        tabs.getTabView(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        for (int i = 0; i < 4; i++) {
            assertEquals(0, tabs.getTabView(i).getBadgeNumber());
        }
    }

    @Test
    public void eachToolOpensItsScreen() throws Exception {
        settle();
        RecyclerView grid = activity.findViewById(R.id.home_recycler_view);
        // Each of the first six cells opens the picker for a result. The fake answer carries one
        // path; e.g. cell 2 gives /sdcard/v2.mp4 and must reach the preview with jump type 3.
        for (int i = 0; i < 6; i++) {
            grid.getChildAt(i).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
            Intent result = new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                    new ArrayList<>(Arrays.asList("/sdcard/v" + i + ".mp4")));
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
            Intent preview = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoPreViewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(i + 1, preview.getIntExtra("EXTRA_JUMP_TYPE", -1));
            assertEquals("/sdcard/v" + i + ".mp4", preview.getStringExtra("EXTRA_VIDEO_PATH"));
        }
        Class<?>[] screens = {PinTuLongActivity.class, PhotolayoutActivity.class, SquaresMainActivity.class};
        for (int i = 0; i < 3; i++) {
            // The last three cells, at 6, 7 and 8, start their screen directly, with no picker in
            // between.
            grid.getChildAt(6 + i).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws InterruptedException {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the confirm-exit toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.confirm_exit), ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s, past the two-second window, makes the next press count as a first press
        // again, so it only prompts. The third press comes at once and closes.
        Thread.sleep(2100);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
