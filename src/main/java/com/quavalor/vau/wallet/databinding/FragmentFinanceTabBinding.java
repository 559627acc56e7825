/*
 * Holds typed references to the views of the finance tab layout, built either from a fresh
 * inflation or from an existing view tree. Each inflate overload funnels into bind, which looks up
 * the five required children by id in order. It passes them to the private constructor only when
 * all are found.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFinanceTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final ShapeableImageView ivRedDot;

  @NonNull
  public final AppCompatImageView ivService;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * Only bind calls this, after every child has been found, so no field is ever null.
   */
  private FragmentFinanceTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMessage, @NonNull ShapeableImageView ivRedDot,
      @NonNull AppCompatImageView ivService, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.ivRedDot = ivRedDot;
    this.ivService = ivService;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. When attachToParent
    // is true the root is added afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_finance_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup writes its id before searching, so when a break leaves this block, id names the
    // view that was missing. For example, with ivService absent, ivMessage and ivRedDot are found
    // and id stays R.id.ivService.
    missingId: {
      id = R.id.ivMessage;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ShapeableImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.ivService;
      AppCompatImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails with ClassCastException if bind is given a view
      // of another type.
      return new FragmentFinanceTabBinding((ConstraintLayout) rootView, ivMessage, ivRedDot,
          ivService, mTabLayout, mViewPager2);
    }
    // getResourceName returns the name in package:type/entry form, so the message ends with the
    // full name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
