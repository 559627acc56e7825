/*
 * Binds the views of the reach_kline_analysis_merge_indicators_summary layout to typed fields: a
 * comparative bar chart, a Lottie animation view, a Space and several text views. inflate places
 * the layout's views directly into the given parent and then binds against that parent, so getRoot
 * returns the caller's container. bind looks up all eight ids in order. It either builds the
 * binding with every view found or throws, naming the first id it could not find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuComparativeBarChart;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisMergeIndicatorsSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AuComparativeBarChart auBarChart;

  @NonNull
  public final LottieAnimationView mLottieStar;

  /**
   * spaceCardBottom is a Space, which draws nothing, but it is bound as a required view, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space spaceCardBottom;

  @NonNull
  public final AuFontTextView tvAiSummaryLabel;

  @NonNull
  public final AuFontTextView tvBearish;

  @NonNull
  public final AuFontTextView tvBullish;

  @NonNull
  public final AuFontTextView tvSummary;

  @NonNull
  public final View viewCardBg;

  /**
   * Private, so instances come only from bind once all eight lookups have returned views.
   */
  private ReachKlineAnalysisMergeIndicatorsSummaryBinding(@NonNull View rootView,
      @NonNull AuComparativeBarChart auBarChart, @NonNull LottieAnimationView mLottieStar,
      @NonNull Space spaceCardBottom, @NonNull AuFontTextView tvAiSummaryLabel,
      @NonNull AuFontTextView tvBearish, @NonNull AuFontTextView tvBullish,
      @NonNull AuFontTextView tvSummary, @NonNull View viewCardBg) {
    this.rootView = rootView;
    this.auBarChart = auBarChart;
    this.mLottieStar = mLottieStar;
    this.spaceCardBottom = spaceCardBottom;
    this.tvAiSummaryLabel = tvAiSummaryLabel;
    this.tvBearish = tvBearish;
    this.tvBullish = tvBullish;
    this.tvSummary = tvSummary;
    this.viewCardBg = viewCardBg;
  }

  @NonNull
  public static ReachKlineAnalysisMergeIndicatorsSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards against a null parent at run time, since @NonNull is only an annotation; the views
    // cannot be added anywhere without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to parent directly,
    // so parent then becomes the binding root.
    inflater.inflate(R.layout.reach_kline_analysis_merge_indicators_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeIndicatorsSummaryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after an early break it identifies the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.auBarChart;
      AuComparativeBarChart auBarChart = ViewBindings.findChildViewById(rootView, id);
      if (auBarChart == null) {
        break missingId;
      }

      id = R.id.mLottieStar;
      LottieAnimationView mLottieStar = ViewBindings.findChildViewById(rootView, id);
      if (mLottieStar == null) {
        break missingId;
      }

      id = R.id.spaceCardBottom;
      Space spaceCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardBottom == null) {
        break missingId;
      }

      id = R.id.tvAiSummaryLabel;
      AuFontTextView tvAiSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSummaryLabel == null) {
        break missingId;
      }

      id = R.id.tvBearish;
      AuFontTextView tvBearish = ViewBindings.findChildViewById(rootView, id);
      if (tvBearish == null) {
        break missingId;
      }

      id = R.id.tvBullish;
      AuFontTextView tvBullish = ViewBindings.findChildViewById(rootView, id);
      if (tvBullish == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      AuFontTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.viewCardBg;
      View viewCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBg == null) {
        break missingId;
      }

      return new ReachKlineAnalysisMergeIndicatorsSummaryBinding(rootView, auBarChart, mLottieStar,
          spaceCardBottom, tvAiSummaryLabel, tvBearish, tvBullish, tvSummary, viewCardBg);
    }
    // For example, a layout lacking tvBullish passes the first five checks and throws with
    // tvBullish's resource name; tvSummary and viewCardBg are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
