/*
 * Wraps a layout whose root view is itself a HomeMt5AssetView, so getRoot and mt5AssetView return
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
import com.quavalor.vau.trade.widget.HomeMt5AssetView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeHeadStubMt5AssetBinding implements ViewBinding {
  @NonNull
  private final HomeMt5AssetView rootView;

  /**
   * Same object as rootView, exposed under the layout's view name.
   */
  @NonNull
  public final HomeMt5AssetView mt5AssetView;

  private LayoutHomeHeadStubMt5AssetBinding(@NonNull HomeMt5AssetView rootView,
      @NonNull HomeMt5AssetView mt5AssetView) {
    this.rootView = rootView;
    this.mt5AssetView = mt5AssetView;
  }

  @Override
  @NonNull
  public HomeMt5AssetView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadStubMt5AssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeadStubMt5AssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_home_head_stub_mt5_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeadStubMt5AssetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    HomeMt5AssetView mt5AssetView = (HomeMt5AssetView) rootView;

    return new LayoutHomeHeadStubMt5AssetBinding((HomeMt5AssetView) rootView, mt5AssetView);
  }
}
