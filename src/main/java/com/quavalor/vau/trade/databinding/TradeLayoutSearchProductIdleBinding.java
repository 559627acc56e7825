/*
 * Inflates or wraps a layout rooted in a NestedScrollView and gives typed, non-null references to
 * six views inside it. Both inflate overloads end in bind. bind looks up each child by ID in a
 * fixed order and either builds the binding through the private constructor or throws an exception
 * naming the first ID it could not find. Callers place the hierarchy with getRoot and reach the
 * children through the public fields, so no lookup happens after bind returns.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once from bind, so an instance stays tied to the view tree it was
 * created from.
 */
public final class TradeLayoutSearchProductIdleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clSearchHistoryHeader;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final RecyclerView rvPopularMarkets;

  @NonNull
  public final RecyclerView rvSearchHistoryChips;

  @NonNull
  public final AuFontTextView tvPopularMarketsTitle;

  @NonNull
  public final AuFontTextView tvSearchHistoryTitle;

  private TradeLayoutSearchProductIdleBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clSearchHistoryHeader, @NonNull ImageView ivClearHistory,
      @NonNull RecyclerView rvPopularMarkets, @NonNull RecyclerView rvSearchHistoryChips,
      @NonNull AuFontTextView tvPopularMarketsTitle,
      @NonNull AuFontTextView tvSearchHistoryTitle) {
    this.rootView = rootView;
    this.clSearchHistoryHeader = clSearchHistoryHeader;
    this.ivClearHistory = ivClearHistory;
    this.rvPopularMarkets = rvPopularMarkets;
    this.rvSearchHistoryChips = rvSearchHistoryChips;
    this.tvPopularMarketsTitle = tvPopularMarketsTitle;
    this.tvSearchHistoryTitle = tvSearchHistoryTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutSearchProductIdleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutSearchProductIdleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent, if given, only supplies layout
    // params. The returned view is then the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.trade_layout_search_product_idle, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutSearchProductIdleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left
    // early, id still holds the failing ID. For example, if ivClearHistory is missing, id equals
    // R.id.ivClearHistory and the remaining four lookups are skipped.
    missingId: {
      id = R.id.clSearchHistoryHeader;
      // A view found under this ID but of another class fails the cast with ClassCastException,
      // not the null check below.
      ConstraintLayout clSearchHistoryHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearchHistoryHeader == null) {
        break missingId;
      }

      id = R.id.ivClearHistory;
      ImageView ivClearHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.rvPopularMarkets;
      RecyclerView rvPopularMarkets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPopularMarkets == null) {
        break missingId;
      }

      id = R.id.rvSearchHistoryChips;
      RecyclerView rvSearchHistoryChips = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistoryChips == null) {
        break missingId;
      }

      id = R.id.tvPopularMarketsTitle;
      AuFontTextView tvPopularMarketsTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopularMarketsTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchHistoryTitle;
      AuFontTextView tvSearchHistoryTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires the passed root to
      // be a NestedScrollView.
      return new TradeLayoutSearchProductIdleBinding((NestedScrollView) rootView,
          clSearchHistoryHeader, ivClearHistory, rvPopularMarkets, rvSearchHistoryChips,
          tvPopularMarketsTitle, tvSearchHistoryTitle);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
