/*
 * Connects ChatRoomsActivity's views and routes taps on the profile image, past-chats and series
 * views to its onViewClicked handler, which receives the tapped view. The title, room list, swipe
 * refresh layout and empty-state text are only looked up and assigned. unbind clears all seven
 * fields and removes the three listeners, and it throws if called again.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRoomsActivity_ViewBinding implements Unbinder {
    private ChatRoomsActivity target;

    /**
     * Keeps the profile view, and the next two fields keep the past-chats and series views, so
     * unbind can detach their listeners after the activity fields are nulled.
     */
    private View view7f09013b;

    private View view7f090135;

    private View view7f090139;

    @UiThread
    public ChatRoomsActivity_ViewBinding(ChatRoomsActivity target) {
        // Uses the window's decor view as the search root, which needs the content view already
        // set.
        this(target, target.getWindow()
            .getDecorView());
    }

    @UiThread
    public ChatRoomsActivity_ViewBinding(final ChatRoomsActivity target, View source) {
        this.target = target;

        View view;
        // A missing ivUserProfile id makes binding throw with a message naming the field and
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ivUserProfile, "field 'ivUserProfile' and method 'onViewClicked'");
        target.ivUserProfile = Utils.castView(view, R.id.ivUserProfile, "field 'ivUserProfile'", CircleImageView.class);
        view7f09013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same handler, which has to tell them apart by p0.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivPastChats, "field 'ivPastChats' and method 'onViewClicked'");
        target.ivPastChats = Utils.castView(view, R.id.ivPastChats, "field 'ivPastChats'", ImageView.class);
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSeries, "field 'ivSeries' and method 'onViewClicked'");
        target.ivSeries = Utils.castView(view, R.id.ivSeries, "field 'ivSeries'", ImageView.class);
        view7f090139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
        // swRefresh must be a SwipeRefreshLayout in the layout, and any other type makes this type
        // check throw.
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRoomsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing fields means a second unbind call fails the check above
        // instead of repeating the work.
        this.target = null;

        target.ivUserProfile = null;
        target.tvTitle = null;
        target.ivPastChats = null;
        target.ivSeries = null;
        target.rvRoomList = null;
        target.swRefresh = null;
        target.tvEmpty = null;

        // This runs after the fields are nulled, because the saved views are separate references
        // that still point to the views.
        view7f09013b.setOnClickListener(null);
        view7f09013b = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f090139.setOnClickListener(null);
        view7f090139 = null;
    }
}
