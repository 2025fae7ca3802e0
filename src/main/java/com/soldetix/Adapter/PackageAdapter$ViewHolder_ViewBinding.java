/*
 * Binds the seven views of a package row into PackageAdapter.ViewHolder fields and clears them
 * again on unbind. tvDetail and tvSelect come from the ids tv_detail and tv_select, so those field
 * names differ from their layout ids.
 */
package com.soldetix.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldetix.R;

public class PackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageAdapter.ViewHolder target;

  /**
   * Each lookup fails if the id is absent from the row layout or its view is not of the requested
   * type.
   */
  public PackageAdapter$ViewHolder_ViewBinding(PackageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.ivPicture2 = Utils.findRequiredViewAsType(source, R.id.ivPicture2, "field 'ivPicture2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvCH1 = Utils.findRequiredViewAsType(source, R.id.tvCH1, "field 'tvCH1'", TextView.class);
    target.tvCH2 = Utils.findRequiredViewAsType(source, R.id.tvCH2, "field 'tvCH2'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageAdapter.ViewHolder target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.ivPicture2 = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvSelect = null;
    target.tvCH1 = null;
    target.tvCH2 = null;
  }
}
