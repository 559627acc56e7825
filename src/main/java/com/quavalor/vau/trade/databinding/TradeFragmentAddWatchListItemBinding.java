/*
 * Inflates the trade_fragment_add_watch_list_item layout and exposes its RecyclerView and
 * TradeSortBarView children beneath a ConstraintLayout root. Either inflate path ends in bind.
 * bind looks up both children in that order and constructs the binding only when both are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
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
import com.quavalor.vau.trade.widget.TradeSortBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentAddWatchListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TradeSortBarView sortBar;

  private TradeFragmentAddWatchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TradeSortBarView sortBar) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.sortBar = sortBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root's layout_* attributes yield no LayoutParams at inflation.
   */
  @NonNull
  public static TradeFragmentAddWatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentAddWatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the root itself, which bind requires.
    View root = inflater.inflate(R.layout.trade_fragment_add_watch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentAddWatchListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // mRecyclerView is checked first, so a layout lacking both IDs reports mRecyclerView and never
    // tries sortBar.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.sortBar;
      // A view of another class under this ID throws ClassCastException rather than the
      // missing-view error.
      TradeSortBarView sortBar = (TradeSortBarView) ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new TradeFragmentAddWatchListItemBinding((ConstraintLayout) rootView, mRecyclerView,
          sortBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
