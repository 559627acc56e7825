/*
 * Wraps the order history detail layout: a ConstraintLayout root with a header bar and a
 * RecyclerView. inflate builds the tree and passes it to bind, which looks up the two ids in order
 * and either returns a binding with both fields set or throws naming the first absent id.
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
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityPerpOrderHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView rvOrderHistoryDetail;

  private TradeActivityPerpOrderHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTitle mHeaderBar, @NonNull RecyclerView rvOrderHistoryDetail) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.rvOrderHistoryDetail = rvOrderHistoryDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeActivityPerpOrderHistoryDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeActivityPerpOrderHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView performs any attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_activity_perp_order_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeActivityPerpOrderHistoryDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.rvOrderHistoryDetail;
      RecyclerView rvOrderHistoryDetail = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOrderHistoryDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new TradeActivityPerpOrderHistoryDetailBinding((ConstraintLayout) rootView,
          mHeaderBar, rvOrderHistoryDetail);
    }
    // If mHeaderBar is absent, its id is the one named even when rvOrderHistoryDetail is also
    // absent, because checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
