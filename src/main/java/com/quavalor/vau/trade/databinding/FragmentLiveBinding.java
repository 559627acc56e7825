/*
 * Binds the fragment_live layout, whose root is a RefreshSlideLayout, to four typed children: a
 * NoDataScrollView, a RecyclerView, a SmartRefreshLayout and a SkeletonView. inflate builds the
 * tree and hands its root to bind. bind looks up each child by id, throws a NullPointerException
 * naming the first absent id, and otherwise builds an instance whose fields never change
 * afterwards.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.NoDataScrollView;
import com.quavalor.vau.base.ui.widget.RefreshSlideLayout;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final RefreshSlideLayout rootView;

  @NonNull
  public final NoDataScrollView mNoDataScroll;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  private FragmentLiveBinding(@NonNull RefreshSlideLayout rootView,
      @NonNull NoDataScrollView mNoDataScroll, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.mNoDataScroll = mNoDataScroll;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public RefreshSlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, and attaching is done by hand below,
    // so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in field order. For example, a layout missing both mNoDataScroll and
      // mSkeletonView fails on mNoDataScroll and never reaches the later checks.
      id = R.id.mNoDataScroll;
      NoDataScrollView mNoDataScroll = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataScroll == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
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

      // The cast throws ClassCastException if the bound view is not a RefreshSlideLayout.
      return new FragmentLiveBinding((RefreshSlideLayout) rootView, mNoDataScroll, mRecyclerView,
          mRefreshLayout, mSkeletonView);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
