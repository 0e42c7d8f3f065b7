package com.landalia.photolayout.poiphoto.datatype;

/**
 * One image or video file that MediaStore lists.
 */
public class Photo {
    private final String path;
    private final String mimeType;

    public Photo(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    /** The file's path. */
    public String getPath() {
        return path;
    }

    /** The file's MIME type, e.g. "image/jpeg". */
    public String getMimeType() {
        return mimeType;
    }
}
