// Stand-in for the SuperToasts library's PaletteUtils (the served version lacks this package).
package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

public class PaletteUtils {
    /** The colour of a hex string such as "9C27B0", fully opaque. */
    public static int getSolidColor(String hex) {
        return Color.parseColor("#" + hex);
    }
}
