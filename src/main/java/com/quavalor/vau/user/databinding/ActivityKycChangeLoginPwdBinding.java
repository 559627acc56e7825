/*
 * Binds the activity_kyc_change_login_pwd layout, which holds three password inputs with their
 * labels, a header bar, a tips line, a next button and an included password-check block. inflate
 * produces the view tree and delegates to bind. bind resolves each view in a fixed order. For the
 * included block, bind locates that block's root view and passes it to
 * IncludePasswordCheckBinding.bind, so the nested views are reached through layoutPasswordCheck
 * rather than through fields of their own here. Any missing id stops construction with an
 * exception naming that id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.LoginInputPwdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycChangeLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginInputPwdView confirmPwdView;

  @NonNull
  public final LoginInputPwdView currentPwdView;

  /**
   * Holds a nested binding rather than a view, so callers reach the included layout's children
   * through this object's own fields.
   */
  @NonNull
  public final IncludePasswordCheckBinding layoutPasswordCheck;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final LoginInputPwdView newPwdView;

  @NonNull
  public final AppCompatTextView tvConfirmPwd;

  @NonNull
  public final AppCompatTextView tvCurrentPwd;

  @NonNull
  public final AppCompatTextView tvNewPwd;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  /**
   * Private; the argument order must match the call at the end of bind, where three
   * LoginInputPwdView and three AppCompatTextView arguments of the same type could be silently
   * swapped.
   */
  private ActivityKycChangeLoginPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LoginInputPwdView confirmPwdView, @NonNull LoginInputPwdView currentPwdView,
      @NonNull IncludePasswordCheckBinding layoutPasswordCheck, @NonNull HeaderBar mHeaderBar,
      @NonNull LoginInputPwdView newPwdView, @NonNull AppCompatTextView tvConfirmPwd,
      @NonNull AppCompatTextView tvCurrentPwd, @NonNull AppCompatTextView tvNewPwd,
      @NonNull TextView tvNext, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.confirmPwdView = confirmPwdView;
    this.currentPwdView = currentPwdView;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.mHeaderBar = mHeaderBar;
    this.newPwdView = newPwdView;
    this.tvConfirmPwd = tvConfirmPwd;
    this.tvCurrentPwd = tvCurrentPwd;
    this.tvNewPwd = tvNewPwd;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycChangeLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycChangeLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only shapes layout params here;
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_kyc_change_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycChangeLoginPwdBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the first missing view can be reported.
    int id;
    // Ten lookups run in this order, and the first null jumps straight to the throw. For example,
    // if confirmPwdView and currentPwdView resolve but layoutPasswordCheck is absent, id holds
    // R.id.layoutPasswordCheck and none of the later views are searched.
    missingId: {
      id = R.id.confirmPwdView;
      LoginInputPwdView confirmPwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdView == null) {
        break missingId;
      }

      id = R.id.currentPwdView;
      LoginInputPwdView currentPwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (currentPwdView == null) {
        break missingId;
      }

      id = R.id.layoutPasswordCheck;
      // Kept as a plain View with no cast, because the included layout is wrapped by its own
      // binding on the next step rather than used directly.
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      // Runs right after the include root is found and before the mHeaderBar lookup, so the nested
      // binding is built before any of the later views are checked.
      IncludePasswordCheckBinding binding_layoutPasswordCheck = IncludePasswordCheckBinding.bind(layoutPasswordCheck);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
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

      id = R.id.tvCurrentPwd;
      AppCompatTextView tvCurrentPwd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPwd == null) {
        break missingId;
      }

      id = R.id.tvNewPwd;
      AppCompatTextView tvNewPwd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwd == null) {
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

      // Passes the nested binding, not the raw include view, in the layoutPasswordCheck position.
      // The cast requires the layout root to be a LinearLayout.
      return new ActivityKycChangeLoginPwdBinding((LinearLayout) rootView, confirmPwdView,
          currentPwdView, binding_layoutPasswordCheck, mHeaderBar, newPwdView, tvConfirmPwd,
          tvCurrentPwd, tvNewPwd, tvNext, tvTips);
    }
    // Converts the id left over from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
