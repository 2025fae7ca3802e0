// Stand-in for the SuperToasts library's SuperActivityToast (the served version lacks this
// package): a coloured message laid over the bottom of the activity's content for its duration.
package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperActivityToast {
    private final Activity activity;
    private final TextView view;
    private int duration = 2000;

    private SuperActivityToast(Activity activity) {
        this.activity = activity;
        view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 24, 32, 24);
        view.setGravity(Gravity.CENTER);
    }

    /**
     * Ignores style and type, which the library uses for the toast's look and kind.
     */
    public static SuperActivityToast create(Activity activity, Style style, int type) {
        return new SuperActivityToast(activity);
    }

    public SuperActivityToast setText(String text) {
        view.setText(text);
        return this;
    }

    public SuperActivityToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SuperActivityToast setFrame(int frame) {
        return this;
    }

    public SuperActivityToast setColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Ignored here; the library animates the toast by this value.
     */
    public SuperActivityToast setAnimations(int animations) {
        return this;
    }

    public void show() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(() -> content.removeView(view), duration);
    }
}
