/*
 * Gives typed access to the trade_fragment_perp_trade_more_learn layout: a ConstraintLayout root,
 * a RecyclerView and a Space. inflate always creates the tree unattached and hands it to bind,
 * which checks rvLearnActions then spaceBottomFill and builds the binding only when both are
 * found.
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

public final class TradeFragmentPerpTradeMoreLearnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLearnActions;

  @NonNull
  public final Space spaceBottomFill;

  private TradeFragmentPerpTradeMoreLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLearnActions, @NonNull Space spaceBottomFill) {
    this.rootView = rootView;
    this.rvLearnActions = rvLearnActions;
    this.spaceBottomFill = spaceBottomFill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentPerpTradeMoreLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentPerpTradeMoreLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_fragment_perp_trade_more_learn, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentPerpTradeMoreLearnBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.rvLearnActions;
      RecyclerView rvLearnActions = ViewBindings.findChildViewById(rootView, id);
      if (rvLearnActions == null) {
        break missingId;
      }

      id = R.id.spaceBottomFill;
      // findChildViewById searches below rootView, not rootView itself, so the root cannot satisfy
      // this id.
      Space spaceBottomFill = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomFill == null) {
        break missingId;
      }

      return new TradeFragmentPerpTradeMoreLearnBinding((ConstraintLayout) rootView, rvLearnActions,
          spaceBottomFill);
    }
    // Example: with rvLearnActions present and spaceBottomFill absent, id is R.id.spaceBottomFill
    // here, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
