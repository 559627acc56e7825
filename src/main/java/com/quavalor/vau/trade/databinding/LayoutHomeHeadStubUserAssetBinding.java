/*
 * Wraps a layout whose root view is itself a HomeUserAssetView, so getRoot and assetView return
 * the same object. Both inflate overloads end in bind, which only null-checks the root and casts
 * it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeUserAssetView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeHeadStubUserAssetBinding implements ViewBinding {
  @NonNull
  private final HomeUserAssetView rootView;

  /**
   * Same object as rootView, exposed under the layout's view name.
   */
  @NonNull
  public final HomeUserAssetView assetView;

  private LayoutHomeHeadStubUserAssetBinding(@NonNull HomeUserAssetView rootView,
      @NonNull HomeUserAssetView assetView) {
    this.rootView = rootView;
    this.assetView = assetView;
  }

  @Override
  @NonNull
  public HomeUserAssetView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadStubUserAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeadStubUserAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_home_head_stub_user_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeadStubUserAssetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    HomeUserAssetView assetView = (HomeUserAssetView) rootView;

    return new LayoutHomeHeadStubUserAssetBinding((HomeUserAssetView) rootView, assetView);
  }
}
