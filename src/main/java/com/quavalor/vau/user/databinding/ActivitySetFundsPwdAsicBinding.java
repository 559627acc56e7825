/*
 * Wraps an inflated activity_set_funds_pwd_asic layout in an object whose final fields hold nine
 * children: two password inputs, a mobile input, a frame, a header bar, three text views and a
 * nested binding for the password-check include. inflate produces the view tree and hands it to
 * bind, and callers with an existing root can call bind directly. bind resolves the children in
 * field order, binding the include as soon as its root is found. It returns an instance only when
 * every lookup succeeds.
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

public final class ActivitySetFundsPwdAsicBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout root, this binding expects a LinearLayout root, and getRoot returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginInputPwdView confirmPwdView;

  @NonNull
  public final FrameLayout flWhatsApp;

  @NonNull
  public final IncludePasswordCheckBinding layoutPasswordCheck;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final LoginInputMobileView mobileView;

  /**
   * Has the same class as confirmPwdView, so only the layout IDs decide which input lands in which
   * field; swapped IDs would pass every cast unnoticed.
   */
  @NonNull
  public final LoginInputPwdView pwdView;

  @NonNull
  public final TextView tvConfirmPwdTips;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPwdTips;

  private ActivitySetFundsPwdAsicBinding(@NonNull LinearLayout rootView,
      @NonNull LoginInputPwdView confirmPwdView, @NonNull FrameLayout flWhatsApp,
      @NonNull IncludePasswordCheckBinding layoutPasswordCheck, @NonNull HeaderBar mHeaderBar,
      @NonNull LoginInputMobileView mobileView, @NonNull LoginInputPwdView pwdView,
      @NonNull TextView tvConfirmPwdTips, @NonNull TextView tvNext, @NonNull TextView tvPwdTips) {
    this.rootView = rootView;
    this.confirmPwdView = confirmPwdView;
    this.flWhatsApp = flWhatsApp;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.mHeaderBar = mHeaderBar;
    this.mobileView = mobileView;
    this.pwdView = pwdView;
    this.tvConfirmPwdTips = tvConfirmPwdTips;
    this.tvNext = tvNext;
    this.tvPwdTips = tvPwdTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetFundsPwdAsicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetFundsPwdAsicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_funds_pwd_asic, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since a null parent makes addView
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetFundsPwdAsicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if mobileView is absent, the first four lookups and the include's bind have already
    // run, the break happens with id equal to R.id.mobileView, and the lookups after it never run.
    missingId: {
      id = R.id.confirmPwdView;
      LoginInputPwdView confirmPwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdView == null) {
        break missingId;
      }

      id = R.id.flWhatsApp;
      FrameLayout flWhatsApp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flWhatsApp == null) {
        break missingId;
      }

      id = R.id.layoutPasswordCheck;
      // The include's root is fetched as a plain View because it is wrapped into its own binding
      // rather than stored directly.
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so whatever IncludePasswordCheckBinding.bind does
      // with the include's children happens before mHeaderBar is checked.
      IncludePasswordCheckBinding binding_layoutPasswordCheck = IncludePasswordCheckBinding.bind(layoutPasswordCheck);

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

      id = R.id.tvConfirmPwdTips;
      TextView tvConfirmPwdTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwdTips == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPwdTips;
      TextView tvPwdTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // nine children were found.
      return new ActivitySetFundsPwdAsicBinding((LinearLayout) rootView, confirmPwdView, flWhatsApp,
          binding_layoutPasswordCheck, mHeaderBar, mobileView, pwdView, tvConfirmPwdTips, tvNext,
          tvPwdTips);
    }
    // Turns the ID left by the failed lookup into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
