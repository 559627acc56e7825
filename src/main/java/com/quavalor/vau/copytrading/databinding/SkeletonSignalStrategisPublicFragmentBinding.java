/*
 * Binds a layout whose root is itself a SkeletonView, so one view is held under two names: the
 * private root returned by getRoot and the public mSkeletonView. inflate builds the tree and
 * passes its root to bind, which searches no children.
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

public final class SkeletonSignalStrategisPublicFragmentBinding implements ViewBinding {
  @NonNull
  private final SkeletonView rootView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private SkeletonSignalStrategisPublicFragmentBinding(@NonNull SkeletonView rootView,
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
  public static SkeletonSignalStrategisPublicFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonSignalStrategisPublicFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent supply layout params, while attaching
    // afterwards keeps the new root, not parent, as what bind gets; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_signal_strategis_public_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonSignalStrategisPublicFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view passed in is a SkeletonView.
    SkeletonView skeletonView = (SkeletonView) rootView;

    return new SkeletonSignalStrategisPublicFragmentBinding((SkeletonView) rootView, skeletonView
    );
  }
}
