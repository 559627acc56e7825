/*
 * Holds typed references to the child views of the dialog_land_drawer_time_period_setting layout
 * and to its NestedScrollView root. inflate creates the tree and passes it to bind. bind looks up
 * clExtraLine, rvChartType and tvLineTitle in that order and throws with the resource name of the
 * first one missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLandDrawerTimePeriodSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clExtraLine;

  /**
   * The root itself, cast in bind, so it is the object getRoot returns.
   */
  @NonNull
  public final NestedScrollView ctlParent;

  @NonNull
  public final RecyclerView rvChartType;

  @NonNull
  public final TextView tvLineTitle;

  private DialogLandDrawerTimePeriodSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clExtraLine, @NonNull NestedScrollView ctlParent,
      @NonNull RecyclerView rvChartType, @NonNull TextView tvLineTitle) {
    this.rootView = rootView;
    this.clExtraLine = clExtraLine;
    this.ctlParent = ctlParent;
    this.rvChartType = rvChartType;
    this.tvLineTitle = tvLineTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLandDrawerTimePeriodSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root layout params from it. Adding the root to
   * parent is left to the check below, so a caller that attaches later passes false.
   */
  @NonNull
  public static DialogLandDrawerTimePeriodSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_land_drawer_time_period_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLandDrawerTimePeriodSettingBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.clExtraLine;
      ConstraintLayout clExtraLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExtraLine == null) {
        break missingId;
      }

      // Comes before the rvChartType lookup, so a root that is not a NestedScrollView, with
      // clExtraLine present, fails with ClassCastException here instead of any missing-view error.
      NestedScrollView ctlParent = (NestedScrollView) rootView;

      id = R.id.rvChartType;
      RecyclerView rvChartType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChartType == null) {
        break missingId;
      }

      id = R.id.tvLineTitle;
      TextView tvLineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      return new DialogLandDrawerTimePeriodSettingBinding((NestedScrollView) rootView, clExtraLine,
          ctlParent, rvChartType, tvLineTitle);
    }
    // If clExtraLine and rvChartType are found but tvLineTitle is not, id still holds
    // R.id.tvLineTitle and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
