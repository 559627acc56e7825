/*
 * Binds the layout_mini_kchart_view layout, whose views are inflated straight into a caller's
 * container rather than under a root of their own. For that reason inflate requires a parent, and
 * the binding's root is that parent itself. bind searches under the given view for the interval
 * bar, its RecyclerView, the collapse arrow and the chart ViewStub, and builds the binding only if
 * all four exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMiniKchartViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller passed, not a view defined by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clIntervalBar;

  @NonNull
  public final RecyclerView intervalRecyclerView;

  @NonNull
  public final AppCompatImageView ivBottomCollapseArrow;

  @NonNull
  public final ViewStub vsKlineChart;

  private LayoutMiniKchartViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clIntervalBar, @NonNull RecyclerView intervalRecyclerView,
      @NonNull AppCompatImageView ivBottomCollapseArrow, @NonNull ViewStub vsKlineChart) {
    this.rootView = rootView;
    this.clIntervalBar = clIntervalBar;
    this.intervalRecyclerView = intervalRecyclerView;
    this.ivBottomCollapseArrow = ivBottomCollapseArrow;
    this.vsKlineChart = vsKlineChart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniKchartViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here, since the layout's views have nowhere else to go; a null parent
    // fails at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so there is no attachToParent
    // choice in this binding.
    inflater.inflate(R.layout.layout_mini_kchart_view, parent);
    // Binding the parent rather than the inflate result makes getRoot return the caller's
    // container, and the lookups search everything under it, including any views that were already
    // there.
    return bind(parent);
  }

  @NonNull
  public static LayoutMiniKchartViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.clIntervalBar;
      ConstraintLayout clIntervalBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIntervalBar == null) {
        break missingId;
      }

      id = R.id.intervalRecyclerView;
      RecyclerView intervalRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (intervalRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivBottomCollapseArrow;
      AppCompatImageView ivBottomCollapseArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCollapseArrow == null) {
        break missingId;
      }

      id = R.id.vsKlineChart;
      // A ViewStub replaces itself in its parent when it is inflated, so calling bind again on the
      // same container after that finds no vsKlineChart and throws. The field keeps pointing at
      // the stub object itself.
      ViewStub vsKlineChart = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsKlineChart == null) {
        break missingId;
      }

      // The cast to View changes nothing; the container is stored exactly as passed in.
      return new LayoutMiniKchartViewBinding((View) rootView, clIntervalBar, intervalRecyclerView,
          ivBottomCollapseArrow, vsKlineChart);
    }
    // With the lookup order clIntervalBar, intervalRecyclerView, ivBottomCollapseArrow,
    // vsKlineChart, a container missing only the stub reports vsKlineChart after the first three
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
