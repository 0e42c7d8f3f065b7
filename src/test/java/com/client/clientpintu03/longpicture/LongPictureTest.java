/*
 * Robolectric test of the long-picture fragment in a bare host activity. Composing with no text
 * and no images fails and starts nothing. After red and blue are picked through the picker and
 * text is entered, composing succeeds, and the shown file is checked.
 */
package com.client.clientpintu03.longpicture;

import static com.client.clientpintu03.changtu.MontageTest.*;
import static com.landalia.pluginmain.matisse.PickersTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.client.clientpintu03.R;
import com.landalia.pluginmain.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LongPictureTest {
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Taps compose, waits for its end, taps show. */
    private void compose() throws Exception {
        host.findViewById(R.id.clipping).performClick();
        // Composing has finished once the progress bar is hidden again.
        waitFor(() -> host.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        host.findViewById(R.id.show).performClick();
    }

    @Test
    public void composesAndShowsOnlyAfterSuccess() throws Exception {
        // Both are scaled to width 1080: red 540x270 doubles to 1080x540, and blue 200x400 grows
        // by 5.4 to 1080x2160.
        photo(540, 270, Color.RED);
        photo(200, 400, Color.BLUE);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LongPictureFragment()).commitNow();
        // No text and no images: the draw fails.
        compose();
        assertNotEquals(host.getString(R.string.compose_success), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        host.findViewById(R.id.second).performClick();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();
        // The grid lists newest first, so index 0 is blue and 1 is red; tapping 1 then 0 picks red
        // before blue, the order they are drawn in.
        RecyclerView grid = grid(picker.findViewById(R.id.recyclerview), 2);
        tap(grid, 1);
        tap(grid, 0);
        picker.findViewById(R.id.button_apply).performClick();
        // Hands the picker's result code and intent back to the host.
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) host.findViewById(R.id.content)).setText("A long picture");
        compose();
        assertEquals(host.getString(R.string.compose_success), ShadowToast.getTextOfLatestToast());
        Bitmap picture = BitmapFactory.decodeFile(shown(host));
        // The text on white, then red scaled to 1080x540, then blue to 1080x2160.
        int h = picture.getHeight(), text = h - 540 - 2160;
        assertPixels(picture, 1080, h, Color.WHITE, 1070, text - 4, Color.RED, 540, text + 4, Color.BLUE, 540, text + 545, Color.BLUE, 5, h - 1);
        assertTrue(text > 48);
    }
}
