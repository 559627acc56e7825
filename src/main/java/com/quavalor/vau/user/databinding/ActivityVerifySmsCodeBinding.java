/*
 * Wraps R.layout.activity_verify_sms_code in a holder with a ConstraintLayout root, a header bar
 * and an included code-input layout, bound as LayoutVerificationCodePasswordInputBinding. Data
 * moves one way. inflate produces the tree, and bind resolves the two ids in order. It then
 * constructs the holder, or throws a NullPointerException naming the first id not found.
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

public final class ActivityVerifySmsCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutVerificationCodePasswordInputBinding layoutVerify;

  @NonNull
  public final HeaderBar mHeaderBar;

  private ActivityVerifySmsCodeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityVerifySmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to be applied for, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifySmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_sms_code, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; parent must be non-null here or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifySmsCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutVerify;
      // Looked up as a plain View because it is handed to the nested binding rather than cast.
      View layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }
      LayoutVerificationCodePasswordInputBinding binding_layoutVerify = LayoutVerificationCodePasswordInputBinding.bind(layoutVerify);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is called on a view that is not a
      // ConstraintLayout.
      return new ActivityVerifySmsCodeBinding((ConstraintLayout) rootView, binding_layoutVerify,
          mHeaderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name rather than the raw int. If the header was absent, for
    // example, the name ends in id/mHeaderBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
