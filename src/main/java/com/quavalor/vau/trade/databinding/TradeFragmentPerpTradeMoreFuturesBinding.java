/*
 * Binds the trade_fragment_perp_trade_more_futures layout, a ConstraintLayout root holding a
 * RecyclerView and a Space. Both inflate overloads pass the inflated root to bind, which finds the
 * two children by id and returns the binding only when both exist, otherwise throwing with the
 * missing id's resource name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentPerpTradeMoreFuturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvActions;

  /**
   * A Space draws nothing, so this reference is only useful for its size or layout params.
   */
  @NonNull
  public final Space spaceBottomFill;

  private TradeFragmentPerpTradeMoreFuturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvActions, @NonNull Space spaceBottomFill) {
    this.rootView = rootView;
    this.rvActions = rvActions;
    this.spaceBottomFill = spaceBottomFill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentPerpTradeMoreFuturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentPerpTradeMoreFuturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent supplying layout params; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.trade_fragment_perp_trade_more_futures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentPerpTradeMoreFuturesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.rvActions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.spaceBottomFill;
      Space spaceBottomFill = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomFill == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type fails this cast.
      return new TradeFragmentPerpTradeMoreFuturesBinding((ConstraintLayout) rootView, rvActions,
          spaceBottomFill);
    }
    // If both children are missing, the message names rvActions, since it is checked first and
    // ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
