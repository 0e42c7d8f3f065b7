/*
 * Checks three helpers that the media lists and the cut command use. These are TimeFormatUtils'
 * two duration formats, FileUtils' extension filter over a folder, and MediaBean's natural
 * ordering by last-modified time.
 */
package com.landalia.plugincommonbase.utils;

import static org.junit.Assert.assertEquals;

import com.landalia.pluginffmpeg.bean.MediaBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules that the media lists and the cut command rest on. */
public class BaseRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void formatDurationGivesAnFfmpegTimeAndFormatTimeALabel() {
        // 90_500 ms is 90.5 s, and the half second is dropped rather than rounded; formatDuration
        // keeps the hours field even when it is zero.
        assertEquals("00:01:30", TimeFormatUtils.formatDuration(90_500));
        assertEquals("01:00:05", TimeFormatUtils.formatDuration(3_605_000));
        // formatTime leaves out the hours when they are zero, as 65 s shows, but prints them for
        // 3_605_000 ms (1 h 0 min 5 s).
        assertEquals("01:05", TimeFormatUtils.formatTime(65_000));
        assertEquals("01:00:05", TimeFormatUtils.formatTime(3_605_000));
    }

    @Test
    public void listFilesWithExtensionsKeepsOnlyMatchingFiles() throws Exception {
        folder.newFile("a.mp4");
        folder.newFile("b.MP3");
        folder.newFile("c.txt");
        folder.newFolder("d.mp4");
        List<String> names = new ArrayList<>();
        for (File file : FileUtils.listFilesWithExtensions(folder.getRoot().getPath(), Arrays.asList(".mp3", ".wav"))) {
            names.add(file.getName());
        }
        // Matching ignores case, since b.MP3 passes for ".mp3", and a.mp4 is dropped because only
        // the listed extensions count.
        assertEquals(Collections.singletonList("b.MP3"), names);
        // A folder that doesn't exist yields an empty list rather than null, since size() is
        // called on the result.
        assertEquals(0, FileUtils.listFilesWithExtensions(new File(folder.getRoot(), "none").getPath(), Arrays.asList(".mp4")).size());
    }

    @Test
    public void mediaBeansSortNewestFirst() {
        List<MediaBean> list = new ArrayList<>();
        // The extreme values catch an ordering that subtracts the two longs, whose difference
        // would overflow and flip the sign.
        for (long time : new long[]{100, Long.MAX_VALUE, 200, Long.MIN_VALUE}) {
            MediaBean bean = new MediaBean();
            bean.setLastModifyTime(time);
            list.add(bean);
        }
        Collections.sort(list);
        assertEquals(Long.MAX_VALUE, list.get(0).getLastModifyTime());
        assertEquals(200, list.get(1).getLastModifyTime());
        assertEquals(Long.MIN_VALUE, list.get(3).getLastModifyTime());
    }
}
