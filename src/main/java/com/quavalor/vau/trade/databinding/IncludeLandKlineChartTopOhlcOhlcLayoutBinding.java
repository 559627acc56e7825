/*
 * Gives typed access to the views of include_land_kline_chart_top_ohlc_ohlc_layout, whose root is
 * a ConstraintLayout that the binding exposes twice: as getRoot() and as clChartTipFloat. Callers
 * inflate the layout with an optional parent and an attach flag, or pass an inflated root to bind.
 * bind checks each required child by id in a fixed order, throws on the first missing one, and
 * otherwise builds an instance whose final fields never change.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeLandKlineChartTopOhlcOhlcLayoutBinding implements ViewBinding {
  /**
   * The same object as clChartTipFloat, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrierName;

  /**
   * Never looked up: bind assigns the root to this field, so changes made through it and through
   * getRoot() act on one view.
   */
  @NonNull
  public final ConstraintLayout clChartTipFloat;

  @NonNull
  public final Group gpHeadPrice;

  @NonNull
  public final TextView tvBoardClose;

  @NonNull
  public final TextView tvBoardCloseTitle;

  @NonNull
  public final TextView tvBoardDiff;

  @NonNull
  public final TextView tvBoardHigh;

  @NonNull
  public final TextView tvBoardHighTitle;

  @NonNull
  public final TextView tvBoardLow;

  @NonNull
  public final TextView tvBoardLowTitle;

  @NonNull
  public final TextView tvBoardOpen;

  @NonNull
  public final TextView tvBoardOpenTitle;

  @NonNull
  public final TextView tvBoardSellPrice;

  @NonNull
  public final TextView tvBoardTime;

  @NonNull
  public final TextView tvName;

  private IncludeLandKlineChartTopOhlcOhlcLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrierName,
      @NonNull ConstraintLayout clChartTipFloat, @NonNull Group gpHeadPrice,
      @NonNull TextView tvBoardClose, @NonNull TextView tvBoardCloseTitle,
      @NonNull TextView tvBoardDiff, @NonNull TextView tvBoardHigh,
      @NonNull TextView tvBoardHighTitle, @NonNull TextView tvBoardLow,
      @NonNull TextView tvBoardLowTitle, @NonNull TextView tvBoardOpen,
      @NonNull TextView tvBoardOpenTitle, @NonNull TextView tvBoardSellPrice,
      @NonNull TextView tvBoardTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrierName = barrierName;
    this.clChartTipFloat = clChartTipFloat;
    this.gpHeadPrice = gpHeadPrice;
    this.tvBoardClose = tvBoardClose;
    this.tvBoardCloseTitle = tvBoardCloseTitle;
    this.tvBoardDiff = tvBoardDiff;
    this.tvBoardHigh = tvBoardHigh;
    this.tvBoardHighTitle = tvBoardHighTitle;
    this.tvBoardLow = tvBoardLow;
    this.tvBoardLowTitle = tvBoardLowTitle;
    this.tvBoardOpen = tvBoardOpen;
    this.tvBoardOpenTitle = tvBoardOpenTitle;
    this.tvBoardSellPrice = tvBoardSellPrice;
    this.tvBoardTime = tvBoardTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static IncludeLandKlineChartTopOhlcOhlcLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLandKlineChartTopOhlcOhlcLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own ConstraintLayout for
    // bind. parent only supplies layout params.
    View root = inflater.inflate(R.layout.include_land_kline_chart_top_ohlc_ohlc_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLandKlineChartTopOhlcOhlcLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    // Each lookup breaks out on null, and the first view missing in this order is the one
    // reported.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrierName;
      Barrier barrierName = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierName == null) {
        break missingId;
      }

      // The root view itself carries the clChartTipFloat id.
      ConstraintLayout clChartTipFloat = (ConstraintLayout) rootView;

      // ViewBindings.findChildViewById searches only inside the root, which is why the root is
      // taken directly for clChartTipFloat above. Its id is not checked, and the cast runs before
      // this lookup, so a root that is not a ConstraintLayout fails with ClassCastException even
      // if every child exists.
      id = R.id.gpHeadPrice;
      Group gpHeadPrice = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpHeadPrice == null) {
        break missingId;
      }

      id = R.id.tvBoardClose;
      TextView tvBoardClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardClose == null) {
        break missingId;
      }

      id = R.id.tvBoardCloseTitle;
      TextView tvBoardCloseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardCloseTitle == null) {
        break missingId;
      }

      id = R.id.tvBoardDiff;
      TextView tvBoardDiff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardDiff == null) {
        break missingId;
      }

      id = R.id.tvBoardHigh;
      TextView tvBoardHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardHigh == null) {
        break missingId;
      }

      id = R.id.tvBoardHighTitle;
      TextView tvBoardHighTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardHighTitle == null) {
        break missingId;
      }

      id = R.id.tvBoardLow;
      TextView tvBoardLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardLow == null) {
        break missingId;
      }

      id = R.id.tvBoardLowTitle;
      TextView tvBoardLowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardLowTitle == null) {
        break missingId;
      }

      id = R.id.tvBoardOpen;
      TextView tvBoardOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardOpen == null) {
        break missingId;
      }

      id = R.id.tvBoardOpenTitle;
      TextView tvBoardOpenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardOpenTitle == null) {
        break missingId;
      }

      id = R.id.tvBoardSellPrice;
      TextView tvBoardSellPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardSellPrice == null) {
        break missingId;
      }

      id = R.id.tvBoardTime;
      TextView tvBoardTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardTime == null) {
        break missingId;
      }

      // This is the last required lookup; getting past it means every field is non-null.
      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root was already cast when clChartTipFloat was set, so this cast cannot fail here.
      return new IncludeLandKlineChartTopOhlcOhlcLayoutBinding((ConstraintLayout) rootView,
          barrier1, barrierName, clChartTipFloat, gpHeadPrice, tvBoardClose, tvBoardCloseTitle,
          tvBoardDiff, tvBoardHigh, tvBoardHighTitle, tvBoardLow, tvBoardLowTitle, tvBoardOpen,
          tvBoardOpenTitle, tvBoardSellPrice, tvBoardTime, tvName);
    }
    // getResourceName gives the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
