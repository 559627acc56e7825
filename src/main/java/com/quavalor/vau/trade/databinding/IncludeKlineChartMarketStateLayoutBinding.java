/*
 * Binds the include_kline_chart_market_state_layout views: an image view and a text view found by
 * id, plus the LinearLayout root. The inflate overloads build the tree, and bind finds the two
 * children before wrapping them. The root appears in two fields, rootView and vsMarketStateLayout.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeKlineChartMarketStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarketState;

  @NonNull
  public final TextView tvMarketState;

  @NonNull
  public final LinearLayout vsMarketStateLayout;

  private IncludeKlineChartMarketStateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMarketState, @NonNull TextView tvMarketState,
      @NonNull LinearLayout vsMarketStateLayout) {
    this.rootView = rootView;
    this.ivMarketState = ivMarketState;
    this.tvMarketState = tvMarketState;
    this.vsMarketStateLayout = vsMarketStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKlineChartMarketStateLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKlineChartMarketStateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only provides layout params. A true attachToParent then adds
    // the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_kline_chart_market_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKlineChartMarketStateLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the view that was not found.
    int id;
    missingId: {
      id = R.id.ivMarketState;
      ImageView ivMarketState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMarketState == null) {
        break missingId;
      }

      id = R.id.tvMarketState;
      TextView tvMarketState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarketState == null) {
        break missingId;
      }

      // vsMarketStateLayout is the root itself, not a child, so no id lookup is done for it. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout vsMarketStateLayout = (LinearLayout) rootView;

      // The same LinearLayout is passed twice, as the root and as vsMarketStateLayout.
      return new IncludeKlineChartMarketStateLayoutBinding((LinearLayout) rootView, ivMarketState, tvMarketState,
          vsMarketStateLayout);
    }
    // Only a failed lookup of ivMarketState or tvMarketState reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
