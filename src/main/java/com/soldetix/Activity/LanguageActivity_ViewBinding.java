/*
 * Connects LanguageActivity's fields to its layout: the title, progress bar and both spinners are
 * only looked up, while the settings and past-chats icons also get debounced listeners that call
 * the activity's handlers. Those two views are kept here, so unbind() can clear the activity's
 * fields and detach the listeners, which is allowed only once.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

@SuppressWarnings("all")
public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View ivSettingsClickView;

  private View ivPastChatsClickView;

  /**
   * Looks up views in the window's decor view, so the content view must already be set.
   */
  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onIvSettingsClicked'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    ivSettingsClickView = view;
    // A repeated tap that arrives while the debounce is still active is dropped, so finish() is
    // triggered once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPastChats, "field 'ivPastChats' and method 'onIvPastChatsClicked'");
    target.ivPastChats = Utils.castView(view, R.id.ivPastChats, "field 'ivPastChats'", ImageView.class);
    ivPastChatsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPastChatsClicked();
      }
    });
    // The spinners get no listeners here; LanguageActivity attaches them itself when each spinner
    // is touched.
    target.spnLanguage = Utils.findRequiredViewAsType(source, R.id.spnLanguage, "field 'spnLanguage'", Spinner.class);
    target.spnChatLanguage = Utils.findRequiredViewAsType(source, R.id.spnChatLanguage, "field 'spnChatLanguage'", Spinner.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progress = null;
    target.ivSettings = null;
    target.ivPastChats = null;
    target.spnLanguage = null;
    target.spnChatLanguage = null;

    // Removing these listeners drops the anonymous instances that capture the activity, so the
    // icons no longer reach it.
    ivSettingsClickView.setOnClickListener(null);
    ivSettingsClickView = null;
    ivPastChatsClickView.setOnClickListener(null);
    ivPastChatsClickView = null;
  }
}
