/*
 * Holds the root LinearLayout of fragment_tfa_binding_step_third together with a nested binding
 * for its one required child, whose own views are resolved by
 * LayoutGoogleAuthenticatorVerifyingBinding.bind. The inflate overloads and bind follow the same
 * lookup: a missing child ends in a NullPointerException naming the id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTfaBindingStepThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutGoogleAuthenticatorVerifyingBinding layoutVerify;

  private FragmentTfaBindingStepThirdBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutGoogleAuthenticatorVerifyingBinding layoutVerify) {
    this.rootView = rootView;
    this.layoutVerify = layoutVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTfaBindingStepThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaBindingStepThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tfa_binding_step_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaBindingStepThirdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutVerify;
      // Looked up as a plain View and then wrapped, so callers reach its inner views through
      // layoutVerify rather than through this class.
      View layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }
      // Runs only after the presence check; any exception the nested bind raises for its own
      // missing views passes straight out of this method.
      LayoutGoogleAuthenticatorVerifyingBinding binding_layoutVerify = LayoutGoogleAuthenticatorVerifyingBinding.bind(layoutVerify);

      return new FragmentTfaBindingStepThirdBinding((LinearLayout) rootView, binding_layoutVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
