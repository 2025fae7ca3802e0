/*
 * Links PackageDetailActivity's view fields to views in its layout and connects the back and
 * select views to its onViewClicked(View). The constructor finds each view by id, stores it in the
 * target's field, and gives the two clickable views a debounced listener. It keeps those two views
 * so unbind can remove their listeners. unbind also clears every field, and it may be called only
 * once.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

/**
 * Connects the views in activity_package_detail to PackageDetailActivity's fields and click handlers.
 */
public class PackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PackageDetailActivity target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View tvSelectView;

  private View tvBackView;

  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // Searches for the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PackageDetailActivity_ViewBinding(final PackageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and select share one handler, which tells them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_Select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvVolumeTaken = Utils.findRequiredViewAsType(source, R.id.tvVolumeTaken, "field 'tvVolumeTaken'", TextView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tvAlbumTitle, "field 'tvAlbumTitle'", TextView.class);
    target.tvTitleofvolume = Utils.findRequiredViewAsType(source, R.id.tvTitleofvolume, "field 'tvTitleofvolume'", TextView.class);
    target.tvSceneDescription = Utils.findRequiredViewAsType(source, R.id.tvSceneDescription, "field 'tvSceneDescription'", TextView.class);
    target.tvNumberofCells = Utils.findRequiredViewAsType(source, R.id.tvNumberofCells, "field 'tvNumberofCells'", TextView.class);
    target.tvPackageStatus = Utils.findRequiredViewAsType(source, R.id.tvPackageStatus, "field 'tvPackageStatus'", TextView.class);
    // The field tvMood is bound from the id tvMoods.
    target.tvMood = Utils.findRequiredViewAsType(source, R.id.tvMoods, "field 'tvMood'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSelect = null;
    target.tvName = null;
    target.tvVolumeTaken = null;
    target.tvAlbumTitle = null;
    target.tvTitleofvolume = null;
    target.tvSceneDescription = null;
    target.tvNumberofCells = null;
    target.tvPackageStatus = null;
    target.tvMood = null;

    // Removing the listeners stops the views from keeping a reference to the target after
    // unbinding.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
