/*
 * Binds the item_switch_kline_chart_style layout to typed fields: a ConstraintLayout root holding
 * a nested ConstraintLayout, an ImageView and a text view. Inflation builds the tree and passes
 * its root to bind. Bind looks up the three children by id in a fixed order and builds the holder
 * only when all of them exist.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSwitchKlineChartStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flChart;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final AppCompatTextView tvMode;

  private ItemSwitchKlineChartStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flChart, @NonNull ImageView ivChart,
      @NonNull AppCompatTextView tvMode) {
    this.rootView = rootView;
    this.flChart = flChart;
    this.ivChart = ivChart;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchKlineChartStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchKlineChartStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a non-null parent lets the root receive layout params suited
    // to that parent before the optional addView.
    View root = inflater.inflate(R.layout.item_switch_kline_chart_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchKlineChartStyleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run flChart, ivChart, tvMode. The first null ends the block with id still set to
    // that view's id.
    missingId: {
      id = R.id.fl_chart;
      ConstraintLayout flChart = ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = R.id.iv_chart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSwitchKlineChartStyleBinding((ConstraintLayout) rootView, flChart, ivChart,
          tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
