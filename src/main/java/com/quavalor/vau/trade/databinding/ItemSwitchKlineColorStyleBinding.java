/*
 * Wraps the item_switch_kline_color_style layout: three AppCompatImageView color options plus a
 * ConstraintLayout and an ImageView, under a ConstraintLayout root. Both inflate overloads end in
 * bind, which checks the five children by id in declaration order. Bind either returns a holder
 * with every field set or throws, so no field is left null.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSwitchKlineColorStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView colorBlue;

  @NonNull
  public final AppCompatImageView colorGreen;

  @NonNull
  public final AppCompatImageView colorRed;

  @NonNull
  public final ConstraintLayout flChart;

  @NonNull
  public final ImageView ivChart;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views.
   */
  private ItemSwitchKlineColorStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView colorBlue, @NonNull AppCompatImageView colorGreen,
      @NonNull AppCompatImageView colorRed, @NonNull ConstraintLayout flChart,
      @NonNull ImageView ivChart) {
    this.rootView = rootView;
    this.colorBlue = colorBlue;
    this.colorGreen = colorGreen;
    this.colorRed = colorRed;
    this.flChart = flChart;
    this.ivChart = ivChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchKlineColorStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchKlineColorStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_switch_kline_color_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchKlineColorStyleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each id is stored before its lookup so that, after a break, it names the missing view. For
    // example, with colorRed absent, colorBlue and colorGreen are found, id holds R.id.colorRed,
    // and fl_chart and iv_chart are not searched.
    missingId: {
      id = R.id.colorBlue;
      AppCompatImageView colorBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue == null) {
        break missingId;
      }

      id = R.id.colorGreen;
      AppCompatImageView colorGreen = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen == null) {
        break missingId;
      }

      id = R.id.colorRed;
      AppCompatImageView colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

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

      return new ItemSwitchKlineColorStyleBinding((ConstraintLayout) rootView, colorBlue,
          colorGreen, colorRed, flChart, ivChart);
    }
    // Converts the numeric id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the message instead of a holder being returned with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
