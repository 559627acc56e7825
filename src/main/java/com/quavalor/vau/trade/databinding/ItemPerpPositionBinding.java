/*
 * Gives typed access to the views of the item_perp_position layout, so callers can use them
 * without looking each one up again. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up 61 child views by resource id in a fixed order and hands them all to the
 * private constructor. The constructor is called only from bind, so an instance exists only when
 * every lookup succeeded and the root is a ConstraintLayout. Otherwise bind throws instead of
 * returning a partial binding. After construction every field is final, so a binding stays tied to
 * the view tree it was built from.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.flexbox.FlexboxLayout;
import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from the static bind method, either directly or through inflate. A caller
 * holding one can therefore rely on every public field being non-null and belonging to the same
 * inflated tree as getRoot. Adding a view means adding a field, a constructor parameter and
 * assignment, and a lookup block in bind, in matching positions.
 */
public final class ItemPerpPositionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout in bind before the constructor runs. It is
   * the value getRoot returns, and every other field is found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  /**
   * This and the next two Barrier fields are bound like any other child. bind fails if their ids
   * are absent, even though a Barrier draws nothing itself.
   */
  @NonNull
  public final Barrier barrierFirstMetricValuesBottom;

  @NonNull
  public final Barrier barrierMetricsBottom;

  @NonNull
  public final Barrier barrierPositionTags;

  /**
   * Space and Guideline children such as this one are required by bind just like visible widgets.
   * Removing one from the layout without removing its lookup makes bind throw.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AuButton btnClose;

  @NonNull
  public final AuButton btnMarketClose;

  @NonNull
  public final AuButton btnTpSl;

  @NonNull
  public final AuDivider divider;

  /**
   * Declared as AuButton, so bind needs the view with this id to be an AuButton or a subclass of
   * it. The field's name does not decide that.
   */
  @NonNull
  public final AuButton flSwapPosition;

  @NonNull
  public final Guideline guidelinePnlCenter;

  /**
   * Bound from the id guideline_v33. The field name drops the underscore and capitalises the next
   * letter, as guidelineV66 does for guideline_v66.
   */
  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  @NonNull
  public final AppCompatImageView ivAddIsolatedMargin;

  @NonNull
  public final AppCompatImageView ivChart;

  /**
   * Typed as plain View, like the other fields ending in Expend. Any view class under this id
   * satisfies bind, and callers get only the View API without a cast.
   */
  @NonNull
  public final View ivChartExpend;

  @NonNull
  public final AppCompatImageView ivEntireTpSlEdit;

  @NonNull
  public final View ivEntireTpSlEditExpend;

  @NonNull
  public final AppCompatImageView ivExternal;

  @NonNull
  public final View ivExternalExpend;

  @NonNull
  public final AppCompatImageView ivLeverageEdit;

  @NonNull
  public final View ivLeverageEditExpend;

  /**
   * Unlike the other Expend fields, this one has no AppCompatImageView sibling field declared next
   * to it. Its lookup in bind still treats it as required.
   */
  @NonNull
  public final View ivMarginStrengthExpend;

  @NonNull
  public final AppCompatImageView ivPartialTpSlEdit;

  @NonNull
  public final View ivPartialTpSlEditExpend;

  @NonNull
  public final ConstraintLayout llEntireTpSlRow;

  @NonNull
  public final LinearLayoutCompat llLeverageEdit;

  @NonNull
  public final LinearLayoutCompat llMarginStrength;

  /**
   * Bound as a FlexboxLayout even though the three ll fields around it are LinearLayoutCompat or
   * ConstraintLayout. Changing the layout's tag for this id means changing this type too.
   */
  @NonNull
  public final FlexboxLayout llMarginValue;

  @NonNull
  public final ConstraintLayout llPartialTpSlRow;

  @NonNull
  public final ConstraintLayout llTpSlSummary;

  /**
   * The one field whose type comes from a perp widget package rather than AppCompat,
   * ConstraintLayout, Flexbox or the Au component set.
   */
  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  @NonNull
  public final Space spaceEntireTpSlSpacer;

  @NonNull
  public final Space spacePartialTpSlSpacer;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AuFontTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvEntireTpSlLabel;

  @NonNull
  public final AppCompatTextView tvEntireTpSlValue;

  @NonNull
  public final AppCompatTextView tvEntryPrice;

  @NonNull
  public final AuFontTextView tvEntryPriceTitle;

  @NonNull
  public final AppCompatTextView tvEstLiqPrice;

  @NonNull
  public final AuFontTextView tvEstLiqPriceTitle;

  /**
   * tvLeverage and tvMargin are AuFontTextView, while the neighbouring value views such as
   * tvMarginRatio are AppCompatTextView. The declared type must match the layout for the cast in
   * bind to succeed.
   */
  @NonNull
  public final AuFontTextView tvLeverage;

  @NonNull
  public final AuFontTextView tvMargin;

  @NonNull
  public final AppCompatTextView tvMarginRatio;

  @NonNull
  public final AuFontTextView tvMarginRatioTitle;

  @NonNull
  public final AuFontTextView tvMarginTitle;

  @NonNull
  public final AppCompatTextView tvMarkPrice;

  @NonNull
  public final AuFontTextView tvMarkPriceTitle;

  @NonNull
  public final AppCompatTextView tvPartialTpSlCount;

  @NonNull
  public final AppCompatTextView tvPartialTpSlLabel;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final AuFontTextView tvRoiTitle;

  @NonNull
  public final AppCompatTextView tvRoiValue;

  @NonNull
  public final AuFontTextView tvUnrealizedPnlTitle;

  @NonNull
  public final AppCompatTextView tvUnrealizedPnlValue;

  /**
   * The five strength-bar fields are plain Views, each found separately by its own id. bind treats
   * each as required on its own, so missing any one fails the whole bind.
   */
  @NonNull
  public final View vStrengthBar1;

  @NonNull
  public final View vStrengthBar2;

  @NonNull
  public final View vStrengthBar3;

  @NonNull
  public final View vStrengthBar4;

  @NonNull
  public final View vStrengthBar5;

  /**
   * Private, so the only route to an instance is bind. The parameter order must match the argument
   * list in bind's return statement position by position. Because many adjacent parameters share a
   * type, such as the View or AuButton runs, a swap would still compile but would wire fields to
   * the wrong views.
   */
  private ItemPerpPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerp, @NonNull Barrier barrierFirstMetricValuesBottom,
      @NonNull Barrier barrierMetricsBottom, @NonNull Barrier barrierPositionTags,
      @NonNull Space bottomSpace, @NonNull AuButton btnClose, @NonNull AuButton btnMarketClose,
      @NonNull AuButton btnTpSl, @NonNull AuDivider divider, @NonNull AuButton flSwapPosition,
      @NonNull Guideline guidelinePnlCenter, @NonNull Guideline guidelineV33,
      @NonNull Guideline guidelineV66, @NonNull AppCompatImageView ivAddIsolatedMargin,
      @NonNull AppCompatImageView ivChart, @NonNull View ivChartExpend,
      @NonNull AppCompatImageView ivEntireTpSlEdit, @NonNull View ivEntireTpSlEditExpend,
      @NonNull AppCompatImageView ivExternal, @NonNull View ivExternalExpend,
      @NonNull AppCompatImageView ivLeverageEdit, @NonNull View ivLeverageEditExpend,
      @NonNull View ivMarginStrengthExpend, @NonNull AppCompatImageView ivPartialTpSlEdit,
      @NonNull View ivPartialTpSlEditExpend, @NonNull ConstraintLayout llEntireTpSlRow,
      @NonNull LinearLayoutCompat llLeverageEdit, @NonNull LinearLayoutCompat llMarginStrength,
      @NonNull FlexboxLayout llMarginValue, @NonNull ConstraintLayout llPartialTpSlRow,
      @NonNull ConstraintLayout llTpSlSummary, @NonNull PerpOrderTagChipView orderTagRow,
      @NonNull Space spaceEntireTpSlSpacer, @NonNull Space spacePartialTpSlSpacer,
      @NonNull AppCompatTextView tvAmount, @NonNull AuFontTextView tvAmountTitle,
      @NonNull AppCompatTextView tvEntireTpSlLabel, @NonNull AppCompatTextView tvEntireTpSlValue,
      @NonNull AppCompatTextView tvEntryPrice, @NonNull AuFontTextView tvEntryPriceTitle,
      @NonNull AppCompatTextView tvEstLiqPrice, @NonNull AuFontTextView tvEstLiqPriceTitle,
      @NonNull AuFontTextView tvLeverage, @NonNull AuFontTextView tvMargin,
      @NonNull AppCompatTextView tvMarginRatio, @NonNull AuFontTextView tvMarginRatioTitle,
      @NonNull AuFontTextView tvMarginTitle, @NonNull AppCompatTextView tvMarkPrice,
      @NonNull AuFontTextView tvMarkPriceTitle, @NonNull AppCompatTextView tvPartialTpSlCount,
      @NonNull AppCompatTextView tvPartialTpSlLabel, @NonNull AppCompatTextView tvProdName,
      @NonNull AuFontTextView tvRoiTitle, @NonNull AppCompatTextView tvRoiValue,
      @NonNull AuFontTextView tvUnrealizedPnlTitle, @NonNull AppCompatTextView tvUnrealizedPnlValue,
      @NonNull View vStrengthBar1, @NonNull View vStrengthBar2, @NonNull View vStrengthBar3,
      @NonNull View vStrengthBar4, @NonNull View vStrengthBar5) {
    // Each assignment stores the reference as given, so the binding and the view hierarchy share
    // the same view objects. Changes made through a field show up in the displayed tree.
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.barrierFirstMetricValuesBottom = barrierFirstMetricValuesBottom;
    this.barrierMetricsBottom = barrierMetricsBottom;
    this.barrierPositionTags = barrierPositionTags;
    this.bottomSpace = bottomSpace;
    this.btnClose = btnClose;
    this.btnMarketClose = btnMarketClose;
    this.btnTpSl = btnTpSl;
    this.divider = divider;
    this.flSwapPosition = flSwapPosition;
    this.guidelinePnlCenter = guidelinePnlCenter;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.ivAddIsolatedMargin = ivAddIsolatedMargin;
    this.ivChart = ivChart;
    this.ivChartExpend = ivChartExpend;
    this.ivEntireTpSlEdit = ivEntireTpSlEdit;
    this.ivEntireTpSlEditExpend = ivEntireTpSlEditExpend;
    this.ivExternal = ivExternal;
    this.ivExternalExpend = ivExternalExpend;
    this.ivLeverageEdit = ivLeverageEdit;
    this.ivLeverageEditExpend = ivLeverageEditExpend;
    this.ivMarginStrengthExpend = ivMarginStrengthExpend;
    this.ivPartialTpSlEdit = ivPartialTpSlEdit;
    this.ivPartialTpSlEditExpend = ivPartialTpSlEditExpend;
    this.llEntireTpSlRow = llEntireTpSlRow;
    this.llLeverageEdit = llLeverageEdit;
    this.llMarginStrength = llMarginStrength;
    this.llMarginValue = llMarginValue;
    this.llPartialTpSlRow = llPartialTpSlRow;
    this.llTpSlSummary = llTpSlSummary;
    this.orderTagRow = orderTagRow;
    this.spaceEntireTpSlSpacer = spaceEntireTpSlSpacer;
    this.spacePartialTpSlSpacer = spacePartialTpSlSpacer;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvEntireTpSlLabel = tvEntireTpSlLabel;
    this.tvEntireTpSlValue = tvEntireTpSlValue;
    this.tvEntryPrice = tvEntryPrice;
    this.tvEntryPriceTitle = tvEntryPriceTitle;
    this.tvEstLiqPrice = tvEstLiqPrice;
    this.tvEstLiqPriceTitle = tvEstLiqPriceTitle;
    this.tvLeverage = tvLeverage;
    this.tvMargin = tvMargin;
    this.tvMarginRatio = tvMarginRatio;
    this.tvMarginRatioTitle = tvMarginRatioTitle;
    this.tvMarginTitle = tvMarginTitle;
    this.tvMarkPrice = tvMarkPrice;
    this.tvMarkPriceTitle = tvMarkPriceTitle;
    this.tvPartialTpSlCount = tvPartialTpSlCount;
    this.tvPartialTpSlLabel = tvPartialTpSlLabel;
    this.tvProdName = tvProdName;
    this.tvRoiTitle = tvRoiTitle;
    this.tvRoiValue = tvRoiValue;
    this.tvUnrealizedPnlTitle = tvUnrealizedPnlTitle;
    this.tvUnrealizedPnlValue = tvUnrealizedPnlValue;
    this.vStrengthBar1 = vStrengthBar1;
    this.vStrengthBar2 = vStrengthBar2;
    this.vStrengthBar3 = vStrengthBar3;
    this.vStrengthBar4 = vStrengthBar4;
    this.vStrengthBar5 = vStrengthBar5;
  }

  /**
   * Returns the field set at construction, with the return type narrowed from ViewBinding's View
   * to ConstraintLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The inflated root gets no parent-derived
   * layout params, and the caller must add it to a container itself.
   */
  @NonNull
  public static ItemPerpPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because it is dereferenced to add the root.
   */
  @NonNull
  public static ItemPerpPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With false, LayoutInflater returns the layout's
    // own root rather than the parent, which is what bind needs. Passing parent still lets the
    // root's layout params be generated for that parent.
    View root = inflater.inflate(R.layout.item_perp_position, parent, false);
    // Attachment is done here by hand after inflation, so the returned binding's root is the new
    // child either way. For example, with attachToParent true, the parent gains the root as its
    // last child, and the root is also what getRoot returns.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view throws from bind after the root may already have been added to
    // parent. In that case the exception propagates and no binding is returned.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example a recycled item view. Each child is resolved
   * with ViewBindings.findChildViewById, which searches beneath rootView by id. Each result is
   * assigned to a typed local, so a view whose class does not match its declared type raises
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemPerpPositionBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing ends the block and is reported below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. id is
    // always set before its lookup runs, so on a break it still holds the id that came back null.
    missingId: {
      // Lookups run in alphabetical field order, which decides which id is reported. If both
      // btnClose and tvAmount were missing, btnClose is checked first and is the one named in the
      // exception.
      id = R.id.auBadgePerp;
      AuBadge auBadgePerp = ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerp == null) {
        break missingId;
      }

      id = R.id.barrierFirstMetricValuesBottom;
      Barrier barrierFirstMetricValuesBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierFirstMetricValuesBottom == null) {
        break missingId;
      }

      id = R.id.barrierMetricsBottom;
      Barrier barrierMetricsBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsBottom == null) {
        break missingId;
      }

      id = R.id.barrierPositionTags;
      Barrier barrierPositionTags = ViewBindings.findChildViewById(rootView, id);
      if (barrierPositionTags == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AuButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnMarketClose;
      AuButton btnMarketClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMarketClose == null) {
        break missingId;
      }

      id = R.id.btnTpSl;
      AuButton btnTpSl = ViewBindings.findChildViewById(rootView, id);
      if (btnTpSl == null) {
        break missingId;
      }

      id = R.id.divider;
      AuDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flSwapPosition;
      AuButton flSwapPosition = ViewBindings.findChildViewById(rootView, id);
      if (flSwapPosition == null) {
        break missingId;
      }

      id = R.id.guidelinePnlCenter;
      Guideline guidelinePnlCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePnlCenter == null) {
        break missingId;
      }

      // The Java field names for this id and the next one differ from the resource names, because
      // the resource ids use underscores.
      id = R.id.guideline_v33;
      Guideline guidelineV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      id = R.id.ivAddIsolatedMargin;
      AppCompatImageView ivAddIsolatedMargin = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIsolatedMargin == null) {
        break missingId;
      }

      id = R.id.ivChart;
      AppCompatImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      // Plain View lookup: any view carrying this id passes, whatever its class.
      id = R.id.ivChartExpend;
      View ivChartExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivChartExpend == null) {
        break missingId;
      }

      id = R.id.ivEntireTpSlEdit;
      AppCompatImageView ivEntireTpSlEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEntireTpSlEdit == null) {
        break missingId;
      }

      id = R.id.ivEntireTpSlEditExpend;
      View ivEntireTpSlEditExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivEntireTpSlEditExpend == null) {
        break missingId;
      }

      id = R.id.ivExternal;
      AppCompatImageView ivExternal = ViewBindings.findChildViewById(rootView, id);
      if (ivExternal == null) {
        break missingId;
      }

      id = R.id.ivExternalExpend;
      View ivExternalExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalExpend == null) {
        break missingId;
      }

      id = R.id.ivLeverageEdit;
      AppCompatImageView ivLeverageEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivLeverageEdit == null) {
        break missingId;
      }

      id = R.id.ivLeverageEditExpend;
      View ivLeverageEditExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivLeverageEditExpend == null) {
        break missingId;
      }

      id = R.id.ivMarginStrengthExpend;
      View ivMarginStrengthExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginStrengthExpend == null) {
        break missingId;
      }

      id = R.id.ivPartialTpSlEdit;
      AppCompatImageView ivPartialTpSlEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPartialTpSlEdit == null) {
        break missingId;
      }

      id = R.id.ivPartialTpSlEditExpend;
      View ivPartialTpSlEditExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivPartialTpSlEditExpend == null) {
        break missingId;
      }

      id = R.id.llEntireTpSlRow;
      ConstraintLayout llEntireTpSlRow = ViewBindings.findChildViewById(rootView, id);
      if (llEntireTpSlRow == null) {
        break missingId;
      }

      id = R.id.llLeverageEdit;
      LinearLayoutCompat llLeverageEdit = ViewBindings.findChildViewById(rootView, id);
      if (llLeverageEdit == null) {
        break missingId;
      }

      id = R.id.llMarginStrength;
      LinearLayoutCompat llMarginStrength = ViewBindings.findChildViewById(rootView, id);
      if (llMarginStrength == null) {
        break missingId;
      }

      // Assigned to a FlexboxLayout local, so the view under this id must be that class or a
      // subclass, or the assignment fails with a cast error.
      id = R.id.llMarginValue;
      FlexboxLayout llMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (llMarginValue == null) {
        break missingId;
      }

      id = R.id.llPartialTpSlRow;
      ConstraintLayout llPartialTpSlRow = ViewBindings.findChildViewById(rootView, id);
      if (llPartialTpSlRow == null) {
        break missingId;
      }

      id = R.id.llTpSlSummary;
      ConstraintLayout llTpSlSummary = ViewBindings.findChildViewById(rootView, id);
      if (llTpSlSummary == null) {
        break missingId;
      }

      // The custom chip view is found the same way as the platform views. It must already exist in
      // the inflated tree, since nothing here creates it.
      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.spaceEntireTpSlSpacer;
      Space spaceEntireTpSlSpacer = ViewBindings.findChildViewById(rootView, id);
      if (spaceEntireTpSlSpacer == null) {
        break missingId;
      }

      id = R.id.spacePartialTpSlSpacer;
      Space spacePartialTpSlSpacer = ViewBindings.findChildViewById(rootView, id);
      if (spacePartialTpSlSpacer == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      AuFontTextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvEntireTpSlLabel;
      AppCompatTextView tvEntireTpSlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEntireTpSlLabel == null) {
        break missingId;
      }

      id = R.id.tvEntireTpSlValue;
      AppCompatTextView tvEntireTpSlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEntireTpSlValue == null) {
        break missingId;
      }

      id = R.id.tvEntryPrice;
      AppCompatTextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tvEntryPriceTitle;
      AuFontTextView tvEntryPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvEstLiqPrice;
      AppCompatTextView tvEstLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPrice == null) {
        break missingId;
      }

      id = R.id.tvEstLiqPriceTitle;
      AuFontTextView tvEstLiqPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      AuFontTextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvMargin;
      AuFontTextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tvMarginRatio;
      AppCompatTextView tvMarginRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRatio == null) {
        break missingId;
      }

      id = R.id.tvMarginRatioTitle;
      AuFontTextView tvMarginRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRatioTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginTitle;
      AuFontTextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvMarkPrice;
      AppCompatTextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tvMarkPriceTitle;
      AuFontTextView tvMarkPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvPartialTpSlCount;
      AppCompatTextView tvPartialTpSlCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialTpSlCount == null) {
        break missingId;
      }

      id = R.id.tvPartialTpSlLabel;
      AppCompatTextView tvPartialTpSlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialTpSlLabel == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvRoiTitle;
      AuFontTextView tvRoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoiTitle == null) {
        break missingId;
      }

      id = R.id.tvRoiValue;
      AppCompatTextView tvRoiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRoiValue == null) {
        break missingId;
      }

      id = R.id.tvUnrealizedPnlTitle;
      AuFontTextView tvUnrealizedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvUnrealizedPnlValue;
      AppCompatTextView tvUnrealizedPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlValue == null) {
        break missingId;
      }

      // The five bar lookups each repeat the same null check. Each bar is required on its own
      // rather than as a group.
      id = R.id.vStrengthBar1;
      View vStrengthBar1 = ViewBindings.findChildViewById(rootView, id);
      if (vStrengthBar1 == null) {
        break missingId;
      }

      id = R.id.vStrengthBar2;
      View vStrengthBar2 = ViewBindings.findChildViewById(rootView, id);
      if (vStrengthBar2 == null) {
        break missingId;
      }

      id = R.id.vStrengthBar3;
      View vStrengthBar3 = ViewBindings.findChildViewById(rootView, id);
      if (vStrengthBar3 == null) {
        break missingId;
      }

      id = R.id.vStrengthBar4;
      View vStrengthBar4 = ViewBindings.findChildViewById(rootView, id);
      if (vStrengthBar4 == null) {
        break missingId;
      }

      // Last lookup in the block. Reaching the return below means all 61 references are non-null.
      id = R.id.vStrengthBar5;
      View vStrengthBar5 = ViewBindings.findChildViewById(rootView, id);
      if (vStrengthBar5 == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child was found. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, not in the lookups. The
      // argument order mirrors the constructor's parameter list exactly.
      return new ItemPerpPositionBinding((ConstraintLayout) rootView, auBadgePerp,
          barrierFirstMetricValuesBottom, barrierMetricsBottom, barrierPositionTags, bottomSpace,
          btnClose, btnMarketClose, btnTpSl, divider, flSwapPosition, guidelinePnlCenter,
          guidelineV33, guidelineV66, ivAddIsolatedMargin, ivChart, ivChartExpend,
          ivEntireTpSlEdit, ivEntireTpSlEditExpend, ivExternal, ivExternalExpend, ivLeverageEdit,
          ivLeverageEditExpend, ivMarginStrengthExpend, ivPartialTpSlEdit,
          ivPartialTpSlEditExpend, llEntireTpSlRow, llLeverageEdit, llMarginStrength, llMarginValue,
          llPartialTpSlRow, llTpSlSummary, orderTagRow, spaceEntireTpSlSpacer,
          spacePartialTpSlSpacer, tvAmount, tvAmountTitle, tvEntireTpSlLabel, tvEntireTpSlValue,
          tvEntryPrice, tvEntryPriceTitle, tvEstLiqPrice, tvEstLiqPriceTitle, tvLeverage, tvMargin,
          tvMarginRatio, tvMarginRatioTitle, tvMarginTitle, tvMarkPrice, tvMarkPriceTitle,
          tvPartialTpSlCount, tvPartialTpSlLabel, tvProdName, tvRoiTitle, tvRoiValue,
          tvUnrealizedPnlTitle, tvUnrealizedPnlValue, vStrengthBar1, vStrengthBar2, vStrengthBar3,
          vStrengthBar4, vStrengthBar5);
    }
    // Reached only by a break, so id is the first id whose lookup returned null. getResourceName
    // turns it into a full package:type/entry name for the message. An id the resources do not
    // know makes this call itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view. For example, if ivChart were absent, the
    // message would be the fixed prefix followed by the full resource name of ivChart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
