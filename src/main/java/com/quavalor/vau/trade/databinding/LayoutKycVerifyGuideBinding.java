/*
 * Binds the layout_kyc_verify_guide layout, whose root is itself a HomeKycGuideView. The binding
 * therefore holds no child fields, and bind does no id lookups, only a cast of the root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeKycGuideView;

import androidx.viewbinding.ViewBinding;

public final class LayoutKycVerifyGuideBinding implements ViewBinding {
  @NonNull
  private final HomeKycGuideView rootView;

  private LayoutKycVerifyGuideBinding(@NonNull HomeKycGuideView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomeKycGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKycVerifyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKycVerifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kyc_verify_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKycVerifyGuideBinding bind(@NonNull View rootView) {
    // The check runs despite the @NonNull marking, so a null from a caller that ignores the
    // annotation fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a HomeKycGuideView; both inflate overloads pass
    // the inflated root of this layout.
    return new LayoutKycVerifyGuideBinding((HomeKycGuideView) rootView);
  }
}
