/*
 * Looks up each required view in the FragmentCellItem's root by id, casts it to the field's type
 * and stores it in the fragment's package-visible fields. unbind clears these fields again. It
 * must run at most once per binding.
 */
package com.soldetix.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldetix.R;
import com.soldetix.Utils.TextViewUtills;

/**
 * Connects the views in fragment_package_item to FragmentCellItem's fields.
 */
public class FragmentCellItem_ViewBinding implements Unbinder {
  private FragmentCellItem target;

  public FragmentCellItem_ViewBinding(final FragmentCellItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // error message names the field.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.tvBubble_1 = Utils.findRequiredViewAsType(source, R.id.tvBubble_1, "field 'tvBubble_1'", TextViewUtills.class);
    target.tvBubble_2 = Utils.findRequiredViewAsType(source, R.id.tvBubble_2, "field 'tvBubble_2'", TextViewUtills.class);
    target.rlBubble1 = Utils.findRequiredViewAsType(source, R.id.rl_bubble_1, "field 'rlBubble1'", RelativeLayout.class);
    target.rlBubble2 = Utils.findRequiredViewAsType(source, R.id.rl_bubble_2, "field 'rlBubble2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentCellItem target = this.target;
    // target is cleared first, so a second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to a destroyed view hierarchy.
    target.bg = null;
    target.tvBubble_1 = null;
    target.tvBubble_2 = null;
    target.rlBubble1 = null;
    target.rlBubble2 = null;
  }
}
