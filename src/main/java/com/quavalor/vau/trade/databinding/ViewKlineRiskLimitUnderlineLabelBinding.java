/*
 * Binds the kline risk limit underline label layout, whose root is a LinearLayout holding one
 * required TextView. The inflate methods create the layout detached and add it to a parent only on
 * request. bind checks the label and then casts the root.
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

public final class ViewKlineRiskLimitUnderlineLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnderlineLabel;

  private ViewKlineRiskLimitUnderlineLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUnderlineLabel) {
    this.rootView = rootView;
    this.tvUnderlineLabel = tvUnderlineLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKlineRiskLimitUnderlineLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKlineRiskLimitUnderlineLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's own root is returned and can be bound,
    // even when a parent is given for layout parameters.
    View root = inflater.inflate(R.layout.view_kline_risk_limit_underline_label, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKlineRiskLimitUnderlineLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tvUnderlineLabel;
      TextView tvUnderlineLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlineLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a LinearLayout,
      // even if the label was found.
      return new ViewKlineRiskLimitUnderlineLabelBinding((LinearLayout) rootView, tvUnderlineLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
