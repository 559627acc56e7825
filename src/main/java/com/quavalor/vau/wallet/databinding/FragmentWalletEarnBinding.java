/*
 * Collects twenty-one child views of the wallet earn layout into final fields under a FrameLayout
 * root. They include three barriers, two guidelines, two RecyclerViews, a ViewPager2 with an
 * AuTabLayout, four yield text views, a SmartRefreshLayout, a SkeletonView and one ViewStub. Both
 * inflate paths end in bind, which resolves each view by id in field order. bind returns only when
 * all twenty-one are found, and otherwise throws a NullPointerException naming the first id that
 * was missing. The class stores references only, so any behaviour comes from the code that
 * receives the binding.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletEarnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views. bind requires them just like visible
   * views, so removing one from the layout makes bind throw even if no code reads the field.
   */
  @NonNull
  public final Barrier barrierBottomOfEarnOrAnalysis;

  @NonNull
  public final Barrier barrierBottomOfYieldTitle;

  @NonNull
  public final Barrier barrierBottomOfYieldValue;

  @NonNull
  public final ConstraintLayout clWalletAssetMain;

  @NonNull
  public final Guideline glHorizontalCenter;

  @NonNull
  public final Guideline glWalletAssetOverview;

  @NonNull
  public final AppCompatImageView ivBackToTop;

  @NonNull
  public final AppCompatImageView ivFundRecord;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvAsset;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * Typed as plain View, so any View subclass the layout uses for this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View tabDivider;

  @NonNull
  public final AuTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTotalYieldTitle;

  @NonNull
  public final AppCompatTextView tvTotalYieldValue;

  @NonNull
  public final AppCompatTextView tvYesterdayYieldTitle;

  @NonNull
  public final AppCompatTextView tvYesterdayYieldValue;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the ViewStub found at bind time. After ViewStub.inflate replaces the stub in the
   * hierarchy, the field still points at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub vsEarnAndAnalysisEntrance;

  /**
   * The constructor is private, so every instance comes from bind, which has already rejected any
   * null child before calling it.
   */
  private FragmentWalletEarnBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierBottomOfEarnOrAnalysis,
      @NonNull Barrier barrierBottomOfYieldTitle,
      @NonNull Barrier barrierBottomOfYieldValue,
      @NonNull ConstraintLayout clWalletAssetMain,
      @NonNull Guideline glHorizontalCenter,
      @NonNull Guideline glWalletAssetOverview,
      @NonNull AppCompatImageView ivBackToTop,
      @NonNull AppCompatImageView ivFundRecord,
      @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull SkeletonView mSkeletonView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvAsset,
      @NonNull RecyclerView rvProduct,
      @NonNull View tabDivider,
      @NonNull AuTabLayout tabLayout,
      @NonNull AppCompatTextView tvTotalYieldTitle,
      @NonNull AppCompatTextView tvTotalYieldValue,
      @NonNull AppCompatTextView tvYesterdayYieldTitle,
      @NonNull AppCompatTextView tvYesterdayYieldValue,
      @NonNull ViewPager2 viewPager,
      @NonNull ViewStub vsEarnAndAnalysisEntrance) {
    this.rootView = rootView;
    this.barrierBottomOfEarnOrAnalysis = barrierBottomOfEarnOrAnalysis;
    this.barrierBottomOfYieldTitle = barrierBottomOfYieldTitle;
    this.barrierBottomOfYieldValue = barrierBottomOfYieldValue;
    this.clWalletAssetMain = clWalletAssetMain;
    this.glHorizontalCenter = glHorizontalCenter;
    this.glWalletAssetOverview = glWalletAssetOverview;
    this.ivBackToTop = ivBackToTop;
    this.ivFundRecord = ivFundRecord;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
    this.nestedScrollView = nestedScrollView;
    this.rvAsset = rvAsset;
    this.rvProduct = rvProduct;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.tvTotalYieldTitle = tvTotalYieldTitle;
    this.tvTotalYieldValue = tvTotalYieldValue;
    this.tvYesterdayYieldTitle = tvYesterdayYieldTitle;
    this.tvYesterdayYieldValue = tvYesterdayYieldValue;
    this.viewPager = viewPager;
    this.vsEarnAndAnalysisEntrance = vsEarnAndAnalysisEntrance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root itself, which bind needs to search and
    // cast. Passing parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_wallet_earn, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletEarnBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported. If both rvAsset and viewPager are
      // absent, the error names rvAsset, because its check comes first.
      id = R.id.barrierBottomOfEarnOrAnalysis;
      // findChildViewById has a generic return type, so this assignment casts implicitly. A view
      // with this id but of another class throws ClassCastException here instead of reaching the
      // missing-view message.
      Barrier barrierBottomOfEarnOrAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfEarnOrAnalysis == null) {
        break missingId;
      }

      id = R.id.barrierBottomOfYieldTitle;
      Barrier barrierBottomOfYieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfYieldTitle == null) {
        break missingId;
      }

      id = R.id.barrierBottomOfYieldValue;
      Barrier barrierBottomOfYieldValue = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfYieldValue == null) {
        break missingId;
      }

      id = R.id.clWalletAssetMain;
      ConstraintLayout clWalletAssetMain = ViewBindings.findChildViewById(rootView, id);
      if (clWalletAssetMain == null) {
        break missingId;
      }

      id = R.id.glHorizontalCenter;
      Guideline glHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.glWalletAssetOverview;
      Guideline glWalletAssetOverview = ViewBindings.findChildViewById(rootView, id);
      if (glWalletAssetOverview == null) {
        break missingId;
      }

      id = R.id.ivBackToTop;
      AppCompatImageView ivBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToTop == null) {
        break missingId;
      }

      id = R.id.ivFundRecord;
      AppCompatImageView ivFundRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivFundRecord == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvAsset;
      RecyclerView rvAsset = ViewBindings.findChildViewById(rootView, id);
      if (rvAsset == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tabDivider;
      // No cast can fail for this lookup because the target type is View; only absence of the id
      // triggers the break.
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AuTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTotalYieldTitle;
      AppCompatTextView tvTotalYieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalYieldTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalYieldValue;
      AppCompatTextView tvTotalYieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalYieldValue == null) {
        break missingId;
      }

      id = R.id.tvYesterdayYieldTitle;
      AppCompatTextView tvYesterdayYieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayYieldTitle == null) {
        break missingId;
      }

      id = R.id.tvYesterdayYieldValue;
      AppCompatTextView tvYesterdayYieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayYieldValue == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vsEarnAndAnalysisEntrance;
      // The stub must still be in the hierarchy when bind runs. If bind is called on a root where
      // this stub was already inflated and removed, the lookup returns null and bind throws.
      ViewStub vsEarnAndAnalysisEntrance = ViewBindings.findChildViewById(rootView, id);
      if (vsEarnAndAnalysisEntrance == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Swapping two views of the
      // same type, such as rvAsset and rvProduct or any two of the four AppCompatTextViews, would
      // still compile but would wire the wrong view to each field.
      return new FragmentWalletEarnBinding((FrameLayout) rootView, barrierBottomOfEarnOrAnalysis,
          barrierBottomOfYieldTitle, barrierBottomOfYieldValue, clWalletAssetMain,
          glHorizontalCenter, glWalletAssetOverview, ivBackToTop, ivFundRecord, mRefreshLayout,
          mSkeletonView, nestedScrollView, rvAsset, rvProduct, tabDivider, tabLayout,
          tvTotalYieldTitle, tvTotalYieldValue, tvYesterdayYieldTitle, tvYesterdayYieldValue,
          viewPager, vsEarnAndAnalysisEntrance);
    }
    // Reached only through a break, so id holds the last id assigned before the failing check. For
    // example, a missing ivFundRecord gives a message ending in id/ivFundRecord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
