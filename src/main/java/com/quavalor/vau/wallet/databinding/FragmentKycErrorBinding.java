/*
 * Connects the KYC error layout's banner, icon and three text views to typed fields. The static
 * inflate methods inflate the layout and pass its root to bind, which finds each child by id in
 * order. It throws on the first one absent and otherwise returns a binding whose fields are all
 * non-null.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKycErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root, found by id like any other child rather than being
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final AppCompatImageView ivActivate;

  @NonNull
  public final AppCompatTextView tvActivatePrompt;

  @NonNull
  public final AppCompatTextView tvActivateTitle;

  @NonNull
  public final AppCompatTextView tvBannerTitle;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private FragmentKycErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull AppCompatImageView ivActivate,
      @NonNull AppCompatTextView tvActivatePrompt, @NonNull AppCompatTextView tvActivateTitle,
      @NonNull AppCompatTextView tvBannerTitle) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.ivActivate = ivActivate;
    this.tvActivatePrompt = tvActivatePrompt;
    this.tvActivateTitle = tvActivateTitle;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the layout root itself, which bind needs. A
    // requested attach is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in field order, so if both tvActivateTitle and tvBannerTitle are missing,
    // only tvActivateTitle is reported.
    missingId: {
      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.ivActivate;
      AppCompatImageView ivActivate = ViewBindings.findChildViewById(rootView, id);
      if (ivActivate == null) {
        break missingId;
      }

      id = R.id.tvActivatePrompt;
      AppCompatTextView tvActivatePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatePrompt == null) {
        break missingId;
      }

      id = R.id.tvActivateTitle;
      AppCompatTextView tvActivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateTitle == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      AppCompatTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentKycErrorBinding((ConstraintLayout) rootView, clBanner, ivActivate,
          tvActivatePrompt, tvActivateTitle, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
