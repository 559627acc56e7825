/*
 * Binds a layout with no root of its own. inflate writes its children straight into the given
 * parent, and that parent then serves as the binding root. bind finds the single label view under
 * that root and throws, naming the ID, if it is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeMergeSelectorBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AuFontTextView tvTradeSelectorBarLabel;

  private TradeMergeSelectorBarBinding(@NonNull View rootView,
      @NonNull AuFontTextView tvTradeSelectorBarLabel) {
    this.rootView = rootView;
    this.tvTradeSelectorBarLabel = tvTradeSelectorBarLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeMergeSelectorBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views can only exist inside a container, so a null parent fails here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the children to parent, so the children sit directly in
    // parent and bind must search parent.
    inflater.inflate(R.layout.trade_merge_selector_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TradeMergeSelectorBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_trade_selector_bar_label;
      AuFontTextView tvTradeSelectorBarLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeSelectorBarLabel == null) {
        break missingId;
      }

      // rootView stays typed as View because the root is whatever container the caller supplied.
      return new TradeMergeSelectorBarBinding(rootView, tvTradeSelectorBarLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
