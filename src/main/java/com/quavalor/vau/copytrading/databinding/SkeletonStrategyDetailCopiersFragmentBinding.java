/*
 * Wraps a layout made of a single SkeletonView at its root, and getRoot and mSkeletonView return
 * that same view. Both inflate overloads end in bind, which only checks for null and casts, with
 * no child lookups.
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

public final class SkeletonStrategyDetailCopiersFragmentBinding implements ViewBinding {
  @NonNull
  private final SkeletonView rootView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private SkeletonStrategyDetailCopiersFragmentBinding(@NonNull SkeletonView rootView,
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
  public static SkeletonStrategyDetailCopiersFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonStrategyDetailCopiersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still lets parent supply layout params, and
    // adding root afterwards means bind sees the root itself. A null parent with attachToParent
    // true throws from addView.
    View root = inflater.inflate(R.layout.skeleton_strategy_detail_copiers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonStrategyDetailCopiersFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    SkeletonView skeletonView = (SkeletonView) rootView;

    return new SkeletonStrategyDetailCopiersFragmentBinding((SkeletonView) rootView, skeletonView
    );
  }
}
