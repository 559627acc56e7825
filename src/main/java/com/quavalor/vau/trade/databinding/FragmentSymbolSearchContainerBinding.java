/*
 * Holds typed references to the fragment_symbol_search_container layout: two tab strips, a
 * ViewPager2 and a sort bar, found by ID, plus the ConstraintLayout root, which is also exposed as
 * clCategoryRoot. Callers inflate through either overload or bind an existing view. bind checks
 * each child in turn and throws, naming the first missing ID, so a built holder has every field
 * set.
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
import com.quavalor.vau.trade.widget.TradeSortBarView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSymbolSearchContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same object as the root, because bind casts rootView instead of searching a
   * child.
   */
  @NonNull
  public final ConstraintLayout clCategoryRoot;

  /**
   * mTabLayout and mTabLayoutOne are separate views resolved from different IDs. bind checks
   * mTabLayout first, so if both are absent only mTabLayout is named in the exception.
   */
  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final AuTabLayout mTabLayoutOne;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TradeSortBarView sortBar;

  private FragmentSymbolSearchContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategoryRoot, @NonNull AuTabLayout mTabLayout,
      @NonNull AuTabLayout mTabLayoutOne, @NonNull ViewPager2 mViewPager,
      @NonNull TradeSortBarView sortBar) {
    this.rootView = rootView;
    this.clCategoryRoot = clCategoryRoot;
    this.mTabLayout = mTabLayout;
    this.mTabLayoutOne = mTabLayoutOne;
    this.mViewPager = mViewPager;
    this.sortBar = sortBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attachToRoot is false. Attaching happens
    // just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_symbol_search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolSearchContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      ConstraintLayout clCategoryRoot = (ConstraintLayout) rootView;

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mTabLayoutOne;
      AuTabLayout mTabLayoutOne = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayoutOne == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.sortBar;
      TradeSortBarView sortBar = (TradeSortBarView) ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      // The one cast root object is passed twice: once as rootView and once as clCategoryRoot.
      return new FragmentSymbolSearchContainerBinding((ConstraintLayout) rootView, clCategoryRoot,
          mTabLayout, mTabLayoutOne, mViewPager, sortBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
