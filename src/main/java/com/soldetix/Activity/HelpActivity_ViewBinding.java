/*
 * Connects the help screen's layout to HelpActivity by filling its title field and six clickable
 * view fields, then routing each click to a matching handler on the activity. The two-argument
 * constructor does all the lookups in one pass, and each clickable view gets a debounced listener
 * that calls back into the target. The click views are also kept in this object, so unbind() can
 * clear the activity's fields and then detach every listener. unbind() may run only once; after
 * that this object holds no references.
 */
package com.soldetix.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetix.R;

@SuppressWarnings("all")
public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and a null value here is how a second unbind() call is detected.
   */
  private HelpActivity target;

  /**
   * Each of these seven fields keeps a view that received a click listener, so unbind() can still
   * detach it after the activity's own fields have been cleared.
   */
  private View ivSettingsClickView;

  private View ivPastChatsClickView;

  private View tvSupportClickView;

  private View tvInviteClickView;

  private View tvTermsConditionsClickView;

  private View tvPrivacyPolicyClickView;

  private View tvFAQClickView;

  /**
   * Searches the whole window's decor view, so the activity must already have set its content
   * view, or the required lookups fail.
   */
  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // The title is only looked up and cast, with no click handler, so no separate click view is
    // kept for it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description string names both the field and the handler, so the exception thrown when
    // the id is missing from the layout says what needed it.
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onIvSettingsClicked'");
    // The view is found once and then cast, so the same instance serves as the field value and as
    // the listener holder.
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    ivSettingsClickView = view;
    // The debouncing listener forwards a click to doClick; a second tap that arrives before it
    // re-enables itself is dropped, so a quick double tap runs the handler once.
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
    view = Utils.findRequiredView(source, R.id.tvSupport, "field 'tvSupport' and method 'onTvSupportClicked'");
    target.tvSupport = Utils.castView(view, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    tvSupportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'onTvInviteClicked'");
    target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    tvInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvInviteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermsConditions, "field 'tvTermsConditions' and method 'onTvTermsConditionsClicked'");
    target.tvTermsConditions = Utils.castView(view, R.id.tvTermsConditions, "field 'tvTermsConditions'", TextView.class);
    tvTermsConditionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTermsConditionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'onTvPrivacyPolicyClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPrivacyPolicyClicked();
      }
    });
    // The FAQ view follows the same pattern, but its handler on the activity is onFAQ.
    view = Utils.findRequiredView(source, R.id.tvFAQ, "field 'tvFAQ' and method 'onFAQ'");
    target.tvFAQ = Utils.castView(view, R.id.tvFAQ, "field 'tvFAQ'", TextView.class);
    tvFAQClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFAQ();
      }
    });
  }

  /**
   * Clears the bindings once; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps the activity from holding views after unbinding.
    target.tvTitle = null;
    target.ivSettings = null;
    target.ivPastChats = null;
    target.tvSupport = null;
    target.tvInvite = null;
    target.tvTermsConditions = null;
    target.tvPrivacyPolicy = null;
    target.tvFAQ = null;

    // Removing each listener drops the anonymous instance that captures target, so the views no
    // longer reach the activity.
    ivSettingsClickView.setOnClickListener(null);
    ivSettingsClickView = null;
    ivPastChatsClickView.setOnClickListener(null);
    ivPastChatsClickView = null;
    tvSupportClickView.setOnClickListener(null);
    tvSupportClickView = null;
    tvInviteClickView.setOnClickListener(null);
    tvInviteClickView = null;
    tvTermsConditionsClickView.setOnClickListener(null);
    tvTermsConditionsClickView = null;
    tvPrivacyPolicyClickView.setOnClickListener(null);
    tvPrivacyPolicyClickView = null;
    tvFAQClickView.setOnClickListener(null);
    tvFAQClickView = null;
  }
}
