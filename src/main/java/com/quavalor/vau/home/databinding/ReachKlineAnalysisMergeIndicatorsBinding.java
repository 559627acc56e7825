/*
 * Binds an indicators section. It holds a title, a dashboard view, a value view and a ViewStub
 * that holds a summary layout for later inflation. inflate adds the layout's content to the
 * caller's parent and binds against that parent, so getRoot() returns the parent. bind requires
 * all four views in declaration order and throws on the first absent one. A successful bind always
 * holds the stub object itself, not the summary it may later inflate into.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.klineAnalysis.view.IndicatorsDashboardView;
import com.quavalor.vau.home.reach.klineAnalysis.view.IndicatorsValueView;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisMergeIndicatorsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IndicatorsDashboardView dashboardView;

  /**
   * When a ViewStub is inflated it replaces itself in the hierarchy, so afterwards this field
   * points at a detached stub.
   */
  @NonNull
  public final ViewStub mVsSummary;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final IndicatorsValueView valueView;

  private ReachKlineAnalysisMergeIndicatorsBinding(@NonNull View rootView,
      @NonNull IndicatorsDashboardView dashboardView, @NonNull ViewStub mVsSummary,
      @NonNull AuFontTextView tvTitle, @NonNull IndicatorsValueView valueView) {
    this.rootView = rootView;
    this.dashboardView = dashboardView;
    this.mVsSummary = mVsSummary;
    this.tvTitle = tvTitle;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisMergeIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the message "parent", since the content must go into an
    // existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null parent makes this inflate attach the content, so the parent now holds the stub
    // and the other views.
    inflater.inflate(R.layout.reach_kline_analysis_merge_indicators, parent);
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeIndicatorsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the throw below names the first missing view, checked in
    // field order.
    missingId: {
      id = R.id.dashboardView;
      // Both indicator views are custom classes, so a different class at their IDs throws
      // ClassCastException instead of the missing-view exception.
      IndicatorsDashboardView dashboardView = (IndicatorsDashboardView) ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.mVsSummary;
      // The stub is found only while it is uninflated. Calling bind again on the same parent after
      // the stub is inflated fails here unless the inflated view carries this same ID.
      ViewStub mVsSummary = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.valueView;
      IndicatorsValueView valueView = (IndicatorsValueView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The constructor takes rootView, which is the parent itself and not a child of it.
      return new ReachKlineAnalysisMergeIndicatorsBinding(rootView, dashboardView, mVsSummary,
          tvTitle, valueView);
    }
    // e.g. if tvTitle is absent, id is R.id.tvTitle and valueView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
