/*
 * Binds the reach_fragment_fx_tv layout to typed fields for an empty-state view, a view stub and a
 * skeleton view, all held under a ConstraintLayout root. inflate creates the tree from the layout
 * resource and hands it to bind. bind looks the three views up by id and builds the immutable
 * binding, or throws naming the first id it could not find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachFragmentFxTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  /**
   * This field keeps the stub found at bind time; being final, it still points at the stub after
   * the stub is inflated and replaced in the hierarchy.
   */
  @NonNull
  public final ViewStub mRefreshLayoutVs;

  @NonNull
  public final SkeletonView mSkeletonView;

  private ReachFragmentFxTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuXmlEmptyView mEmptyView, @NonNull ViewStub mRefreshLayoutVs,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.mEmptyView = mEmptyView;
    this.mRefreshLayoutVs = mRefreshLayoutVs;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachFragmentFxTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachFragmentFxTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it; attaching is a separate step,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reach_fragment_fx_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentFxTvBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayoutVs;
      ViewStub mRefreshLayoutVs = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutVs == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      return new ReachFragmentFxTvBinding((ConstraintLayout) rootView, mEmptyView,
          mRefreshLayoutVs, mSkeletonView);
    }
    // This is reached only through a break, when id holds the failed lookup. If mRefreshLayoutVs
    // is absent, for example, the message ends with its full resource name in
    // package:id/mRefreshLayoutVs form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
