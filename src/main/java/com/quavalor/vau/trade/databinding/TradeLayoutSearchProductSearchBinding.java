/*
 * Wraps a layout rooted in a ConstraintLayout that holds a tab layout and a ViewPager2, and
 * exposes both as non-null fields. inflate creates the hierarchy, optionally attaches it, then
 * hands the root to bind. bind checks the tab layout first and then the pager, and builds the
 * binding only when both are present.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeLayoutSearchProductSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  private TradeLayoutSearchProductSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutSearchProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutSearchProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens on the next lines, so the
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.trade_layout_search_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutSearchProductSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab layout is looked up first, so if both views are absent the exception names
      // mTabLayout.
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

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new TradeLayoutSearchProductSearchBinding((ConstraintLayout) rootView, mTabLayout,
          mViewPager);
    }
    // id holds whichever lookup failed just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
