/*
 * Gives typed access to the views of include_land_kline_chart_top_cfds_layout, whose views are
 * inflated straight into a caller's parent rather than under a root of their own. inflate adds the
 * layout's views into that parent and then calls bind on the parent, so the binding's root is the
 * parent itself. bind finds the sixteen children by id in a fixed order and throws on the first
 * one missing. Only when all sixteen are found does the private constructor store them.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeLandKlineChartTopCfdsLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind. After inflate this is the caller's parent, not a view from the
   * layout, and it is kept as a plain View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrierName;

  /**
   * The Group is found by id like the TextViews, and its absence fails bind just the same.
   */
  @NonNull
  public final Group gpHeadPrice;

  /**
   * Typed as a plain View, so its lookup casts nothing and any view class carrying this id
   * satisfies bind.
   */
  @NonNull
  public final View landKlineChatOhlcBg;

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

  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private IncludeLandKlineChartTopCfdsLayoutBinding(@NonNull View rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrierName, @NonNull Group gpHeadPrice,
      @NonNull View landKlineChatOhlcBg, @NonNull TextView tvBoardClose,
      @NonNull TextView tvBoardCloseTitle, @NonNull TextView tvBoardDiff,
      @NonNull TextView tvBoardHigh, @NonNull TextView tvBoardHighTitle,
      @NonNull TextView tvBoardLow, @NonNull TextView tvBoardLowTitle,
      @NonNull TextView tvBoardOpen, @NonNull TextView tvBoardOpenTitle,
      @NonNull TextView tvBoardSellPrice, @NonNull TextView tvBoardTime,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrierName = barrierName;
    this.gpHeadPrice = gpHeadPrice;
    this.landKlineChatOhlcBg = landKlineChatOhlcBg;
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

  /**
   * After inflate this is the parent, which still holds any children it had before inflation next
   * to the layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent and no attach flag exist, because the layout's views are always
   * added into parent and bound from there.
   */
  @NonNull
  public static IncludeLandKlineChartTopCfdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation checks nothing at run time, so this explicit test fails with the
    // message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind works from parent.
    inflater.inflate(R.layout.include_land_kline_chart_top_cfds_layout, parent);
    // Lookups run against everything parent contains, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static IncludeLandKlineChartTopCfdsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Each null result breaks out of this block, and the block otherwise ends in a return.
    // Reaching the code after it therefore always means a required view was missing, and the first
    // miss in order is the one reported.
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

      id = R.id.gpHeadPrice;
      Group gpHeadPrice = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpHeadPrice == null) {
        break missingId;
      }

      // The id resource is named land_kline_chat_ohlc_bg, while the field is named
      // landKlineChatOhlcBg.
      id = R.id.land_kline_chat_ohlc_bg;
      View landKlineChatOhlcBg = ViewBindings.findChildViewById(rootView, id);
      if (landKlineChatOhlcBg == null) {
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

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new IncludeLandKlineChartTopCfdsLayoutBinding(rootView, barrier1, barrierName,
          gpHeadPrice, landKlineChatOhlcBg, tvBoardClose, tvBoardCloseTitle, tvBoardDiff,
          tvBoardHigh, tvBoardHighTitle, tvBoardLow, tvBoardLowTitle, tvBoardOpen,
          tvBoardOpenTitle, tvBoardSellPrice, tvBoardTime, tvName);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
