package com.ixritro.gardenphotoframes;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

// SKELETON (issue 5): behaviour to be written.
public final class PhotoBgMixTouchListener implements View.OnTouchListener {
    public static Matrix matrix = new Matrix();

    public static Matrix savedMatrix = new Matrix();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
