/*
 * Gives typed access to the children of the item_kline_depth_order_book layout: a center
 * guideline, buy and sell price and volume texts, and buy and sell bar views under a
 * ConstraintLayout root. Both inflate overloads create the root and pass it to bind, which can
 * also be called on an existing root. bind resolves each child by id in a fixed order and throws
 * at the first one absent, so a returned object has every child field set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKlineDepthOrderBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvBuyVol;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSellVol;

  @NonNull
  public final View viewBuyBar;

  @NonNull
  public final View viewSellBar;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private ItemKlineDepthOrderBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull TextView tvBuyPrice, @NonNull TextView tvBuyVol,
      @NonNull TextView tvSellPrice, @NonNull TextView tvSellVol, @NonNull View viewBuyBar,
      @NonNull View viewSellBar) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyVol = tvBuyVol;
    this.tvSellPrice = tvSellPrice;
    this.tvSellVol = tvSellVol;
    this.viewBuyBar = viewBuyBar;
    this.viewSellBar = viewSellBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineDepthOrderBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineDepthOrderBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return parent
    // rather than the layout's root; parent is still passed so the root gets layout params for it.
    View root = inflater.inflate(R.layout.item_kline_depth_order_book, parent, false);
    // With attachToParent true, parent must not be null, as it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineDepthOrderBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failure reports the one that is missing.
    int id;
    // Any null lookup breaks out of this block to the throw below; for example, with tvBuyVol
    // absent the block exits after its third lookup with id holding R.id.tvBuyVol.
    missingId: {
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.tvBuyPrice;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tvBuyVol;
      TextView tvBuyVol = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVol == null) {
        break missingId;
      }

      id = R.id.tvSellPrice;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tvSellVol;
      TextView tvSellVol = ViewBindings.findChildViewById(rootView, id);
      if (tvSellVol == null) {
        break missingId;
      }

      id = R.id.viewBuyBar;
      View viewBuyBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyBar == null) {
        break missingId;
      }

      id = R.id.viewSellBar;
      View viewSellBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSellBar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here.
      return new ItemKlineDepthOrderBookBinding((ConstraintLayout) rootView, guidelineCenter,
          tvBuyPrice, tvBuyVol, tvSellPrice, tvSellVol, viewBuyBar, viewSellBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
