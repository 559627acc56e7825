/*
 * Binds the mini chart bottom panel, whose layout is inflated straight into a caller-supplied
 * parent instead of under a root of its own. The parent therefore becomes the binding's root, and
 * bind searches it for the header, expand arrow, content area, chart view, title and spacer. There
 * is only the two-argument inflate, since without a parent there is no root to return.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MiniKChartView;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeLayoutMiniKBottomPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View flHeader;

  @NonNull
  public final AppCompatImageView ivExpandArrow;

  @NonNull
  public final ConstraintLayout llPanelContent;

  @NonNull
  public final MiniKChartView miniKlineView;

  @NonNull
  public final AuFontTextView tvChartTitle;

  @NonNull
  public final View viewBottomSpacer;

  private TradeLayoutMiniKBottomPanelBinding(@NonNull View rootView, @NonNull View flHeader,
      @NonNull AppCompatImageView ivExpandArrow, @NonNull ConstraintLayout llPanelContent,
      @NonNull MiniKChartView miniKlineView, @NonNull AuFontTextView tvChartTitle,
      @NonNull View viewBottomSpacer) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.ivExpandArrow = ivExpandArrow;
    this.llPanelContent = llPanelContent;
    this.miniKlineView = miniKlineView;
    this.tvChartTitle = tvChartTitle;
    this.viewBottomSpacer = viewBottomSpacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutMiniKBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are attached to it and it serves as the root,
    // so null is rejected with a NullPointerException named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the inflated views to parent and returns
    // parent; the return value is therefore ignored and parent is handed to bind.
    inflater.inflate(R.layout.trade_layout_mini_k_bottom_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static TradeLayoutMiniKBottomPanelBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.flHeader;
      // Lookups run in constructor argument order, and the first absent id breaks out and is
      // reported; e.g. with flHeader present but ivExpandArrow absent, the error names
      // ivExpandArrow.
      View flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.ivExpandArrow;
      AppCompatImageView ivExpandArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpandArrow == null) {
        break missingId;
      }

      id = R.id.llPanelContent;
      ConstraintLayout llPanelContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPanelContent == null) {
        break missingId;
      }

      id = R.id.miniKlineView;
      MiniKChartView miniKlineView = (MiniKChartView) ViewBindings.findChildViewById(rootView, id);
      if (miniKlineView == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      AuFontTextView tvChartTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomSpacer;
      View viewBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpacer == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any view type is accepted as the root as long as all
      // six children are found beneath it.
      return new TradeLayoutMiniKBottomPanelBinding(rootView, flHeader, ivExpandArrow,
          llPanelContent, miniKlineView, tvChartTitle, viewBottomSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
