/*
 * Gives typed access to the bid and ask block of the kline bottom layout: a constraint Group, two
 * LinearLayout containers, title and value text views for each side, a spread label and a
 * tvDisable label. inflate attaches the layout into the given parent and passes that parent to
 * bind, which looks up the nine children in order. bind either returns a binding holding all of
 * them or throws naming the first id it did not find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable: the fields are final and filled only by bind through the private constructor.
 */
public final class LayoutKlineBottomBuySellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so callers can
   * show or hide that set through this one field.
   */
  @NonNull
  public final Group bidAskGP;

  @NonNull
  public final LinearLayout llAsk;

  @NonNull
  public final LinearLayout llBid;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvAskTitle;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvBidTitle;

  @NonNull
  public final TextView tvDisable;

  @NonNull
  public final TextView tvSpread;

  /**
   * Receives views already found and cast by bind; nothing is checked here.
   */
  private LayoutKlineBottomBuySellBinding(@NonNull View rootView, @NonNull Group bidAskGP,
      @NonNull LinearLayout llAsk, @NonNull LinearLayout llBid, @NonNull TextView tvAsk,
      @NonNull TextView tvAskTitle, @NonNull TextView tvBid, @NonNull TextView tvBidTitle,
      @NonNull TextView tvDisable, @NonNull TextView tvSpread) {
    this.rootView = rootView;
    this.bidAskGP = bidAskGP;
    this.llAsk = llAsk;
    this.llBid = llBid;
    this.tvAsk = tvAsk;
    this.tvAskTitle = tvAskTitle;
    this.tvBid = tvBid;
    this.tvBidTitle = tvBidTitle;
    this.tvDisable = tvDisable;
    this.tvSpread = tvSpread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches to parent; the binding's root is that parent, not a view from the layout.
   */
  @NonNull
  public static LayoutKlineBottomBuySellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views under parent, which is why bind is given
    // parent rather than the return value.
    inflater.inflate(R.layout.layout_kline_bottom_buy_sell, parent);
    return bind(parent);
  }

  /**
   * Lookups run in field order and stop at the first miss; for example, with tvAsk absent, llAsk
   * and llBid are found and the error names tvAsk.
   */
  @NonNull
  public static LayoutKlineBottomBuySellBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bidAskGP;
      // A view with this id of another type makes the cast throw ClassCastException rather than
      // the missing-view exception.
      Group bidAskGP = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bidAskGP == null) {
        break missingId;
      }

      id = R.id.llAsk;
      LinearLayout llAsk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAsk == null) {
        break missingId;
      }

      id = R.id.llBid;
      LinearLayout llBid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBid == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      TextView tvAsk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvAskTitle;
      TextView tvAskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAskTitle == null) {
        break missingId;
      }

      id = R.id.tvBid;
      TextView tvBid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tvBidTitle;
      TextView tvBidTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBidTitle == null) {
        break missingId;
      }

      id = R.id.tvDisable;
      TextView tvDisable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      id = R.id.tvSpread;
      TextView tvSpread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      return new LayoutKlineBottomBuySellBinding(rootView, bidAskGP, llAsk, llBid, tvAsk, tvAskTitle, tvBid, tvBidTitle, tvDisable, tvSpread);
    }
    // id keeps the value assigned before the failed lookup, so the message names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
