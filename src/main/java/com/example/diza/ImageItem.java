/*
 * Wraps one drawable resource id, the data for a single pager image.
 */
package com.example.diza;

public class ImageItem {
    private int imageResId;

    public ImageItem(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
