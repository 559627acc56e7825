/*
 * Binds the item_index_price_kline_tab_interval layout, whose root is itself a TextView, so bind
 * does no child lookup. bind null-checks the root, casts it to TextView, and uses that single
 * object as both rootView and tvTab.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class ItemIndexPriceKlineTabIntervalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTab;

  private ItemIndexPriceKlineTabIntervalBinding(@NonNull TextView rootView,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexPriceKlineTabIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexPriceKlineTabIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index_price_kline_tab_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexPriceKlineTabIntervalBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no id lookup runs that would otherwise fail first.
    // The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTab and the root are the same instance, so text or styling set through either field
    // changes the one view. The cast throws ClassCastException if the layout's root is not a
    // TextView.
    TextView tvTab = (TextView) rootView;

    return new ItemIndexPriceKlineTabIntervalBinding((TextView) rootView, tvTab);
  }
}
