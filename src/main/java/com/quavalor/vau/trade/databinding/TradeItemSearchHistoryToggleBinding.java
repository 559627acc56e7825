/*
 * Wraps the trade_item_search_history_toggle layout: a FrameLayout root plus the ivToggleArrow
 * ImageView found inside it by id. Both inflate methods finish in bind, which returns an instance
 * only when that child exists and throws otherwise.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemSearchHistoryToggleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivToggleArrow;

  private TradeItemSearchHistoryToggleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivToggleArrow) {
    this.rootView = rootView;
    this.ivToggleArrow = ivToggleArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemSearchHistoryToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemSearchHistoryToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the parent only shapes the root's layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.trade_item_search_history_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemSearchHistoryToggleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // With a single lookup, a break here can only mean ivToggleArrow is missing, so the message
    // always names that id.
    missingId: {
      id = R.id.ivToggleArrow;
      ImageView ivToggleArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToggleArrow == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A different top view throws ClassCastException instead of
      // the missing-view error.
      return new TradeItemSearchHistoryToggleBinding((FrameLayout) rootView, ivToggleArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
