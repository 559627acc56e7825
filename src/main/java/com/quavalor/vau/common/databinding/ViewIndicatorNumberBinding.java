/*
 * Wraps view_indicator_number, a LinearLayout root with two text views for the current and total
 * counts. inflate creates the root detached, attaches it to the parent only when asked, and then
 * calls bind. bind finds both text views by id, throws for the first one missing, and casts the
 * root to LinearLayout.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewIndicatorNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonIndicatorTvCurrent;

  @NonNull
  public final TextView commonIndicatorTvTotal;

  private ViewIndicatorNumberBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView commonIndicatorTvCurrent,
                                     @NonNull TextView commonIndicatorTvTotal) {
    this.rootView = rootView;
    this.commonIndicatorTvCurrent = commonIndicatorTvCurrent;
    this.commonIndicatorTvTotal = commonIndicatorTvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndicatorNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Checked before the total, so if both are absent the message names
      // common_indicator_tvCurrent.
      id = R.id.common_indicator_tvCurrent;
      TextView commonIndicatorTvCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonIndicatorTvCurrent == null) {
        break missingId;
      }

      id = R.id.common_indicator_tvTotal;
      TextView commonIndicatorTvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonIndicatorTvTotal == null) {
        break missingId;
      }

      // Reached only with both views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewIndicatorNumberBinding((LinearLayout) rootView, commonIndicatorTvCurrent,
          commonIndicatorTvTotal);
    }
    // For example, a layout with only common_indicator_tvCurrent leaves id at
    // R.id.common_indicator_tvTotal and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewIndicatorNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndicatorNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.view_indicator_number, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
