/*
 * Wraps one inflated search hot-item row so callers reach its root layout and four child views
 * through typed final fields instead of repeated lookups. The two inflate overloads build the row
 * from R.layout.item_search_hot and pass it to bind. bind finds each child by id in a fixed order.
 * It either returns a complete binding or throws, naming the first id it could not find. Every
 * field is set once in the private constructor, so a returned binding never holds a null view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTrendLineView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView tvHotProdName;

  @NonNull
  public final AuFontTextView tvHotProdPrice;

  @NonNull
  public final AuFontTextView tvHotProdRose;

  @NonNull
  public final AuTrendLineView weekTrendChart;

  private ItemSearchHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView tvHotProdName, @NonNull AuFontTextView tvHotProdPrice,
      @NonNull AuFontTextView tvHotProdRose, @NonNull AuTrendLineView weekTrendChart) {
    this.rootView = rootView;
    this.tvHotProdName = tvHotProdName;
    this.tvHotProdPrice = tvHotProdPrice;
    this.tvHotProdRose = tvHotProdRose;
    this.weekTrendChart = weekTrendChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout params
    // from parent without adding the view. The addView below then attaches it, so a true flag with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tvHotProdName;
      AuFontTextView tvHotProdName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotProdName == null) {
        break missingId;
      }

      id = R.id.tvHotProdPrice;
      AuFontTextView tvHotProdPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotProdPrice == null) {
        break missingId;
      }

      id = R.id.tvHotProdRose;
      AuFontTextView tvHotProdRose = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotProdRose == null) {
        break missingId;
      }

      id = R.id.weekTrendChart;
      AuTrendLineView weekTrendChart = (AuTrendLineView) ViewBindings.findChildViewById(rootView, id);
      if (weekTrendChart == null) {
        break missingId;
      }

      return new ItemSearchHotBinding((ConstraintLayout) rootView, tvHotProdName, tvHotProdPrice,
          tvHotProdRose, weekTrendChart);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a layout lacking
    // weekTrendChart yields a message ending in id/weekTrendChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
