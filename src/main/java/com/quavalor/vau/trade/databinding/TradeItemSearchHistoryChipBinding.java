/*
 * Wraps the trade_item_search_history_chip layout, whose whole content is one AuFontTextView
 * serving as both the root and tvChipLabel. Both inflate methods end in bind, which checks only
 * that the view is non-null and then casts it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;

public final class TradeItemSearchHistoryChipBinding implements ViewBinding {
  @NonNull
  private final AuFontTextView rootView;

  @NonNull
  public final AuFontTextView tvChipLabel;

  private TradeItemSearchHistoryChipBinding(@NonNull AuFontTextView rootView,
      @NonNull AuFontTextView tvChipLabel) {
    this.rootView = rootView;
    this.tvChipLabel = tvChipLabel;
  }

  @Override
  @NonNull
  public AuFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemSearchHistoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemSearchHistoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_item_search_history_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemSearchHistoryChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root itself, so both fields reference one view. A view of any other type
    // throws ClassCastException.
    AuFontTextView tvChipLabel = (AuFontTextView) rootView;

    return new TradeItemSearchHistoryChipBinding((AuFontTextView) rootView, tvChipLabel);
  }
}
