/*
 * Binds the views of the fragment_kline_risk_limit layout to typed, final fields so calling code
 * can reach each one without doing its own lookups. Either inflate overload creates the view tree
 * from that layout and hands it to bind. Bind finds every required child by id, casts it to its
 * declared type and passes the whole set to the private constructor. Bind can also be called
 * directly on a tree that is already inflated. The root is a SmartRefreshLayout, which getRoot
 * returns and refreshLayout also refers to. If any listed child is absent, bind throws instead of
 * returning a partly filled binding, so every field of a returned instance is non-null.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances hold only references captured once in bind, and nothing here queries the tree again,
 * so a child later removed from or replaced in the hierarchy is not reflected in these fields.
 */
public final class FragmentKlineRiskLimitBinding implements ViewBinding {
  /**
   * Top of the inflated tree, typed as SmartRefreshLayout because bind casts the root view to that
   * type; it is the same object as refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Ten Barrier fields follow, five with long in the name and five with short, named after the
   * same five topics as the Label/Value TextView pairs. Like every field here, each is found by
   * the id of the same name, and bind fails if one is missing.
   */
  @NonNull
  public final Barrier barrierLongCurrentPositionValue;

  @NonNull
  public final Barrier barrierLongDirection;

  @NonNull
  public final Barrier barrierLongLeverage;

  @NonNull
  public final Barrier barrierLongMaintenanceMarginRate;

  @NonNull
  public final Barrier barrierLongNotionalValueCap;

  @NonNull
  public final Barrier barrierShortCurrentPositionValue;

  @NonNull
  public final Barrier barrierShortDirection;

  @NonNull
  public final Barrier barrierShortLeverage;

  @NonNull
  public final Barrier barrierShortMaintenanceMarginRate;

  @NonNull
  public final Barrier barrierShortNotionalValueCap;

  /**
   * Held as a plain View, so bind performs no cast for it and accepts any view class that carries
   * this id.
   */
  @NonNull
  public final View dividerPositionSections;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * one instance.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvRiskLimitTiers;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final TextView tvCurrentPositionConditionTitle;

  @NonNull
  public final TextView tvLearnMore;

  /**
   * Long side: five Label/Value TextView pairs, for current position value, direction, leverage,
   * maintenance margin rate and notional value cap, each bound by the id of the same name.
   */
  @NonNull
  public final TextView tvLongCurrentPositionValueLabel;

  @NonNull
  public final TextView tvLongCurrentPositionValueValue;

  @NonNull
  public final TextView tvLongDirectionLabel;

  @NonNull
  public final TextView tvLongDirectionValue;

  @NonNull
  public final TextView tvLongLeverageLabel;

  @NonNull
  public final TextView tvLongLeverageValue;

  @NonNull
  public final TextView tvLongMaintenanceMarginRateLabel;

  @NonNull
  public final TextView tvLongMaintenanceMarginRateValue;

  @NonNull
  public final TextView tvLongNotionalValueCapLabel;

  @NonNull
  public final TextView tvLongNotionalValueCapValue;

  @NonNull
  public final TextView tvRiskLimitDescriptionBody;

  @NonNull
  public final TextView tvRiskLimitDescriptionTitle;

  @NonNull
  public final TextView tvRiskLimitNote;

  @NonNull
  public final TextView tvRiskLimitTierTitle;

  /**
   * Short side mirrors the long fields, with the same five Label/Value pairs and the same id
   * naming.
   */
  @NonNull
  public final TextView tvShortCurrentPositionValueLabel;

  @NonNull
  public final TextView tvShortCurrentPositionValueValue;

  @NonNull
  public final TextView tvShortDirectionLabel;

  @NonNull
  public final TextView tvShortDirectionValue;

  @NonNull
  public final TextView tvShortLeverageLabel;

  @NonNull
  public final TextView tvShortLeverageValue;

  @NonNull
  public final TextView tvShortMaintenanceMarginRateLabel;

  @NonNull
  public final TextView tvShortMaintenanceMarginRateValue;

  @NonNull
  public final TextView tvShortNotionalValueCapLabel;

  @NonNull
  public final TextView tvShortNotionalValueCapValue;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument unchanged and
   * does no checking of its own, relying on bind having resolved every view first. The parameter
   * order must match the argument order of the call in bind. Many parameters share the type
   * TextView or Barrier, so swapping two of them would still compile.
   */
  private FragmentKlineRiskLimitBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Barrier barrierLongCurrentPositionValue, @NonNull Barrier barrierLongDirection,
      @NonNull Barrier barrierLongLeverage, @NonNull Barrier barrierLongMaintenanceMarginRate,
      @NonNull Barrier barrierLongNotionalValueCap,
      @NonNull Barrier barrierShortCurrentPositionValue, @NonNull Barrier barrierShortDirection,
      @NonNull Barrier barrierShortLeverage, @NonNull Barrier barrierShortMaintenanceMarginRate,
      @NonNull Barrier barrierShortNotionalValueCap, @NonNull View dividerPositionSections,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRiskLimitTiers,
      @NonNull SkeletonView skeletonView, @NonNull TextView tvCurrentPositionConditionTitle,
      @NonNull TextView tvLearnMore, @NonNull TextView tvLongCurrentPositionValueLabel,
      @NonNull TextView tvLongCurrentPositionValueValue, @NonNull TextView tvLongDirectionLabel,
      @NonNull TextView tvLongDirectionValue, @NonNull TextView tvLongLeverageLabel,
      @NonNull TextView tvLongLeverageValue, @NonNull TextView tvLongMaintenanceMarginRateLabel,
      @NonNull TextView tvLongMaintenanceMarginRateValue,
      @NonNull TextView tvLongNotionalValueCapLabel,
      @NonNull TextView tvLongNotionalValueCapValue,
      @NonNull TextView tvRiskLimitDescriptionBody,
      @NonNull TextView tvRiskLimitDescriptionTitle, @NonNull TextView tvRiskLimitNote,
      @NonNull TextView tvRiskLimitTierTitle, @NonNull TextView tvShortCurrentPositionValueLabel,
      @NonNull TextView tvShortCurrentPositionValueValue,
      @NonNull TextView tvShortDirectionLabel, @NonNull TextView tvShortDirectionValue,
      @NonNull TextView tvShortLeverageLabel, @NonNull TextView tvShortLeverageValue,
      @NonNull TextView tvShortMaintenanceMarginRateLabel,
      @NonNull TextView tvShortMaintenanceMarginRateValue,
      @NonNull TextView tvShortNotionalValueCapLabel,
      @NonNull TextView tvShortNotionalValueCapValue) {
    // Plain assignments; since every field is final, each reference is fixed for the lifetime of
    // the instance.
    this.rootView = rootView;
    this.barrierLongCurrentPositionValue = barrierLongCurrentPositionValue;
    this.barrierLongDirection = barrierLongDirection;
    this.barrierLongLeverage = barrierLongLeverage;
    this.barrierLongMaintenanceMarginRate = barrierLongMaintenanceMarginRate;
    this.barrierLongNotionalValueCap = barrierLongNotionalValueCap;
    this.barrierShortCurrentPositionValue = barrierShortCurrentPositionValue;
    this.barrierShortDirection = barrierShortDirection;
    this.barrierShortLeverage = barrierShortLeverage;
    this.barrierShortMaintenanceMarginRate = barrierShortMaintenanceMarginRate;
    this.barrierShortNotionalValueCap = barrierShortNotionalValueCap;
    this.dividerPositionSections = dividerPositionSections;
    this.refreshLayout = refreshLayout;
    this.rvRiskLimitTiers = rvRiskLimitTiers;
    this.skeletonView = skeletonView;
    this.tvCurrentPositionConditionTitle = tvCurrentPositionConditionTitle;
    this.tvLearnMore = tvLearnMore;
    this.tvLongCurrentPositionValueLabel = tvLongCurrentPositionValueLabel;
    this.tvLongCurrentPositionValueValue = tvLongCurrentPositionValueValue;
    this.tvLongDirectionLabel = tvLongDirectionLabel;
    this.tvLongDirectionValue = tvLongDirectionValue;
    this.tvLongLeverageLabel = tvLongLeverageLabel;
    this.tvLongLeverageValue = tvLongLeverageValue;
    this.tvLongMaintenanceMarginRateLabel = tvLongMaintenanceMarginRateLabel;
    this.tvLongMaintenanceMarginRateValue = tvLongMaintenanceMarginRateValue;
    this.tvLongNotionalValueCapLabel = tvLongNotionalValueCapLabel;
    this.tvLongNotionalValueCapValue = tvLongNotionalValueCapValue;
    this.tvRiskLimitDescriptionBody = tvRiskLimitDescriptionBody;
    this.tvRiskLimitDescriptionTitle = tvRiskLimitDescriptionTitle;
    this.tvRiskLimitNote = tvRiskLimitNote;
    this.tvRiskLimitTierTitle = tvRiskLimitTierTitle;
    this.tvShortCurrentPositionValueLabel = tvShortCurrentPositionValueLabel;
    this.tvShortCurrentPositionValueValue = tvShortCurrentPositionValueValue;
    this.tvShortDirectionLabel = tvShortDirectionLabel;
    this.tvShortDirectionValue = tvShortDirectionValue;
    this.tvShortLeverageLabel = tvShortLeverageLabel;
    this.tvShortLeverageValue = tvShortLeverageValue;
    this.tvShortMaintenanceMarginRateLabel = tvShortMaintenanceMarginRateLabel;
    this.tvShortMaintenanceMarginRateValue = tvShortMaintenanceMarginRateValue;
    this.tvShortNotionalValueCapLabel = tvShortNotionalValueCapLabel;
    this.tvShortNotionalValueCapValue = tvShortNotionalValueCapValue;
  }

  /**
   * Returns the SmartRefreshLayout at the top of the inflated layout; refreshLayout yields the
   * same object.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, LayoutInflater creates no
   * parent-based layout params for the root, and nothing is attached.
   */
  @NonNull
  public static FragmentKlineRiskLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, because with true LayoutInflater would return the
   * parent rather than this layout's root, and bind needs that root. Attaching is then done by
   * hand below. Passing the parent even when not attaching still lets LayoutInflater build layout
   * params for the root from it.
   */
  @NonNull
  public static FragmentKlineRiskLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kline_risk_limit, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent must be supplied whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind can still throw here if the inflated layout lacks a required id. When attaching was
    // requested, the root has already been added to the parent by that point.
    return bind(root);
  }

  /**
   * Expects the root of this layout, which must be a SmartRefreshLayout. Any other root fails at
   * the cast to that type partway through the lookups, after the barriers and the divider have
   * been found.
   */
  @NonNull
  public static FragmentKlineRiskLimitBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first missing one leaves the block with its id.
    int id;
    // Before each lookup, id is set to that view's id. When a break leaves the labelled block, it
    // therefore names exactly the view that was not found. The return inside the block is the only
    // normal exit.
    missingId: {
      // Order matters only for error reporting: lookups run from top to bottom and stop at the
      // first null. If, for instance, both barrierLongDirection and tvLearnMore were absent, only
      // barrierLongDirection would be named in the exception.
      id = R.id.barrierLongCurrentPositionValue;
      // ViewBindings.findChildViewById returns null when nothing under rootView carries the id. A
      // found view of a different class makes this cast throw ClassCastException, not the
      // missing-view NullPointerException.
      Barrier barrierLongCurrentPositionValue = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLongCurrentPositionValue == null) {
        break missingId;
      }

      id = R.id.barrierLongDirection;
      Barrier barrierLongDirection = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLongDirection == null) {
        break missingId;
      }

      id = R.id.barrierLongLeverage;
      Barrier barrierLongLeverage = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLongLeverage == null) {
        break missingId;
      }

      id = R.id.barrierLongMaintenanceMarginRate;
      Barrier barrierLongMaintenanceMarginRate = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLongMaintenanceMarginRate == null) {
        break missingId;
      }

      id = R.id.barrierLongNotionalValueCap;
      Barrier barrierLongNotionalValueCap = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLongNotionalValueCap == null) {
        break missingId;
      }

      id = R.id.barrierShortCurrentPositionValue;
      Barrier barrierShortCurrentPositionValue = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierShortCurrentPositionValue == null) {
        break missingId;
      }

      id = R.id.barrierShortDirection;
      Barrier barrierShortDirection = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierShortDirection == null) {
        break missingId;
      }

      id = R.id.barrierShortLeverage;
      Barrier barrierShortLeverage = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierShortLeverage == null) {
        break missingId;
      }

      id = R.id.barrierShortMaintenanceMarginRate;
      Barrier barrierShortMaintenanceMarginRate = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierShortMaintenanceMarginRate == null) {
        break missingId;
      }

      id = R.id.barrierShortNotionalValueCap;
      Barrier barrierShortNotionalValueCap = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierShortNotionalValueCap == null) {
        break missingId;
      }

      id = R.id.dividerPositionSections;
      View dividerPositionSections = ViewBindings.findChildViewById(rootView, id);
      if (dividerPositionSections == null) {
        break missingId;
      }

      // The root is not searched for by id: it is cast directly, and the cast throws
      // ClassCastException if bind was given a root of another type. Because the cast follows the
      // divider lookup, a missing barrier or divider is reported before a wrong root type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvRiskLimitTiers;
      // Required like every other child; a layout without the tier list fails bind even though
      // this class only stores the reference.
      RecyclerView rvRiskLimitTiers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRiskLimitTiers == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      // Cast to the library type SkeletonView. This binding only stores it and calls nothing on
      // it.
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tvCurrentPositionConditionTitle;
      TextView tvCurrentPositionConditionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPositionConditionTitle == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvLongCurrentPositionValueLabel;
      TextView tvLongCurrentPositionValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongCurrentPositionValueLabel == null) {
        break missingId;
      }

      id = R.id.tvLongCurrentPositionValueValue;
      TextView tvLongCurrentPositionValueValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongCurrentPositionValueValue == null) {
        break missingId;
      }

      id = R.id.tvLongDirectionLabel;
      TextView tvLongDirectionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongDirectionLabel == null) {
        break missingId;
      }

      id = R.id.tvLongDirectionValue;
      TextView tvLongDirectionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongDirectionValue == null) {
        break missingId;
      }

      id = R.id.tvLongLeverageLabel;
      TextView tvLongLeverageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongLeverageLabel == null) {
        break missingId;
      }

      id = R.id.tvLongLeverageValue;
      TextView tvLongLeverageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongLeverageValue == null) {
        break missingId;
      }

      id = R.id.tvLongMaintenanceMarginRateLabel;
      TextView tvLongMaintenanceMarginRateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongMaintenanceMarginRateLabel == null) {
        break missingId;
      }

      id = R.id.tvLongMaintenanceMarginRateValue;
      TextView tvLongMaintenanceMarginRateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongMaintenanceMarginRateValue == null) {
        break missingId;
      }

      id = R.id.tvLongNotionalValueCapLabel;
      TextView tvLongNotionalValueCapLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongNotionalValueCapLabel == null) {
        break missingId;
      }

      id = R.id.tvLongNotionalValueCapValue;
      TextView tvLongNotionalValueCapValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongNotionalValueCapValue == null) {
        break missingId;
      }

      id = R.id.tvRiskLimitDescriptionBody;
      TextView tvRiskLimitDescriptionBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskLimitDescriptionBody == null) {
        break missingId;
      }

      id = R.id.tvRiskLimitDescriptionTitle;
      TextView tvRiskLimitDescriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskLimitDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvRiskLimitNote;
      TextView tvRiskLimitNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskLimitNote == null) {
        break missingId;
      }

      id = R.id.tvRiskLimitTierTitle;
      TextView tvRiskLimitTierTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskLimitTierTitle == null) {
        break missingId;
      }

      id = R.id.tvShortCurrentPositionValueLabel;
      TextView tvShortCurrentPositionValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortCurrentPositionValueLabel == null) {
        break missingId;
      }

      id = R.id.tvShortCurrentPositionValueValue;
      TextView tvShortCurrentPositionValueValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortCurrentPositionValueValue == null) {
        break missingId;
      }

      id = R.id.tvShortDirectionLabel;
      TextView tvShortDirectionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortDirectionLabel == null) {
        break missingId;
      }

      id = R.id.tvShortDirectionValue;
      TextView tvShortDirectionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortDirectionValue == null) {
        break missingId;
      }

      id = R.id.tvShortLeverageLabel;
      TextView tvShortLeverageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortLeverageLabel == null) {
        break missingId;
      }

      id = R.id.tvShortLeverageValue;
      TextView tvShortLeverageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortLeverageValue == null) {
        break missingId;
      }

      id = R.id.tvShortMaintenanceMarginRateLabel;
      TextView tvShortMaintenanceMarginRateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortMaintenanceMarginRateLabel == null) {
        break missingId;
      }

      id = R.id.tvShortMaintenanceMarginRateValue;
      TextView tvShortMaintenanceMarginRateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortMaintenanceMarginRateValue == null) {
        break missingId;
      }

      id = R.id.tvShortNotionalValueCapLabel;
      TextView tvShortNotionalValueCapLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortNotionalValueCapLabel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found and cast.
      id = R.id.tvShortNotionalValueCapValue;
      TextView tvShortNotionalValueCapValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortNotionalValueCapValue == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first parameter. This cast cannot fail, since
      // the same cast already succeeded when refreshLayout was assigned.
      return new FragmentKlineRiskLimitBinding((SmartRefreshLayout) rootView,
          barrierLongCurrentPositionValue, barrierLongDirection, barrierLongLeverage,
          barrierLongMaintenanceMarginRate, barrierLongNotionalValueCap,
          barrierShortCurrentPositionValue, barrierShortDirection, barrierShortLeverage,
          barrierShortMaintenanceMarginRate, barrierShortNotionalValueCap,
          dividerPositionSections, refreshLayout, rvRiskLimitTiers, skeletonView,
          tvCurrentPositionConditionTitle, tvLearnMore, tvLongCurrentPositionValueLabel,
          tvLongCurrentPositionValueValue, tvLongDirectionLabel, tvLongDirectionValue,
          tvLongLeverageLabel, tvLongLeverageValue, tvLongMaintenanceMarginRateLabel,
          tvLongMaintenanceMarginRateValue, tvLongNotionalValueCapLabel,
          tvLongNotionalValueCapValue, tvRiskLimitDescriptionBody, tvRiskLimitDescriptionTitle,
          tvRiskLimitNote, tvRiskLimitTierTitle, tvShortCurrentPositionValueLabel,
          tvShortCurrentPositionValueValue, tvShortDirectionLabel, tvShortDirectionValue,
          tvShortLeverageLabel, tvShortLeverageValue, tvShortMaintenanceMarginRateLabel,
          tvShortMaintenanceMarginRateValue, tvShortNotionalValueCapLabel,
          tvShortNotionalValueCapValue);
    }
    // Reached only through a break, with id holding the view that was missing. getResourceName
    // turns that id into its full resource name, so a missing tvLearnMore gives a message ending
    // in id/tvLearnMore.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, in line with the null that the failed lookup returned.
    // Because of this, callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
