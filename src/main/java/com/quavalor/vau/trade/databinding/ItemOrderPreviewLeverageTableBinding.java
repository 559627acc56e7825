/*
 * Binds one leverage row of an order preview table: a LinearLayout root holding a line view and
 * three TextViews for leverage, margin and position lots. bind looks the four children up by id,
 * in the order the fields are declared. It stops at the first one that is absent and names it in a
 * NullPointerException. The inflate overloads inflate the layout and pass its root to bind. All
 * fields are final, so a binding keeps pointing at the views it found.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderPreviewLeverageTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so bind makes no cast and accepts any view type with this id.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvPositionLots;

  private ItemOrderPreviewLeverageTableBinding(@NonNull LinearLayout rootView,
      @NonNull View itemLine, @NonNull TextView tvLeverage, @NonNull TextView tvMargin,
      @NonNull TextView tvPositionLots) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.tvLeverage = tvLeverage;
    this.tvMargin = tvMargin;
    this.tvPositionLots = tvPositionLots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPreviewLeverageTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPreviewLeverageTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_order_preview_leverage_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderPreviewLeverageTableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // The four lookups run in sequence. For example, if tvMargin is absent, id was last set to
    // R.id.tvMargin and the break skips the return. The message then names that id even if
    // tvPositionLots is missing too.
    missingId: {
      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      TextView tvLeverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvMargin;
      TextView tvMargin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tvPositionLots;
      TextView tvPositionLots = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositionLots == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemOrderPreviewLeverageTableBinding((LinearLayout) rootView, itemLine, tvLeverage,
          tvMargin, tvPositionLots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
