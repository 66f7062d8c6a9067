package com.garlarex.pencilsketch.tp;

/**
 * One saved file of the app folder, as a row of the gallery.
 */
public class GalleryImageList {
    /**
     * Null until setPath is called.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
