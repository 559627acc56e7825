/*
 * Holds typed references to the views of the trade settings layout so callers reach them without
 * repeated lookups. An instance comes from inflate, which inflates R.layout.activity_trade_setting
 * and hands the root to bind, or from bind called directly on a root that is already inflated.
 * bind searches under that root for each required child by ID. It then either passes all of them
 * to the private constructor or throws, naming the first ID it could not resolve. Every field is
 * final and set once, so the references stay fixed for the life of the binding, and getRoot
 * exposes the root view itself.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuSwitch;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose contract is only getRoot. Instances are built solely inside bind,
 * because the constructor is private, so every instance has had each of its views checked for
 * presence.
 */
public final class ActivityTradeSettingBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class fails with ClassCastException after all child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderDisplayMode;

  /**
   * A ConstraintLayout Group, whose visibility and elevation changes are applied to every view it
   * references rather than to a visible view of its own.
   */
  @NonNull
  public final Group groupLeverage;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivMiniKBottomRedDot;

  @NonNull
  public final AppCompatImageView ivMiniKPositionBottomCard;

  @NonNull
  public final AppCompatImageView ivMiniKPositionTopCard;

  @NonNull
  public final ShapeableImageView ivRedDot;

  @NonNull
  public final AppCompatImageView ivTradeConfirmation;

  @NonNull
  public final AuDivider leverageOffLine;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final AuDivider orderDisplayOffLine;

  @NonNull
  public final AuDivider quickStopCopyOffLine;

  @NonNull
  public final AuSwitch sbOrderConfirm;

  @NonNull
  public final AuSwitch sbQuickClose;

  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvKlineInTradingPage;

  @NonNull
  public final TextView tvLayoutManage;

  @NonNull
  public final AppCompatTextView tvLeverage;

  @NonNull
  public final AppCompatTextView tvLeverageTitle;

  @NonNull
  public final AppCompatTextView tvMiniKPositionBottom;

  @NonNull
  public final AppCompatTextView tvMiniKPositionTop;

  @NonNull
  public final AppCompatTextView tvOrderConfirm;

  @NonNull
  public final AppCompatTextView tvOrderDisplayTitle;

  @NonNull
  public final AppCompatTextView tvQuickClose;

  @NonNull
  public final AppCompatTextView tvSelectedLayoutManage;

  @NonNull
  public final TextView tvTradeConfirmation;

  /**
   * The arguments are taken as non-null without checks, because bind returns early with an
   * exception before calling this if any lookup came back null.
   */
  private ActivityTradeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderDisplayMode, @NonNull Group groupLeverage,
      @NonNull AppCompatImageView ivArrow, @NonNull ShapeableImageView ivMiniKBottomRedDot,
      @NonNull AppCompatImageView ivMiniKPositionBottomCard,
      @NonNull AppCompatImageView ivMiniKPositionTopCard, @NonNull ShapeableImageView ivRedDot,
      @NonNull AppCompatImageView ivTradeConfirmation, @NonNull AuDivider leverageOffLine,
      @NonNull AuTitle mHeaderBar, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull AuDivider orderDisplayOffLine, @NonNull AuDivider quickStopCopyOffLine,
      @NonNull AuSwitch sbOrderConfirm, @NonNull AuSwitch sbQuickClose, @NonNull TextView tvGeneral,
      @NonNull TextView tvKlineInTradingPage, @NonNull TextView tvLayoutManage,
      @NonNull AppCompatTextView tvLeverage, @NonNull AppCompatTextView tvLeverageTitle,
      @NonNull AppCompatTextView tvMiniKPositionBottom, @NonNull AppCompatTextView tvMiniKPositionTop,
      @NonNull AppCompatTextView tvOrderConfirm, @NonNull AppCompatTextView tvOrderDisplayTitle,
      @NonNull AppCompatTextView tvQuickClose, @NonNull AppCompatTextView tvSelectedLayoutManage,
      @NonNull TextView tvTradeConfirmation) {
    this.rootView = rootView;
    this.clOrderDisplayMode = clOrderDisplayMode;
    this.groupLeverage = groupLeverage;
    this.ivArrow = ivArrow;
    this.ivMiniKBottomRedDot = ivMiniKBottomRedDot;
    this.ivMiniKPositionBottomCard = ivMiniKPositionBottomCard;
    this.ivMiniKPositionTopCard = ivMiniKPositionTopCard;
    this.ivRedDot = ivRedDot;
    this.ivTradeConfirmation = ivTradeConfirmation;
    this.leverageOffLine = leverageOffLine;
    this.mHeaderBar = mHeaderBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.orderDisplayOffLine = orderDisplayOffLine;
    this.quickStopCopyOffLine = quickStopCopyOffLine;
    this.sbOrderConfirm = sbOrderConfirm;
    this.sbQuickClose = sbQuickClose;
    this.tvGeneral = tvGeneral;
    this.tvKlineInTradingPage = tvKlineInTradingPage;
    this.tvLayoutManage = tvLayoutManage;
    this.tvLeverage = tvLeverage;
    this.tvLeverageTitle = tvLeverageTitle;
    this.tvMiniKPositionBottom = tvMiniKPositionBottom;
    this.tvMiniKPositionTop = tvMiniKPositionTop;
    this.tvOrderConfirm = tvOrderConfirm;
    this.tvOrderDisplayTitle = tvOrderDisplayTitle;
    this.tvQuickClose = tvQuickClose;
    this.tvSelectedLayoutManage = tvSelectedLayoutManage;
    this.tvTradeConfirmation = tvTradeConfirmation;
  }

  /**
   * Returns the same view that was passed to bind, not a copy or a fresh inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree is detached. The root element's layout_
   * attributes are not turned into LayoutParams, because there is no parent to generate them.
   */
  @NonNull
  public static ActivityTradeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view manually below. The parent is
    // still passed so that LayoutParams are built from the root element's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_trade_setting, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise addView is
    // invoked on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws, the incomplete tree has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a ConstraintLayout holding views with all of
   * these IDs. ViewBindings.findChildViewById searches its descendants for each ID.
   */
  @NonNull
  public static ActivityTradeSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labelled block stands in for a loop. Any break jumps past the return to the code that
    // builds the error, and id still holds the last ID tried. Example: if ivArrow is absent,
    // clOrderDisplayMode and groupLeverage are found, id is set to R.id.ivArrow, the lookup
    // returns null, and the exception names ivArrow.
    missingId: {
      id = R.id.clOrderDisplayMode;
      // findChildViewById is generic, so the value is cast to the declared type on assignment. A
      // view that has the right ID but is of an incompatible class throws ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout clOrderDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (clOrderDisplayMode == null) {
        break missingId;
      }

      // The checks run in a fixed sequence. When several views are absent, only the earliest in
      // this sequence is reported, and none after it are examined.
      id = R.id.groupLeverage;
      Group groupLeverage = ViewBindings.findChildViewById(rootView, id);
      if (groupLeverage == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivMiniKBottomRedDot;
      ShapeableImageView ivMiniKBottomRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniKBottomRedDot == null) {
        break missingId;
      }

      id = R.id.ivMiniKPositionBottomCard;
      AppCompatImageView ivMiniKPositionBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniKPositionBottomCard == null) {
        break missingId;
      }

      id = R.id.ivMiniKPositionTopCard;
      AppCompatImageView ivMiniKPositionTopCard = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniKPositionTopCard == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ShapeableImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.ivTradeConfirmation;
      AppCompatImageView ivTradeConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeConfirmation == null) {
        break missingId;
      }

      id = R.id.leverageOffLine;
      AuDivider leverageOffLine = ViewBindings.findChildViewById(rootView, id);
      if (leverageOffLine == null) {
        break missingId;
      }

      // mHeaderBar and mSmartRefreshLayout are looked up by ID like the other views. Their IDs
      // carry the m prefix, so their resource names in an error message include it too.
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.orderDisplayOffLine;
      AuDivider orderDisplayOffLine = ViewBindings.findChildViewById(rootView, id);
      if (orderDisplayOffLine == null) {
        break missingId;
      }

      id = R.id.quickStopCopyOffLine;
      AuDivider quickStopCopyOffLine = ViewBindings.findChildViewById(rootView, id);
      if (quickStopCopyOffLine == null) {
        break missingId;
      }

      id = R.id.sbOrderConfirm;
      AuSwitch sbOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sbOrderConfirm == null) {
        break missingId;
      }

      id = R.id.sbQuickClose;
      AuSwitch sbQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (sbQuickClose == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      TextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tvKlineInTradingPage;
      TextView tvKlineInTradingPage = ViewBindings.findChildViewById(rootView, id);
      if (tvKlineInTradingPage == null) {
        break missingId;
      }

      id = R.id.tvLayoutManage;
      TextView tvLayoutManage = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutManage == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      AppCompatTextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvLeverageTitle;
      AppCompatTextView tvLeverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tvMiniKPositionBottom;
      AppCompatTextView tvMiniKPositionBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniKPositionBottom == null) {
        break missingId;
      }

      id = R.id.tvMiniKPositionTop;
      AppCompatTextView tvMiniKPositionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniKPositionTop == null) {
        break missingId;
      }

      id = R.id.tvOrderConfirm;
      AppCompatTextView tvOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirm == null) {
        break missingId;
      }

      id = R.id.tvOrderDisplayTitle;
      AppCompatTextView tvOrderDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tvQuickClose;
      AppCompatTextView tvQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickClose == null) {
        break missingId;
      }

      id = R.id.tvSelectedLayoutManage;
      AppCompatTextView tvSelectedLayoutManage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLayoutManage == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means each of the required child
      // references was non-null.
      id = R.id.tvTradeConfirmation;
      TextView tvTradeConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeConfirmation == null) {
        break missingId;
      }

      // The cast of rootView is checked only here, after all children are resolved. A
      // non-ConstraintLayout root therefore never produces the missing-view message.
      return new ActivityTradeSettingBinding((ConstraintLayout) rootView, clOrderDisplayMode,
          groupLeverage, ivArrow, ivMiniKBottomRedDot, ivMiniKPositionBottomCard,
          ivMiniKPositionTopCard, ivRedDot, ivTradeConfirmation, leverageOffLine, mHeaderBar,
          mSmartRefreshLayout, orderDisplayOffLine, quickStopCopyOffLine, sbOrderConfirm,
          sbQuickClose, tvGeneral, tvKlineInTradingPage, tvLayoutManage, tvLeverage, tvLeverageTitle,
          tvMiniKPositionBottom, tvMiniKPositionTop, tvOrderConfirm, tvOrderDisplayTitle, tvQuickClose,
          tvSelectedLayoutManage, tvTradeConfirmation);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form for
    // the ID, for example a name ending in id/ivArrow. It throws Resources.NotFoundException if
    // the ID does not resolve in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception, rather than returning null or a partial binding, means callers
    // never see a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
