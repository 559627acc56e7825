/*
 * Binds the fragment_fx_tv layout, a FrameLayout root holding a ViewStub and a SkeletonView, to
 * typed final fields. inflate builds the tree and hands the root to bind. bind looks up both
 * children by id, throws on the first one that is absent, and stores them with the root in a new
 * instance.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;

public final class FragmentFxTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub object itself, not the layout it later inflates. After ViewStub.inflate the
   * stub is removed from its parent, so this field then points at a detached view, and the
   * inflated layout must be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub mRefreshLayoutVs;

  @NonNull
  public final SkeletonView mSkeletonView;

  private FragmentFxTvBinding(@NonNull FrameLayout rootView, @NonNull ViewStub mRefreshLayoutVs,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.mRefreshLayoutVs = mRefreshLayoutVs;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fx_tv, parent, false);
    // inflater.inflate was told not to attach, so the view is added here by hand; a true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxTvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The stub is checked first, so a layout missing both children reports the stub's id.
      id = R.id.mRefreshLayoutVs;
      ViewStub mRefreshLayoutVs = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutVs == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new FragmentFxTvBinding((FrameLayout) rootView, mRefreshLayoutVs, mSkeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
