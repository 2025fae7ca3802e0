/*
 * Links PackageListingActivity's view fields to views in its layout and sends clicks on the
 * profile, past chats and series views to its onViewClicked(View). The constructor finds each view
 * by id and assigns it to the target. It keeps the three clickable views so unbind can remove
 * their debounced listeners. unbind clears every field and throws if it is called again.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects the views in activity_package_listing to PackageListingActivity's fields and click handlers.
 */
public class PackageListingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private PackageListingActivity target;

  private View ivPastChatsView;

  private View ivUserProfileView;

  private View ivSeriesView;

  public PackageListingActivity_ViewBinding(PackageListingActivity target) {
    // Views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PackageListingActivity_ViewBinding(final PackageListingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivUserProfile, "field 'ivUserProfile' and method 'onViewClicked'");
    // castView throws if the view with this id is not a CircleImageView.
    target.ivUserProfile = Utils.castView(view, R.id.ivUserProfile, "field 'ivUserProfile'", CircleImageView.class);
    ivUserProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views go to the same handler, which receives the clicked view.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds the view and checks its type in one step, and throws if either
    // check fails.
    target.rvPackages = Utils.findRequiredViewAsType(source, R.id.rvPackages, "field 'rvPackages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivPastChats, "field 'ivPastChats' and method 'onViewClicked'");
    target.ivPastChats = Utils.castView(view, R.id.ivPastChats, "field 'ivPastChats'", ImageView.class);
    ivPastChatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSeries, "field 'ivSeries' and method 'onViewClicked'");
    target.ivSeries = Utils.castView(view, R.id.ivSeries, "field 'ivSeries'", ImageView.class);
    ivSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PackageListingActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivUserProfile = null;
    target.rvPackages = null;
    target.ivPastChats = null;
    target.ivSeries = null;

    // Detaching the listeners ends their references to the target.
    ivPastChatsView.setOnClickListener(null);
    ivPastChatsView = null;
    ivUserProfileView.setOnClickListener(null);
    ivUserProfileView = null;
    ivSeriesView.setOnClickListener(null);
    ivSeriesView = null;
  }
}
