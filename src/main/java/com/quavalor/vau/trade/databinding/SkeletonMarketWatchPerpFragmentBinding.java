/*
 * Binds the skeleton_market_watch_perp_fragment layout, where the root view is a SkeletonView and
 * the only exposed view. Inflating yields that root, and bind turns it into a binding whose
 * rootView and mSkeletonView fields point at the same object. Because nothing is searched by id,
 * failure comes only from a null root or a root of another type.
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

public final class SkeletonMarketWatchPerpFragmentBinding implements ViewBinding {
  @NonNull
  private final SkeletonView rootView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private SkeletonMarketWatchPerpFragmentBinding(@NonNull SkeletonView rootView,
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
  public static SkeletonMarketWatchPerpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMarketWatchPerpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root, not the parent;
    // attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_market_watch_perp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMarketWatchPerpFragmentBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop null at run time, so this check gives a clear
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one cast reference, so changes made through either one affect the
    // same view.
    SkeletonView mSkeletonView = (SkeletonView) rootView;

    return new SkeletonMarketWatchPerpFragmentBinding((SkeletonView) rootView, mSkeletonView);
  }
}
