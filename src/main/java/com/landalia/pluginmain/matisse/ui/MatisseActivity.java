/*
 * Reads the settings of the picker opened last, builds a grid adapter from them, and then loads
 * media in the background with a MediaStore query built from the same settings. Selection changes
 * reported by the adapter refresh the apply button's text and enabled state. Taps on items whose
 * type was not chosen are refused with a toast. On apply, the paths of the selected photos are
 * collected in the order getSelectedPhotos returns them and sent back.
 */
package com.landalia.pluginmain.matisse.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.photolayout.poiphoto.PhotoLoadTask;
import com.landalia.photolayout.poiphoto.PhotoQuery;
import com.landalia.photolayout.poiphoto.datatype.Photo;
import com.landalia.photolayout.poiphoto.ui.adapter.PhotoPickerAdapter;
import com.landalia.pluginmain.R;
import com.landalia.pluginmain.matisse.MimeType;
import com.landalia.pluginmain.matisse.SelectionCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen, opened by SelectionCreator.forResult(requestCode): the phone's media, newest
 * first, in a grid. The user selects up to the maximum and taps apply; the selected files' paths
 * go back with RESULT_OK (Matisse.obtainPathResult reads them). Back returns RESULT_CANCELED.
 */
public class MatisseActivity extends AppCompatActivity {
    /** The result's extra: an ArrayList of the selected files' paths, in selection order. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private SelectionCreator spec;
    private PhotoPickerAdapter adapter;
    private TextView applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static hand-off: forResult stores the settings just before it starts this screen, so the
        // spec seen here belongs to the picker opened most recently.
        spec = SelectionCreator.current();
        // UNSPECIFIED is SelectionCreator's default, so the orientation is forced only when a
        // caller chose one.
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(spec.orientation);
        }
        setContentView(R.layout.activity_matisse);
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyButton = findViewById(R.id.button_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });

        adapter = new PhotoPickerAdapter() {
            @Override
            protected boolean isSelectable(Photo photo) {
                // When showSingleMediaType is false the grid also lists images and videos of types
                // that were not chosen; this check keeps them from being selected.
                if (isChosenType(photo.getMimeType())) {
                    return true;
                }
                Toast.makeText(MatisseActivity.this, R.string.matisse_error_type, Toast.LENGTH_SHORT).show();
                return false;
            }
        };
        // Every setting is pushed to the adapter before it is attached to the grid and before any
        // photos arrive.
        adapter.setMaxSelectCount(spec.maxSelectable);
        adapter.setCountable(spec.countable);
        adapter.setThumbnailScale(spec.thumbnailScale);
        adapter.setImageEngine(spec.imageEngine);
        adapter.setPlaceholder(R.drawable.matisse_placeholder);
        adapter.setOnPhotoSelectedListener(new PhotoPickerAdapter.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(Photo photo, int position) {
                updateApplyButton();
            }
        });
        adapter.setOnPhotoUnselectedListener(new PhotoPickerAdapter.OnPhotoUnselectedListener() {
            @Override
            public void onPhotoUnselected(Photo photo, int position) {
                updateApplyButton();
            }
        });
        adapter.setOnSelectLimitListener(new PhotoPickerAdapter.OnSelectLimitListener() {
            @Override
            public void onSelectLimit() {
                Toast.makeText(MatisseActivity.this, getString(R.string.matisse_error_over_count, spec.maxSelectable),
                        Toast.LENGTH_SHORT).show();
            }
        });
        RecyclerView grid = findViewById(R.id.recyclerview);
        // The column count is computed once, when the screen is created.
        grid.setLayoutManager(new GridLayoutManager(this, spanCount()));
        grid.setAdapter(adapter);
        // Sets the disabled, default-text state before any selection exists.
        updateApplyButton();

        // The query runs off the main thread, and onPostExecute runs back on the main thread,
        // where the adapter and the empty view may be touched.
        new PhotoLoadTask() {
            @Override
            protected void onPostExecute(List<Photo> photos) {
                adapter.setPhotos(photos);
                findViewById(R.id.empty_view).setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.execute(query());
    }

    /** Columns: as many cells of the wished size as fit the screen's width, else three. */
    private int spanCount() {
        if (spec.gridExpectedSize <= 0) {
            return 3;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Rounds to the nearest count and never drops below one. A 1080 px screen with a wished
        // size of 300 gives round(3.6) = 4 columns. A wished size more than twice the screen width
        // rounds to 0 and becomes 1.
        return Math.max(1, Math.round(screenWidth / (float) spec.gridExpectedSize));
    }

    /** The chosen types only, or every image and video when the chosen types need not be alone. */
    private PhotoQuery query() {
        // Builds a parameterised selection. With JPEG and PNG chosen alone it is mime_type IN
        // (?,?) with image/jpeg and image/png; otherwise it is mime_type LIKE ? OR mime_type LIKE
        // ? with image/% and video/%.
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE);
        if (spec.showSingleMediaType) {
            selection.append(" IN (");
            for (MimeType type : spec.mimeTypes) {
                // args is empty only before the first type, so commas go between placeholders and
                // never before the first one.
                selection.append(args.isEmpty() ? "?" : ",?");
                args.add(type.toString());
            }
            selection.append(')');
        } else {
            selection.append(" LIKE ? OR ").append(MediaStore.MediaColumns.MIME_TYPE).append(" LIKE ?");
            args.add("image/%");
            args.add("video/%");
        }
        // The external volume's Files table holds images and videos together, so one query returns
        // both kinds.
        return new PhotoQuery(this, MediaStore.Files.getContentUri("external"), selection.toString(),
                args.toArray(new String[0]));
    }

    /**
     * Compares against the MIME name of each chosen type; a null mimeType never matches.
     */
    private boolean isChosenType(String mimeType) {
        for (MimeType type : spec.mimeTypes) {
            if (type.toString().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private void updateApplyButton() {
        int count = adapter.getSelectedPhotos().size();
        // A disabled button takes no clicks, so apply cannot be reached through it while nothing
        // is selected.
        applyButton.setEnabled(count > 0);
        applyButton.setText(count == 0 ? getString(R.string.matisse_button_apply_default)
                : getString(R.string.matisse_button_apply, count));
    }

    private void apply() {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : adapter.getSelectedPhotos()) {
            paths.add(photo.getPath());
        }
        // The result is set before finish so it reaches the caller's onActivityResult; leaving
        // through back keeps the default RESULT_CANCELED with no data.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
