/*
 * Binds the copy_kmp_activity_copy_search layout: inflate builds the tree, and bind looks up the
 * search view and the ViewPager2 under the ConstraintLayout root, casting each to its type. If
 * either is absent, bind throws a NullPointerException carrying the resource name of the first
 * missing id, so an instance never holds a null child.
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

public final class CopyKmpActivityCopySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SASearchView mSearchView;

  @NonNull
  public final ViewPager2 mViewPager;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private CopyKmpActivityCopySearchBinding(@NonNull ConstraintLayout rootView,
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
  public static CopyKmpActivityCopySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyKmpActivityCopySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.copy_kmp_activity_copy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyKmpActivityCopySearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.mSearchView;
      // Checked first, so if both children are missing the search view's id is the one reported.
      SASearchView mSearchView = (SASearchView) ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CopyKmpActivityCopySearchBinding((ConstraintLayout) rootView, mSearchView,
          mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
