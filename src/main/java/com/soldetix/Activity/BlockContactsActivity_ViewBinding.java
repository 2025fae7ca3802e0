/*
 * Connects BlockContactsActivity's fields and click handlers to views in its layout, and
 * disconnects them again. The constructor finds each required view in the source view and assigns
 * it to the activity. For the settings, past-chats and select-contacts views, it adds a debouncing
 * listener that calls the matching handler. unbind reverses all of this and may run only once.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

public class BlockContactsActivity_ViewBinding implements Unbinder {
    private BlockContactsActivity target;

    /**
     * Holds the settings view after binding so unbind can remove its listener once the activity
     * field is cleared; the next two fields do the same for past chats and select contacts.
     */
    private View view7f09013a;

    private View view7f090135;

    private View view7f090154;

    @UiThread
    public BlockContactsActivity_ViewBinding(BlockContactsActivity target) {
        // With no source given, the search covers the decor view of the activity's window, so the
        // content view must already be set.
        this(target, target.getWindow()
            .getDecorView());
    }

    @UiThread
    public BlockContactsActivity_ViewBinding(final BlockContactsActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw when the id is absent from the layout, and the message
        // names the field, so a layout missing any of these ids fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onIvSettingsClicked'");
        target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
        view7f09013a = view;
        // A debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvSettingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPastChats, "field 'ivPastChats' and method 'onIvPastChatsClicked'");
        target.ivPastChats = Utils.castView(view, R.id.ivPastChats, "field 'ivPastChats'", ImageView.class);
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvPastChatsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_contacts, "field 'llSelectContacts' and method 'onLlSelectContactsClicked'");
        target.llSelectContacts = Utils.castView(view, R.id.ll_select_contacts, "field 'llSelectContacts'", LinearLayout.class);
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlSelectContactsClicked();
            }
        });
        target.rvBlockedContacts = Utils.findRequiredViewAsType(source, R.id.rvBlockedContacts, "field 'rvBlockedContacts'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockContactsActivity target = this.target;
        // target is set to null right after this check, so any second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSettings = null;
        target.ivPastChats = null;
        target.llSelectContacts = null;
        target.rvBlockedContacts = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener holds through target.
        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
    }
}
