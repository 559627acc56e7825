/*
 * Binds the login-password change layout, holding the mobile input, the two password inputs, their
 * labels and the tip and action texts in final fields. Callers inflate through either overload or
 * call bind on an existing tree. bind checks ten ids one at a time and returns a binding only when
 * every one resolves. The first id that does not resolve ends the walk and is reported in a
 * NullPointerException, so the exception always names the earliest absent view, not all of them.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.LoginInputMobileView;
import com.quavalor.vau.user.widget.LoginInputPwdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangeLoginPwdBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginInputPwdView confirmPwdView;

  @NonNull
  public final FrameLayout flWhatsApp;

  /**
   * A nested binding, not a view; its own children are reached through it.
   */
  @NonNull
  public final IncludePasswordCheckBinding layoutPasswordCheck;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final LoginInputMobileView mobileView;

  @NonNull
  public final LoginInputPwdView newPwdView;

  @NonNull
  public final AppCompatTextView tvConfirmPwd;

  @NonNull
  public final AppCompatTextView tvNewPwd;

  @NonNull
  public final TextView tvSendEms;

  @NonNull
  public final TextView tvTips;

  private ActivityChangeLoginPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LoginInputPwdView confirmPwdView, @NonNull FrameLayout flWhatsApp,
      @NonNull IncludePasswordCheckBinding layoutPasswordCheck, @NonNull HeaderBar mHeaderBar,
      @NonNull LoginInputMobileView mobileView, @NonNull LoginInputPwdView newPwdView,
      @NonNull AppCompatTextView tvConfirmPwd, @NonNull AppCompatTextView tvNewPwd,
      @NonNull TextView tvSendEms, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.confirmPwdView = confirmPwdView;
    this.flWhatsApp = flWhatsApp;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.mHeaderBar = mHeaderBar;
    this.mobileView = mobileView;
    this.newPwdView = newPwdView;
    this.tvConfirmPwd = tvConfirmPwd;
    this.tvNewPwd = tvNewPwd;
    this.tvSendEms = tvSendEms;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout params come only from
   * the layout itself.
   */
  @NonNull
  public static ActivityChangeLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; the explicit addView below
    // does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLoginPwdBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the catch-all path after it knows which id failed.
    int id;
    // Each check breaks out of this block on null; only when all ten pass does control reach the
    // return.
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
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      // Binding the included root here exposes the included layout's views as a single nested
      // object.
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

      id = R.id.newPwdView;
      LoginInputPwdView newPwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (newPwdView == null) {
        break missingId;
      }

      id = R.id.tvConfirmPwd;
      AppCompatTextView tvConfirmPwd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwd == null) {
        break missingId;
      }

      id = R.id.tvNewPwd;
      AppCompatTextView tvNewPwd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwd == null) {
        break missingId;
      }

      id = R.id.tvSendEms;
      TextView tvSendEms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendEms == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so an absent child is reported
      // before a wrong root type would be.
      return new ActivityChangeLoginPwdBinding((LinearLayout) rootView, confirmPwdView, flWhatsApp,
          binding_layoutPasswordCheck, mHeaderBar, mobileView, newPwdView, tvConfirmPwd, tvNewPwd,
          tvSendEms, tvTips);
    }
    // Example: with the first eight views present and tvSendEms absent, id holds R.id.tvSendEms,
    // and the message ends with its name in the form package:id/tvSendEms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
