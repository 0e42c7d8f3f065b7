/*
 * Robolectric tests of the photo layout screen with three solid-colour images. Tapping a photo in
 * the list toggles it in the layout, and the helper waits for the layout by its drawable's size.
 * Saving reports the file path in a toast, and the saved pixels are compared exactly.
 */
package com.landalia.photolayout;

import static com.landalia.pluginmain.matisse.PickersTest.grid;
import static com.landalia.pluginmain.matisse.PickersTest.image;
import static com.landalia.pluginmain.matisse.PickersTest.tap;
import static com.landalia.pluginninesquares.SquaresTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.client.clientpintu03.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PhotolayoutTest {
    private PhotolayoutActivity activity;

    @Before
    public void setUp() throws Exception {
        // Newest first: the picker lists them red, green, blue.
        image("b.png", Color.BLUE);
        image("g.png", Color.GREEN);
        image("r.png", Color.RED);
        activity = Robolectric.buildActivity(PhotolayoutActivity.class).setup().get();
    }

    private Bitmap shown(int width, int height) throws Exception {
        ImageView puzzle = activity.findViewById(R.id.puzzle_view);
        // Polls until the shown drawable has the expected size, so a layout of another size from
        // an earlier selection is not taken.
        waitFor(() -> puzzle.getDrawable() != null
                && puzzle.getDrawable().getIntrinsicWidth() == width
                && puzzle.getDrawable().getIntrinsicHeight() == height);
        return ((BitmapDrawable) puzzle.getDrawable()).getBitmap();
    }

    @Test
    public void chosenPhotosAreLaidOutAndSaved() throws Exception {
        grid(activity.findViewById(R.id.photo_list), 3);
        for (int i = 0; i < 3; i++) {
            tap(activity.findViewById(R.id.photo_list), i);
        }
        // Three photos take a 2x2 grid of 360-pixel cells.
        shown(720, 720);
        activity.findViewById(R.id.btn_save).performClick();

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Saved to /"));
        // The path is what follows the Saved to prefix in the toast.
        Bitmap saved = BitmapFactory.decodeFile(toast.substring("Saved to ".length()));
        // Three photos on 360-pixel cells in a 2x2 grid give 720x720: red at cell centre
        // (180,180), green at (540,180), blue at (180,540), and the empty fourth cell white.
        assertEquals(Color.RED, saved.getPixel(180, 180));
        assertEquals(Color.GREEN, saved.getPixel(540, 180));
        assertEquals(Color.BLUE, saved.getPixel(180, 540));
        assertEquals(Color.WHITE, saved.getPixel(540, 540));

        // Tapping green again removes it, leaving red and blue in one row of two cells, 720x360.
        tap(activity.findViewById(R.id.photo_list), 1);
        Bitmap two = shown(720, 360);
        assertEquals(Color.RED, two.getPixel(180, 180));
        assertEquals(Color.BLUE, two.getPixel(540, 180));
    }

    @Test
    public void saveWithoutPhotosAsksForThem() {
        activity.findViewById(R.id.btn_save).performClick();
        // With nothing chosen, save only asks for photos.
        assertEquals("Choose photos first", ShadowToast.getTextOfLatestToast());
    }
}
