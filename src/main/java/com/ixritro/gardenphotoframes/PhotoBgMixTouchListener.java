package com.ixritro.gardenphotoframes;

import android.graphics.Matrix;
import android.view.View;

/**
 * Sibling of PhotoTouchListener for PhotoBgMixActivity: one finger drags the photo, two pinch
 * zoom and rotate it. It is set on the background, which lies under the photo, and applies the
 * matrix to the photo.
 */
public final class PhotoBgMixTouchListener extends PhotoGestureListener {

    /**
     * Static, so the transform outlives the listener; PhotoBgMixResultCallback replaces both
     * with identity matrices when a new photo arrives.
     */
    public static Matrix matrix = new Matrix();

    public static Matrix savedMatrix = new Matrix();

    public final PhotoBgMixActivity activity;

    public PhotoBgMixTouchListener(PhotoBgMixActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Matrix matrix() {
        return matrix;
    }

    @Override
    protected Matrix savedMatrix() {
        return savedMatrix;
    }

    @Override
    protected void apply(View v, boolean handled) {
        if (handled) {
            activity.frameLayout.setVisibility(View.GONE);
            activity.brightnessLayout.setVisibility(View.GONE);
            activity.opacityLayout.setVisibility(View.GONE);
        }
        activity.photo.setImageMatrix(matrix);
    }
}
