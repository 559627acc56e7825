/*
 * Binds a layout rooted in a ConstraintLayout that contains an empty-state view, a search bar and
 * a RecyclerView. Inflation optionally attaches the root to a parent. bind then resolves the three
 * children in the order empty view, search bar, list, and builds the binding only if all three
 * exist. A missing child stops the search and produces a NullPointerException naming that child's
 * resource.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuSearchBar;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradePopupPerpHistorySymbolsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final AuSearchBar mAuSearchBar;

  @NonNull
  public final RecyclerView rvSymbols;

  private TradePopupPerpHistorySymbolsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuXmlEmptyView emptyView, @NonNull AuSearchBar mAuSearchBar,
      @NonNull RecyclerView rvSymbols) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mAuSearchBar = mAuSearchBar;
    this.rvSymbols = rvSymbols;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradePopupPerpHistorySymbolsFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no container layout params and stays detached until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradePopupPerpHistorySymbolsFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root, which bind then casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.trade_popup_perp_history_symbols_filter, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradePopupPerpHistorySymbolsFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for the error message: if emptyView and rvSymbols are both
      // missing, the report names emptyView.
      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mAuSearchBar;
      AuSearchBar mAuSearchBar = (AuSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (mAuSearchBar == null) {
        break missingId;
      }

      id = R.id.rvSymbols;
      RecyclerView rvSymbols = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSymbols == null) {
        break missingId;
      }

      // Only reached with all three children found. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new TradePopupPerpHistorySymbolsFilterBinding((ConstraintLayout) rootView, emptyView,
          mAuSearchBar, rvSymbols);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
