package com.landalia.photolayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.clientpintu03.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PhotolayoutTest {
    private PhotolayoutActivity activity;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private Bitmap shown() {
        ImageView puzzle = activity.findViewById(R.id.puzzle_view);
        return puzzle.getDrawable() == null ? null : ((BitmapDrawable) puzzle.getDrawable()).getBitmap();
    }

    private void waitForShown(int width, int height) throws InterruptedException {
        waitFor(() -> shown() != null && shown().getWidth() == width && shown().getHeight() == height);
    }

    @Test
    public void chosenPhotosAreLaidOutAndSaved() throws Exception {
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colours.length; i++) {
            File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
                photo.eraseColor(colours[i]);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // Newest first: the picker lists them in this order.
            row.put(MediaStore.MediaColumns.DATE_ADDED, 10 - i);
            org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        activity = Robolectric.buildActivity(PhotolayoutActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.photo_list);
        waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // Three photos take a 2x2 grid of 360-pixel cells.
        waitForShown(720, 720);
        activity.findViewById(R.id.btn_save).performClick();

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Saved to /"));
        Bitmap saved = BitmapFactory.decodeFile(toast.substring("Saved to ".length()));
        assertEquals(Color.RED, saved.getPixel(180, 180));
        assertEquals(Color.GREEN, saved.getPixel(540, 180));
        assertEquals(Color.BLUE, saved.getPixel(180, 540));
        assertEquals(Color.WHITE, saved.getPixel(540, 540));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForShown(720, 360);
        assertEquals(Color.RED, shown().getPixel(180, 180));
        assertEquals(Color.BLUE, shown().getPixel(540, 180));
    }

    @Test
    public void saveWithoutPhotosAsksForThem() {
        activity = Robolectric.buildActivity(PhotolayoutActivity.class).setup().get();
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("Choose photos first", ShadowToast.getTextOfLatestToast());
    }
}
