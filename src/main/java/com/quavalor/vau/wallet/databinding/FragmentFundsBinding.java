/*
 * Maps the funds layout to typed fields, covering a tab strip with its pager, a skeleton view, a
 * Group and two ViewStubs. Both inflate overloads go through bind, which resolves the six required
 * children by id in order. It builds the binding only once all of them exist.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing it here
   * affects several views at once.
   */
  @NonNull
  public final Group groupTab;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so after that this field still
   * points at the stub and not at the view that replaced it.
   */
  @NonNull
  public final ViewStub mErrorView;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * Like mErrorView, this stays a reference to the stub itself after the stub is inflated.
   */
  @NonNull
  public final ViewStub vsOpenAccount;

  private FragmentFundsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTab,
      @NonNull ViewStub mErrorView, @NonNull SkeletonView mSkeletonView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2,
      @NonNull ViewStub vsOpenAccount) {
    this.rootView = rootView;
    this.groupTab = groupTab;
    this.mErrorView = mErrorView;
    this.mSkeletonView = mSkeletonView;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.vsOpenAccount = vsOpenAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled apart from the inflater call so that the root returned and bound
    // is the layout root. A given parent only supplies layout params, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.group_tab;
      Group groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      // Both stubs must still be in the tree when bind runs. An inflated stub leaves the
      // hierarchy, so binding the same tree again can fail at this lookup.
      id = R.id.m_error_view;
      ViewStub mErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mErrorView == null) {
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

      id = R.id.vsOpenAccount;
      ViewStub vsOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (vsOpenAccount == null) {
        break missingId;
      }

      return new FragmentFundsBinding((ConstraintLayout) rootView, groupTab, mErrorView,
          mSkeletonView, mTabLayout, mViewPager2, vsOpenAccount);
    }
    // Only a break reaches here, leaving id at the first view not found. For example, if
    // mSkeletonView is missing, the message names the resource for R.id.mSkeletonView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
