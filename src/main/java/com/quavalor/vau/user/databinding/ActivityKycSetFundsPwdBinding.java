/*
 * Binds the activity_kyc_set_funds_pwd layout: a password input and a confirm input, each with its
 * own tips text, a header bar, a next button and an included password-check block. inflate builds
 * the tree and passes it to bind. bind resolves the views in a fixed order and wraps the included
 * block with IncludePasswordCheckBinding.bind. The result is returned only when every view is
 * present; otherwise bind throws, naming the first missing id.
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
import com.quavalor.vau.user.widget.LoginInputPwdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycSetFundsPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginInputPwdView confirmPwdView;

  /**
   * A nested binding for the included password-check layout, reached through its own fields
   * instead of flattened views here.
   */
  @NonNull
  public final IncludePasswordCheckBinding layoutPasswordCheck;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final LoginInputPwdView pwdView;

  @NonNull
  public final TextView tvConfirmPwdTips;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPwdTips;

  /**
   * Private; bind is the only caller, and it passes the views in exactly this parameter order.
   */
  private ActivityKycSetFundsPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LoginInputPwdView confirmPwdView,
      @NonNull IncludePasswordCheckBinding layoutPasswordCheck, @NonNull HeaderBar mHeaderBar,
      @NonNull LoginInputPwdView pwdView, @NonNull TextView tvConfirmPwdTips,
      @NonNull TextView tvNext, @NonNull TextView tvPwdTips) {
    this.rootView = rootView;
    this.confirmPwdView = confirmPwdView;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.mHeaderBar = mHeaderBar;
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
  public static ActivityKycSetFundsPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycSetFundsPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params without attaching, so
    // the addView below is what honours attachToParent.
    View root = inflater.inflate(R.layout.activity_kyc_set_funds_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycSetFundsPwdBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the first missing view can be reported.
    int id;
    // The lookups run confirmPwdView, layoutPasswordCheck, mHeaderBar, pwdView, tvConfirmPwdTips,
    // tvNext, tvPwdTips. A null at any step breaks to the throw with id naming that view, so only
    // the earliest missing one is reported.
    missingId: {
      id = R.id.confirmPwdView;
      LoginInputPwdView confirmPwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdView == null) {
        break missingId;
      }

      id = R.id.layoutPasswordCheck;
      // Not cast, since only its children matter, and they are resolved through the nested binding
      // built next.
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      // Built as soon as the include root is known, before mHeaderBar and the later views are
      // looked up.
      IncludePasswordCheckBinding binding_layoutPasswordCheck = IncludePasswordCheckBinding.bind(layoutPasswordCheck);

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

      // The cast to LinearLayout fails with a ClassCastException if the layout's root element is
      // of another type.
      return new ActivityKycSetFundsPwdBinding((LinearLayout) rootView, confirmPwdView,
          binding_layoutPasswordCheck, mHeaderBar, pwdView, tvConfirmPwdTips, tvNext, tvPwdTips);
    }
    // Resolves the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
