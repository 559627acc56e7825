/*
 * Wraps the skeleton_market_watch_fragment layout, whose root is itself a SkeletonView, so the
 * binding exposes that one view twice: as the root and as mSkeletonView. inflate builds the tree
 * and hands the root to bind, which does no child lookups and so has no missing-view error path.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class SkeletonMarketWatchFragmentBinding implements ViewBinding {
  @NonNull
  private final SkeletonView rootView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private SkeletonMarketWatchFragmentBinding(@NonNull SkeletonView rootView,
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
  public static SkeletonMarketWatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMarketWatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_market_watch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMarketWatchFragmentBinding bind(@NonNull View rootView) {
    // The only failures are this null check and the cast below, which throws ClassCastException
    // when the root is not a SkeletonView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; the field exists so callers can name the view, and no
    // findChildViewById call is needed.
    SkeletonView mSkeletonView = (SkeletonView) rootView;

    return new SkeletonMarketWatchFragmentBinding((SkeletonView) rootView, mSkeletonView);
  }
}
