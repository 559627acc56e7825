/*
 * Binds R.layout.activity_verify_email_code, whose root must be a ConstraintLayout. It exposes a
 * header bar and an included input layout, the latter as a nested
 * LayoutVerificationCodePasswordInputBinding. inflate builds the tree and calls bind. bind
 * resolves the included root, binds it through the nested class, then finds the header, throwing
 * with the id's name if either lookup returns null.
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

public final class ActivityVerifyEmailCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutVerificationCodePasswordInputBinding layoutVerify;

  @NonNull
  public final HeaderBar mHeaderBar;

  private ActivityVerifyEmailCodeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityVerifyEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root is added to it below, after inflation, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_email_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutVerify;
      View layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }
      // Binding the included layout here lets callers reach its views through layoutVerify rather
      // than by id on this root.
      LayoutVerificationCodePasswordInputBinding binding_layoutVerify = LayoutVerificationCodePasswordInputBinding.bind(layoutVerify);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      // The cast makes bind fail with ClassCastException when given a root of any other type.
      return new ActivityVerifyEmailCodeBinding((ConstraintLayout) rootView, binding_layoutVerify,
          mHeaderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both views missing, only layoutVerify is named, because its lookup runs first and
    // breaks before the header is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
