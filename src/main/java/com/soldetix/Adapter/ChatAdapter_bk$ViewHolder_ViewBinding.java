/*
 * Looks up the text row's seven views by id in the inflated layout and stores each one in the
 * matching ChatAdapter_bk.ViewHolder field, cast to that field's declared type. unbind nulls every
 * field and drops the target, so calling it twice throws IllegalStateException.
 */
package com.soldetix.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldetix.R;
import com.soldetix.Utils.TextViewUtills;

public class ChatAdapter_bk$ViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter_bk.ViewHolder target;

  public ChatAdapter_bk$ViewHolder_ViewBinding(ChatAdapter_bk.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has another type, so the
    // layout must contain all seven views.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.tvBubble_1 = Utils.findRequiredViewAsType(source, R.id.tvBubble_1, "field 'tvBubble_1'", TextViewUtills.class);
    target.tvBubble_2 = Utils.findRequiredViewAsType(source, R.id.tvBubble_2, "field 'tvBubble_2'", TextViewUtills.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivMessageStatus = Utils.findRequiredViewAsType(source, R.id.ivMessageStatus, "field 'ivMessageStatus'", ImageView.class);
    target.rlBubble1 = Utils.findRequiredViewAsType(source, R.id.rl_bubble_1, "field 'rlBubble1'", RelativeLayout.class);
    target.rlBubble2 = Utils.findRequiredViewAsType(source, R.id.rl_bubble_2, "field 'rlBubble2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatAdapter_bk.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.bg = null;
    target.tvBubble_1 = null;
    target.tvBubble_2 = null;
    target.tvTime = null;
    target.ivMessageStatus = null;
    target.rlBubble1 = null;
    target.rlBubble2 = null;
  }
}
