/*
 * Turns touches on an ImageView into a transform matrix for cropping: one finger pans, and two
 * fingers scale about their midpoint and rotate about the view's centre. A down event copies the
 * current matrix into savedMatrix and records where the gesture started. Each ACTION_MOVE then
 * rebuilds imageMatrix from that copy, so each step is measured from the gesture's start instead
 * of being added to the last step. After every event the matrix is applied to the view and passed
 * to the navigator. Both matrices are static, so all instances share them.
 */
package com.ixritro.gardenphotoframes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class CropTouchListener implements View.OnTouchListener {

    public static Matrix imageMatrix = new Matrix();

    public static Matrix savedMatrix = new Matrix();


    public static final int MODE_DRAG = 1;

    public static final int MODE_ZOOM = 2;


    public final CropActivity.CropEvents navigator;

    /**
     * 0 means no gesture, otherwise MODE_DRAG or MODE_ZOOM; only the down and up actions change
     * it.
     */
    public int mode = 0;

    /**
     * Holds the two pointer positions as x0, x1, y0, y1; the up actions replace it with a zeroed
     * array.
     */
    public float[] lastEvent;

    public final PointF startPoint = new PointF();

    public final PointF midPoint = new PointF();

    public float oldDistance = 1f;

    public float startRotation;

    public CropTouchListener(Context context, CropActivity.CropEvents navigator) {
        this.navigator = navigator;
    }


    /**
     * Throws IllegalStateException while lastEvent is still null; inside onTouch, the catch
     * absorbs that exception.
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
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(imageMatrix);
                    startPoint.set(event.getX(), event.getY());
                    this.mode = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mode == MODE_DRAG) {
                        imageMatrix.set(savedMatrix);
                        // The offset is measured from the ACTION_DOWN point, e.g. a start of (100,
                        // 200) and a current point of (130, 180) shift the copy by (30, -20).
                        imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (this.mode == MODE_ZOOM) {
                        float newDist = pointerSpacing(event);
                        // Every move starts again from the saved matrix, so the rotation below is
                        // not added on top of the last one.
                        imageMatrix.set(savedMatrix);
                        // Spacing of 10 px or less skips scaling; e.g. oldDistance 100 and newDist
                        // 150 give a scale of 1.5 about the midpoint.
                        if (newDist > 10.0F) {
                            float scale = newDist / this.oldDistance;
                            imageMatrix.postScale(scale, scale, CropTouchListener.this.midPoint.x, CropTouchListener.this.midPoint.y);
                        }

                        getLastEvent();
                        // This is the angle change since pointer-down, e.g. 0 then 45 degrees
                        // gives a 45-degree turn about half the measured size, using integer
                        // division.
                        float r = rotationDegrees(event) - this.startRotation;
                        imageMatrix.postRotate(
                                r,
                                view.getMeasuredWidth() / 2,
                                view.getMeasuredHeight() / 2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture, and the remaining finger does not pan until
                // a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    lastEvent = new float[4];
                    this.mode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.oldDistance = pointerSpacing(event);
                    // If the fingers are 10 px apart or closer, the mode stays as it was, but the
                    // start angle below is still recorded.
                    if (this.oldDistance > 10.0F) {

                        CropTouchListener.this.savedMatrix.set(CropTouchListener.imageMatrix);
                        CropTouchListener.this.midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        CropTouchListener.this.mode = MODE_ZOOM;
                    }

                    CropTouchListener.this.lastEvent = new float[4];
                    CropTouchListener.this.getLastEvent()[0] = event.getX(0);
                    CropTouchListener.this.getLastEvent()[1] = event.getX(1);
                    CropTouchListener.this.getLastEvent()[2] = event.getY(0);
                    CropTouchListener.this.getLastEvent()[3] = event.getY(1);
                    CropTouchListener.this.startRotation = rotationDegrees(event);
                    break;
                default:
                    break;
            }


            // Runs for every action, including ones the switch ignores.
            view.setImageMatrix(imageMatrix);
            navigator.setPhotoMatrix(imageMatrix);

        } catch (Exception e) {
        }
        // Always consuming the event keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Looks up a name for the masked action and reads each pointer's id and position; a masked
     * action of 10 or more overruns the table, and the catch absorbs that exception.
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
     * Gives the angle of the vector from the second pointer to the first, from -180 to 180
     * degrees; e.g. (100, 100) and (0, 0) give 45.
     */
    public static float rotationDegrees(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        return (float)Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * Returns the distance between the first two pointers, e.g. (0, 0) and (30, 40) give 50.
     */
    public static float pointerSpacing(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float)Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY));
    }


}
