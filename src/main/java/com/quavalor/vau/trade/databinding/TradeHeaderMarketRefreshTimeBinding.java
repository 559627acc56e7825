/*
 * Wraps the trade_header_market_refresh_time layout, whose LinearLayout root also serves as the
 * refreshTimeLl field, together with its single required text view. inflate builds the tree and
 * bind resolves the text view, throwing a NullPointerException with the id's name when it is
 * absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;

public final class TradeHeaderMarketRefreshTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout refreshTimeLl;

  @NonNull
  public final AppCompatTextView tvRefreshTime;

  private TradeHeaderMarketRefreshTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refreshTimeLl, @NonNull AppCompatTextView tvRefreshTime) {
    this.rootView = rootView;
    this.refreshTimeLl = refreshTimeLl;
    this.tvRefreshTime = tvRefreshTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeHeaderMarketRefreshTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeHeaderMarketRefreshTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching to parent happens by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_header_market_refresh_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeHeaderMarketRefreshTimeBinding bind(@NonNull View rootView) {
    // The root is taken directly instead of looked up, because ViewBindings.findChildViewById
    // searches only below the given view and would never match an id set on the root itself.
    LinearLayout refreshTimeLl = (LinearLayout) rootView;

    // With only one lookup there is no labelled block; the failure is thrown inline.
    int id = R.id.tvRefreshTime;
    AppCompatTextView tvRefreshTime = ViewBindings.findChildViewById(rootView, id);
    if (tvRefreshTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TradeHeaderMarketRefreshTimeBinding((LinearLayout) rootView, refreshTimeLl,
        tvRefreshTime);
  }
}
