package com.client.clientpintu03.display;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.clientpintu03.R;
import com.landalia.plugincommonbase.BaseActivity;

/**
 * The result screen: shows a saved montage or long picture and where it is.
 */
public class ShowMontagePhotoActivity extends BaseActivity {
    private static final String EXTRA_PATH = "path";

    /**
     * Opens the result screen for the picture at path.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ShowMontagePhotoActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_montage_photo);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        ((TextView) findViewById(R.id.show_path_tv)).setText(path);
        // Decoded at about the screen's width, so that a long picture fits in memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, options.outWidth / getResources().getDisplayMetrics().widthPixels);
        options.inJustDecodeBounds = false;
        ((ImageView) findViewById(R.id.show_photo_img)).setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
