/*
 * Pans, scales and rotates a photo inside a collage frame, following one- and two-finger touches
 * on an ImageView. Down events copy the shared static imageMatrix into savedMatrix and record the
 * start point, finger spacing and angle. Each ACTION_MOVE rebuilds imageMatrix from that copy by
 * translating, or by scaling about the midpoint and rotating about the view centre. Each time an
 * event changes the gesture state or the matrix, the frame listener's hideFrameLayout is called.
 * The matrix is then set on the view.
 */
package com.ixritro.gardenphotoframes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class PhotoTouchListener implements View.OnTouchListener {

    /**
     * Static, so it is shared by every PhotoTouchListener and a photo's transform carries over to
     * the next one.
     */
    public static Matrix imageMatrix = new Matrix();

    public static Matrix savedMatrix = new Matrix();


    public static final int MODE_DRAG = 1;

    public static final int MODE_ZOOM = 2;


    public final PhotoCollageActivity.FrameListener frameListener;

    /**
     * 0 means idle, 1 means drag and 2 means zoom; only down and up actions change it.
     */
    public int mode = 0;

    public float[] lastEvent;

    public final PointF startPoint = new PointF();

    public final PointF midPoint = new PointF();

    /**
     * Holds the finger spacing at pointer-down and serves as the divisor for the zoom scale.
     */
    public float oldDistance = 1f;

    public float startRotation;

    public PhotoTouchListener(Context context, PhotoCollageActivity.FrameListener frameListener) {
        this.frameListener = frameListener;
    }


    /**
     * Throws IllegalStateException if no pointer-down or up has filled lastEvent yet.
     */
    public final float[] getLastEvent() {
        float[] events = this.lastEvent;
        if (events == null) {
            throw new IllegalStateException("lastEvent");
        }

        return events;
    }

    


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            ImageView view = (ImageView)v;
            logTouchAction(event);
            // Only handled gestures notify the frame listener
            boolean handled = true;
            // Masking removes the pointer-index bits so that secondary-finger actions match the
            // POINTER cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(imageMatrix);
                    startPoint.set(event.getX(), event.getY());
                    this.mode = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mode == MODE_DRAG) {
                        imageMatrix.set(savedMatrix);
                        // Translates the copy by how far the finger has moved since ACTION_DOWN,
                        // e.g. (50, 50) to (80, 40) gives (30, -10).
                        imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (this.mode == MODE_ZOOM) {
                        float newDist = pointerSpacing(event);
                        // Every move starts again from the saved matrix, so the rotation below is
                        // not added on top of the last one.
                        imageMatrix.set(savedMatrix);
                        // Below the 10 px threshold the scale is left out; e.g. spacing from 200
                        // to 100 gives a scale of 0.5 about the midpoint.
                        if (newDist > 10.0F) {
                            float scale = newDist / this.oldDistance;
                            imageMatrix.postScale(scale, scale, PhotoTouchListener.this.midPoint.x, PhotoTouchListener.this.midPoint.y);
                        }

                        getLastEvent();
                        // Rotation is relative to the angle at pointer-down, so a steady pair of
                        // fingers gives 0.
                        float r = rotationDegrees(event) - this.startRotation;
                        imageMatrix.postRotate(
                                r,
                                view.getMeasuredWidth() / 2,
                                view.getMeasuredHeight() / 2);
                    } else {
                        // A move with no active gesture changes nothing, so the listener is not
                        // called.
                        handled = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // Either lift ends the gesture, and a finger left down is ignored until the next
                // ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    lastEvent = new float[4];
                    this.mode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.oldDistance = pointerSpacing(event);
                    // If the fingers start closer than this, the mode stays unchanged; otherwise,
                    // hideFrameLayout is called here as well as after the switch.
                    if (this.oldDistance > 10.0F) {

                        PhotoTouchListener.this.savedMatrix.set(PhotoTouchListener.imageMatrix);
                        PhotoTouchListener.this.midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        PhotoTouchListener.this.mode = MODE_ZOOM;
                        PhotoTouchListener.this.frameListener.hideFrameLayout();
                    }

                    PhotoTouchListener.this.lastEvent = new float[4];
                    PhotoTouchListener.this.getLastEvent()[0] = event.getX(0);
                    PhotoTouchListener.this.getLastEvent()[1] = event.getX(1);
                    PhotoTouchListener.this.getLastEvent()[2] = event.getY(0);
                    PhotoTouchListener.this.getLastEvent()[3] = event.getY(1);
                    PhotoTouchListener.this.startRotation = rotationDegrees(event);
                    break;
                default:
                    // ACTION_CANCEL and other unlisted actions fall here, yet the matrix is still
                    // re-applied below.
                    handled = false;
                    break;
            }

            if (handled) {
                frameListener.hideFrameLayout();
            }
            view.setImageMatrix(imageMatrix);

        } catch (Exception e) {
        }
        // Returning true even after a swallowed exception keeps later events of the gesture coming
        // here.
        return true;
    }

    /**
     * A masked action of 10 or more indexes past the ten names, and the catch absorbs that
     * exception.
     */
    public static void logTouchAction(MotionEvent event) {
         // Our names for the actions
        String[] DUMPED_ACTION_NAMES = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        try {
            String actionName = DUMPED_ACTION_NAMES[event.getAction() & MotionEvent.ACTION_MASK];
            int pointerCount = event.getPointerCount();
            for (int id = 0; id < pointerCount; id++) {
                int pointerId = event.getPointerId(id);
                float x = event.getX(id);
                float y = event.getY(id);
                int count = event.getPointerCount();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns atan2 of the first-minus-second pointer offsets in degrees, e.g. an offset of (0,
     * 50) gives 90.
     */
    public static float rotationDegrees(MotionEvent event) {
        double deltaX = (double)(event.getX(0) - event.getX(1));
        double deltaY = (double)(event.getY(0) - event.getY(1));
        return (float)Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * Pythagorean distance between pointers 0 and 1, e.g. offsets of 6 and 8 give 10.
     */
    public static float pointerSpacing(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float)Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY));
    }


}
