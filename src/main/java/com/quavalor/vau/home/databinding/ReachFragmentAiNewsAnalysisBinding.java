/*
 * Binds the reach_fragment_ai_news_analysis layout. Its ConstraintLayout root, also exposed as
 * main, contains an empty-state view, a NestedPagerGestureLayout, a SkeletonView, a tab layout and
 * a ViewPager2. inflate creates the tree and hands the root to bind. bind looks up those five
 * children by id in a fixed order and constructs the binding only when all of them exist. A
 * missing child stops the chain and raises a NullPointerException with that child's resource name.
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
import com.torrovo.ui.component.AuXmlEmptyView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * AI 快讯 Tab 的布局 Binding 类。
 */
public final class ReachFragmentAiNewsAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Same instance as rootView, because bind takes it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Private and reached only from bind once every lookup has succeeded, so all six public fields
   * are non-null.
   */
  private ReachFragmentAiNewsAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuXmlEmptyView mEmptyView, @NonNull NestedPagerGestureLayout mPagerContainer,
      @NonNull SkeletonView mSkeletonView, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.mEmptyView = mEmptyView;
    this.mPagerContainer = mPagerContainer;
    this.mSkeletonView = mSkeletonView;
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
  public static ReachFragmentAiNewsAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachFragmentAiNewsAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so inflate returns the layout root instead of the
    // parent. A non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.reach_fragment_ai_news_analysis, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentAiNewsAnalysisBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order decides what is reported. For example, if both mEmptyView and mTabLayout are
      // absent, only mEmptyView is named, because the block breaks at the first null.
      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mPagerContainer;
      NestedPagerGestureLayout mPagerContainer =
          (NestedPagerGestureLayout) ViewBindings.findChildViewById(rootView, id);
      if (mPagerContainer == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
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

      // Only the five children above can be missing; main is present whenever bind reaches this
      // point because it is the root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ReachFragmentAiNewsAnalysisBinding((ConstraintLayout) rootView, mEmptyView,
          mPagerContainer, mSkeletonView, mTabLayout, mViewPager2, main);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
