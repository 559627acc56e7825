/*
 * Binds the views of the reach_kline_analysis_merge_indicators_value layout, two recycler views
 * and four text views, to typed fields. inflate adds the layout's views to the given parent and
 * binds against that same parent, which then serves as the root. bind checks the six ids in order
 * and throws on the first one it cannot find, so a returned binding has all six views.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.widget.CustomHorizontalRecyclerView;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisMergeIndicatorsValueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain RecyclerView. By contrast, mTabRecyclerView here and the dashboard binding's
   * field of the same name use CustomHorizontalRecyclerView.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final CustomHorizontalRecyclerView mTabRecyclerView;

  @NonNull
  public final AuFontTextView tvDesc1;

  @NonNull
  public final AuFontTextView tvDesc2;

  @NonNull
  public final AuFontTextView tvDesc3;

  @NonNull
  public final AuFontTextView tvLastUpdated;

  /**
   * Reached only from bind, once all six lookups have returned views.
   */
  private ReachKlineAnalysisMergeIndicatorsValueBinding(@NonNull View rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull CustomHorizontalRecyclerView mTabRecyclerView,
      @NonNull AuFontTextView tvDesc1, @NonNull AuFontTextView tvDesc2,
      @NonNull AuFontTextView tvDesc3, @NonNull AuFontTextView tvLastUpdated) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTabRecyclerView = mTabRecyclerView;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvLastUpdated = tvLastUpdated;
  }

  @NonNull
  public static ReachKlineAnalysisMergeIndicatorsValueBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the views are attached into it and it becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.reach_kline_analysis_merge_indicators_value, parent);
    // bind is passed the parent rather than a separate inflated view, so its lookups cover all of
    // parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeIndicatorsValueBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup. If tvDesc2 is missing, the block exits with id set to
    // R.id.tvDesc2, and tvDesc3 and tvLastUpdated are never searched.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTabRecyclerView;
      CustomHorizontalRecyclerView mTabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mTabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      AuFontTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      AuFontTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      AuFontTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvLastUpdated;
      AuFontTextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      return new ReachKlineAnalysisMergeIndicatorsValueBinding(rootView, mRecyclerView,
          mTabRecyclerView, tvDesc1, tvDesc2, tvDesc3, tvLastUpdated);
    }
    // Resolves the id to its resource name so the exception reads as the prefix followed by
    // package:id/tvDesc2 in that example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
