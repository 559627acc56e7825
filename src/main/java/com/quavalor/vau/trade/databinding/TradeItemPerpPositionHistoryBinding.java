/*
 * Holds typed references to an inflated row layout: its root ConstraintLayout and thirty-six named
 * children, so callers reach each child through a field instead of looking it up again. Both
 * inflate overloads build the view tree and end in bind, and bind can also be called on a tree the
 * caller already has. bind resolves every child by ID in a fixed order and hands them all to the
 * private constructor; if any one is absent it stops at the first and throws with that ID's
 * resource name. A binding therefore exists only when every reference is non-null, and it keeps no
 * other state.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the row's root through getRoot. Every field is
 * final and set once in the constructor, so one instance stays tied to one view tree; binding
 * another tree needs a new call to bind.
 */
public final class TradeItemPerpPositionHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge badgePerp;

  /**
   * The eight Barrier fields that start here and the two Guideline fields below are
   * ConstraintLayout helpers that position other children and draw nothing, yet bind requires each
   * of them just like a visible view.
   */
  @NonNull
  public final Barrier barrierBeforeOpenTimeRowBottom;

  @NonNull
  public final Barrier barrierCloseTimeRowBottom;

  @NonNull
  public final Barrier barrierMetricsMidLabelsBottom;

  @NonNull
  public final Barrier barrierMetricsMidRowBottom;

  @NonNull
  public final Barrier barrierMetricsTopLabelsBottom;

  @NonNull
  public final Barrier barrierMetricsTopRowBottom;

  @NonNull
  public final Barrier barrierOpenTimeRowBottom;

  @NonNull
  public final Barrier barrierTagRowBottom;

  @NonNull
  public final Space bottomSpace;

  /**
   * Typed as plain View, so only View methods are available on it, and bind applies no cast.
   */
  @NonNull
  public final View dividerBottom;

  /**
   * Also a plain View: bind accepts any view class under this ID, so changing that view's class in
   * the layout needs no change here.
   */
  @NonNull
  public final View groupRealizedPnlHint;

  @NonNull
  public final Guideline guidelineMetricsCol1End;

  @NonNull
  public final Guideline guidelineMetricsCol2End;

  @NonNull
  public final AppCompatImageView ivPositionShare;

  /**
   * The cast in bind to this type throws ClassCastException if the layout holds another class
   * under this ID, which is a different failure from the missing-ID error.
   */
  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  /**
   * Eighteen of the twenty AuFontTextView fields form Label and Value pairs with separate IDs, so
   * a caption and its value can be changed independently; tvStatus and tvSymbol have no partner.
   */
  @NonNull
  public final AuFontTextView tvAvgCloseLabel;

  @NonNull
  public final AuFontTextView tvAvgCloseValue;

  @NonNull
  public final AuFontTextView tvCloseTimeLabel;

  @NonNull
  public final AuFontTextView tvCloseTimeValue;

  @NonNull
  public final AuFontTextView tvClosedVolLabel;

  @NonNull
  public final AuFontTextView tvClosedVolValue;

  @NonNull
  public final AuFontTextView tvEntryPriceLabel;

  @NonNull
  public final AuFontTextView tvEntryPriceValue;

  @NonNull
  public final AuFontTextView tvMaxHeldLabel;

  @NonNull
  public final AuFontTextView tvMaxHeldValue;

  @NonNull
  public final AuFontTextView tvOpenTimeLabel;

  @NonNull
  public final AuFontTextView tvOpenTimeValue;

  @NonNull
  public final AuFontTextView tvRealizedPnlLabel;

  @NonNull
  public final AuFontTextView tvRealizedPnlValue;

  @NonNull
  public final AuFontTextView tvRoiLabel;

  @NonNull
  public final AuFontTextView tvRoiValue;

  @NonNull
  public final AuFontTextView tvStatus;

  @NonNull
  public final AuFontTextView tvSymbol;

  @NonNull
  public final AuFontTextView tvUnrealizedPnlLabel;

  @NonNull
  public final AuFontTextView tvUnrealizedPnlValue;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor stores each reference as given and does no checks of its own.
   */
  private TradeItemPerpPositionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge badgePerp, @NonNull Barrier barrierBeforeOpenTimeRowBottom,
      @NonNull Barrier barrierCloseTimeRowBottom, @NonNull Barrier barrierMetricsMidLabelsBottom,
      @NonNull Barrier barrierMetricsMidRowBottom, @NonNull Barrier barrierMetricsTopLabelsBottom,
      @NonNull Barrier barrierMetricsTopRowBottom, @NonNull Barrier barrierOpenTimeRowBottom,
      @NonNull Barrier barrierTagRowBottom, @NonNull Space bottomSpace, @NonNull View dividerBottom,
      @NonNull View groupRealizedPnlHint, @NonNull Guideline guidelineMetricsCol1End,
      @NonNull Guideline guidelineMetricsCol2End, @NonNull AppCompatImageView ivPositionShare,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull AuFontTextView tvAvgCloseLabel,
      @NonNull AuFontTextView tvAvgCloseValue, @NonNull AuFontTextView tvCloseTimeLabel,
      @NonNull AuFontTextView tvCloseTimeValue, @NonNull AuFontTextView tvClosedVolLabel,
      @NonNull AuFontTextView tvClosedVolValue, @NonNull AuFontTextView tvEntryPriceLabel,
      @NonNull AuFontTextView tvEntryPriceValue, @NonNull AuFontTextView tvMaxHeldLabel,
      @NonNull AuFontTextView tvMaxHeldValue, @NonNull AuFontTextView tvOpenTimeLabel,
      @NonNull AuFontTextView tvOpenTimeValue, @NonNull AuFontTextView tvRealizedPnlLabel,
      @NonNull AuFontTextView tvRealizedPnlValue, @NonNull AuFontTextView tvRoiLabel,
      @NonNull AuFontTextView tvRoiValue, @NonNull AuFontTextView tvStatus,
      @NonNull AuFontTextView tvSymbol, @NonNull AuFontTextView tvUnrealizedPnlLabel,
      @NonNull AuFontTextView tvUnrealizedPnlValue) {
    this.rootView = rootView;
    this.badgePerp = badgePerp;
    this.barrierBeforeOpenTimeRowBottom = barrierBeforeOpenTimeRowBottom;
    this.barrierCloseTimeRowBottom = barrierCloseTimeRowBottom;
    this.barrierMetricsMidLabelsBottom = barrierMetricsMidLabelsBottom;
    this.barrierMetricsMidRowBottom = barrierMetricsMidRowBottom;
    this.barrierMetricsTopLabelsBottom = barrierMetricsTopLabelsBottom;
    this.barrierMetricsTopRowBottom = barrierMetricsTopRowBottom;
    this.barrierOpenTimeRowBottom = barrierOpenTimeRowBottom;
    this.barrierTagRowBottom = barrierTagRowBottom;
    this.bottomSpace = bottomSpace;
    this.dividerBottom = dividerBottom;
    this.groupRealizedPnlHint = groupRealizedPnlHint;
    this.guidelineMetricsCol1End = guidelineMetricsCol1End;
    this.guidelineMetricsCol2End = guidelineMetricsCol2End;
    this.ivPositionShare = ivPositionShare;
    this.orderTagRow = orderTagRow;
    this.tvAvgCloseLabel = tvAvgCloseLabel;
    this.tvAvgCloseValue = tvAvgCloseValue;
    this.tvCloseTimeLabel = tvCloseTimeLabel;
    this.tvCloseTimeValue = tvCloseTimeValue;
    this.tvClosedVolLabel = tvClosedVolLabel;
    this.tvClosedVolValue = tvClosedVolValue;
    this.tvEntryPriceLabel = tvEntryPriceLabel;
    this.tvEntryPriceValue = tvEntryPriceValue;
    this.tvMaxHeldLabel = tvMaxHeldLabel;
    this.tvMaxHeldValue = tvMaxHeldValue;
    this.tvOpenTimeLabel = tvOpenTimeLabel;
    this.tvOpenTimeValue = tvOpenTimeValue;
    this.tvRealizedPnlLabel = tvRealizedPnlLabel;
    this.tvRealizedPnlValue = tvRealizedPnlValue;
    this.tvRoiLabel = tvRoiLabel;
    this.tvRoiValue = tvRoiValue;
    this.tvStatus = tvStatus;
    this.tvSymbol = tvSymbol;
    this.tvUnrealizedPnlLabel = tvUnrealizedPnlLabel;
    this.tvUnrealizedPnlValue = tvUnrealizedPnlValue;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout; this is the view a caller
   * adds to a hierarchy, while the fields point into its subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent: the root's layout_ attributes then
   * get no parent to build LayoutParams from, and the caller must attach the returned root itself.
   */
  @NonNull
  public static TradeItemPerpPositionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the row and, when asked, adds it to parent; bind then checks the children. parent may
   * be null only when attachToParent is false.
   */
  @NonNull
  public static TradeItemPerpPositionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns parent instead of the
    // row root, and bind would then search and cast the wrong view. Passing parent still lets the
    // inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.trade_item_perp_position_history, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the row is
    // already attached to parent.
    return bind(root);
  }

  /**
   * Looks up each child under rootView by ID in field declaration order, casts it to its field
   * type, and returns a binding only when all thirty-six are found. The labeled block missingId
   * lets a failed lookup skip the return while id still holds the failing ID. A view of the wrong
   * class fails its cast with ClassCastException instead. Example: if every ID up to tvRoiValue
   * resolves but tvStatus does not, the block exits with id equal to R.id.tvStatus, and the
   * exception names that entry; tvSymbol and later IDs are never checked.
   */
  @NonNull
  public static TradeItemPerpPositionHistoryBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break; it is set before each
    // lookup, so it always names the view that came back null.
    int id;
    // No child is optional here: the first null ends binding, so only one missing view is reported
    // even when several are absent.
    missingId: {
      id = R.id.badgePerp;
      // findChildViewById returns null when nothing under rootView carries this ID; that is the
      // only case that leads to break.
      AuBadge badgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (badgePerp == null) {
        break missingId;
      }

      id = R.id.barrierBeforeOpenTimeRowBottom;
      Barrier barrierBeforeOpenTimeRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBeforeOpenTimeRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierCloseTimeRowBottom;
      Barrier barrierCloseTimeRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCloseTimeRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierMetricsMidLabelsBottom;
      Barrier barrierMetricsMidLabelsBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsMidLabelsBottom == null) {
        break missingId;
      }

      id = R.id.barrierMetricsMidRowBottom;
      Barrier barrierMetricsMidRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsMidRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierMetricsTopLabelsBottom;
      Barrier barrierMetricsTopLabelsBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsTopLabelsBottom == null) {
        break missingId;
      }

      id = R.id.barrierMetricsTopRowBottom;
      Barrier barrierMetricsTopRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsTopRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierOpenTimeRowBottom;
      Barrier barrierOpenTimeRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierOpenTimeRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierTagRowBottom;
      Barrier barrierTagRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTagRowBottom == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.groupRealizedPnlHint;
      View groupRealizedPnlHint = ViewBindings.findChildViewById(rootView, id);
      if (groupRealizedPnlHint == null) {
        break missingId;
      }

      id = R.id.guidelineMetricsCol1End;
      Guideline guidelineMetricsCol1End = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMetricsCol1End == null) {
        break missingId;
      }

      id = R.id.guidelineMetricsCol2End;
      Guideline guidelineMetricsCol2End = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMetricsCol2End == null) {
        break missingId;
      }

      id = R.id.ivPositionShare;
      AppCompatImageView ivPositionShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPositionShare == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.tvAvgCloseLabel;
      AuFontTextView tvAvgCloseLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCloseLabel == null) {
        break missingId;
      }

      id = R.id.tvAvgCloseValue;
      AuFontTextView tvAvgCloseValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCloseValue == null) {
        break missingId;
      }

      id = R.id.tvCloseTimeLabel;
      AuFontTextView tvCloseTimeLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvCloseTimeValue;
      AuFontTextView tvCloseTimeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTimeValue == null) {
        break missingId;
      }

      id = R.id.tvClosedVolLabel;
      AuFontTextView tvClosedVolLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosedVolLabel == null) {
        break missingId;
      }

      id = R.id.tvClosedVolValue;
      AuFontTextView tvClosedVolValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosedVolValue == null) {
        break missingId;
      }

      id = R.id.tvEntryPriceLabel;
      AuFontTextView tvEntryPriceLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvEntryPriceValue;
      AuFontTextView tvEntryPriceValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceValue == null) {
        break missingId;
      }

      id = R.id.tvMaxHeldLabel;
      AuFontTextView tvMaxHeldLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHeldLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxHeldValue;
      AuFontTextView tvMaxHeldValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHeldValue == null) {
        break missingId;
      }

      id = R.id.tvOpenTimeLabel;
      AuFontTextView tvOpenTimeLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvOpenTimeValue;
      AuFontTextView tvOpenTimeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimeValue == null) {
        break missingId;
      }

      id = R.id.tvRealizedPnlLabel;
      AuFontTextView tvRealizedPnlLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedPnlLabel == null) {
        break missingId;
      }

      id = R.id.tvRealizedPnlValue;
      AuFontTextView tvRealizedPnlValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedPnlValue == null) {
        break missingId;
      }

      id = R.id.tvRoiLabel;
      AuFontTextView tvRoiLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoiLabel == null) {
        break missingId;
      }

      id = R.id.tvRoiValue;
      AuFontTextView tvRoiValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoiValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AuFontTextView tvStatus = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvUnrealizedPnlLabel;
      AuFontTextView tvUnrealizedPnlLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlLabel == null) {
        break missingId;
      }

      id = R.id.tvUnrealizedPnlValue;
      AuFontTextView tvUnrealizedPnlValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlValue == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups, so a root of another
      // class throws ClassCastException instead of the missing-ID error, and only when every child
      // was found.
      return new TradeItemPerpPositionHistoryBinding((ConstraintLayout) rootView, badgePerp,
          barrierBeforeOpenTimeRowBottom, barrierCloseTimeRowBottom, barrierMetricsMidLabelsBottom,
          barrierMetricsMidRowBottom, barrierMetricsTopLabelsBottom, barrierMetricsTopRowBottom,
          barrierOpenTimeRowBottom, barrierTagRowBottom, bottomSpace, dividerBottom,
          groupRealizedPnlHint, guidelineMetricsCol1End, guidelineMetricsCol2End, ivPositionShare,
          orderTagRow, tvAvgCloseLabel, tvAvgCloseValue, tvCloseTimeLabel, tvCloseTimeValue,
          tvClosedVolLabel, tvClosedVolValue, tvEntryPriceLabel, tvEntryPriceValue,
          tvMaxHeldLabel, tvMaxHeldValue, tvOpenTimeLabel, tvOpenTimeValue, tvRealizedPnlLabel,
          tvRealizedPnlValue, tvRoiLabel, tvRoiValue, tvStatus, tvSymbol, tvUnrealizedPnlLabel,
          tvUnrealizedPnlValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built on this path; the thrown NullPointerException's message ends with
    // the missing entry, for example id/tvStatus in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
