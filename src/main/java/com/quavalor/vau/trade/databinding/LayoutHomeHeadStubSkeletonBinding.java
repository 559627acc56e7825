/*
 * Wraps a layout whose root view is itself a HomeUserSkeletonView, so getRoot and skeletonView
 * return the same object. Both inflate overloads end in bind, which only null-checks the root and
 * casts it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeUserSkeletonView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeHeadStubSkeletonBinding implements ViewBinding {
  @NonNull
  private final HomeUserSkeletonView rootView;

  /**
   * Same object as rootView, exposed under the layout's view name.
   */
  @NonNull
  public final HomeUserSkeletonView skeletonView;

  private LayoutHomeHeadStubSkeletonBinding(@NonNull HomeUserSkeletonView rootView,
      @NonNull HomeUserSkeletonView skeletonView) {
    this.rootView = rootView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public HomeUserSkeletonView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadStubSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeadStubSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_home_head_stub_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeadStubSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    HomeUserSkeletonView skeletonView = (HomeUserSkeletonView) rootView;

    return new LayoutHomeHeadStubSkeletonBinding((HomeUserSkeletonView) rootView, skeletonView);
  }
}
