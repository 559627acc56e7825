/*
 * Binds R.layout.activity_tfa_verifying: a LinearLayout root with an included layout, a header bar
 * and a DashLineTextView. The included view is wrapped in its own
 * LayoutGoogleAuthenticatorVerifyingBinding by delegating to that class's bind. The two direct
 * views are then found by id, and the result holds all three plus the root.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTfaVerifyingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutGoogleAuthenticatorVerifyingBinding layoutVerify;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final DashLineTextView tvForgetButton;

  /**
   * Reached only from bind after every lookup succeeded, so none of the fields is ever null.
   */
  private ActivityTfaVerifyingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutGoogleAuthenticatorVerifyingBinding layoutVerify,
      @NonNull HeaderBar mHeaderBar, @NonNull DashLineTextView tvForgetButton) {
    this.rootView = rootView;
    this.layoutVerify = layoutVerify;
    this.mHeaderBar = mHeaderBar;
    this.tvForgetButton = tvForgetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfaVerifyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaVerifyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand only when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tfa_verifying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaVerifyingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutVerify;
      View layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }
      // Delegation happens before the remaining lookups, so a failure inside the nested bind
      // surfaces first, even if mHeaderBar or tvForgetButton are also missing.
      LayoutGoogleAuthenticatorVerifyingBinding binding_layoutVerify = LayoutGoogleAuthenticatorVerifyingBinding.bind(layoutVerify);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvForgetButton;
      // A view at this id that is not a DashLineTextView fails the cast with ClassCastException,
      // not the missing-view error.
      DashLineTextView tvForgetButton = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgetButton == null) {
        break missingId;
      }

      return new ActivityTfaVerifyingBinding((LinearLayout) rootView, binding_layoutVerify,
          mHeaderBar, tvForgetButton);
    }
    // Reached only through a break; id is whichever of the three lookups came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
