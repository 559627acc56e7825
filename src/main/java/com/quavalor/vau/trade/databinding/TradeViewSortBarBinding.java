/*
 * Binds a layout whose six views are inflated directly into a parent the caller supplies, and that
 * parent then acts as the binding root. bind resolves a Guideline, two sort bars and three text
 * views in a fixed order. It returns a binding only when all six are found, and otherwise names
 * the first missing one in a NullPointerException. The binding has no root of its own, so getRoot
 * returns that parent container.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuSortBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeViewSortBarBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent the caller passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineBuySellActionsStart;

  @NonNull
  public final AuSortBar sortBarChange;

  @NonNull
  public final AuSortBar sortBarSymbol;

  @NonNull
  public final AppCompatTextView tvSortBuy;

  @NonNull
  public final AppCompatTextView tvSortSell;

  @NonNull
  public final AppCompatTextView tvSortSlash;

  private TradeViewSortBarBinding(@NonNull View rootView,
      @NonNull Guideline guidelineBuySellActionsStart, @NonNull AuSortBar sortBarChange,
      @NonNull AuSortBar sortBarSymbol, @NonNull AppCompatTextView tvSortBuy,
      @NonNull AppCompatTextView tvSortSell, @NonNull AppCompatTextView tvSortSlash) {
    this.rootView = rootView;
    this.guidelineBuySellActionsStart = guidelineBuySellActionsStart;
    this.sortBarChange = sortBarChange;
    this.sortBarSymbol = sortBarSymbol;
    this.tvSortBuy = tvSortBuy;
    this.tvSortSell = tvSortSell;
    this.tvSortSlash = tvSortSlash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeViewSortBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, since the layout's children have nowhere else to
    // go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attaching inflate adds the children to parent, so bind is called on parent to search
    // among them.
    inflater.inflate(R.layout.trade_view_sort_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TradeViewSortBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Guideline is looked up like any other child, so a layout without it fails bind just as
      // a missing visible view would.
      id = R.id.guidelineBuySellActionsStart;
      Guideline guidelineBuySellActionsStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBuySellActionsStart == null) {
        break missingId;
      }

      id = R.id.sortBarChange;
      AuSortBar sortBarChange = (AuSortBar) ViewBindings.findChildViewById(rootView, id);
      if (sortBarChange == null) {
        break missingId;
      }

      id = R.id.sortBarSymbol;
      AuSortBar sortBarSymbol = (AuSortBar) ViewBindings.findChildViewById(rootView, id);
      if (sortBarSymbol == null) {
        break missingId;
      }

      // tvSortBuy, tvSortSell and tvSortSlash are resolved in that order, so the message names the
      // earliest missing one.
      id = R.id.tvSortBuy;
      AppCompatTextView tvSortBuy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSortBuy == null) {
        break missingId;
      }

      id = R.id.tvSortSell;
      AppCompatTextView tvSortSell = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSortSell == null) {
        break missingId;
      }

      id = R.id.tvSortSlash;
      AppCompatTextView tvSortSlash = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSortSlash == null) {
        break missingId;
      }

      // rootView is passed without a cast, so unlike the layouts with their own root, bind places
      // no type requirement on the root.
      return new TradeViewSortBarBinding(rootView, guidelineBuySellActionsStart, sortBarChange,
          sortBarSymbol, tvSortBuy, tvSortSell, tvSortSlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
