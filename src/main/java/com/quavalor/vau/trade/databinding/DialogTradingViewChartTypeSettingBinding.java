/*
 * Binds the dialog_trading_view_chart_type_setting layout to typed fields through inflate and
 * bind, like the other bindings. The root is a NestedScrollView and is also exposed as ctlParent.
 * The other three fields are required children, and bind throws naming the first one that is
 * missing.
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

public final class DialogTradingViewChartTypeSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clExtraLine;

  /**
   * This references the root itself, the same object as rootView.
   */
  @NonNull
  public final NestedScrollView ctlParent;

  @NonNull
  public final RecyclerView rvChartType;

  @NonNull
  public final TextView tvLineTitle;

  private DialogTradingViewChartTypeSettingBinding(@NonNull NestedScrollView rootView,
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
  public static DialogTradingViewChartTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradingViewChartTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It is not attached here, so the returned view is the layout root. addView below attaches it
    // when asked to.
    View root = inflater.inflate(R.layout.dialog_trading_view_chart_type_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradingViewChartTypeSettingBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the failed lookup. The return statement at the end of the block runs
    // only when all three children are found.
    missingId: {
      id = R.id.clExtraLine;
      ConstraintLayout clExtraLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExtraLine == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. Because it sits after the clExtraLine check, a
      // missing clExtraLine throws NullPointerException before a wrong root type would throw
      // ClassCastException.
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

      return new DialogTradingViewChartTypeSettingBinding((NestedScrollView) rootView, clExtraLine,
          ctlParent, rvChartType, tvLineTitle);
    }
    // The message ends with the resource name of the missing id, for example one ending in
    // id/rvChartType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
