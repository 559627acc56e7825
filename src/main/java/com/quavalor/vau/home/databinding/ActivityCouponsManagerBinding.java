/*
 * Binds the coupons manager layout: a ConstraintLayout root with an mAddCoupons LinearLayout, an
 * mEdit image view, a HeaderBar, a DslTabLayout and a ViewPager2. inflate never lets the inflater
 * attach. It adds the root to the parent itself when asked and then calls bind, which finds each
 * child by ID in a fixed order.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.tablayout.DslTabLayout;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCouponsManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mAddCoupons;

  @NonNull
  public final AppCompatImageView mEdit;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final DslTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  private ActivityCouponsManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mAddCoupons, @NonNull AppCompatImageView mEdit,
      @NonNull HeaderBar mHeaderBar, @NonNull DslTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.mAddCoupons = mAddCoupons;
    this.mEdit = mEdit;
    this.mHeaderBar = mHeaderBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; passing null with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_coupons_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponsManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view not found; later IDs
    // are not checked.
    missingId: {
      id = R.id.mAddCoupons;
      LinearLayout mAddCoupons = ViewBindings.findChildViewById(rootView, id);
      if (mAddCoupons == null) {
        break missingId;
      }

      id = R.id.mEdit;
      AppCompatImageView mEdit = ViewBindings.findChildViewById(rootView, id);
      if (mEdit == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      DslTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      // Every required view was found. The root is cast to ConstraintLayout, which throws for a
      // different root type.
      return new ActivityCouponsManagerBinding((ConstraintLayout) rootView, mAddCoupons, mEdit,
          mHeaderBar, mTabLayout, mViewPager2);
    }
    // The message carries the full resource name of the missing ID, and the exception type is
    // NullPointerException rather than a layout error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
