/*
 * Binds the order-type switch popup content: a LinearLayout root with the one-tap and regular
 * options as text views. Every inflation goes through bind, which requires both text views and
 * throws naming the first one missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopSwitchOrderTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOneTap;

  @NonNull
  public final TextView tvRegular;

  /**
   * Only bind calls this, once both options are confirmed present.
   */
  private LayoutPopSwitchOrderTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOneTap, @NonNull TextView tvRegular) {
    this.rootView = rootView;
    this.tvOneTap = tvOneTap;
    this.tvRegular = tvRegular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopSwitchOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopSwitchOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; the view is attached separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pop_switch_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopSwitchOrderTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvOneTap is checked before tvRegular, so if both are absent the error names tvOneTap.
      id = R.id.tvOneTap;
      TextView tvOneTap = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTap == null) {
        break missingId;
      }

      id = R.id.tvRegular;
      TextView tvRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvRegular == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups, so a wrong root type surfaces as a
      // ClassCastException rather than a missing-ID error.
      return new LayoutPopSwitchOrderTypeBinding((LinearLayout) rootView, tvOneTap, tvRegular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
