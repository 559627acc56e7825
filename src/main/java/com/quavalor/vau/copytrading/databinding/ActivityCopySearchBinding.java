/*
 * Holds direct references to the search screen's root ConstraintLayout, its SASearchView and its
 * ViewPager2, looked up once when the layout is inflated or an existing view is bound.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.search.widget.SASearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 搜索
 */
public final class ActivityCopySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SASearchView mSearchView;

  @NonNull
  public final ViewPager2 mViewPager;

  private ActivityCopySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SASearchView mSearchView, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.mSearchView = mSearchView;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; passing true with a null parent fails with a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_copy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopySearchBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out while id still holds that view's id, so the exception
    // names the first missing view, e.g. R.id.mViewPager when only the pager is absent.
    missingId: {
      id = R.id.mSearchView;
      SASearchView mSearchView = (SASearchView) ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new ActivityCopySearchBinding((ConstraintLayout) rootView, mSearchView, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
