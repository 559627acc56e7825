/*
 * Holds the fourteen views of the trade_item_perp_watchlist_buysell layout under its root
 * ConstraintLayout: two badges, two plain background views, two guidelines, three image views and
 * five text views. Callers get an instance by inflating through either inflate method or by
 * passing an inflated view to bind, which is the only caller of the private constructor. bind
 * looks every view up by id in field order and builds the object only once all fourteen are found,
 * so no field is null. The first absent id, in that order, is the one named in the thrown
 * exception.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemPerpWatchlistBuysellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerpBuySell;

  @NonNull
  public final AuBadge auBadgeSpread;

  /**
   * Held as a plain View, so whatever view type sits under this id is accepted without a cast.
   */
  @NonNull
  public final View buySellAskBg;

  @NonNull
  public final View buySellBidBg;

  /**
   * The guidelines are looked up and kept like the other views, so they must be present in the
   * layout or bind throws.
   */
  @NonNull
  public final Guideline guidelineBuySellBottom;

  @NonNull
  public final Guideline guidelineBuySellTop;

  @NonNull
  public final AppCompatImageView ivBuySellAsk;

  @NonNull
  public final AppCompatImageView ivBuySellBid;

  @NonNull
  public final AppCompatImageView ivBuySellProductIcon;

  @NonNull
  public final AppCompatTextView tvBuySellAsk;

  @NonNull
  public final AppCompatTextView tvBuySellBid;

  @NonNull
  public final AppCompatTextView tvBuySellRose;

  @NonNull
  public final AppCompatTextView tvBuySellSpread;

  @NonNull
  public final AppCompatTextView tvBuySellSymbol;

  private TradeItemPerpWatchlistBuysellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerpBuySell, @NonNull AuBadge auBadgeSpread,
      @NonNull View buySellAskBg, @NonNull View buySellBidBg,
      @NonNull Guideline guidelineBuySellBottom, @NonNull Guideline guidelineBuySellTop,
      @NonNull AppCompatImageView ivBuySellAsk, @NonNull AppCompatImageView ivBuySellBid,
      @NonNull AppCompatImageView ivBuySellProductIcon, @NonNull AppCompatTextView tvBuySellAsk,
      @NonNull AppCompatTextView tvBuySellBid, @NonNull AppCompatTextView tvBuySellRose,
      @NonNull AppCompatTextView tvBuySellSpread, @NonNull AppCompatTextView tvBuySellSymbol) {
    this.rootView = rootView;
    this.auBadgePerpBuySell = auBadgePerpBuySell;
    this.auBadgeSpread = auBadgeSpread;
    this.buySellAskBg = buySellAskBg;
    this.buySellBidBg = buySellBidBg;
    this.guidelineBuySellBottom = guidelineBuySellBottom;
    this.guidelineBuySellTop = guidelineBuySellTop;
    this.ivBuySellAsk = ivBuySellAsk;
    this.ivBuySellBid = ivBuySellBid;
    this.ivBuySellProductIcon = ivBuySellProductIcon;
    this.tvBuySellAsk = tvBuySellAsk;
    this.tvBuySellBid = tvBuySellBid;
    this.tvBuySellRose = tvBuySellRose;
    this.tvBuySellSpread = tvBuySellSpread;
    this.tvBuySellSymbol = tvBuySellSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemPerpWatchlistBuysellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpWatchlistBuysellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching happens next, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_item_perp_watchlist_buysell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemPerpWatchlistBuysellBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // For example, if tvBuySellRose is absent, the first eleven lookups pass and the twelfth
    // breaks with id still set to R.id.tvBuySellRose. The message then names tvBuySellRose, even
    // if tvBuySellSpread or tvBuySellSymbol is absent too, because those lookups are never tried.
    missingId: {
      id = R.id.auBadgePerpBuySell;
      AuBadge auBadgePerpBuySell = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerpBuySell == null) {
        break missingId;
      }

      id = R.id.auBadgeSpread;
      AuBadge auBadgeSpread = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgeSpread == null) {
        break missingId;
      }

      id = R.id.buySellAskBg;
      View buySellAskBg = ViewBindings.findChildViewById(rootView, id);
      if (buySellAskBg == null) {
        break missingId;
      }

      id = R.id.buySellBidBg;
      View buySellBidBg = ViewBindings.findChildViewById(rootView, id);
      if (buySellBidBg == null) {
        break missingId;
      }

      id = R.id.guidelineBuySellBottom;
      // If a view under this id has another type, the cast throws ClassCastException rather than
      // reaching the missing-view message.
      Guideline guidelineBuySellBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBuySellBottom == null) {
        break missingId;
      }

      id = R.id.guidelineBuySellTop;
      Guideline guidelineBuySellTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBuySellTop == null) {
        break missingId;
      }

      id = R.id.ivBuySellAsk;
      AppCompatImageView ivBuySellAsk =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBuySellAsk == null) {
        break missingId;
      }

      id = R.id.ivBuySellBid;
      AppCompatImageView ivBuySellBid =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBuySellBid == null) {
        break missingId;
      }

      id = R.id.ivBuySellProductIcon;
      AppCompatImageView ivBuySellProductIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBuySellProductIcon == null) {
        break missingId;
      }

      id = R.id.tvBuySellAsk;
      AppCompatTextView tvBuySellAsk =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellAsk == null) {
        break missingId;
      }

      id = R.id.tvBuySellBid;
      AppCompatTextView tvBuySellBid =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellBid == null) {
        break missingId;
      }

      id = R.id.tvBuySellRose;
      AppCompatTextView tvBuySellRose =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellRose == null) {
        break missingId;
      }

      id = R.id.tvBuySellSpread;
      AppCompatTextView tvBuySellSpread =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellSpread == null) {
        break missingId;
      }

      id = R.id.tvBuySellSymbol;
      AppCompatTextView tvBuySellSymbol =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellSymbol == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded. The root cast requires a ConstraintLayout
      // at the top of the layout.
      return new TradeItemPerpWatchlistBuysellBinding((ConstraintLayout) rootView,
          auBadgePerpBuySell, auBadgeSpread, buySellAskBg, buySellBidBg, guidelineBuySellBottom,
          guidelineBuySellTop, ivBuySellAsk, ivBuySellBid, ivBuySellProductIcon, tvBuySellAsk,
          tvBuySellBid, tvBuySellRose, tvBuySellSpread, tvBuySellSymbol);
    }
    // getResourceName yields a string of the form package:id/name, which is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
