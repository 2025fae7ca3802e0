package com.soldetix.Utils;

import android.content.Context;

public class DeviceDimensionsHelper {

    /**
     * Width of the screen in pixels.
     */
    public static int getDisplayWidth(Context context) {
        // Width in the current orientation, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
