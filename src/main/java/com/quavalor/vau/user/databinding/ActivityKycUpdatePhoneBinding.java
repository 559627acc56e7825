/*
 * Binds the activity_kyc_update_phone layout: a FrameLayout container, a header bar, a
 * mobile-number input, a password input, a next button and a tips line. inflate produces the tree
 * and delegates to bind. bind checks the six views in a fixed order and returns a populated
 * instance only when all of them exist. The first missing id is reported through an exception.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.LoginInputMobileView;
import com.quavalor.vau.user.widget.LoginInputPwdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view with this id in the layout must be a FrameLayout or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout flWhatsApp;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final LoginInputMobileView mobileView;

  @NonNull
  public final LoginInputPwdView pwdView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  /**
   * Private; bind supplies the arguments in exactly this order.
   */
  private ActivityKycUpdatePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWhatsApp, @NonNull HeaderBar mHeaderBar,
      @NonNull LoginInputMobileView mobileView, @NonNull LoginInputPwdView pwdView,
      @NonNull TextView tvNext, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flWhatsApp = flWhatsApp;
    this.mHeaderBar = mHeaderBar;
    this.mobileView = mobileView;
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
  public static ActivityKycUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params, and the
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_kyc_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycUpdatePhoneBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the first missing view can be reported.
    int id;
    // The lookups go flWhatsApp, mHeaderBar, mobileView, pwdView, tvNext, tvTips. If flWhatsApp
    // alone is absent, the break fires on the first step with id set to R.id.flWhatsApp, and none
    // of the other five are looked up.
    missingId: {
      id = R.id.flWhatsApp;
      // A view with this id but of a type that is not a FrameLayout would fail the cast with a
      // ClassCastException, not with the missing-view exception.
      FrameLayout flWhatsApp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flWhatsApp == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mobileView;
      LoginInputMobileView mobileView = (LoginInputMobileView) ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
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

      // Requires the layout root to be a LinearLayout for this cast to succeed.
      return new ActivityKycUpdatePhoneBinding((LinearLayout) rootView, flWhatsApp, mHeaderBar,
          mobileView, pwdView, tvNext, tvTips);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
