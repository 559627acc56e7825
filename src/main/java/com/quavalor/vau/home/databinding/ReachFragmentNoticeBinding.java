/*
 * Binds the reach_fragment_notice layout. inflate creates the view tree, and bind resolves three
 * required children, layoutRefresh, mSkeletonView and tvNext, in that order, returning an instance
 * only if each one is found. A missing child ends binding with a NullPointerException that carries
 * that child's resource name, so callers never get a partly filled binding.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachFragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers must cast it themselves to use any subclass behavior.
   */
  @NonNull
  public final View layoutRefresh;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final AppCompatTextView tvNext;

  private ReachFragmentNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View layoutRefresh, @NonNull SkeletonView mSkeletonView,
      @NonNull AppCompatTextView tvNext) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.mSkeletonView = mSkeletonView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reach_fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentNoticeBinding bind(@NonNull View rootView) {
    int id;
    // If layoutRefresh is missing, the break leaves id at R.id.layoutRefresh and the later lookups
    // never run.
    missingId: {
      id = R.id.layoutRefresh;
      View layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or a ClassCastException
      // is thrown.
      return new ReachFragmentNoticeBinding((ConstraintLayout) rootView, layoutRefresh,
          mSkeletonView, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
