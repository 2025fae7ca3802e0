/*
 * Connects SeriesDetailActivity's view fields to the views with matching ids in a view tree and
 * sends clicks on the back and select views to its two handlers. The one-argument constructor uses
 * the activity's decor view as that tree. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

public class SeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SeriesDetailActivity target;

  /**
   * Kept so unbind can take the click listener off the back view.
   */
  private View tvBackView;

  private View tvSelectView;

  public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeriesDetailActivity_ViewBinding(final SeriesDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, naming the field in the message.
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
    target.tvReleaseYear = Utils.findRequiredViewAsType(source, R.id.tvReleaseYear, "field 'tvReleaseYear'", TextView.class);
    target.tvNumberofVolumes = Utils.findRequiredViewAsType(source, R.id.tvNumberofVolumes, "field 'tvNumberofVolumes'", TextView.class);
    // One lookup serves both the tvBack field and its click listener, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Select, "field 'tv_Select' and method 'onViewClickedtv_Select'");
    target.tv_Select = Utils.castView(view, R.id.tv_Select, "field 'tv_Select'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedtv_Select();
      }
    });
  }

  @Override
  public void unbind() {
    SeriesDetailActivity target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthor = null;
    target.tvCopyright = null;
    target.tvReleaseYear = null;
    target.tvNumberofVolumes = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tv_Select = null;

    // Removing the listeners drops their references to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
