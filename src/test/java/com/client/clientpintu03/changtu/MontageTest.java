package com.client.clientpintu03.changtu;

import static com.landalia.pluginmain.matisse.PickersTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MontageTest {
    private PinTuLongActivity activity;

    static void shot(android.app.Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (OutputStream o = new FileOutputStream("/tmp/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    static void dshot(android.app.Dialog d, String name) throws Exception {
        View v = d.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (OutputStream o = new FileOutputStream("/tmp/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    private String photo(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/png", out.toByteArray());
    }

    private RecyclerView open(int count) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(PinTuLongActivity.class).setup().get();
        return grid((RecyclerView) activity.findViewById(R.id.picker_grid), count);
    }

    @Test
    public void byHand() throws Exception {
        photo("red.png", 160, 80, Color.RED);
        photo("green.png", 240, 120, Color.GREEN);
        photo("blue.png", 80, 40, Color.BLUE);
        RecyclerView grid = open(3);
        tap(grid, 2);
        tap(grid, 0);
        tap(grid, 1);
        shot(activity, "m1");
        tap(grid, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity, "m2");
        activity.findViewById(R.id.clr_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.opaque_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dshot(d, "d1");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.save_tv).performClick();
        TextView status = activity.findViewById(R.id.tv_status);
        for (int i = 0; i < 500 && status.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shot(activity, "m3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("STATUS " + status.getText() + " NEXT " + next);
        ShowMontagePhotoActivity show = Robolectric.buildActivity(ShowMontagePhotoActivity.class, next).setup().get();
        shot(show, "m4");
        activity.findViewById(R.id.clear_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity, "m5");
        activity.findViewById(R.id.save_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
