/*
 * Exercises the works screen end to end on files made by the ffmpeg and ffprobe command-line
 * tools. setUp writes two videos and one song into FileUtils' video and audio folders with set
 * ages, and registers each file's probed duration with Robolectric's media shadows. The tests open
 * PersonalCenterActivity, either from the tab's button or directly, and wait for its pages'
 * background scan. They then check the rows, delete one and play one. The newVideo field carries
 * the newest file from setUp to the asserts about it.
 */
package com.landalia.pluginffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.clientpintu03.R;
import com.landalia.plugincommonbase.utils.FileUtils;
import com.landalia.pluginffmpeg.activity.PersonalCenterActivity;
import com.landalia.pluginffmpeg.activity.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import xyz.doikki.videoplayer.player.VideoView;

/** The works tab: the lists of what the video tools wrote, delete, and the player. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {
    private File newVideo;

    /** Makes a file with ffmpeg and registers the duration ffprobe reads, as a phone knows it. */
    private static File make(File dir, String name, String source, long age) throws Exception {
        File f = new File(dir, name);
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", source, f.getPath()).start().waitFor());
        f.setLastModified(System.currentTimeMillis() - age);
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", f.getPath()).start();
        // csv=p=0 prints the bare value with no section name, so the whole output parses as one
        // double.
        int ms = (int) (Double.parseDouble(new String(probe.getInputStream().readAllBytes())) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return f;
    }

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Ages of one day, one minute and zero fix the newest-first order, with new.mp4 above
        // old.mp4.
        make(FileUtils.getVideoDir(app), "old.mp4", "testsrc=d=1", 86_400_000);
        newVideo = make(FileUtils.getVideoDir(app), "new.mp4", "testsrc=d=3", 60_000);
        make(FileUtils.getAudioDir(app), "song.mp3", "sine=d=2", 0);
    }

    /** Waits for the page's background scan to show that many rows. */
    private static RecyclerView list(Activity activity, int page, int rows) throws Exception {
        RecyclerView list = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(page).findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && list.getChildCount() != rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getChildCount());
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsVideosNewestFirstAndTheMusic() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FfmpegFragment()).commitNow();
        // The button only starts an activity; its intent is taken from the shadow and used to
        // build PersonalCenterActivity, so the real intent is what the test exercises.
        tab.findViewById(R.id.btn_my_works).performClick();
        Activity lists = Robolectric.buildActivity(PersonalCenterActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();

        RecyclerView videos = list(lists, 0, 2);
        assertEquals("Name: new.mp4", text(videos, 0, R.id.txt_file_name));
        // testsrc=d=3 gives a 3 s file, shown as 00:00:03.
        assertEquals("Duration: 00:00:03", text(videos, 0, R.id.txt_file_duration));
        assertEquals("Size: " + Formatter.formatFileSize(lists, newVideo.length()), text(videos, 0, R.id.txt_file_size));
        assertEquals("Name: old.mp4", text(videos, 1, R.id.txt_file_name));

        // Switching to the music tab brings up page 1, which lists the audio folder.
        lists.findViewById(R.id.navigation_music).performClick();
        RecyclerView music = list(lists, 1, 1);
        assertEquals("Name: song.mp3", text(music, 0, R.id.txt_file_name));
        assertEquals("Duration: 00:00:02", text(music, 0, R.id.txt_file_duration));
    }

    @Test
    public void deleteRemovesTheFileAndTheRow() throws Exception {
        Activity lists = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Row 0 is new.mp4, the newest file.
        list(lists, 0, 2).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertFalse(newVideo.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // The list is polled again until one row remains, and that row must then be old.mp4.
        assertEquals("Name: old.mp4", text(list(lists, 0, 1), 0, R.id.txt_file_name));
    }

    @Test
    public void tapPlaysTheFile() throws Exception {
        Activity lists = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Row 1 is old.mp4, made with testsrc=d=1, so the player reports 1000 ms.
        list(lists, 0, 2).getChildAt(1).findViewById(R.id.main_content_view).performClick();
        Intent intent = shadowOf(lists).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        VideoView view = player.findViewById(R.id.player);
        assertEquals(VideoView.STATE_PLAYING, view.getCurrentPlayState());
        assertEquals(1000, view.getDuration());
    }
}
