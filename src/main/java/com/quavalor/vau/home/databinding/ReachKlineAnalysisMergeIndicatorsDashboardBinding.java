/*
 * Binds the views of the reach_kline_analysis_merge_indicators_dashboard layout to typed fields so
 * callers can reach them without repeated lookups. inflate adds the layout's views straight into
 * the given parent and then hands that same parent to bind, so the binding's root is the caller's
 * container rather than a view of its own. bind looks up each of the sixteen required ids in a
 * fixed order and builds the binding only when every one is found. The first absent id ends the
 * search with an exception naming it. The constructor is private and reached only from bind, so
 * every view field of a built binding holds a found view.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.widget.CustomHorizontalRecyclerView;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisMergeIndicatorsDashboardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the parent container, so getRoot hands
   * back the caller's own ViewGroup, which may hold other children as well.
   */
  @NonNull
  private final View rootView;

  /**
   * anchorBuy, anchorSell and gaugeCenter are typed only as View, so any subtype behaviour needs a
   * cast by the caller.
   */
  @NonNull
  public final View anchorBuy;

  @NonNull
  public final View anchorSell;

  @NonNull
  public final View gaugeCenter;

  @NonNull
  public final AppCompatImageView ivDashboard;

  @NonNull
  public final AppCompatImageView ivPointer;

  /**
   * Here mRecyclerView is the custom horizontal subclass, while the value layout's binding uses a
   * plain RecyclerView under the same field name.
   */
  @NonNull
  public final CustomHorizontalRecyclerView mRecyclerView;

  @NonNull
  public final AuFontTextView tvBadgeBuy;

  @NonNull
  public final AuFontTextView tvBadgeNeutral;

  @NonNull
  public final AuFontTextView tvBadgeSell;

  @NonNull
  public final AuFontTextView tvDashboardBuy;

  @NonNull
  public final AuFontTextView tvDashboardNeutral;

  @NonNull
  public final AuFontTextView tvDashboardSell;

  @NonNull
  public final AuFontTextView tvDashboardStrongBuy;

  @NonNull
  public final AuFontTextView tvDashboardStrongSell;

  @NonNull
  public final AuFontTextView tvIntensity;

  @NonNull
  public final AuFontTextView tvLimitedData;

  /**
   * Private, so a binding exists only through bind, after every lookup has succeeded.
   */
  private ReachKlineAnalysisMergeIndicatorsDashboardBinding(@NonNull View rootView,
      @NonNull View anchorBuy, @NonNull View anchorSell, @NonNull View gaugeCenter,
      @NonNull AppCompatImageView ivDashboard, @NonNull AppCompatImageView ivPointer,
      @NonNull CustomHorizontalRecyclerView mRecyclerView, @NonNull AuFontTextView tvBadgeBuy,
      @NonNull AuFontTextView tvBadgeNeutral, @NonNull AuFontTextView tvBadgeSell,
      @NonNull AuFontTextView tvDashboardBuy, @NonNull AuFontTextView tvDashboardNeutral,
      @NonNull AuFontTextView tvDashboardSell, @NonNull AuFontTextView tvDashboardStrongBuy,
      @NonNull AuFontTextView tvDashboardStrongSell, @NonNull AuFontTextView tvIntensity,
      @NonNull AuFontTextView tvLimitedData) {
    this.rootView = rootView;
    this.anchorBuy = anchorBuy;
    this.anchorSell = anchorSell;
    this.gaugeCenter = gaugeCenter;
    this.ivDashboard = ivDashboard;
    this.ivPointer = ivPointer;
    this.mRecyclerView = mRecyclerView;
    this.tvBadgeBuy = tvBadgeBuy;
    this.tvBadgeNeutral = tvBadgeNeutral;
    this.tvBadgeSell = tvBadgeSell;
    this.tvDashboardBuy = tvDashboardBuy;
    this.tvDashboardNeutral = tvDashboardNeutral;
    this.tvDashboardSell = tvDashboardSell;
    this.tvDashboardStrongBuy = tvDashboardStrongBuy;
    this.tvDashboardStrongSell = tvDashboardStrongSell;
    this.tvIntensity = tvIntensity;
    this.tvLimitedData = tvLimitedData;
  }

  @NonNull
  public static ReachKlineAnalysisMergeIndicatorsDashboardBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check runs even though parent is marked @NonNull, because that annotation is not
    // enforced at run time. Without it, the layout's views would have no container to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent.
    // That leaves no separate root to return and no attach flag to offer, and the parent's
    // existing children stay in place.
    inflater.inflate(R.layout.reach_kline_analysis_merge_indicators_dashboard, parent);
    // bind searches the parent, so the newly added views are found among its descendants.
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeIndicatorsDashboardBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the block is left early it still names the view
    // that was missing.
    int id;
    // Breaking out of the labelled block skips the constructor and falls through to the exception.
    // The checks run in field order and stop at the first miss: if both tvBadgeSell and
    // tvIntensity were absent, only tvBadgeSell would be reported.
    missingId: {
      id = R.id.anchorBuy;
      View anchorBuy = ViewBindings.findChildViewById(rootView, id);
      if (anchorBuy == null) {
        break missingId;
      }

      id = R.id.anchorSell;
      View anchorSell = ViewBindings.findChildViewById(rootView, id);
      if (anchorSell == null) {
        break missingId;
      }

      id = R.id.gaugeCenter;
      View gaugeCenter = ViewBindings.findChildViewById(rootView, id);
      if (gaugeCenter == null) {
        break missingId;
      }

      id = R.id.ivDashboard;
      AppCompatImageView ivDashboard = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboard == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      AppCompatImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      CustomHorizontalRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvBadgeBuy;
      AuFontTextView tvBadgeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeBuy == null) {
        break missingId;
      }

      id = R.id.tvBadgeNeutral;
      AuFontTextView tvBadgeNeutral = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeNeutral == null) {
        break missingId;
      }

      id = R.id.tvBadgeSell;
      AuFontTextView tvBadgeSell = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSell == null) {
        break missingId;
      }

      id = R.id.tvDashboardBuy;
      AuFontTextView tvDashboardBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardBuy == null) {
        break missingId;
      }

      id = R.id.tvDashboardNeutral;
      AuFontTextView tvDashboardNeutral = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardNeutral == null) {
        break missingId;
      }

      id = R.id.tvDashboardSell;
      AuFontTextView tvDashboardSell = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardSell == null) {
        break missingId;
      }

      id = R.id.tvDashboardStrongBuy;
      AuFontTextView tvDashboardStrongBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardStrongBuy == null) {
        break missingId;
      }

      id = R.id.tvDashboardStrongSell;
      AuFontTextView tvDashboardStrongSell = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardStrongSell == null) {
        break missingId;
      }

      id = R.id.tvIntensity;
      AuFontTextView tvIntensity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntensity == null) {
        break missingId;
      }

      id = R.id.tvLimitedData;
      AuFontTextView tvLimitedData = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedData == null) {
        break missingId;
      }

      return new ReachKlineAnalysisMergeIndicatorsDashboardBinding(rootView, anchorBuy,
          anchorSell, gaugeCenter, ivDashboard, ivPointer, mRecyclerView, tvBadgeBuy,
          tvBadgeNeutral, tvBadgeSell, tvDashboardBuy, tvDashboardNeutral, tvDashboardSell,
          tvDashboardStrongBuy, tvDashboardStrongSell, tvIntensity, tvLimitedData);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so the
    // message shows which layout id was absent instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
