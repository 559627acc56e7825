/*
 * Holds typed references to the views of the trade_copy_setting layout, so callers can reach its
 * switches, text views, images and header bar without doing their own id lookups. A caller either
 * uses one of the two inflate methods, which both end in bind, or passes an existing root straight
 * to bind. bind looks up each required child by id in a fixed order and builds the instance only
 * when every lookup succeeds. The first id it cannot find ends the call with a
 * NullPointerException that names that id. The root must be a ConstraintLayout, because bind casts
 * it to one.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuSwitch;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create instances, because the constructor is private, and every field is final, so
 * one binding points at a single view tree for its whole life.
 */
public final class TradeCopySettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivGuideArrow;

  @NonNull
  public final AppCompatImageView ivTradeConfirmation;

  @NonNull
  public final AuDivider leverageOffLine;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final AuSwitch sbCloseConfirm;

  @NonNull
  public final AuSwitch sbStopCopyConfirm;

  @NonNull
  public final AppCompatTextView tvCloseConfirm;

  @NonNull
  public final AppCompatTextView tvGeneral;

  @NonNull
  public final AppCompatTextView tvGuideTitle;

  @NonNull
  public final AppCompatTextView tvLeverage;

  @NonNull
  public final AppCompatTextView tvLeverageTitle;

  @NonNull
  public final AppCompatTextView tvStopCopyConfirm;

  @NonNull
  public final AppCompatTextView tvTradeConfirmation;

  /**
   * Only assigns fields; every null check has already happened in bind before this runs.
   */
  private TradeCopySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivGuideArrow,
      @NonNull AppCompatImageView ivTradeConfirmation, @NonNull AuDivider leverageOffLine,
      @NonNull AuTitle mHeaderBar, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull AuSwitch sbCloseConfirm, @NonNull AuSwitch sbStopCopyConfirm,
      @NonNull AppCompatTextView tvCloseConfirm, @NonNull AppCompatTextView tvGeneral,
      @NonNull AppCompatTextView tvGuideTitle, @NonNull AppCompatTextView tvLeverage,
      @NonNull AppCompatTextView tvLeverageTitle, @NonNull AppCompatTextView tvStopCopyConfirm,
      @NonNull AppCompatTextView tvTradeConfirmation) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivGuideArrow = ivGuideArrow;
    this.ivTradeConfirmation = ivTradeConfirmation;
    this.leverageOffLine = leverageOffLine;
    this.mHeaderBar = mHeaderBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.sbCloseConfirm = sbCloseConfirm;
    this.sbStopCopyConfirm = sbStopCopyConfirm;
    this.tvCloseConfirm = tvCloseConfirm;
    this.tvGeneral = tvGeneral;
    this.tvGuideTitle = tvGuideTitle;
    this.tvLeverage = tvLeverage;
    this.tvLeverageTitle = tvLeverageTitle;
    this.tvStopCopyConfirm = tvStopCopyConfirm;
    this.tvTradeConfirmation = tvTradeConfirmation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static TradeCopySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static TradeCopySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when the caller wants attaching, so the returned view is the layout's
    // own root; with true, LayoutInflater returns the parent instead, and bind would search the
    // wrong tree. The parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.trade_copy_setting, parent, false);
    if (attachToParent) {
      // Added by hand after inflation, so the binding's root stays the layout root rather than the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeCopySettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names that view for the
    // error message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw. The lookups run in field order, so only the first absent id is
    // reported; for example, with ivArrow present and ivGuideArrow absent, id is R.id.ivGuideArrow
    // when the block exits.
    missingId: {
      id = R.id.ivArrow;
      // findChildViewById searches the views below rootView; the cast throws ClassCastException if
      // a view with this id exists but has another type.
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivGuideArrow;
      AppCompatImageView ivGuideArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrow == null) {
        break missingId;
      }

      id = R.id.ivTradeConfirmation;
      AppCompatImageView ivTradeConfirmation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTradeConfirmation == null) {
        break missingId;
      }

      id = R.id.leverageOffLine;
      AuDivider leverageOffLine = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (leverageOffLine == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sbCloseConfirm;
      AuSwitch sbCloseConfirm = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbCloseConfirm == null) {
        break missingId;
      }

      id = R.id.sbStopCopyConfirm;
      AuSwitch sbStopCopyConfirm = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbStopCopyConfirm == null) {
        break missingId;
      }

      id = R.id.tvCloseConfirm;
      AppCompatTextView tvCloseConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseConfirm == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      AppCompatTextView tvGeneral = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      AppCompatTextView tvGuideTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      AppCompatTextView tvLeverage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvLeverageTitle;
      AppCompatTextView tvLeverageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tvStopCopyConfirm;
      AppCompatTextView tvStopCopyConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopCopyConfirm == null) {
        break missingId;
      }

      id = R.id.tvTradeConfirmation;
      AppCompatTextView tvTradeConfirmation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeConfirmation == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null. The root cast throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      return new TradeCopySettingBinding((ConstraintLayout) rootView, ivArrow, ivGuideArrow,
          ivTradeConfirmation, leverageOffLine, mHeaderBar, mSmartRefreshLayout, sbCloseConfirm,
          sbStopCopyConfirm, tvCloseConfirm, tvGeneral, tvGuideTitle, tvLeverage, tvLeverageTitle,
          tvStopCopyConfirm, tvTradeConfirmation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this, so callers of inflate get the same exception and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
