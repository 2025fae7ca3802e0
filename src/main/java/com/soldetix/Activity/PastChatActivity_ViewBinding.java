/*
 * Links PastChatActivity's view fields to its layout and wires the settings and contacts views to
 * their own no-argument handlers. The constructor finds each view by id and assigns it to the
 * target. It keeps the two clickable views so unbind can remove their debounced listeners. unbind
 * nulls every field and may run only once.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

/**
 * Connects the views in activity_past_chat to PastChatActivity's fields and click handlers.
 */
public class PastChatActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as the check against a second unbind.
   */
  private PastChatActivity target;

  private View ivContactsView;

  private View ivSettingsView;

  public PastChatActivity_ViewBinding(PastChatActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PastChatActivity_ViewBinding(final PastChatActivity target, View source) {
    this.target = target;

    View view;
    target.rvPastcontacts = Utils.findRequiredViewAsType(source, R.id.rvPastcontacts, "field 'rvPastcontacts'", RecyclerView.class);
    // The description string appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onIvSettingsClicked'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike a shared handler, each view calls its own method, which takes no view argument.
        target.onIvSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContacts, "field 'ivContacts' and method 'onIvContactsClicked'");
    target.ivContacts = Utils.castView(view, R.id.ivContacts, "field 'ivContacts'", ImageView.class);
    ivContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvContactsClicked();
      }
    });
    // The field is bound by its underscore name, tv_empty, exactly as the id reads.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tvInviteMore = Utils.findRequiredViewAsType(source, R.id.tvInviteMore, "field 'tvInviteMore'", TextView.class);
  }

  @Override
  public void unbind() {
    PastChatActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPastcontacts = null;
    target.ivSettings = null;
    target.ivContacts = null;
    target.tv_empty = null;
    target.tvInviteMore = null;

    // Listeners are removed so the views no longer hold the target.
    ivContactsView.setOnClickListener(null);
    ivContactsView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
  }
}
