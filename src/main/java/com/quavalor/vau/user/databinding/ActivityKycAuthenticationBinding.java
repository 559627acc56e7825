/*
 * Binds the seven required views of the activity_kyc_authentication layout, among them a
 * HeaderBar, an AuTabLayout and a ViewPager2, into final public fields under a ConstraintLayout
 * root. Callers either inflate through one of the two inflate methods or pass an existing root to
 * bind. Both routes run the same lookups, so an incomplete layout ends in the same exception
 * either way. bind stops at the first absent id and reports it by resource name, and it reaches
 * the private constructor only when nothing is missing.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * The same field name has the type DslTabLayout in ActivityAuthenticationBinding, so the two
   * bindings' mTabLayout fields are not interchangeable.
   */
  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final AppCompatTextView tvState;

  /**
   * Here tvVerifiedState is an AppCompatTextView, while ActivityAuthenticationBinding declares a
   * field of that name as AuBadge.
   */
  @NonNull
  public final AppCompatTextView tvVerifiedState;

  private ActivityKycAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull View line, @NonNull HeaderBar mHeaderBar,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager,
      @NonNull AppCompatTextView tvState, @NonNull AppCompatTextView tvVerifiedState) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.mHeaderBar = mHeaderBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.tvState = tvState;
    this.tvVerifiedState = tvVerifiedState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so adding to the parent is done only by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kyc_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycAuthenticationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each id is assigned before its lookup, so at a break id names exactly the view that was not
    // found. For example, with tvState missing, the message names tvState even if tvVerifiedState
    // is also gone.
    missingId: {
      id = R.id.ivIcon;
      ShapeableImageView ivIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast for line, so any view class under this id passes the check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tvState;
      AppCompatTextView tvState = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvVerifiedState;
      AppCompatTextView tvVerifiedState = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedState == null) {
        break missingId;
      }

      return new ActivityKycAuthenticationBinding((ConstraintLayout) rootView, ivIcon, line,
          mHeaderBar, mTabLayout, mViewPager, tvState, tvVerifiedState);
    }
    // getResourceName converts the int id to package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
