/*
 * Binds the update row's tvUpdate field to the TextView found by id in the row view, and unbind
 * clears it again. A second unbind throws IllegalStateException because the first one drops the
 * target reference.
 */
package com.soldetix.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldetix.R;

public class ChatAdapter_bk$ViewHolder_Update_ViewBinding implements Unbinder {
  private ChatAdapter_bk.ViewHolder_Update target;

  public ChatAdapter_bk$ViewHolder_Update_ViewBinding(ChatAdapter_bk.ViewHolder_Update target,
      View source) {
    this.target = target;

    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter_bk.ViewHolder_Update target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdate = null;
  }
}
