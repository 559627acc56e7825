/*
 * Binds the fragment_finance_earn layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind finds four required descendants by id and hands them, with the
 * root, to the private constructor. Every field therefore points into one inflated hierarchy, and
 * main is the root object itself, so main and getRoot() return the same FrameLayout.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFinanceEarnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 空状态视图
   */
  @NonNull
  public final AuXmlEmptyView auEmptyView;

  /**
   * 列表
   */
  @NonNull
  public final MyRecyclerView mRecyclerView;

  /**
   * 刷新布局
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeleton;

  /**
   * 主内容
   */
  @NonNull
  public final FrameLayout main;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so the non-null annotations
   * hold for each field.
   */
  private FragmentFinanceEarnBinding(@NonNull FrameLayout rootView,
      @NonNull AuXmlEmptyView auEmptyView, @NonNull MyRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull SkeletonView mSkeleton,
      @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.auEmptyView = auEmptyView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeleton = mSkeleton;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always gets the layout's own root and attaching
    // is done by hand. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_finance_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceEarnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed, and the
    // exception names the first missing view in this order.
    missingId: {
      id = R.id.au_empty_view;
      AuXmlEmptyView auEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (auEmptyView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mSkeleton;
      SkeletonView mSkeleton = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeleton == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and never the root, so main comes
      // from casting rootView. A root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout main = (FrameLayout) rootView;

      return new FragmentFinanceEarnBinding((FrameLayout) rootView, auEmptyView, mRecyclerView,
          mRefreshLayout, mSkeleton, main);
    }
    // getResourceName returns the package:type/entry form, so a missing list makes the message end
    // with id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
