/*
 * Gives typed access to the dialog_bottom_trading_chart_type_setting layout: a FrameLayout root
 * and a RecyclerView inside it. inflate builds the tree and hands the root to bind. bind exposes
 * the root twice, as the private rootView and as the public ctlParent, and finds the RecyclerView
 * by id. If that RecyclerView is absent, bind throws a NullPointerException naming it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomTradingChartTypeSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final FrameLayout ctlParent;

  @NonNull
  public final RecyclerView rvChartType;

  private DialogBottomTradingChartTypeSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ctlParent, @NonNull RecyclerView rvChartType) {
    this.rootView = rootView;
    this.ctlParent = ctlParent;
    this.rvChartType = rvChartType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomTradingChartTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTradingChartTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_trading_chart_type_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTradingChartTypeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if rvChartType exists.
      FrameLayout ctlParent = (FrameLayout) rootView;

      id = R.id.rvChartType;
      RecyclerView rvChartType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChartType == null) {
        break missingId;
      }

      // Both the rootView and ctlParent arguments refer to the same FrameLayout, so getRoot() and
      // ctlParent return one view.
      return new DialogBottomTradingChartTypeSettingBinding((FrameLayout) rootView, ctlParent,
          rvChartType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
