/*
 * Robolectric tests of the montage screen. Shared static helpers seed the media store with
 * solid-colour PNGs, poll the looper until a condition holds, compare pixels within a tolerance,
 * and open the result screen; LongPictureTest reuses them. The tests pick photos by grid index,
 * save, and check the saved image's size and colours. They also cover a failed save, recreation,
 * the first-run permission request and clearing.
 */
package com.client.clientpintu03.changtu;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.*;
import static com.landalia.pluginmain.matisse.PickersTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.client.clientpintu03.R;
import com.client.clientpintu03.display.ShowMontagePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MontageTest {
    private PinTuLongActivity activity;

    /**
     * The display name is the colour's int value, e.g. Color.RED is -65536 and gives -65536.png.
     */
    public static void photo(int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        insert(Media.EXTERNAL_CONTENT_URI, color + ".png", "image/png", out.toByteArray());
    }

    public static void waitFor(BooleanSupplier done) throws Exception {
        // At most 1000 rounds of 10 ms, about ten seconds; the assert after the loop fails if the
        // condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The size, and before each x, y its colour (within JPEG's error). */
    public static void assertPixels(Bitmap b, int w, int h, int... colourXY) {
        // Compared as one WxH string, so a failure shows both sizes.
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
        for (int i = 0; i < colourXY.length; i += 3) {
            // Each triple is colour, x, y, and d sums the blue, green and red byte differences,
            // ignoring alpha. For example, expecting red and reading 0xFFF80305 gives 5+3+7=15,
            // which is under 40.
            int c = b.getPixel(colourXY[i + 1], colourXY[i + 2]), d = 0;
            for (int s = 0; s < 24; s += 8) {
                d += Math.abs((c >> s & 255) - (colourXY[i] >> s & 255));
            }
            assertTrue(i + "", d < 40);
        }
    }

    /** Red 160x80, green 240x120, blue 80x40, listed newest first, tapped at the given places. */
    private void open(int... taps) throws Exception {
        // Inserted red, green, blue, so grid index 0 is blue, 1 is green and 2 is red.
        photo(160, 80, Color.RED);
        photo(240, 120, Color.GREEN);
        photo(80, 40, Color.BLUE);
        // Granted before the activity is built, unlike the first-run test, where the activity
        // asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(PinTuLongActivity.class).setup().get();
        RecyclerView grid = grid(activity.findViewById(R.id.picker_grid), 3);
        for (int i : taps) {
            tap(grid, i);
        }
    }

    private Bitmap save() throws Exception {
        activity.findViewById(R.id.save_tv).performClick();
        TextView status = activity.findViewById(R.id.tv_status);
        // Both the status text and the result screen's start must arrive before the path is read.
        waitFor(() -> status.length() > 0 && shadowOf(activity).peekNextStartedActivity() != null);
        // Removing the save-path prefix leaves the file path, which must be a 14-digit .jpg name
        // in the folder the pattern requires.
        String path = status.getText().toString().replace(activity.getString(R.string.text_image_save_path), "");
        assertTrue(path.matches(".*/Pintu/\\d{14}\\.jpg"));
        assertEquals(path, shown(activity));
        return BitmapFactory.decodeFile(path);
    }

    /** Opens the result screen that from started; gives the path it shows. */
    public static String shown(Activity from) {
        Activity show = Robolectric.buildActivity(ShowMontagePhotoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return ((TextView) show.findViewById(R.id.show_path_tv)).getText().toString();
    }

    /** Picks black in the colour dialog, presses button; gives the colour shown. */
    private int colourDialog(int button) {
        activity.findViewById(R.id.clr_img).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // This helper relies on opaque_rb for black. The negative button must leave the swatch
        // white, and the positive one must apply black.
        dialog.findViewById(R.id.opaque_rb).performClick();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ColorDrawable) activity.findViewById(R.id.clr_img).getBackground()).getColor();
    }

    @Test
    public void savesVerticallyOnTheConfirmedColour() throws Exception {
        // Taps red, green, blue, green, green, and the saved pixels show the order red, blue,
        // green. Heights 80+40+120 give 240, and green, the widest, sets the width to 240.
        // Narrower photos are centred on black; e.g. red spans x 40 to 200, so x 20 is black.
        open(2, 1, 0, 1, 1);
        assertEquals(Color.WHITE, colourDialog(BUTTON_NEGATIVE));
        assertEquals(Color.BLACK, colourDialog(BUTTON_POSITIVE));
        activity.findViewById(R.id.ver_rb).performClick();
        assertPixels(save(), 240, 240, Color.RED, 120, 40, Color.BLACK, 20, 40, Color.BLUE, 120, 100, Color.BLACK, 60, 100, Color.GREEN, 5, 180);
    }

    @Test
    public void savesHorizontallyOnWhite() throws Exception {
        open(2, 0, 1);
        // Red, blue and green sit side by side: widths 160+80+240 give 480, and green sets the
        // height of 120. Red spans y 20 to 100, so y 10 is white.
        assertPixels(save(), 480, 120, Color.RED, 80, 60, Color.WHITE, 80, 10, Color.BLUE, 200, 60, Color.WHITE, 200, 25, Color.GREEN, 360, 5);
    }

    @Test
    public void failedSaveOpensNoResultAndRecreationKeepsOneMontage() throws Exception {
        open(0);
        // A plain file named like the output folder makes creating the folder fail, so the save
        // must toast an error.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pintu").createNewFile()); // a file where the folder goes
        activity.findViewById(R.id.save_tv).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed: "));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = Robolectric.buildActivity(PinTuLongActivity.class).setup().recreate().get();
        // After recreation the restored fragment must be the only one, not a second copy.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void firstRunLoadsOnGrantAndClearLeavesNothingToSave() throws Exception {
        photo(80, 40, Color.BLUE);
        activity = Robolectric.buildActivity(PinTuLongActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Two zero entries mean two grants, since 0 is PERMISSION_GRANTED, so the request must
        // hold two permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        tap(grid(activity.findViewById(R.id.picker_grid), 1), 0);
        activity.findViewById(R.id.clear_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.selected_list)).getChildCount());
        activity.findViewById(R.id.save_tv).performClick();
        assertEquals(activity.getString(R.string.no_pic), ShadowToast.getTextOfLatestToast());
    }
}
