package com.landalia.pluginmain.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.landalia.pluginmain.matisse.engine.ImageEngine;
import com.landalia.pluginmain.matisse.engine.impl.GlideEngine;
import com.landalia.pluginmain.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * The picker's settings. Matisse.choose makes one; forResult(requestCode) opens the picker with it.
 * The picker screen reads the settings of the picker opened last through current().
 */
public final class SelectionCreator {
    private static SelectionCreator current;

    private final Matisse matisse;
    /** The media types that may be selected. */
    public final Set<MimeType> mimeTypes;
    /** True when the grid lists only the chosen types; otherwise it lists all images and videos. */
    public boolean showSingleMediaType;
    /** True when selected items show their number in the selection. */
    public boolean countable;
    /** The most items that may be selected. */
    public int maxSelectable = 1;
    /** The wished cell size in pixels; 0 keeps three columns. */
    public int gridExpectedSize;
    /** The picker screen's orientation, an ActivityInfo.SCREEN_ORIENTATION_* value. */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /** Thumbnail size as a part of the cell size. */
    public float thumbnailScale = 0.5f;
    /** Loads the thumbnails. */
    public ImageEngine imageEngine = new GlideEngine();

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** Shows only the chosen media types when true. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Numbers the selected items when true. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** Sets the most items that may be selected. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Sets the wished grid cell size in pixels; the column count follows from the screen width. */
    public SelectionCreator gridExpectedSize(int gridExpectedSize) {
        this.gridExpectedSize = gridExpectedSize;
        return this;
    }

    /** Sets the picker screen's orientation. */
    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Sets the thumbnail size as a part of the cell size, above 0 and at most 1. */
    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    /** Sets what loads the thumbnails. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Opens the picker; its result comes back with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        current = this;
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The settings of the picker opened last. */
    public static SelectionCreator current() {
        return current;
    }
}
