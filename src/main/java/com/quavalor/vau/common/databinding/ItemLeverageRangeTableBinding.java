/*
 * Binds the views of one leverage table row to fields: two divider views plus the equity range and
 * leverage ratio texts. inflate produces the tree and calls bind. bind looks up the four children
 * by id below the root and returns the holder only when every one is found. Otherwise it throws
 * and names the first missing id.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLeverageRangeTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * centerLine and itemLine are held as plain View, so any view class in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView tvEquityRange;

  @NonNull
  public final TextView tvLeverageRatio;

  private ItemLeverageRangeTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerLine, @NonNull View itemLine, @NonNull TextView tvEquityRange,
      @NonNull TextView tvLeverageRatio) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.itemLine = itemLine;
    this.tvEquityRange = tvEquityRange;
    this.tvLeverageRatio = tvLeverageRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeverageRangeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeverageRangeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the parent supplies layout params only. The row is added by
    // the addView call below, which expects a non-null parent.
    View root = inflater.inflate(R.layout.item_leverage_range_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeverageRangeTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.tvEquityRange;
      TextView tvEquityRange = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityRange == null) {
        break missingId;
      }

      id = R.id.tvLeverageRatio;
      TextView tvLeverageRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageRatio == null) {
        break missingId;
      }

      return new ItemLeverageRangeTableBinding((ConstraintLayout) rootView, centerLine, itemLine,
          tvEquityRange, tvLeverageRatio);
    }
    // Reached only after a break, when id holds the last id set before the failed lookup.
    // getResourceName turns that integer into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
