/*
 * Binds a one-view layout whose root is a CopyUserSkeletonView. The public field copyUserAssetView
 * holds that same skeleton view, so it and getRoot return the root. inflate delegates to bind,
 * which only null-checks and casts.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.home.widget.asset.CopyUserSkeletonView;

import androidx.viewbinding.ViewBinding;

public final class TradeLayoutCopyUserSkeletonBinding implements ViewBinding {
  @NonNull
  private final CopyUserSkeletonView rootView;

  /**
   * Typed as CopyUserSkeletonView and identical to rootView.
   */
  @NonNull
  public final CopyUserSkeletonView copyUserAssetView;

  private TradeLayoutCopyUserSkeletonBinding(@NonNull CopyUserSkeletonView rootView,
      @NonNull CopyUserSkeletonView copyUserAssetView) {
    this.rootView = rootView;
    this.copyUserAssetView = copyUserAssetView;
  }

  @Override
  @NonNull
  public CopyUserSkeletonView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutCopyUserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutCopyUserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes only layout params here; the view is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.trade_layout_copy_user_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutCopyUserSkeletonBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CopyUserSkeletonView.
    CopyUserSkeletonView copyUserAssetView = (CopyUserSkeletonView) rootView;

    return new TradeLayoutCopyUserSkeletonBinding((CopyUserSkeletonView) rootView, copyUserAssetView);
  }
}
