/*
 * Binds the trade_item_markets_buysell_row layout, a ConstraintLayout row with twelve required
 * children: a badge, three plain views, a Guideline, two image views and five text views. inflate
 * builds the view tree and routes its root to bind. bind looks up every id in a fixed order and
 * constructs the binding only when all are found; the first absent id aborts with a
 * NullPointerException naming it. All fields are final, so one binding stays tied to one view
 * tree.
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

public final class TradeItemMarketsBuysellRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerpBuySell;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup. Callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View buySellAskBg;

  @NonNull
  public final View buySellBidBg;

  @NonNull
  public final Guideline guidelineBuySellInfoEnd;

  @NonNull
  public final AppCompatImageView ivBuySellProductIcon;

  @NonNull
  public final AppCompatImageView ivBuySellTradeStatusIcon;

  /**
   * Also typed as plain View, like the two background views, and just as required by bind.
   */
  @NonNull
  public final View marketsRowBottomInset;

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

  private TradeItemMarketsBuysellRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerpBuySell, @NonNull View buySellAskBg, @NonNull View buySellBidBg,
      @NonNull Guideline guidelineBuySellInfoEnd, @NonNull AppCompatImageView ivBuySellProductIcon,
      @NonNull AppCompatImageView ivBuySellTradeStatusIcon, @NonNull View marketsRowBottomInset,
      @NonNull AppCompatTextView tvBuySellAsk, @NonNull AppCompatTextView tvBuySellBid,
      @NonNull AppCompatTextView tvBuySellRose, @NonNull AppCompatTextView tvBuySellSpread,
      @NonNull AppCompatTextView tvBuySellSymbol) {
    this.rootView = rootView;
    this.auBadgePerpBuySell = auBadgePerpBuySell;
    this.buySellAskBg = buySellAskBg;
    this.buySellBidBg = buySellBidBg;
    this.guidelineBuySellInfoEnd = guidelineBuySellInfoEnd;
    this.ivBuySellProductIcon = ivBuySellProductIcon;
    this.ivBuySellTradeStatusIcon = ivBuySellTradeStatusIcon;
    this.marketsRowBottomInset = marketsRowBottomInset;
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
  public static TradeItemMarketsBuysellRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemMarketsBuysellRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, while still taking layout
    // params from parent. Attachment is done explicitly next, so a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.trade_item_markets_buysell_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemMarketsBuysellRowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Twelve lookups run in field order, and each null result leaves the block with id holding the
    // id just tried. Example: if tvBuySellSpread is missing, the first ten lookups succeed and
    // tvBuySellSymbol is never searched. The exception then names tvBuySellSpread.
    missingId: {
      id = R.id.auBadgePerpBuySell;
      // The returned type is inferred from the assignment. A view with the right id but a
      // different class throws a ClassCastException at this line, without reaching the null check
      // or the named-id message.
      AuBadge auBadgePerpBuySell = ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerpBuySell == null) {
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

      id = R.id.guidelineBuySellInfoEnd;
      Guideline guidelineBuySellInfoEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBuySellInfoEnd == null) {
        break missingId;
      }

      id = R.id.ivBuySellProductIcon;
      AppCompatImageView ivBuySellProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySellProductIcon == null) {
        break missingId;
      }

      id = R.id.ivBuySellTradeStatusIcon;
      AppCompatImageView ivBuySellTradeStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySellTradeStatusIcon == null) {
        break missingId;
      }

      id = R.id.marketsRowBottomInset;
      View marketsRowBottomInset = ViewBindings.findChildViewById(rootView, id);
      if (marketsRowBottomInset == null) {
        break missingId;
      }

      id = R.id.tvBuySellAsk;
      AppCompatTextView tvBuySellAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellAsk == null) {
        break missingId;
      }

      id = R.id.tvBuySellBid;
      AppCompatTextView tvBuySellBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellBid == null) {
        break missingId;
      }

      id = R.id.tvBuySellRose;
      AppCompatTextView tvBuySellRose = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellRose == null) {
        break missingId;
      }

      id = R.id.tvBuySellSpread;
      AppCompatTextView tvBuySellSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellSpread == null) {
        break missingId;
      }

      id = R.id.tvBuySellSymbol;
      AppCompatTextView tvBuySellSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellSymbol == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast of rootView to ConstraintLayout
      // throws if the row's root is another type.
      return new TradeItemMarketsBuysellRowBinding((ConstraintLayout) rootView, auBadgePerpBuySell,
          buySellAskBg, buySellBidBg, guidelineBuySellInfoEnd, ivBuySellProductIcon,
          ivBuySellTradeStatusIcon, marketsRowBottomInset, tvBuySellAsk, tvBuySellBid, tvBuySellRose,
          tvBuySellSpread, tvBuySellSymbol);
    }
    // Runs only on the break path: getResourceName gives the failed id's package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
