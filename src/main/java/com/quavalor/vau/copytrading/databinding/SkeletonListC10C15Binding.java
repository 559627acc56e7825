/*
 * Wraps a layout whose root is itself the only bound view, a SkeletonView, so bind does no child
 * lookups.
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

public final class SkeletonListC10C15Binding implements ViewBinding {
  @NonNull
  private final SkeletonView rootView;

  /**
   * The same instance as rootView; bind passes the root, cast to SkeletonView, as both constructor
   * arguments.
   */
  @NonNull
  public final SkeletonView mSkeletonView;

  private SkeletonListC10C15Binding(@NonNull SkeletonView rootView,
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
  public static SkeletonListC10C15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonListC10C15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind casts; attaching is left
    // to addView.
    View root = inflater.inflate(R.layout.skeleton_list_c10_c15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonListC10C15Binding bind(@NonNull View rootView) {
    // With no id lookup to fail, this explicit check is the only null guard, and its message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SkeletonView, the type this binding
    // requires at the root.
    SkeletonView mSkeletonView = (SkeletonView) rootView;

    return new SkeletonListC10C15Binding((SkeletonView) rootView, mSkeletonView);
  }
}
