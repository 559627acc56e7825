/*
 * Holds typed references to the views of the reach_fragment_news layout, so callers can skip
 * repeated findViewById calls. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each required child by ID in a fixed order and builds an instance only when
 * every child is found. Otherwise it throws a NullPointerException that names the first missing
 * ID. After construction every field is final and non-null, and getRoot returns the
 * ConstraintLayout at the top of the layout.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.widget.NestedPagerGestureLayout;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuXmlEmptyView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachFragmentNewsBinding implements ViewBinding {
  /**
   * The root view; the field main refers to the same object, because bind fills both from
   * rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llDisclaimer;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final NestedPagerGestureLayout mPagerContainer;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AuFontTextView tvDisclaimer;

  private ReachFragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llDisclaimer, @NonNull AuXmlEmptyView mEmptyView,
      @NonNull NestedPagerGestureLayout mPagerContainer, @NonNull SkeletonView mSkeletonView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2,
      @NonNull ConstraintLayout main, @NonNull AuFontTextView tvDisclaimer) {
    this.rootView = rootView;
    this.llDisclaimer = llDisclaimer;
    this.mEmptyView = mEmptyView;
    this.mPagerContainer = mPagerContainer;
    this.mSkeletonView = mSkeletonView;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.main = main;
    this.tvDisclaimer = tvDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container until it is added somewhere.
   */
  @NonNull
  public static ReachFragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent but with attachToRoot false, so the inflater can build layout params from
   * parent without attaching. The root is then added by hand when attachToParent is true, which
   * needs a non-null parent in that case.
   */
  @NonNull
  public static ReachFragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id
    // holding the first missing view's ID for the error message below.
    missingId: {
      id = R.id.llDisclaimer;
      ConstraintLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mPagerContainer;
      NestedPagerGestureLayout mPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mPagerContainer == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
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

      // main is not looked up; it is the root itself cast to ConstraintLayout, so a root of
      // another type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvDisclaimer;
      AuFontTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      return new ReachFragmentNewsBinding((ConstraintLayout) rootView, llDisclaimer, mEmptyView,
          mPagerContainer, mSkeletonView, mTabLayout, mViewPager2, main, tvDisclaimer);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view. For
    // example, a layout without tvDisclaimer fails with that ID after the six earlier lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
