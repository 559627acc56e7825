/*
 * Holds typed references to one inflated layout: its ConstraintLayout root, a comparative bar
 * chart, an image view and five text views. Both inflate overloads create the view and end in
 * bind, and a view inflated elsewhere can be passed to bind directly. bind resolves every child by
 * resource id and is the only caller of the private constructor, so a returned binding has all
 * seven child fields set; if a child is missing, bind throws NullPointerException instead.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuComparativeBarChart;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file 'reach_ai_news_item_panel_long_positions.xml'.
 */
public final class ReachAiNewsItemPanelLongPositionsBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to ConstraintLayout by the cast there; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuComparativeBarChart auBarChart;

  @NonNull
  public final AppCompatImageView ivSymbolLogo;

  @NonNull
  public final AuFontTextView tvBuyPercent;

  @NonNull
  public final AuFontTextView tvChangePrice;

  @NonNull
  public final AuFontTextView tvPnl;

  @NonNull
  public final AuFontTextView tvSellPercent;

  @NonNull
  public final AuFontTextView tvSymbol;

  /**
   * Private, so instances come only from bind, after it has found all seven children.
   */
  private ReachAiNewsItemPanelLongPositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuComparativeBarChart auBarChart, @NonNull AppCompatImageView ivSymbolLogo,
      @NonNull AuFontTextView tvBuyPercent, @NonNull AuFontTextView tvChangePrice,
      @NonNull AuFontTextView tvPnl, @NonNull AuFontTextView tvSellPercent,
      @NonNull AuFontTextView tvSymbol) {
    this.rootView = rootView;
    this.auBarChart = auBarChart;
    this.ivSymbolLogo = ivSymbolLogo;
    this.tvBuyPercent = tvBuyPercent;
    this.tvChangePrice = tvChangePrice;
    this.tvPnl = tvPnl;
    this.tvSellPercent = tvSellPercent;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsItemPanelLongPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a view that is attached nowhere and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsItemPanelLongPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so inflate returns the layout's own
    // root rather than parent, and addView below then attaches it. Passing attachToParent true
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.reach_ai_news_item_panel_long_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsItemPanelLongPositionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break skips the return and lands on the throw, with id left at the lookup that failed;
    // later children are not searched.
    missingId: {
      id = R.id.auBarChart;
      AuComparativeBarChart auBarChart = ViewBindings.findChildViewById(rootView, id);
      if (auBarChart == null) {
        break missingId;
      }

      id = R.id.ivSymbolLogo;
      AppCompatImageView ivSymbolLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolLogo == null) {
        break missingId;
      }

      id = R.id.tvBuyPercent;
      AuFontTextView tvBuyPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPercent == null) {
        break missingId;
      }

      id = R.id.tvChangePrice;
      AuFontTextView tvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AuFontTextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvSellPercent;
      AuFontTextView tvSellPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPercent == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ReachAiNewsItemPanelLongPositionsBinding((ConstraintLayout) rootView, auBarChart,
          ivSymbolLogo, tvBuyPercent, tvChangePrice, tvPnl, tvSellPercent, tvSymbol);
    }
    // Example: if auBarChart and ivSymbolLogo are found but tvBuyPercent is not, id is
    // R.id.tvBuyPercent here, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
