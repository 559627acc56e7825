/*
 * Wraps a layout made of a single CopyUserAssetView, which serves both as the root and as the
 * copyUserAssetView field. bind does no lookups; it only null-checks and casts the view it is
 * given.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.home.widget.asset.CopyUserAssetView;

import androidx.viewbinding.ViewBinding;

public final class TradeLayoutCopyUserAssetBinding implements ViewBinding {
  @NonNull
  private final CopyUserAssetView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final CopyUserAssetView copyUserAssetView;

  private TradeLayoutCopyUserAssetBinding(@NonNull CopyUserAssetView rootView,
      @NonNull CopyUserAssetView copyUserAssetView) {
    this.rootView = rootView;
    this.copyUserAssetView = copyUserAssetView;
  }

  @Override
  @NonNull
  public CopyUserAssetView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutCopyUserAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutCopyUserAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, is used only for layout params during inflation; attaching happens
    // separately through addView.
    View root = inflater.inflate(R.layout.trade_layout_copy_user_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutCopyUserAssetBinding bind(@NonNull View rootView) {
    // Explicit check, since the annotation alone does not stop a null from arriving.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, before an instance is built.
    CopyUserAssetView copyUserAssetView = (CopyUserAssetView) rootView;

    return new TradeLayoutCopyUserAssetBinding((CopyUserAssetView) rootView, copyUserAssetView);
  }
}
