/*
 * Binds R.layout.activity_verify_sms_code_new into a holder with a ConstraintLayout root, a nested
 * LayoutVerificationCodePasswordInputBinding for the included input, and a header bar. The holder
 * is filled once in bind and never changes afterwards. Each field refers to a view inside the tree
 * returned by getRoot.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVerifySmsCodeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutVerificationCodePasswordInputBinding layoutVerify;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Every argument is non-null by construction: bind reaches this only after both lookups return a
   * view.
   */
  private ActivityVerifySmsCodeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutVerificationCodePasswordInputBinding layoutVerify,
      @NonNull HeaderBar mHeaderBar) {
    this.rootView = rootView;
    this.layoutVerify = layoutVerify;
    this.mHeaderBar = mHeaderBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifySmsCodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifySmsCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated tree is the same whether or not it is attached, because attaching is a separate
    // step after inflation.
    View root = inflater.inflate(R.layout.activity_verify_sms_code_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifySmsCodeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutVerify;
      View layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }
      // If the nested bind throws, the header is never looked up, so one call reports at most one
      // missing view.
      LayoutVerificationCodePasswordInputBinding binding_layoutVerify = LayoutVerificationCodePasswordInputBinding.bind(layoutVerify);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      return new ActivityVerifySmsCodeNewBinding((ConstraintLayout) rootView, binding_layoutVerify,
          mHeaderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the last value assigned before the break, either layoutVerify's or mHeaderBar's.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
