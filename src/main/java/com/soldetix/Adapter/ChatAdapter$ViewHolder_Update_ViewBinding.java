/*
 * Fills the update holder's tvUpdate field from the row view and empties it again on unbind. The
 * constructor throws when R.id.tvUpdate is missing or is not a TextView, and a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.soldetix.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldetix.R;

public class ChatAdapter$ViewHolder_Update_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolder_Update target;

  public ChatAdapter$ViewHolder_Update_ViewBinding(ChatAdapter.ViewHolder_Update target,
      View source) {
    this.target = target;

    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ViewHolder_Update target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdate = null;
  }
}
