/*
 * Connects ChatActivity's fields to views in its layout and sends taps on seven of them to one
 * handler. Each tappable view gets its own debouncing listener that calls target.onViewClicked
 * with the tapped view, so the handler must tell the buttons apart by the view it receives. The
 * title, chat list, pager, message field and bottom scroll area are only assigned. unbind clears
 * all twelve fields, removes the seven listeners and throws if called a second time.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    /**
     * There is one saved reference per tappable view. unbind uses these to remove listeners,
     * because by then the activity's own fields have been cleared.
     */
    private View view7f09013b;

    private View view7f090139;

    private View view7f090135;

    private View view7f09013d;

    private View view7f09013c;

    private View view7f090138;

    private View view7f090134;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // Searches the window's decor view, so the content view has to be set before this
        // constructor runs.
        this(target, target.getWindow()
            .getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and then castView split the lookup from the type check. A missing id
        // yields an error naming both the field and the handler method, and a wrong type yields
        // one naming just the field.
        view = Utils.findRequiredView(source, R.id.ivUserProfile, "field 'ivUserProfile' and method 'onViewClicked'");
        target.ivUserProfile = Utils.castView(view, R.id.ivUserProfile, "field 'ivUserProfile'", CircleImageView.class);
        view7f09013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. It is passed on so that the single shared handler can
                // branch on it.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSeries, "field 'ivSeries' and method 'onViewClicked'");
        target.ivSeries = Utils.castView(view, R.id.ivSeries, "field 'ivSeries'", ImageView.class);
        view7f090139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPastChats, "field 'ivPastChats' and method 'onViewClicked'");
        target.ivPastChats = Utils.castView(view, R.id.ivPastChats, "field 'ivPastChats'", ImageView.class);
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds the view and
        // checks its type in one call.
        target.rvChats = Utils.findRequiredViewAsType(source, R.id.rvChats, "field 'rvChats'", RecyclerView.class);
        // The layout id view_pager is bound to the field viewPager, and each field is tied to its
        // id only by this call.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_switch_charactre, "field 'ivSwitchCharactre' and method 'onViewClicked'");
        target.ivSwitchCharactre = Utils.castView(view, R.id.iv_switch_charactre, "field 'ivSwitchCharactre'", ImageView.class);
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
        target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onViewClicked'");
        target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
        view7f090138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llBottom must be a NestedScrollView in the layout, or the type check throws during
        // binding.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled, and nulling it
        // first makes any repeated call fail the check.
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserProfile = null;
        target.tvTitle = null;
        target.ivSeries = null;
        target.ivPastChats = null;
        target.rvChats = null;
        target.viewPager = null;
        target.ivSwitchCharactre = null;
        target.etMessage = null;
        target.ivSend = null;
        target.ivPrevious = null;
        target.ivNext = null;
        target.llBottom = null;

        // Listeners are removed through the saved views, because the activity fields pointing at
        // the same views were set to null above.
        view7f09013b.setOnClickListener(null);
        view7f09013b = null;
        view7f090139.setOnClickListener(null);
        view7f090139 = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f090138.setOnClickListener(null);
        view7f090138 = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
    }
}
