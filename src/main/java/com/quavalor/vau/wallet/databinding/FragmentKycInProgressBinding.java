/*
 * Gives typed access to the views of the KYC in-progress layout: the same banner, icon and text
 * views as the error layout, plus a banner info text. Each inflate overload produces the root and
 * hands it to bind, which checks the six required children by id one after another. Only then does
 * it call the private constructor, so a binding either has every view or is never returned.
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

public final class FragmentKycInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested in the root. It is looked up by id, so it is a different view from
   * the one getRoot returns.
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
  public final AppCompatTextView tvBannerInfo;

  @NonNull
  public final AppCompatTextView tvBannerTitle;

  private FragmentKycInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull AppCompatImageView ivActivate,
      @NonNull AppCompatTextView tvActivatePrompt, @NonNull AppCompatTextView tvActivateTitle,
      @NonNull AppCompatTextView tvBannerInfo, @NonNull AppCompatTextView tvBannerTitle) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.ivActivate = ivActivate;
    this.tvActivatePrompt = tvActivatePrompt;
    this.tvActivateTitle = tvActivateTitle;
    this.tvBannerInfo = tvBannerInfo;
    this.tvBannerTitle = tvBannerTitle;
  }

  /**
   * Returns the same root view every time, namely the view bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root that bind expects. When
    // attachToParent is true the root is added to parent here, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_kyc_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycInProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before each lookup, not after, so a break leaves it at the missing view's
    // id. For example, with tvBannerInfo absent, the first four lookups succeed and id ends as
    // R.id.tvBannerInfo.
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

      id = R.id.tvBannerInfo;
      AppCompatTextView tvBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerInfo == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      AppCompatTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentKycInProgressBinding((ConstraintLayout) rootView, clBanner, ivActivate,
          tvActivatePrompt, tvActivateTitle, tvBannerInfo, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
