/*
 * Turns touch events on a view into four swipe callbacks. onTouch hands each event to a
 * GestureDetector. Its listener claims every down event, so the detector keeps receiving the rest
 * of the gesture, and it classifies flings by direction. Subclasses override onSwipeRight,
 * onSwipeLeft, onSwipeUp or onSwipeDown; the defaults only log.
 */
package com.soldetix.Utils;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final String TAG = OnSwipeTouchListener.class.getSimpleName();
    private GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
        // With long press off, a held touch is not reported as a long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both limits are strict: a fling needs more than 100 px of travel and more than 100 px/s
         * of speed along its main axis.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            Log.e(TAG, "onDown: ");
            return true;
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.e(TAG, "onFling: ");
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The axis with the larger travel wins, and ties go vertical. For example, dx=150,
                // dy=-40 and velocityX=800 give a right swipe. dx=150, dy=160 and velocityY=300
                // give a down swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // result is never set, so the method returns false even after a swipe callback has
            // run.
            return result;
        }
    }

    public void onSwipeRight() {
        Log.e(TAG, "onSwipeRight: ");
    }

    public void onSwipeLeft() {
        Log.e(TAG, "onSwipeLeft: ");
    }

    public void onSwipeUp() {
        Log.e(TAG, "onSwipeUp: ");
    }

    public void onSwipeDown() {
        Log.e(TAG, "onSwipeDown: ");
    }
}
