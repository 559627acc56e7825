/*
 * Binds the activity_kyc_poi_verification layout to a header bar, progress bar and ViewPager2
 * under a ConstraintLayout root. Its logic matches the binding for activity_kyc_poa_verification,
 * and it uses the same three R.id constants; the inflated layout resource is the only difference.
 * bind produces an immutable binding or throws an exception naming the first missing ID.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

public final class ActivityKycPoiVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityKycPoiVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar, @NonNull ProgressBar progressBar,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.progressBar = progressBar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycPoiVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since the attach branch calls addView
   * on parent.
   */
  @NonNull
  public static ActivityKycPoiVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kyc_poi_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycPoiVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Each lookup sets id first, so a break leaves it naming the failed view. For example, an
    // absent vpContent leaves id equal to R.id.vpContent.
    missingId: {
      id = R.id.headerBar;
      HeaderBar headerBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager2 vpContent = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when all three
      // children were found.
      return new ActivityKycPoiVerificationBinding((ConstraintLayout) rootView, headerBar,
          progressBar, vpContent);
    }
    // The integer ID is converted to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
