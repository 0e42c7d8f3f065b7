/*
 * Drives the Matisse picker as the app's screens call it. Helpers write images and ffmpeg-made
 * videos into Robolectric's MediaStore, build MatisseActivity from the intent that
 * Matisse.forResult started, wait for the grid's query and tap cells. insert, image, grid and tap
 * are public static, so PickersPoiphotoTest reuses them on its own grid. The picker field holds
 * the activity that open built, so tests can read its views and result. Results reach a host
 * fragment by hand through receiveResult, or are read straight off the picker's shadow.
 */
package com.landalia.pluginmain.matisse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.*;
import android.widget.TextView;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;

import com.landalia.pluginmain.R;
import com.landalia.pluginmain.matisse.engine.impl.GlideEngine;
import com.landalia.pluginmain.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

/**
 * A 360x640 dp screen with native graphics, so bitmaps are encoded and decoded by real code and
 * the grid lays out real cells.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PickersTest {
    /** Gets the result as LongPictureFragment does. */
    public static class HostFragment extends Fragment {
        /**
         * Stays null unless a RESULT_OK answer arrives.
         */
        List<String> result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                result = Matisse.obtainPathResult(data);
            }
        }
    }

    /** Writes a file into MediaStore as a camera would; gives its path. */
    public static String insert(Uri table, String name, String mime, byte[] bytes) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // Only the name and MIME type are given; the provider fills in the rest, including the
        // _data path read back below.
        values.put("_display_name", name);
        values.put("mime_type", mime);
        Uri uri = resolver.insert(table, values);
        // The bytes go in through the provider's output stream for the new row.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        try (Cursor cursor = resolver.query(uri, new String[]{"_data"}, null, null, null)) {
            // The new uri has a single row, and its _data column is the path returned.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    public static String image(String name, int color) throws Exception {
        // A single pixel of the given colour, PNG-encoded; PNG is lossless, so the quality of 100
        // has no effect and the pixel reads back exactly.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return insert(Images.Media.EXTERNAL_CONTENT_URI, name, "image/png", out.toByteArray());
    }

    static String video(String name) throws Exception {
        File file = File.createTempFile("pick", ".mp4");
        // A red 16x16 clip of 0.2 s in a temp file; inheritIO sends ffmpeg's errors to the test
        // output.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "color=c=red:s=16x16:d=0.2", "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start().waitFor());
        return insert(Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4", Files.readAllBytes(file.toPath()));
    }

    /** Waits for the query; lays the grid out. */
    public static RecyclerView grid(RecyclerView grid, int count) throws Exception {
        // Polls up to 300 rounds of 10 ms for the adapter to reach count, then idles 100 ms more
        // so layout runs before the exact count is asserted.
        for (int i = 0; i < 300 && grid.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(count, grid.getAdapter().getItemCount());
        return grid;
    }

    private MatisseActivity picker;

    private RecyclerView open(Intent intent, int count) throws Exception {
        picker = Robolectric.buildActivity(MatisseActivity.class, intent).setup().get();
        return grid(picker.findViewById(R.id.recyclerview), count);
    }

    public static String tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The check view is read from a fresh lookup after the 100 ms idle, so its text reflects
        // the click; in countable mode it shows the pick's number.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_view)).getText().toString();
    }

    @Test
    public void fragmentPicksImagesInSelectionOrder() throws Exception {
        // Inserted as red, video, blue, so the newest-first grid shows blue at 0, the video at 1
        // and red at 2.
        String red = image("red.png", Color.RED);
        video("clip.mp4");
        String blue = image("blue.png", Color.BLUE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostFragment fragment = new HostFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();

        // Images only, with numbered checks, up to nine picks, orientation left unspecified, and
        // request code 17.
        Matisse.from(fragment).choose(MimeType.ofImage()).countable(true).maxSelectable(9).restrictOrientation(-1).thumbnailScale(0.85f)
                .imageEngine(new GlideEngine()).forResult(17);

        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        // Without b(true) the video is listed too, but can't be taken.
        RecyclerView grid = open(started, 3);
        // Red gets 1 and blue gets 2, because the numbers follow tap order, not grid order.
        assertEquals("1", tap(grid, 2));
        assertEquals("2", tap(grid, 0));
        // The video cell is listed but refuses selection and shows the type error toast.
        tap(grid, 1);
        assertEquals(picker.getString(R.string.matisse_error_type), ShadowToast.getTextOfLatestToast());
        TextView apply = picker.findViewById(R.id.button_apply);
        assertEquals("Apply (2)", apply.getText().toString());
        apply.performClick();

        // The host fragment gets the picker's result code and intent through its activity's result
        // path.
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Paths come back in selection order, red then blue.
        assertEquals(Arrays.asList(red, blue), fragment.result);
        // The returned path still decodes to the red pixel that image wrote.
        assertEquals(Color.RED, BitmapFactory.decodeFile(red).getPixel(0, 0));
    }

    @Test
    public void activityPicksOneVideoAfterUnselecting() throws Exception {
        video("first.mp4");
        String second = video("second.mp4");
        image("photo.png", Color.GREEN);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Videos only, with images hidden, and a single pick; grid_expected_size sets the cell
        // width the span count is derived from.
        Matisse.from(host).choose(MimeType.ofVideo()).showSingleMediaType(true).maxSelectable(1)
                .gridExpectedSize(host.getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).forResult(1000);

        RecyclerView grid = open(shadowOf(host).getNextStartedActivityForResult().intent, 2);
        // At 360 dp width that size gives three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 1 is first.mp4, the older video, so the tap on 0 that follows hits the one-item
        // limit.
        tap(grid, 1);
        tap(grid, 0);
        assertEquals("You can select up to 1", ShadowToast.getTextOfLatestToast());
        // Tapping first.mp4 again unselects it, and with nothing picked the apply button is
        // disabled.
        tap(grid, 1);
        TextView apply = picker.findViewById(R.id.button_apply);
        assertFalse(apply.isEnabled());
        tap(grid, 0);
        apply.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Read straight off the picker's shadow with no host in between, the result holds only
        // second.mp4.
        assertEquals(Arrays.asList(second), Matisse.obtainPathResult(shadowOf(picker).getResultIntent()));
    }
}
