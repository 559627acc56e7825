/*
 * Binds the views of the reach_kline_analysis_merge_strategy layout to typed fields. These are a
 * card with its content container, two images, a strategy chart, a ViewStub and six text views.
 * inflate attaches the layout's views into the given parent and binds against that parent, so
 * getRoot returns the caller's container. bind resolves the twelve ids in order and stops with an
 * exception at the first one absent; only when all are found does it call the private constructor.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.klineAnalysis.widget.StrategyChartView;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisMergeStrategyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * cardView and clCardContent are separate fields found by id alone, so the binding records
   * nothing about how they nest in the layout.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clCardContent;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCardBg;

  /**
   * Refers to the ViewStub itself. A ViewStub replaces itself in its parent when inflated, so
   * afterwards this field points at a detached stub and the inflated view must be taken from the
   * return value of inflate.
   */
  @NonNull
  public final ViewStub mVsEmptyView;

  @NonNull
  public final StrategyChartView strategyChartView;

  @NonNull
  public final AuFontTextView tvBadgeConfidence;

  @NonNull
  public final AuFontTextView tvBadgeInterval;

  @NonNull
  public final AuFontTextView tvDesc;

  @NonNull
  public final AuFontTextView tvLastUpdated;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AuFontTextView tvUpDown;

  /**
   * Private, so only bind creates instances, and only after every one of the twelve lookups has
   * succeeded.
   */
  private ReachKlineAnalysisMergeStrategyBinding(@NonNull View rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout clCardContent,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCardBg,
      @NonNull ViewStub mVsEmptyView, @NonNull StrategyChartView strategyChartView,
      @NonNull AuFontTextView tvBadgeConfidence, @NonNull AuFontTextView tvBadgeInterval,
      @NonNull AuFontTextView tvDesc, @NonNull AuFontTextView tvLastUpdated,
      @NonNull AuFontTextView tvTitle, @NonNull AuFontTextView tvUpDown) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clCardContent = clCardContent;
    this.ivArrow = ivArrow;
    this.ivCardBg = ivCardBg;
    this.mVsEmptyView = mVsEmptyView;
    this.strategyChartView = strategyChartView;
    this.tvBadgeConfidence = tvBadgeConfidence;
    this.tvBadgeInterval = tvBadgeInterval;
    this.tvDesc = tvDesc;
    this.tvLastUpdated = tvLastUpdated;
    this.tvTitle = tvTitle;
    this.tvUpDown = tvUpDown;
  }

  @NonNull
  public static ReachKlineAnalysisMergeStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time null guard, because @NonNull alone does not stop a null from being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views into parent, which keeps any children it already had and gains
    // these.
    inflater.inflate(R.layout.reach_kline_analysis_merge_strategy, parent);
    // bind then finds the new views among parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeStrategyBinding bind(@NonNull View rootView) {
    int id;
    // Each block assigns id first and then looks it up. A null result breaks out with id still
    // naming that view; for example, a missing ViewStub stops the search at R.id.mVsEmptyView
    // before strategyChartView is checked.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clCardContent;
      ConstraintLayout clCardContent = ViewBindings.findChildViewById(rootView, id);
      if (clCardContent == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      AppCompatImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      // The stub is required here. Calling bind again after the stub has been inflated and removed
      // from the tree would fail on this id, unless another view under rootView carries it.
      id = R.id.mVsEmptyView;
      ViewStub mVsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mVsEmptyView == null) {
        break missingId;
      }

      id = R.id.strategyChartView;
      StrategyChartView strategyChartView = ViewBindings.findChildViewById(rootView, id);
      if (strategyChartView == null) {
        break missingId;
      }

      id = R.id.tvBadgeConfidence;
      AuFontTextView tvBadgeConfidence = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeConfidence == null) {
        break missingId;
      }

      id = R.id.tvBadgeInterval;
      AuFontTextView tvBadgeInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeInterval == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AuFontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLastUpdated;
      AuFontTextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpDown;
      AuFontTextView tvUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDown == null) {
        break missingId;
      }

      return new ReachKlineAnalysisMergeStrategyBinding(rootView, cardView, clCardContent, ivArrow,
          ivCardBg, mVsEmptyView, strategyChartView, tvBadgeConfidence, tvBadgeInterval, tvDesc,
          tvLastUpdated, tvTitle, tvUpDown);
    }
    // Turns the int id into its package:id/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
