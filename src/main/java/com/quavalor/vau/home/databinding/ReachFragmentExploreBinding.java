/*
 * Binds the views of the reach_fragment_explore layout to typed fields. inflate builds the view
 * tree from the layout resource, and bind then finds the tab layout and the view pager among the
 * root's children and wraps them, with the root, in one immutable object. The root is expected to
 * be a ConstraintLayout and also fills the main field, so main and getRoot return the same view.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachFragmentExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final ConstraintLayout main;

  private ReachFragmentExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachFragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachFragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent fixed at false, so parent only supplies its layout
    // parameters and the root itself comes back; attaching is done by hand below, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.reach_fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentExploreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      // findChildViewById searches only the root's children, not the root itself, so main is taken
      // from the cast root and refers to the same object as rootView.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ReachFragmentExploreBinding((ConstraintLayout) rootView, mTabLayout, mViewPager2,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
