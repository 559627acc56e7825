/*
 * Binds the buy/sell block of the k-line screen: a ConstraintLayout root with open and close rows
 * and the ask and bid titles. Both inflate overloads end in bind, which looks up the four children
 * in a fixed order. It either returns a complete binding or throws naming the first absent ID.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpKlineBuySellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvAskTitle;

  @NonNull
  public final TextView tvBidTitle;

  /**
   * Private, so a binding can only come from bind, after every reference has been checked
   * non-null.
   */
  private LayoutPerpKlineBuySellBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llOpen, @NonNull TextView tvAskTitle,
      @NonNull TextView tvBidTitle) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.llOpen = llOpen;
    this.tvAskTitle = tvAskTitle;
    this.tvBidTitle = tvBidTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpKlineBuySellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in its hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpKlineBuySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_perp_kline_buy_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpKlineBuySellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for the error message: if both llClose and llOpen were absent,
      // the message names llClose because the first break wins.
      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llOpen;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.tvAskTitle;
      TextView tvAskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskTitle == null) {
        break missingId;
      }

      id = R.id.tvBidTitle;
      TextView tvBidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root of the wrong type is detected
      // last, as a ClassCastException.
      return new LayoutPerpKlineBuySellBinding((ConstraintLayout) rootView, llClose, llOpen,
          tvAskTitle, tvBidTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
