package com.landalia.pluginmain.matisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.pluginmain.R;
import com.landalia.pluginmain.matisse.c.b.a_2;
import com.landalia.pluginmain.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", application = android.app.Application.class)
public class PickersTest {
    /** Opens the picker as LongPictureFragment does and keeps the paths it gets back. */
    public static class HostFragment extends Fragment {
        List<String> result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
                result = Matisse.obtainPathResult(data);
            }
        }
    }

    /** Writes a file into MediaStore as the camera would and gives its path. */
    public static String insert(Uri table, String name, String mime, byte[] bytes) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        Uri uri = resolver.insert(table, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    public static String image(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/png", out.toByteArray());
    }

    static String video(String name) throws Exception {
        File file = File.createTempFile("pick", ".mp4");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=16x16:d=0.2",
                "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4", Files.readAllBytes(file.toPath()));
    }

    /** Lets the picker's query finish and lays its grid out. */
    public static RecyclerView grid(RecyclerView grid, int count) throws Exception {
        for (int i = 0; i < 300 && grid.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(count, grid.getAdapter().getItemCount());
        return grid;
    }

    public static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String mark(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_view)).getText().toString();
    }

    @Test
    public void fragmentPicksImagesInSelectionOrder() throws Exception {
        String red = image("red.png", Color.RED);
        video("clip.mp4");
        String blue = image("blue.png", Color.BLUE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostFragment fragment = new HostFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();

        SelectionCreator selection = Matisse.from(fragment).choose(MimeType.ofImage());
        selection.a(true);
        selection.c(9);
        selection.d(-1);
        selection.thumbnailScale(0.85f);
        selection.imageEngine(new a_2());
        selection.a(17);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started.intent).setup().get();
        // Without b(true) the video is listed too, newest first, but can't be taken.
        RecyclerView grid = grid(picker.findViewById(R.id.recyclerview), 3);
        tap(grid, 2);
        tap(grid, 0);
        tap(grid, 1);
        assertEquals(picker.getString(R.string.matisse_error_type), ShadowToast.getTextOfLatestToast());
        assertEquals("1", mark(grid, 2));
        assertEquals("2", mark(grid, 0));
        TextView apply = picker.findViewById(R.id.button_apply);
        assertEquals("Apply (2)", apply.getText().toString());
        apply.performClick();

        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Arrays.asList(red, blue), fragment.result);
        assertEquals(Color.RED, BitmapFactory.decodeFile(fragment.result.get(0)).getPixel(4, 4));
    }

    @Test
    public void activityPicksOnlyVideosUpToTheLimit() throws Exception {
        video("first.mp4");
        String second = video("second.mp4");
        image("photo.png", Color.GREEN);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        SelectionCreator selection = Matisse.from(host).choose(MimeType.ofVideo());
        selection.b(true);
        selection.a(true);
        selection.c(1);
        selection.b(host.getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        selection.d(-1);
        selection.imageEngine(new a_2());
        selection.a(1000);

        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, intent).setup().get();
        RecyclerView grid = grid(picker.findViewById(R.id.recyclerview), 2);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView apply = picker.findViewById(R.id.button_apply);
        tap(grid, 1);
        tap(grid, 0);
        assertEquals("You can select up to 1", ShadowToast.getTextOfLatestToast());
        // Unselecting frees the one place for the other video.
        tap(grid, 1);
        assertTrue(!apply.isEnabled());
        tap(grid, 0);
        apply.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> paths = Matisse.obtainPathResult(shadowOf(picker).getResultIntent());
        assertEquals(Arrays.asList(second), paths);
        assertTrue(new File(second).length() > 0);
    }
}
