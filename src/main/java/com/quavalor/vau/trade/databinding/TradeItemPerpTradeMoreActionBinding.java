/*
 * Wraps the trade_item_perp_trade_more_action layout in an object that holds its root LinearLayout
 * and three child views found by id. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child in a fixed order and fails on the first one it cannot find. The
 * constructor is private and only bind calls it, so every instance has all three fields set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemPerpTradeMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flIconContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AuFontTextView tvLabel;

  private TradeItemPerpTradeMoreActionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flIconContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AuFontTextView tvLabel) {
    this.rootView = rootView;
    this.flIconContainer = flIconContainer;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemPerpTradeMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpTradeMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built from it, but the inflater is
    // always told not to attach. Attaching is done by hand below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.trade_item_perp_trade_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemPerpTradeMoreActionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.flIconContainer;
      FrameLayout flIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AuFontTextView tvLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // This is reached only when all three lookups found a view. The root cast expects a
      // LinearLayout at the top of the layout; any other type throws ClassCastException.
      return new TradeItemPerpTradeMoreActionBinding((LinearLayout) rootView, flIconContainer,
          ivIcon, tvLabel);
    }
    // Turns the failing id into its full resource name, of the form package:id/name, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
