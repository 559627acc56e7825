/*
 * Binds the view_depth_order_book layout, whose LinearLayout root holds fifteen required children:
 * two RecyclerViews, a ConstraintLayout, an ImageView, a TradeSelectorBar and ten text views of
 * four kinds. Callers get all references at once through inflate or bind. bind looks them up in a
 * fixed order and stops at the first id it cannot find, so a layout missing several views reports
 * only the earliest one in that order. A view of the wrong type under a known id throws
 * ClassCastException at its cast instead.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.perp.widget.NoPaddingTextView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.TradeSelectorBar;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDepthOrderBookBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView depthBuyList;

  @NonNull
  public final ConstraintLayout depthHeader;

  @NonNull
  public final AuFontTextView depthLastPrice;

  @NonNull
  public final DashLineTextView depthMarkPrice;

  @NonNull
  public final RecyclerView depthSellList;

  @NonNull
  public final ImageView ivOrderView;

  /**
   * Bound as AppCompatTextView, so the view with id line must be a text view in the layout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView line;

  @NonNull
  public final TradeSelectorBar llAccuracy;

  @NonNull
  public final NoPaddingTextView tvAmountTitle;

  @NonNull
  public final NoPaddingTextView tvAmountTitleUnit;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final AppCompatTextView tvFundingFee;

  @NonNull
  public final DashLineTextView tvFundingFeeTile;

  @NonNull
  public final NoPaddingTextView tvPrice;

  @NonNull
  public final NoPaddingTextView tvPriceUnit;

  private ViewDepthOrderBookBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView depthBuyList, @NonNull ConstraintLayout depthHeader,
      @NonNull AuFontTextView depthLastPrice, @NonNull DashLineTextView depthMarkPrice,
      @NonNull RecyclerView depthSellList, @NonNull ImageView ivOrderView,
      @NonNull AppCompatTextView line, @NonNull TradeSelectorBar llAccuracy,
      @NonNull NoPaddingTextView tvAmountTitle, @NonNull NoPaddingTextView tvAmountTitleUnit,
      @NonNull AppCompatTextView tvCountdown, @NonNull AppCompatTextView tvFundingFee,
      @NonNull DashLineTextView tvFundingFeeTile, @NonNull NoPaddingTextView tvPrice,
      @NonNull NoPaddingTextView tvPriceUnit) {
    this.rootView = rootView;
    this.depthBuyList = depthBuyList;
    this.depthHeader = depthHeader;
    this.depthLastPrice = depthLastPrice;
    this.depthMarkPrice = depthMarkPrice;
    this.depthSellList = depthSellList;
    this.ivOrderView = ivOrderView;
    this.line = line;
    this.llAccuracy = llAccuracy;
    this.tvAmountTitle = tvAmountTitle;
    this.tvAmountTitleUnit = tvAmountTitleUnit;
    this.tvCountdown = tvCountdown;
    this.tvFundingFee = tvFundingFee;
    this.tvFundingFeeTile = tvFundingFeeTile;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepthOrderBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root has no layout params from a
    // container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepthOrderBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_depth_order_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepthOrderBookBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // Lookups run in field order; with depth_buy_list present and depth_header absent, id is
      // left at depth_header when the break jumps out.
      id = R.id.depth_buy_list;
      RecyclerView depthBuyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (depthBuyList == null) {
        break missingId;
      }

      id = R.id.depth_header;
      ConstraintLayout depthHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (depthHeader == null) {
        break missingId;
      }

      id = R.id.depth_last_price;
      AuFontTextView depthLastPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (depthLastPrice == null) {
        break missingId;
      }

      id = R.id.depth_mark_price;
      DashLineTextView depthMarkPrice = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (depthMarkPrice == null) {
        break missingId;
      }

      id = R.id.depth_sell_list;
      RecyclerView depthSellList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (depthSellList == null) {
        break missingId;
      }

      id = R.id.iv_order_view;
      ImageView ivOrderView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrderView == null) {
        break missingId;
      }

      id = R.id.line;
      AppCompatTextView line = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_accuracy;
      TradeSelectorBar llAccuracy = (TradeSelectorBar) ViewBindings.findChildViewById(rootView, id);
      if (llAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      NoPaddingTextView tvAmountTitle = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount_title_unit;
      NoPaddingTextView tvAmountTitleUnit = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitleUnit == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      AppCompatTextView tvCountdown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvFundingFee;
      AppCompatTextView tvFundingFee = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFee == null) {
        break missingId;
      }

      // tvFundingFeeTile is a DashLineTextView, the same type as depthMarkPrice, while
      // tvFundingFee next to it is an AppCompatTextView; changing either type in the layout breaks
      // these casts.
      id = R.id.tvFundingFeeTile;
      DashLineTextView tvFundingFeeTile = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFeeTile == null) {
        break missingId;
      }

      id = R.id.tv_price;
      NoPaddingTextView tvPrice = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      NoPaddingTextView tvPriceUnit = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout but still has all fifteen
      // children fails here with ClassCastException rather than with the missing-view error.
      return new ViewDepthOrderBookBinding((LinearLayout) rootView, depthBuyList, depthHeader,
          depthLastPrice, depthMarkPrice, depthSellList, ivOrderView, line, llAccuracy,
          tvAmountTitle, tvAmountTitleUnit, tvCountdown, tvFundingFee, tvFundingFeeTile, tvPrice,
          tvPriceUnit);
    }
    // getResourceName gives the full package:type/entry form of the id, and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
