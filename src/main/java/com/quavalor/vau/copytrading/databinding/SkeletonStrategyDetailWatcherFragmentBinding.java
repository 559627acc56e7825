/*
 * Gives typed access to a layout made of one SkeletonView at the root, stored both as rootView for
 * getRoot and as mSkeletonView. The one-argument inflate delegates with no parent, and every path
 * ends in bind, which casts the root without searching children.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;

public final class SkeletonStrategyDetailWatcherFragmentBinding implements ViewBinding {
  @NonNull
  private final SkeletonView rootView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private SkeletonStrategyDetailWatcherFragmentBinding(@NonNull SkeletonView rootView,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public SkeletonView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonStrategyDetailWatcherFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonStrategyDetailWatcherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the new root's layout params during inflation. The explicit addView that
    // follows needs a non-null parent, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.skeleton_strategy_detail_watcher_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonStrategyDetailWatcherFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException for any root that is not a SkeletonView.
    SkeletonView skeletonView = (SkeletonView) rootView;

    return new SkeletonStrategyDetailWatcherFragmentBinding((SkeletonView) rootView, skeletonView
    );
  }
}
