/*
 * Binds the dashboard value item, a ConstraintLayout root with three AuFontTextView children for
 * direction, name and value. inflate loads the layout and hands the root to bind, which finds each
 * child by id in that order and returns them with the root in one holder, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

/**
 * Built only through bind; all references are final once constructed.
 */
public final class ReachKlineAnalysisIndicatorsDashboardItemValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView tvDirection;

  @NonNull
  public final AuFontTextView tvName;

  @NonNull
  public final AuFontTextView tvValue;

  private ReachKlineAnalysisIndicatorsDashboardItemValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView tvDirection, @NonNull AuFontTextView tvName,
      @NonNull AuFontTextView tvValue) {
    this.rootView = rootView;
    this.tvDirection = tvDirection;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsDashboardItemValueBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsDashboardItemValueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; adding it to parent is
    // handled on the next lines.
    View root = inflater.inflate(R.layout.reach_kline_analysis_indicators_dashboard_item_value, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsDashboardItemValueBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is direction, name, value; when both tvName and tvValue are missing, only
      // tvName is reported.
      id = R.id.tvDirection;
      AuFontTextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AuFontTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new ReachKlineAnalysisIndicatorsDashboardItemValueBinding((ConstraintLayout) rootView,
          tvDirection, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
