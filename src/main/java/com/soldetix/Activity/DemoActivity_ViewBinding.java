/*
 * Assigns DemoActivity's five view fields from a source view with required lookups, which throw
 * with the field name if an id is missing or has another type. unbind nulls the fields again; no
 * click listeners are set, so there is nothing else to undo.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldetix.R;

public class DemoActivity_ViewBinding implements Unbinder {
    private DemoActivity target;

    public DemoActivity_ViewBinding(DemoActivity target) {
        // Looks up views in the window's decor view, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public DemoActivity_ViewBinding(DemoActivity target, View source) {
        this.target = target;

        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
        target.tvBubble1 = Utils.findRequiredViewAsType(source, R.id.tvBubble_1, "field 'tvBubble1'", TextView.class);
        target.tvBubble2 = Utils.findRequiredViewAsType(source, R.id.tvBubble_2, "field 'tvBubble2'", TextView.class);
        target.tvEdittext = Utils.findRequiredViewAsType(source, R.id.tvEdittext, "field 'tvEdittext'", EditText.class);
        target.rbubble_1 = Utils.findRequiredViewAsType(source, R.id.rbubble_1, "field 'rbubble_1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DemoActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bg = null;
        target.tvBubble1 = null;
        target.tvBubble2 = null;
        target.tvEdittext = null;
        target.rbubble_1 = null;
    }
}
