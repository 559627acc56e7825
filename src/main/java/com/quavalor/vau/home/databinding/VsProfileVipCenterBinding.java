/*
 * Wraps vs_profile_vip_center, a layout whose root is a ProfileVipCenterView, and gives it a typed
 * field. inflate produces the view and bind casts it, so the binding holds the same view under
 * both rootView and vipCenterView.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.profile.view.ProfileVipCenterView;

import androidx.viewbinding.ViewBinding;

public final class VsProfileVipCenterBinding implements ViewBinding {
  @NonNull
  private final ProfileVipCenterView rootView;

  /**
   * Points at the root; no child lookup is made, so this class has no missing-view error path.
   */
  @NonNull
  public final ProfileVipCenterView vipCenterView;

  private VsProfileVipCenterBinding(@NonNull ProfileVipCenterView rootView,
      @NonNull ProfileVipCenterView vipCenterView) {
    this.rootView = rootView;
    this.vipCenterView = vipCenterView;
  }

  @Override
  @NonNull
  public ProfileVipCenterView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsProfileVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsProfileVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root is returned even when parent is given; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.vs_profile_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsProfileVipCenterBinding bind(@NonNull View rootView) {
    // Guards against null because the cast below would let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a different type throws ClassCastException here instead of NullPointerException.
    ProfileVipCenterView vipCenterView = (ProfileVipCenterView) rootView;

    return new VsProfileVipCenterBinding((ProfileVipCenterView) rootView, vipCenterView);
  }
}
