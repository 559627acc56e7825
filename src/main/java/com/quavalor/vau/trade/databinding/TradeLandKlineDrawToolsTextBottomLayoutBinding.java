/*
 * Wraps a layout whose root is the text drawing-tools bottom layout, needing no child lookups.
 * Both inflate overloads end in bind. bind checks the root for null, casts it and stores the same
 * object as the root and as drawTextToolsBottomLayout, so getRoot and that field return one view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.kline.biz.ui.toolbar.DrawTextToolsBottomLayout;

import androidx.viewbinding.ViewBinding;

public final class TradeLandKlineDrawToolsTextBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawTextToolsBottomLayout rootView;

  @NonNull
  public final DrawTextToolsBottomLayout drawTextToolsBottomLayout;

  private TradeLandKlineDrawToolsTextBottomLayoutBinding(
      @NonNull DrawTextToolsBottomLayout rootView,
      @NonNull DrawTextToolsBottomLayout drawTextToolsBottomLayout) {
    this.rootView = rootView;
    this.drawTextToolsBottomLayout = drawTextToolsBottomLayout;
  }

  @Override
  @NonNull
  public DrawTextToolsBottomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLandKlineDrawToolsTextBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLandKlineDrawToolsTextBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only at this point; the explicit addView below attaches
    // it, so a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.trade_land_kline_draw_tools_text_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLandKlineDrawToolsTextBottomLayoutBinding bind(@NonNull View rootView) {
    // The explicit null check yields a NullPointerException naming rootView, despite the non-null
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DrawTextToolsBottomLayout throws ClassCastException; no id search is
    // made.
    DrawTextToolsBottomLayout drawTextToolsBottomLayout = (DrawTextToolsBottomLayout) rootView;

    return new TradeLandKlineDrawToolsTextBottomLayoutBinding((DrawTextToolsBottomLayout) rootView,
        drawTextToolsBottomLayout);
  }
}
