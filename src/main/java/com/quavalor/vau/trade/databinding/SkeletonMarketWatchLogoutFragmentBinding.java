/*
 * Binds the skeleton_market_watch_logout_fragment layout, whose top-level view is the SkeletonView
 * itself. The inflate overloads create the tree and pass its root to bind. bind checks for null,
 * casts the root, and stores it both as rootView and as mSkeletonView. No child is looked up, so a
 * layout root of the right type is the only requirement.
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

public final class SkeletonMarketWatchLogoutFragmentBinding implements ViewBinding {
  @NonNull
  private final SkeletonView rootView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private SkeletonMarketWatchLogoutFragmentBinding(@NonNull SkeletonView rootView,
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
  public static SkeletonMarketWatchLogoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMarketWatchLogoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the SkeletonView itself; when attaching, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.skeleton_market_watch_logout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMarketWatchLogoutFragmentBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, because the annotation is not enforced at run time; a null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast rather than looked up; a root of any other type throws ClassCastException.
    SkeletonView mSkeletonView = (SkeletonView) rootView;

    return new SkeletonMarketWatchLogoutFragmentBinding((SkeletonView) rootView, mSkeletonView);
  }
}
