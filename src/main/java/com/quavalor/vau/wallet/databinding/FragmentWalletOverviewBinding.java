/*
 * Binds the wallet overview layout: a FrameLayout root over a coordinator layout, a refresh
 * layout, a tab layout, a view pager, a header image, empty and skeleton views, and a
 * ConstraintLayout barrier and guideline. inflate creates the tree from
 * R.layout.fragment_wallet_overview and passes it to bind. bind looks up all ten children by id
 * and either returns an instance with every public field set or throws, naming the first id it
 * could not find. The fields are final and set only through the private constructor, so they keep
 * the views found at bind time even if the tree changes later.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuXmlEmptyView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier and a Guideline only position other views inside the ConstraintLayout and show no
   * content, yet bind still requires both ids to be present.
   */
  @NonNull
  public final Barrier barrierTopOfFunctionEntry;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutRoot;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final Guideline glWalletAssetOverview;

  @NonNull
  public final AppCompatImageView ivCardHeadBg;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  private FragmentWalletOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierTopOfFunctionEntry, @NonNull ConstraintLayout clContainer,
      @NonNull CoordinatorLayout coordinatorLayoutRoot, @NonNull AuXmlEmptyView emptyView,
      @NonNull Guideline glWalletAssetOverview, @NonNull AppCompatImageView ivCardHeadBg,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull SkeletonView mSkeletonView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.barrierTopOfFunctionEntry = barrierTopOfFunctionEntry;
    this.clContainer = clContainer;
    this.coordinatorLayoutRoot = coordinatorLayoutRoot;
    this.emptyView = emptyView;
    this.glWalletAssetOverview = glWalletAssetOverview;
    this.ivCardHeadBg = ivCardHeadBg;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the FrameLayout's own
    // layout_ attributes are dropped until a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of inflate so the returned view is this layout's root, not
    // parent; bind would fail if it received the parent.
    View root = inflater.inflate(R.layout.fragment_wallet_overview, parent, false);
    if (attachToParent) {
      // parent is marked Nullable but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletOverviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if the barrier,
    // clContainer and coordinatorLayoutRoot are found but emptyView is not, id is left at
    // R.id.emptyView, the six later lookups never run, and only that one id is reported even when
    // more are absent.
    missingId: {
      id = R.id.barrierTopOfFunctionEntry;
      // Each cast assumes the view's class. A view with the right id but a different type throws
      // ClassCastException instead of the missing-view error.
      Barrier barrierTopOfFunctionEntry = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTopOfFunctionEntry == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutRoot;
      CoordinatorLayout coordinatorLayoutRoot = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutRoot == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.glWalletAssetOverview;
      Guideline glWalletAssetOverview = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glWalletAssetOverview == null) {
        break missingId;
      }

      id = R.id.ivCardHeadBg;
      AppCompatImageView ivCardHeadBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardHeadBg == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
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

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed. rootView must be a FrameLayout to
      // match the type that getRoot returns.
      return new FragmentWalletOverviewBinding((FrameLayout) rootView, barrierTopOfFunctionEntry,
          clContainer, coordinatorLayoutRoot, emptyView, glWalletAssetOverview, ivCardHeadBg,
          mRefreshLayout, mSkeletonView, mTabLayout, mViewPager);
    }
    // Turns the id left by the failing lookup into its full resource name for the message, then
    // throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
