/*
 * Binds the features section layout of the KYC authentication center: a LinearLayout root
 * containing a RecyclerView and a title text. inflate expands and optionally attaches the layout,
 * then bind finds rvFeatures and tvFeatureTitle by ID and stores them in final fields. The first
 * one not found makes bind throw a NullPointerException with its resource name.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * KYC认证中心功能模块布局的ViewBinding
 */
public final class AccountLayoutKycAuthCenterFeaturesViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final AppCompatTextView tvFeatureTitle;

  private AccountLayoutKycAuthCenterFeaturesViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFeatures, @NonNull AppCompatTextView tvFeatureTitle) {
    this.rootView = rootView;
    this.rvFeatures = rvFeatures;
    this.tvFeatureTitle = tvFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLayoutKycAuthCenterFeaturesViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLayoutKycAuthCenterFeaturesViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always receives the layout's own root rather
    // than parent. When attachToParent is true the root is added to parent afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.account_layout_kyc_auth_center_features_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLayoutKycAuthCenterFeaturesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvFeatures;
      RecyclerView rvFeatures = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.tvFeatureTitle;
      AppCompatTextView tvFeatureTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a LinearLayout root.
      return new AccountLayoutKycAuthCenterFeaturesViewBinding((LinearLayout) rootView, rvFeatures,
          tvFeatureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
