/*
 * Binds the seven views of a past-chat row into PastChatAdapter.ViewHolder fields and releases
 * them on unbind. The constructor fills each field by looking up its id in the row view, and
 * unbind nulls the holder reference and each field.
 */
package com.soldetix.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldetix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PastChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PastChatAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType fails when an id is missing or the found view has another class, so
   * layout_item_past_chat must define all seven ids with these types.
   */
  public PastChatAdapter$ViewHolder_ViewBinding(PastChatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivSeries = Utils.findRequiredViewAsType(source, R.id.ivSeries, "field 'ivSeries'", ImageView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.mainview = Utils.findRequiredViewAsType(source, R.id.mainview, "field 'mainview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PastChatAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserProfile = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvTime = null;
    target.ivSeries = null;
    target.llName = null;
    target.mainview = null;
  }
}
