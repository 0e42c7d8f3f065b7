/*
 * Drives the photo picker adapter the way the montage screen sets it up. Ten PNG images and one
 * video go into MediaStore, and a PhotoLoadTask runs a PhotoQuery and hands its list to the
 * adapter in onPostExecute. The grid is then tapped through PickersTest's helpers, while the three
 * listeners write into shared locals: the selected list keeps paths in tap order and limits[0]
 * counts refusals.
 */
package com.landalia.photolayout.poiphoto;

import static com.landalia.pluginmain.matisse.PickersTest.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.*;

import com.landalia.photolayout.poiphoto.datatype.Photo;
import com.landalia.photolayout.poiphoto.ui.adapter.PhotoPickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PickersPoiphotoTest {
    @Test
    public void montageGridSelectsUpToNineAndUnselects() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Adding at index 0 reverses the list, so paths.get(0) is p9, the last image inserted,
            // which the grid must show at position 0.
            paths.add(0, image("p" + i + ".png", Color.rgb(20 * i, 0, 0)));
        }
        // The video must be left out, since the grid below has to hold exactly the ten images.
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", "video/mp4", new byte[1]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set up as MontageFragment does.
        PhotoPickerAdapter adapter = new PhotoPickerAdapter();
        adapter.setMaxSelectCount(9);
        RecyclerView grid = new RecyclerView(activity);
        grid.setAdapter(adapter);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        activity.setContentView(grid);
        List<String> selected = new ArrayList<>();
        // A one-element array, because the lambda can't reassign a captured local.
        int[] limits = {0};
        adapter.setOnPhotoSelectedListener((photo, position) -> selected.add(photo.getPath()));
        adapter.setOnPhotoUnselectedListener((photo, position) -> selected.remove(photo.getPath()));
        adapter.setOnSelectLimitListener(() -> limits[0]++);
        new PhotoLoadTask() {
            @Override
            protected void onPostExecute(List<Photo> photos) {
                adapter.setPhotos(photos);
            }
        }.execute(new PhotoQuery(activity));

        // Images only, newest first; the tenth is past the limit.
        grid(grid, 10);
        for (int i = 0; i < 10; i++) {
            // Ten taps against a cap of nine: positions 0 to 8 are selected, and the tap on 9 only
            // fires the limit listener, once.
            tap(grid, i);
        }
        assertEquals(paths.subList(0, 9), selected);
        assertEquals(1, limits[0]);
        // Unselecting position 3 (p6) leaves eight picks, so the next tap on 9 succeeds and
        // appends p0's path at the end.
        tap(grid, 3);
        tap(grid, 9);
        // Without p6, paths runs p9..p7, p5..p0, which is the order the taps left in selected.
        paths.remove(3);
        assertEquals(paths, selected);
    }
}
