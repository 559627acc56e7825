/*
 * Wraps the item_kline_tab_chart_type layout, whose root is a single TextView; bind exposes that
 * one view both as the root and as tvTab, and the inflate overloads create it and pass it to bind.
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

public final class ItemKlineTabChartTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTab;

  private ItemKlineTabChartTypeBinding(@NonNull TextView rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineTabChartTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineTabChartTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kline_tab_chart_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineTabChartTypeBinding bind(@NonNull View rootView) {
    // A null root is the only failure checked, because no child lookup takes place.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTab and the root are the same object; the cast fails if the root is not a TextView.
    TextView tvTab = (TextView) rootView;

    return new ItemKlineTabChartTypeBinding((TextView) rootView, tvTab);
  }
}
