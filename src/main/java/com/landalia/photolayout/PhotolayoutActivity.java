/*
 * Shows the gallery's images in a four-column picker. Each time a tap selects or unselects a photo
 * (at most nine), it redraws the chosen photos as one square-celled grid picture off the main
 * thread. layOut snapshots the selection, passes it to drawGrid on a background executor and posts
 * the result back through the main executor, where only the newest request is kept. The save
 * button writes the last kept grid.
 */
package com.landalia.photolayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.clientpintu03.R;
import com.landalia.photolayout.poiphoto.PhotoLoadTask;
import com.landalia.photolayout.poiphoto.PhotoQuery;
import com.landalia.photolayout.poiphoto.datatype.Photo;
import com.landalia.photolayout.poiphoto.ui.adapter.PhotoPickerAdapter;
import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.utils.FileUtils;
import com.landalia.pluginmain.commonui.titlebar.TitleBar;
import com.landalia.pluginmain.commonui.titlebar.TitleBarClickListener;
import com.landalia.pluginmain.utils.ExecutorUtils;
import com.landalia.pluginmain.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the photos chosen from the phone's gallery out in one grid picture and saves it.
 */
public class PhotolayoutActivity extends BaseActivity {

    /** The most photos one picture takes: a 3x3 grid. */
    private static final int MAX_PHOTOS = 9;
    /** The side of one cell of the picture, in pixels. */
    private static final int CELL_SIZE = 360;

    private ImageView puzzleView;
    private PhotoPickerAdapter adapter;
    /**
     * The path list of the latest layOut call. It is compared by reference, not by content, to
     * tell whether a finished draw is still the newest.
     */
    private List<String> shownPaths = new ArrayList<>();
    /**
     * The grid now shown and the one the save button writes. It is null before any selection, and
     * again after the last photo is unselected, since drawGrid returns null for an empty list.
     */
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photolayout);
        ((TitleBar) findViewById(R.id.title_bar)).setOnTitleBarListener(new TitleBarClickListener(this));
        puzzleView = findViewById(R.id.puzzle_view);
        findViewById(R.id.btn_save).setOnClickListener(this);

        adapter = new PhotoPickerAdapter();
        adapter.setMaxSelectCount(MAX_PHOTOS);
        adapter.setPlaceholder(R.drawable.matisse_placeholder);
        // Both kinds of change redraw from the whole current selection rather than patching the
        // picture.
        adapter.setOnPhotoSelectedListener((photo, position) -> layOut());
        adapter.setOnPhotoUnselectedListener((photo, position) -> layOut());
        adapter.setOnSelectLimitListener(() -> ToastUtils.show(this, getString(R.string.photolayout_limit, MAX_PHOTOS)));
        RecyclerView photoList = findViewById(R.id.photo_list);
        photoList.setLayoutManager(new GridLayoutManager(this, 4));
        photoList.setAdapter(adapter);

        new PhotoLoadTask() {
            @Override
            protected void onPostExecute(List<Photo> photos) {
                adapter.setPhotos(photos);
            }
        }.execute(new PhotoQuery(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_save) {
            if (picture == null) {
                ToastUtils.show(this, getString(R.string.photolayout_pick_first));
                return;
            }
            String path = FileUtils.saveBitmap(this, picture);
            ToastUtils.show(this, getString(R.string.photolayout_saved, path));
        }
    }

    /** Draws the selected photos off the main thread and shows the picture when it is still current. */
    private void layOut() {
        final List<String> paths = new ArrayList<>();
        for (Photo photo : adapter.getSelectedPhotos()) {
            paths.add(photo.getPath());
        }
        // Each call makes a new list, so a later tap replaces this token.
        shownPaths = paths;
        ExecutorUtils.getBackgroundExecutor().execute(() -> {
            Bitmap bitmap = drawGrid(paths);
            ExecutorUtils.getMainExecutor().execute(() -> {
                // If the user tapped again while this grid was drawn, shownPaths is a newer list
                // and this bitmap is dropped.
                if (shownPaths == paths) {
                    picture = bitmap;
                    puzzleView.setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * Square cells in a grid as near square as the count allows (2 photos side by side, 3 and 4
     * in 2x2, 5 to 9 in rows of 3), filled row by row in the order chosen, each photo cropped to
     * its centre. Null when there are no photos.
     */
    static Bitmap drawGrid(List<String> paths) {
        int count = paths.size();
        if (count == 0) {
            return null;
        }
        // For 5 photos, ceil(2.24) = 3 columns and (5 + 2) / 3 = 2 rows, giving a 1080 x 720
        // picture with the last cell left white.
        int columns = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + columns - 1) / columns;
        Bitmap grid = Bitmap.createBitmap(columns * CELL_SIZE, rows * CELL_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grid);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < count; i++) {
            Bitmap photo = FileUtils.decodeBitmap(paths.get(i), CELL_SIZE);
            // A file that cannot be decoded leaves its cell white, and the others keep their
            // places, since each position comes from i.
            if (photo == null) {
                continue;
            }
            // Crops to the largest centred square: a 400 x 300 photo gives side 300, left 50, top
            // 0, which is then scaled into the 360-pixel cell.
            int side = Math.min(photo.getWidth(), photo.getHeight());
            int left = (photo.getWidth() - side) / 2;
            int top = (photo.getHeight() - side) / 2;
            // Cells fill row by row, so index 4 with 3 columns lands at x = 360, y = 360.
            int x = i % columns * CELL_SIZE;
            int y = i / columns * CELL_SIZE;
            canvas.drawBitmap(photo, new Rect(left, top, left + side, top + side),
                    new Rect(x, y, x + CELL_SIZE, y + CELL_SIZE), paint);
            photo.recycle();
        }
        return grid;
    }
}
