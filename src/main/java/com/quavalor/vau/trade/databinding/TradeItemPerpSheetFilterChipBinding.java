/*
 * Binds a layout whose root view is itself an AuButton, exposed both through getRoot and as
 * tvChip, which are the same object. bind looks nothing up by ID, so its only failures are a null
 * root and a root of another class.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;

public final class TradeItemPerpSheetFilterChipBinding implements ViewBinding {
  @NonNull
  private final AuButton rootView;

  @NonNull
  public final AuButton tvChip;

  private TradeItemPerpSheetFilterChipBinding(@NonNull AuButton rootView, @NonNull AuButton tvChip) {
    this.rootView = rootView;
    this.tvChip = tvChip;
  }

  @Override
  @NonNull
  public AuButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemPerpSheetFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpSheetFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_item_perp_sheet_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemPerpSheetFilterChipBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup would fail first, and casting null succeeds in Java, so
    // without it the binding would hold null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AuButton tvChip = (AuButton) rootView;

    return new TradeItemPerpSheetFilterChipBinding((AuButton) rootView, tvChip);
  }
}
