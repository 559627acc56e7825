/*
 * Looks up the nine child views of the activity_add_watch_list layout by id and keeps them as
 * final fields next to the root ConstraintLayout. Either inflate overload loads the layout and
 * hands its root to bind. bind resolves each id in a fixed order and then either builds the holder
 * or throws, naming the first id it could not find. After that, callers reach the children through
 * the fields and the root through getRoot, with no further lookups.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuSearchBar;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import unnamed.BindingRoot;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddWatchListBinding implements BindingRoot {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; callers
   * read it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuSearchBar etSearch;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * The three ViewStub fields are found by id in bind, so bind has to run before any of them is
   * inflated, since an inflated stub removes itself from the hierarchy and would no longer be
   * found.
   */
  @NonNull
  public final ViewStub mViewStubMarketMaintenance;

  @NonNull
  public final ViewStub mVsNoData;

  @NonNull
  public final ViewStub mVsNoDataScroll;

  @NonNull
  public final SkeletonView skeletonView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded; that keeps every field non-null.
   */
  private ActivityAddWatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuSearchBar etSearch, @NonNull LinearLayout llData,
      @NonNull HeaderBar mHeaderBar, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2, @NonNull ViewStub mViewStubMarketMaintenance,
      @NonNull ViewStub mVsNoData, @NonNull ViewStub mVsNoDataScroll,
      @NonNull SkeletonView skeletonView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llData = llData;
    this.mHeaderBar = mHeaderBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.mViewStubMarketMaintenance = mViewStubMarketMaintenance;
    this.mVsNoData = mVsNoData;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached, and its XML layout params
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach, so layout params are built from parent
    // while adding stays under this method's control; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWatchListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the one reported.
    int id;
    missingId: {
      id = R.id.etSearch;
      // findChildViewById returns null when no view below rootView carries the id; a view found
      // with a different class makes the cast throw ClassCastException instead.
      AuSearchBar etSearch = (AuSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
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

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.mViewStubMarketMaintenance;
      ViewStub mViewStubMarketMaintenance = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mViewStubMarketMaintenance == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      id = R.id.mVsNoDataScroll;
      ViewStub mVsNoDataScroll = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityAddWatchListBinding((ConstraintLayout) rootView, etSearch, llData,
          mHeaderBar, mTabLayout, mViewPager2, mViewStubMarketMaintenance, mVsNoData,
          mVsNoDataScroll, skeletonView);
    }
    // Example: if etSearch is found but llData is not, id still equals R.id.llData here, so the
    // message carries that id's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
