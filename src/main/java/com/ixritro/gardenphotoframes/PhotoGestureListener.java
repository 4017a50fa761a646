package com.ixritro.gardenphotoframes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The drag, pinch zoom and rotation of PhotoTouchListener, for the touch listeners of the later
 * editors: each keeps its own static matrix and savedMatrix and shows the result itself.
 */
public abstract class PhotoGestureListener implements View.OnTouchListener {

    public static final int MODE_DRAG = 1;

    public static final int MODE_ZOOM = 2;

    /**
     * 0 means no gesture in progress; it is set back to 0 whenever any finger lifts.
     */
    public int mode = 0;

    public final PointF startPoint = new PointF();

    public final PointF midPoint = new PointF();

    public float oldDistance = 1f;

    public float startRotation;

    /** The matrix the photo shows; read on every event, as the screens replace it. */
    protected abstract Matrix matrix();

    /** The matrix at the start of the current gesture. */
    protected abstract Matrix savedMatrix();

    /** Shows matrix() after an event; handled is false for events that are no part of a gesture. */
    protected abstract void apply(View v, boolean handled);

    /**
     * Always returns true so the view keeps receiving the rest of the gesture; a swallowed
     * exception skips applying the matrix for that event.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            Matrix matrix = matrix();
            Matrix savedMatrix = savedMatrix();
            boolean handled = true;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    this.mode = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mode == MODE_DRAG) {
                        // Offsets count from the touch-down point, not from the last move.
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (this.mode == MODE_ZOOM) {
                        float newDist = PhotoTouchListener.pointerSpacing(event);
                        // Every move starts again from the saved matrix, so the rotation below is
                        // not added on top of the last one.
                        matrix.set(savedMatrix);
                        if (newDist > 10.0F) {
                            float scale = newDist / this.oldDistance;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        // Angle change since the second finger landed, about the view centre.
                        float r = PhotoTouchListener.rotationDegrees(event) - this.startRotation;
                        matrix.postRotate(r, v.getMeasuredWidth() / 2, v.getMeasuredHeight() / 2);
                    } else {
                        handled = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    this.mode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Fingers within 10 px leave the mode unchanged.
                    this.oldDistance = PhotoTouchListener.pointerSpacing(event);
                    if (this.oldDistance > 10.0F) {
                        savedMatrix.set(matrix);
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        this.mode = MODE_ZOOM;
                    }
                    this.startRotation = PhotoTouchListener.rotationDegrees(event);
                    break;
                default:
                    handled = false;
                    break;
            }
            apply(v, handled);
        } catch (Exception e) {
        }
        return true;
    }
}
