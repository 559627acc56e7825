/*
 * Gives typed access to the views of the fragment_kline_perp_trades layout: a ConstraintLayout
 * root with one RecyclerView and four header TextViews. inflate builds the tree and hands it to
 * bind, which resolves all five children by id before constructing the object, so every public
 * field is non-null once an instance exists.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlinePerpTradesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTrades;

  @NonNull
  public final TextView tvHeaderAmount;

  @NonNull
  public final TextView tvHeaderPrice;

  @NonNull
  public final TextView tvHeaderSide;

  @NonNull
  public final TextView tvHeaderTime;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentKlinePerpTradesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTrades, @NonNull TextView tvHeaderAmount,
      @NonNull TextView tvHeaderPrice, @NonNull TextView tvHeaderSide,
      @NonNull TextView tvHeaderTime) {
    this.rootView = rootView;
    this.rvTrades = rvTrades;
    this.tvHeaderAmount = tvHeaderAmount;
    this.tvHeaderPrice = tvHeaderPrice;
    this.tvHeaderSide = tvHeaderSide;
    this.tvHeaderTime = tvHeaderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlinePerpTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlinePerpTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching happens on the next
    // lines, so parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_kline_perp_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlinePerpTradesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return and reaches the throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.rvTrades;
      RecyclerView rvTrades = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTrades == null) {
        break missingId;
      }

      id = R.id.tvHeaderAmount;
      TextView tvHeaderAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmount == null) {
        break missingId;
      }

      id = R.id.tvHeaderPrice;
      TextView tvHeaderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPrice == null) {
        break missingId;
      }

      id = R.id.tvHeaderSide;
      TextView tvHeaderSide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSide == null) {
        break missingId;
      }

      id = R.id.tvHeaderTime;
      TextView tvHeaderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTime == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException. The four TextView arguments share a type, so their order must match
      // the constructor or the fields would be swapped with no compile error.
      return new FragmentKlinePerpTradesBinding((ConstraintLayout) rootView, rvTrades,
          tvHeaderAmount, tvHeaderPrice, tvHeaderSide, tvHeaderTime);
    }
    // If only tvHeaderPrice is absent, rvTrades and tvHeaderAmount resolve, the third lookup
    // breaks, and the message ends in id/tvHeaderPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
