package com.landalia.photolayout.poiphoto;

import android.os.AsyncTask;

import com.landalia.photolayout.poiphoto.datatype.Photo;

import java.util.List;

/**
 * Runs a PhotoQuery off the main thread. Override onPostExecute(List&lt;Photo&gt;) to get the
 * photos on the main thread.
 */
public class PhotoLoadTask extends AsyncTask<PhotoQuery, Void, List<Photo>> {
    @Override
    protected List<Photo> doInBackground(PhotoQuery... queries) {
        return queries[0].getPhotos();
    }
}
