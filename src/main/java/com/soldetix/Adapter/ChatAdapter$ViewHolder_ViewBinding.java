/*
 * Wires the seven views of a chat row into ChatAdapter.ViewHolder and releases them on unbind. The
 * constructor looks each view up by id in source and casts it, throwing if a required view is
 * missing or of the wrong type. So the layout must hold bg, two bubble text views of type
 * TextViewUtills, tvTime, ivMessageStatus and both bubble containers.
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

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolder target;

  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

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
    ChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run twice; the
    // fields are then nulled so the holder no longer refers to the row's views.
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
