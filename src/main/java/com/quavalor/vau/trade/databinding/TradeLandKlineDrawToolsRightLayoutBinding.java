/*
 * Wraps a layout whose root is the right-hand landscape drawing-tools layout, with no child views
 * to resolve. inflate creates the view and defers to bind. bind casts that root once and keeps it
 * both as the root and as drawToolsRightLayout, so the two fields always refer to one object.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.kline.biz.ui.toolbar.DrawToolsFunctionLandLayout;

import androidx.viewbinding.ViewBinding;

public final class TradeLandKlineDrawToolsRightLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawToolsFunctionLandLayout rootView;

  @NonNull
  public final DrawToolsFunctionLandLayout drawToolsRightLayout;

  private TradeLandKlineDrawToolsRightLayoutBinding(
      @NonNull DrawToolsFunctionLandLayout rootView,
      @NonNull DrawToolsFunctionLandLayout drawToolsRightLayout) {
    this.rootView = rootView;
    this.drawToolsRightLayout = drawToolsRightLayout;
  }

  @Override
  @NonNull
  public DrawToolsFunctionLandLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLandKlineDrawToolsRightLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLandKlineDrawToolsRightLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView runs only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.trade_land_kline_draw_tools_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLandKlineDrawToolsRightLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException named rootView, before any cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the type is checked, by the cast: anything other than DrawToolsFunctionLandLayout
    // throws ClassCastException.
    DrawToolsFunctionLandLayout drawToolsRightLayout = (DrawToolsFunctionLandLayout) rootView;

    return new TradeLandKlineDrawToolsRightLayoutBinding((DrawToolsFunctionLandLayout) rootView,
        drawToolsRightLayout);
  }
}
