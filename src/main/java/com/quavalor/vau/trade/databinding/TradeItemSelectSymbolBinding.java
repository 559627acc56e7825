/*
 * Wraps the trade_item_select_symbol layout, a lone AuFontTextView that is both the root and
 * tvName. Both inflate methods end in bind, which rejects a null view and casts the view it is
 * given.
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

public final class TradeItemSelectSymbolBinding implements ViewBinding {
  @NonNull
  private final AuFontTextView rootView;

  @NonNull
  public final AuFontTextView tvName;

  private TradeItemSelectSymbolBinding(@NonNull AuFontTextView rootView,
      @NonNull AuFontTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AuFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemSelectSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemSelectSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.trade_item_select_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemSelectSymbolBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName and the root are one view, so no child search is done. A root of another type throws
    // ClassCastException.
    AuFontTextView tvName = (AuFontTextView) rootView;

    return new TradeItemSelectSymbolBinding((AuFontTextView) rootView, tvName);
  }
}
