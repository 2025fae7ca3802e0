// Stand-in for the localechanger library's ActivityRecreationHelper (not served): restarts an
// activity so that it is built again with the current locale.
package com.franmontiel.localechanger.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityRecreationHelper {
    public static void recreate(Activity activity, boolean animate) {
        if (animate) {
            Intent intent = activity.getIntent();
            activity.finish();
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.startActivity(intent);
        } else {
            activity.recreate();
        }
    }
}
