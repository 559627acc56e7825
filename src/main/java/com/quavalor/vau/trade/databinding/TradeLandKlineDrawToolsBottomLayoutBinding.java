/*
 * Wraps a layout whose root view is itself the bottom drawing-tools layout, so bind does no child
 * lookups. The inflate overloads build the view and pass it to bind. bind casts the root and
 * stores that single object twice, as the private root and as drawToolsBottomLayout.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.kline.biz.ui.toolbar.DrawLineToolsBottomLayout;

import androidx.viewbinding.ViewBinding;

public final class TradeLandKlineDrawToolsBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawLineToolsBottomLayout rootView;

  @NonNull
  public final DrawLineToolsBottomLayout drawToolsBottomLayout;

  private TradeLandKlineDrawToolsBottomLayoutBinding(@NonNull DrawLineToolsBottomLayout rootView,
      @NonNull DrawLineToolsBottomLayout drawToolsBottomLayout) {
    this.rootView = rootView;
    this.drawToolsBottomLayout = drawToolsBottomLayout;
  }

  @Override
  @NonNull
  public DrawLineToolsBottomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLandKlineDrawToolsBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLandKlineDrawToolsBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done afterwards when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.trade_land_kline_draw_tools_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLandKlineDrawToolsBottomLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView even though the parameter is
    // annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; no id is searched because the root
    // is the wanted view.
    DrawLineToolsBottomLayout drawToolsBottomLayout = (DrawLineToolsBottomLayout) rootView;

    return new TradeLandKlineDrawToolsBottomLayoutBinding((DrawLineToolsBottomLayout) rootView,
        drawToolsBottomLayout);
  }
}
