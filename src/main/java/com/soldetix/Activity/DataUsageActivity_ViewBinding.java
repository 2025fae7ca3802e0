/*
 * Assigns DataUsageActivity's view fields from a source view and routes clicks on both header
 * icons to its onViewClicked, then undoes all of it in unbind. Each required lookup throws with
 * the field name if the id is missing or has another type, so the layout and the fields must stay
 * in step.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

public class DataUsageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null state is what marks the bindings as cleared.
     */
    private DataUsageActivity target;

    /**
     * These hold the ivSettings and ivPastChats views only so unbind can detach their click
     * listeners.
     */
    private View view7f09013a;
    private View view7f090135;

    public DataUsageActivity_ViewBinding(DataUsageActivity target) {
        // Looks up views in the window's decor view, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public DataUsageActivity_ViewBinding(final DataUsageActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onViewClicked'");
        target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
        view7f09013a = view;
        // The debouncing listener ignores clicks that arrive before the main thread has processed
        // the previous one, so a double tap reaches onViewClicked once. Both icons share that
        // method, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPastChats, "field 'ivPastChats' and method 'onViewClicked'");
        target.ivPastChats = Utils.castView(view, R.id.ivPastChats, "field 'ivPastChats'", ImageView.class);
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPaidPackages = Utils.findRequiredViewAsType(source, R.id.tvPaidPackages, "field 'tvPaidPackages'", TextView.class);
        target.tvPaidPackagesValues = Utils.findRequiredViewAsType(source, R.id.tvPaidPackagesValues, "field 'tvPaidPackagesValues'", TextView.class);
        target.tvFreePackages = Utils.findRequiredViewAsType(source, R.id.tvFreePackages, "field 'tvFreePackages'", TextView.class);
        target.tvFreePackagesValues = Utils.findRequiredViewAsType(source, R.id.tvFreePackagesValues, "field 'tvFreePackagesValues'", TextView.class);
        target.tvFriendInvitedPackages = Utils.findRequiredViewAsType(source, R.id.tvFriendInvitedPackages, "field 'tvFriendInvitedPackages'", TextView.class);
        target.tvFriendInvitePackagesValues = Utils.findRequiredViewAsType(source, R.id.tvFriendInvitePackagesValues, "field 'tvFriendInvitePackagesValues'", TextView.class);
    }

    @Override
    public void unbind() {
        DataUsageActivity target = this.target;
        // target is cleared before the fields, so a repeat call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSettings = null;
        target.ivPastChats = null;
        target.tvPaidPackages = null;
        target.tvPaidPackagesValues = null;
        target.tvFreePackages = null;
        target.tvFreePackagesValues = null;
        target.tvFriendInvitedPackages = null;
        target.tvFriendInvitePackagesValues = null;

        // Removing the listeners drops their references to the activity once it is unbound.
        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
    }
}
