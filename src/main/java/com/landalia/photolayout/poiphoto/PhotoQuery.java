package com.landalia.photolayout.poiphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.landalia.photolayout.poiphoto.datatype.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * A MediaStore query for the pickers: the files of a media table that match a selection, newest
 * first.
 */
public class PhotoQuery {
    private final ContentResolver resolver;
    private final Uri uri;
    private final String selection;
    private final String[] selectionArgs;

    /** The phone's images. */
    public PhotoQuery(Context context) {
        this(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.MIME_TYPE + " LIKE ?", new String[]{"image/%"});
    }

    /** The rows of the media table uri that match selection, whose ? take selectionArgs. */
    public PhotoQuery(Context context, Uri uri, String selection, String[] selectionArgs) {
        this.resolver = context.getContentResolver();
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    /** Runs the query; it reads the database, so call it off the main thread. */
    public List<Photo> getPhotos() {
        List<Photo> photos = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        String order = MediaStore.MediaColumns.DATE_ADDED + " DESC, " + MediaStore.MediaColumns._ID + " DESC";
        try (Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, order)) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(new Photo(cursor.getString(0), cursor.getString(1)));
            }
        }
        return photos;
    }
}
