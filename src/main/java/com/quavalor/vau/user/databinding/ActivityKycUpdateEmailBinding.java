/*
 * Binds the activity_kyc_update_email layout, exposing an email input, a password input, a header
 * bar, a next button and a tips line as typed fields. Both inflate overloads funnel into bind.
 * bind looks up the five views one after another. It returns an instance only when all are found;
 * otherwise it throws with the name of the first missing id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.LoginInputContentView;
import com.quavalor.vau.user.widget.LoginInputPwdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycUpdateEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginInputContentView emailView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final LoginInputPwdView pwdView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances are only built by bind once every required view has been found.
   */
  private ActivityKycUpdateEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LoginInputContentView emailView, @NonNull HeaderBar mHeaderBar,
      @NonNull LoginInputPwdView pwdView, @NonNull TextView tvNext, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.emailView = emailView;
    this.mHeaderBar = mHeaderBar;
    this.pwdView = pwdView;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycUpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycUpdateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachment happens only through the explicit
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kyc_update_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycUpdateEmailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the first missing view can be reported.
    int id;
    // Order is emailView, mHeaderBar, pwdView, tvNext, tvTips. For example, with the first three
    // found and tvNext absent, id holds R.id.tvNext when the break fires, so tvTips is never
    // searched.
    missingId: {
      id = R.id.emailView;
      LoginInputContentView emailView = (LoginInputContentView) ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.pwdView;
      LoginInputPwdView pwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a different root element
      // type would throw here.
      return new ActivityKycUpdateEmailBinding((LinearLayout) rootView, emailView, mHeaderBar,
          pwdView, tvNext, tvTips);
    }
    // Turns the leftover id into a package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
