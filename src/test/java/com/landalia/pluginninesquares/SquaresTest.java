/*
 * Drives the nine-squares screen under Robolectric at a 360x640 dp size with native graphics, so
 * the grid view's bitmap holds real pixels to sample. Each test starts from a freshly set-up
 * activity whose grid has drawn its default template. The tests check the select button's count
 * per template, where picked images land and how they are saved, and the share intent. waitFor
 * pumps the main looper until a pixel check holds, cell reads a grid cell's centre colour, and
 * savedPicture expects exactly one file in the app's external pictures folder.
 */
package com.landalia.pluginninesquares;

import static android.os.Looper.getMainLooper;
import static com.landalia.pluginmain.matisse.PickersTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landalia.plugincommonbase.utils.ViewUtils;
import com.landalia.pluginmain.matisse.SelectionCreator;
import com.landalia.pluginmain.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SquaresTest {
    private SquaresMainActivity activity;
    private View grid;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(SquaresMainActivity.class).setup().get();
        grid = activity.findViewById(R.id.nie_squres_view);
        // Red at column 0, row 3 shows the grid has drawn its template, so the tests read pixels
        // only after this.
        waitFor(() -> cell(ViewUtils.getViewBitmap(grid), 0, 3) == Color.RED);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeping lets background work move on, and idle() then runs what that work posted to the
        // main looper. There are at most 300 rounds of 10 ms, about 3 s, before the assert below
        // fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int cell(Bitmap picture, int x, int y) {
        // Cells are sized from the width alone, so the picture is taken as a square 9 by 9 grid.
        // For a 900 px picture, size is 100 and cell (1,2) is read at pixel (150, 250).
        int size = picture.getWidth() / 9;
        return picture.getPixel(x * size + size / 2, y * size + size / 2);
    }

    private File savedPicture() {
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void templateSetsTheCountToPick() {
        Button select = activity.findViewById(R.id.btn_select);
        assertEquals("Select 18 images", select.getText().toString());
        activity.findViewById(R.id.img_tmpt_2).performClick();
        // Template 2 raises the count from the default 18 to 45, and the picker opened by the
        // button takes that as its limit.
        assertEquals("Select 45 images", select.getText().toString());
        select.performClick();
        assertEquals(45, SelectionCreator.current().maxSelectable);
    }

    @Test
    public void pickedImagesFillTheFirstCellsAndAreSaved() throws Exception {
        activity.findViewById(R.id.btn_select).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                image("b.png", Color.BLUE), image("g.png", Color.GREEN), image("y.png", Color.YELLOW)));
        // The picker's result is fed straight back with three paths, as if three images had been
        // chosen there.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        waitFor(() -> cell(ViewUtils.getViewBitmap(grid), 1, 2) == Color.YELLOW);
        // The same template again keeps the images.
        activity.findViewById(R.id.img_tmpt_1).performClick();
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeFile(savedPicture().getPath());
        // Scan order goes down each column: (0,3), (0,4), then (1,2).
        assertEquals(Color.BLUE, cell(saved, 0, 3));
        assertEquals(Color.GREEN, cell(saved, 0, 4));
        assertEquals(Color.YELLOW, cell(saved, 1, 2));
        // Template cells that got no image stay red, while (0,0), outside the template, is white.
        assertEquals(Color.RED, cell(saved, 1, 5));
        assertEquals(Color.RED, cell(saved, 4, 8));
        assertEquals(Color.WHITE, cell(saved, 0, 0));
    }

    @Test
    public void shareSendsTheSavedPicture() {
        ViewGroup titleBar = activity.findViewById(R.id.title_bar);
        // The title bar's last child acts as the share button. No save is clicked first, yet
        // savedPicture below still finds one file.
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.client.clientpintu03.fileprovider", uri.getAuthority());
        assertEquals(savedPicture().getName(), uri.getLastPathSegment());
    }
}
