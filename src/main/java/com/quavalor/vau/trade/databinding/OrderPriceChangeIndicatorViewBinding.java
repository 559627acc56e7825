/*
 * Binds the two child views of the price-change indicator layout to typed fields: a comparative
 * bar chart and a text view. inflate adds the layout to a required parent and binds against it.
 * bind looks up ratioLine and then tvPriceChange, and throws on the first one that is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuComparativeBarChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderPriceChangeIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AuComparativeBarChart ratioLine;

  @NonNull
  public final AppCompatTextView tvPriceChange;

  private OrderPriceChangeIndicatorViewBinding(@NonNull View rootView,
      @NonNull AuComparativeBarChart ratioLine, @NonNull AppCompatTextView tvPriceChange) {
    this.rootView = rootView;
    this.ratioLine = ratioLine;
    this.tvPriceChange = tvPriceChange;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPriceChangeIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check keeps a null parent from reaching the inflater, because @NonNull is only
    // a hint and is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_price_change_indicator_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderPriceChangeIndicatorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ratioLine;
      // findChildViewById is generic, so a view with this id but another type throws
      // ClassCastException at this assignment rather than being treated as missing.
      AuComparativeBarChart ratioLine = ViewBindings.findChildViewById(rootView, id);
      if (ratioLine == null) {
        break missingId;
      }

      id = R.id.tvPriceChange;
      AppCompatTextView tvPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      return new OrderPriceChangeIndicatorViewBinding(rootView, ratioLine, tvPriceChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
