/*
 * Binds the layout_passkey_auth_verification layout, whose only tracked child is an included
 * layout reached through its own binding class. Inflation leads to bind, which finds the
 * layoutVerify view under a ConstraintLayout root and wraps it. If that view is absent, bind
 * throws a NullPointerException naming the id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPasskeyAuthVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding rather than a plain view, so the included layout's children are
   * reached as fields of layoutVerify.
   */
  @NonNull
  public final LayoutVerificationCodePasswordInputBinding layoutVerify;

  private LayoutPasskeyAuthVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutVerificationCodePasswordInputBinding layoutVerify) {
    this.rootView = rootView;
    this.layoutVerify = layoutVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasskeyAuthVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasskeyAuthVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_passkey_auth_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasskeyAuthVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutVerify;
      View layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }
      // The found view is handed to the included layout's bind, so whatever that method requires
      // of the view applies here as well.
      LayoutVerificationCodePasswordInputBinding binding_layoutVerify = LayoutVerificationCodePasswordInputBinding.bind(layoutVerify);

      return new LayoutPasskeyAuthVerificationBinding((ConstraintLayout) rootView, binding_layoutVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
