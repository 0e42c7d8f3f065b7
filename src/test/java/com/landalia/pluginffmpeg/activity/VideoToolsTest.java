/*
 * Runs each video tool of VideoPreViewActivity, chosen by an int type, against real files made and
 * inspected by the ffmpeg and ffprobe command-line tools. makeVideo writes one shared 6 s portrait
 * clip that all tests use. open probes a file and registers its size, duration and bit rate with
 * the metadata retriever shadow. It then starts the activity through its static start method and
 * fires the player's prepared callback. Tests set options by clicks and touch drags, then press OK
 * through run, which waits for the result dialog, confirms it and returns the output path from the
 * next intent. Each output is then checked with ffprobe.
 */
package com.landalia.pluginffmpeg.activity;

import static android.media.MediaMetadataRetriever.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.client.clientpintu03.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;

/** Each video tool from its start through OK to the file that Debian's ffmpeg wrote. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class VideoToolsTest {
    private static File dir;
    private static String video;

    @BeforeClass
    public static void makeVideo() throws Exception {
        // A fixed folder under target, shared by all tests through the static fields.
        dir = new File("target/video-test").getAbsoluteFile();
        dir.mkdirs();
        // The name holds a space, so every tool is run on a path containing one.
        video = new File(dir, "my video.mp4").getPath();
        // A 240x320 portrait test pattern at 25 fps with a 6 s sine track; crf 12 keeps quality
        // high, so the compressed output can be checked to come out smaller.
        exec("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc2=size=240x320:rate=25:duration=6",
                "-f", "lavfi", "-i", "sine=duration=6", "-c:v", "libx264", "-crf", "12", "-pix_fmt", "yuv420p", video);
    }

    private static String exec(String... cmd) throws Exception {
        // stderr is merged into stdout, so ffmpeg's messages become the failure text whenever the
        // exit code isn't 0.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** ffprobe's values of the entries, one a line. */
    private static String[] probe(String path, String entries) throws Exception {
        // nw=1:nk=1 drops section wrappers and keys, leaving only values; a stream that lacks an
        // entry, such as the audio stream's width, prints nothing for it.
        return exec("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", path).split("\n");
    }

    /** Starts the tool as the home grid does; the phone reports the video's facts and prepares the player. */
    private VideoPreViewActivity open(int type, String path) throws Exception {
        // The video stream's width and height come first, and the format's duration and bit rate
        // come last. The last two are read from the end, whatever the audio stream adds.
        String[] f = probe(path, "stream=width,height:format=duration,bit_rate");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, f[0]);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, f[1]);
        // ffprobe gives seconds as text; for example, 6.000000 becomes 6000 ms, truncated to an
        // int.
        int ms = (int) (Double.parseDouble(f[f.length - 2]) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_BITRATE, f[f.length - 1]);
        VideoPreViewActivity a = start(type, path);
        VideoView player = a.findViewById(R.id.video_view);
        // The player's duration and prepared callback are set by hand, with null passed as the
        // MediaPlayer.
        shadowOf(player).setDuration(ms);
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        return a;
    }

    private static VideoPreViewActivity start(int type, String path) {
        // A plain activity acts as the caller, so the intent VideoPreViewActivity.start builds is
        // caught by its shadow and used to create the tool.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreViewActivity.start(home, type, path);
        return Robolectric.buildActivity(VideoPreViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void touch(View v, int action, float x, float y) {
        // downTime 0 and metaState 0; every event of a gesture shares that down time.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // One move to the midpoint and one to the end point come between press and release.
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Moves the range bar's thumbs of a 6 s video to from..to seconds. */
    private static void chooseRange(VideoPreViewActivity a, int from, int to) {
        View bar = a.findViewById(R.id.double_seek_bar);
        // r is a third of the bar's height, and step is one second of the track between the two
        // insets of r. For example, a bar 360 px wide and 30 px high gives r = 10 and step = 340 /
        // 6 ≈ 56.7, so from = 2 moves the left thumb to x ≈ 123.3.
        float r = bar.getHeight() / 3f, step = (bar.getWidth() - 2 * r) / 6, y = bar.getHeight() / 2f;
        drag(bar, r, y, r + from * step, y);
        // The right thumb starts at the track's end, r + 6 * step, and is pulled back to the to
        // second.
        drag(bar, r + 6 * step, y, r + to * step, y);
    }

    /** Idles the main thread until the result dialog shows, and returns it. */
    private static AlertDialog result() throws Exception {
        // Up to 1200 rounds of 50 ms, about a minute, for the background job to finish.
        for (int i = 0; i < 1200; i++) {
            shadowOf(getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // ProgressDialog is also an AlertDialog, so it is excluded; only a showing dialog of
            // another kind counts as the result.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                return (AlertDialog) d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no result dialog");
    }

    /** Clicks OK, expects success, and closes the dialog: the output opens in type 0; returns its path. */
    private static String run(VideoPreViewActivity a) throws Exception {
        a.findViewById(R.id.btn_ok).performClick();
        AlertDialog d = result();
        // The dialog's message is also the failure text, so an ffmpeg error shows in the report.
        assertTrue(shadowOf(d).getMessage().toString(), shadowOf(d).getMessage().toString().startsWith("Done"));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming the result starts the next screen, whose extras carry jump type 0 and the
        // output path.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("EXTRA_JUMP_TYPE", -1));
        return next.getStringExtra("EXTRA_VIDEO_PATH");
    }

    private static double duration(String path) throws Exception {
        return Double.parseDouble(probe(path, "format=duration")[0]);
    }

    @Test
    public void extractAudioAndCompress() throws Exception {
        String mp3 = run(open(1, video));
        // The audio comes out as mp3 at 192 kb/s, with the source's 6 s length to within 0.2 s.
        assertArrayEquals(new String[]{"mp3", "192000"}, probe(mp3, "stream=codec_name,bit_rate"));
        assertEquals(6, duration(mp3), 0.2);

        VideoPreViewActivity a = open(6, video);
        a.findViewById(R.id.btn_low).performClick();
        String out = run(a);
        // The audio stream has no width or height, so its codec name follows the video's three
        // values; the 240x320 frame is kept.
        assertArrayEquals(new String[]{"h264", "240", "320", "mp3"}, probe(out, "stream=codec_name,width,height"));
        assertTrue(new File(out).length() < new File(video).length());
    }

    @Test
    public void removeLogoAndCutRange() throws Exception {
        VideoPreViewActivity a = open(2, video);
        View crop = a.findViewById(R.id.img_preview);
        // Drags inside the crop view from its centre to a third of each side before the range is
        // set.
        drag(crop, crop.getWidth() / 2f, crop.getHeight() / 2f, crop.getWidth() / 3f, crop.getHeight() / 3f);
        // For type 2 the chosen range doesn't shorten the output, which still lasts 6 s.
        chooseRange(a, 1, 3);
        String out = run(a);
        assertEquals("h264", probe(out, "stream=codec_name")[0]);
        assertEquals(6, duration(out), 0.2);

        a = open(5, video);
        // Type 5 keeps only seconds 2 to 5, leaving 3 s.
        chooseRange(a, 2, 5);
        assertEquals(3, duration(run(a)), 0.2);
    }

    @Test
    public void landscapeVideoKeepsItsFrame() throws Exception {
        String wide = new File(dir, "wide.mp4").getPath();
        // An 8 s landscape clip, 320x240, at default quality.
        exec("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc2=size=320x240:rate=25:duration=8",
                "-f", "lavfi", "-i", "sine=duration=8", "-c:v", "libx264", "-pix_fmt", "yuv420p", wide);
        // Type 2 is run here with no crop drag at all.
        assertEquals("h264", probe(run(open(2, wide)), "stream=codec_name")[0]);

        VideoPreViewActivity a = open(6, wide);
        a.findViewById(R.id.btn_high).performClick();
        // The high setting keeps the landscape source's 320x240 frame.
        assertArrayEquals(new String[]{"320", "240"}, probe(run(a), "stream=width,height"));
    }

    @Test
    public void watermarkNeedsAnImage() throws Exception {
        VideoPreViewActivity a = open(3, video);
        ShadowMediaMetadataRetriever.addMetadata(video, METADATA_KEY_BITRATE, null); // a file with no bitrate entry
        a.findViewById(R.id.btn_ok).performClick();
        // Polls up to 100 rounds of 50 ms for the toast.
        for (int i = 0; i < 100 && !ShadowToast.showedToast("Pick a watermark image first"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("Pick a watermark image first"));
        // Without an image no dialog appears at all, not even the progress one.
        assertNull(ShadowDialog.getLatestDialog());

        File png = new File(dir, "logo.png");
        // A solid red 40x30 PNG serves as the watermark.
        Bitmap logo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFFFF0000);
        try (OutputStream out = new FileOutputStream(png)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.btn_pick_watermark).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The pick request is answered with the PNG's file Uri as its data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        String out = run(a);
        assertEquals("h264", probe(out, "stream=codec_name")[0]);
        assertEquals(6, duration(out), 0.2);

        assertTrue(new File(a.getWatermarkFragment().getImagePath()).delete()); // the picked image is gone
        a.findViewById(R.id.btn_ok).performClick();
        // With the picked image gone, the next run ends in a result that starts with Failed.
        assertTrue(shadowOf(result()).getMessage().toString().startsWith("Failed: "));
    }

    @Test
    public void changeSpeedAndCancel() throws Exception {
        VideoPreViewActivity a = open(4, video);
        // The title bar's second child shows the tool's title for type 4.
        assertEquals("Change speed", ((TextView) ((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(1)).getText().toString());
        a.findViewById(R.id.radio_speed_double).performClick();
        // Double speed halves the 6 s clip to about 3 s.
        assertEquals(3, duration(run(a)), 0.2);

        a = open(4, video);
        a.findViewById(R.id.btn_ok).performClick();
        // Waits until the progress dialog is up, which shows the job has started.
        while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The progress dialog's positive button stopped the job, so the result reports Cancelled.
        AlertDialog d = result();
        assertTrue(shadowOf(d).getMessage().toString(), shadowOf(d).getMessage().toString().startsWith("Cancelled"));
    }

    @Test
    public void ffmpegErrorIsShown() throws Exception {
        File bad = new File(dir, "bad.mp4");
        Files.write(bad.toPath(), "not a video".getBytes());
        // start is used rather than open, so the text file gets no registered metadata and no
        // prepared player, yet type 1 still runs ffmpeg on it.
        start(1, bad.getPath()).findViewById(R.id.btn_ok).performClick();
        String message = shadowOf(result()).getMessage().toString();
        // ffmpeg's own error text, which for this input contains "Invalid data", is carried into
        // the message.
        assertTrue(message, message.startsWith("Failed: ") && message.contains("Invalid data"));
    }
}
