/*
 * Wraps the view tree of R.layout.layout_language_skeleton, whose root must itself be a
 * SkeletonView. No child views are looked up.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLanguageSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonView rootView;

  @NonNull
  public final SkeletonView skeletonView;

  private LayoutLanguageSkeletonBinding(@NonNull SkeletonView rootView,
      @NonNull SkeletonView skeletonView) {
    this.rootView = rootView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public SkeletonView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_language_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguageSkeletonBinding bind(@NonNull View rootView) {
    // A null root would pass the casts below unchanged and be stored as null, so it is rejected
    // here with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as skeletonView, so both fields and getRoot() refer to one object. A root
    // of any other type fails here with ClassCastException.
    SkeletonView skeletonView = (SkeletonView) rootView;

    return new LayoutLanguageSkeletonBinding((SkeletonView) rootView, skeletonView);
  }
}
