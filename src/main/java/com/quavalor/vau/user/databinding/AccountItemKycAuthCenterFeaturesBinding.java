/*
 * Binds the feature row layout of the KYC authentication center, a LinearLayout holding a check
 * icon and a feature text. inflate expands the layout and passes the root to bind, which finds
 * both children by ID. If either is absent, bind throws a NullPointerException with that ID's
 * resource name instead of returning.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * KYC认证中心功能项布局的ViewBinding
 */
public final class AccountItemKycAuthCenterFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvFeature;

  private AccountItemKycAuthCenterFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatTextView tvFeature) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemKycAuthCenterFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemKycAuthCenterFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The root is added to parent afterwards,
    // and only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.account_item_kyc_auth_center_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemKycAuthCenterFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // ivCheck is looked up before tvFeature, so if both are absent the message names ivCheck.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      AppCompatTextView tvFeature = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; otherwise a ClassCastException
      // is thrown in place of a binding.
      return new AccountItemKycAuthCenterFeaturesBinding((LinearLayout) rootView, ivCheck,
          tvFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
