/*
 * Binds the item_account_manage_live_normal view tree, whose root is a ConstraintLayout, to typed
 * references for thirty-two required child views. Callers inflate through one of the inflate
 * overloads or pass an existing root to bind. bind finds each child by id, in alphabetical order
 * of the field names, and calls the private constructor only when every lookup succeeds. The first
 * child that is missing aborts binding with a NullPointerException that names its id. The binding
 * stores only these final view references and holds no other state.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAccountManageLiveNormalBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the view given to bind, cast to ConstraintLayout, so bind
   * fails with ClassCastException on a root of any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields below are descendants of rootView found under the id of the same name. All
   * thirty-two are required, so none of them is null in a built binding.
   */
  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clAccountInfo;

  /**
   * A Guideline is itself a View, so it is looked up and required like any visible child. Removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline gl50;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivEditLine;

  @NonNull
  public final AppCompatImageView ivMarginLevel;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final LinearLayout llMarginLevelNum;

  /**
   * Declared and looked up as a ConstraintLayout, so the layout's view with this id must be a
   * ConstraintLayout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llPartUp;

  @NonNull
  public final Space spaceHolder;

  @NonNull
  public final AppCompatTextView tvAccountAmount;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvAccountNo;

  /**
   * tvAccountReset, tvFreeMargin, tvLeverageNum, tvMarginLevel and tvReset are typed as
   * DashLineTextView. The views with these ids must be of that type, or the cast in bind fails.
   */
  @NonNull
  public final DashLineTextView tvAccountReset;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final DashLineTextView tvFreeMargin;

  @NonNull
  public final AppCompatTextView tvFreeMarginNum;

  @NonNull
  public final AppCompatTextView tvLeverage;

  @NonNull
  public final DashLineTextView tvLeverageNum;

  /**
   * Typed as AuButton, so the view with id tvLiveUpgrade must be an AuButton instance.
   */
  @NonNull
  public final AuButton tvLiveUpgrade;

  @NonNull
  public final AppCompatTextView tvLoginTime;

  @NonNull
  public final DashLineTextView tvMarginLevel;

  @NonNull
  public final AppCompatTextView tvMarginLevelNum;

  @NonNull
  public final AppCompatTextView tvProfit;

  @NonNull
  public final AppCompatTextView tvProfitNum;

  @NonNull
  public final DashLineTextView tvReset;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvTypeNum;

  @NonNull
  public final AppCompatTextView tvWinRate;

  @NonNull
  public final AppCompatTextView tvWinRateNum;

  @NonNull
  public final ConstraintLayout viewBg;

  /**
   * Takes the root plus thirty-two children by position. Many arguments share the type
   * AppCompatTextView, so swapping two of them in the call from bind would still compile but wire
   * the wrong views to the fields.
   */
  private ItemAccountManageLiveNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clAccountInfo,
      @NonNull Guideline gl50, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivEditLine, @NonNull AppCompatImageView ivMarginLevel,
      @NonNull AppCompatImageView ivSelected, @NonNull LinearLayout llMarginLevelNum,
      @NonNull ConstraintLayout llPartUp, @NonNull Space spaceHolder,
      @NonNull AppCompatTextView tvAccountAmount, @NonNull AppCompatTextView tvAccountName,
      @NonNull AppCompatTextView tvAccountNo, @NonNull DashLineTextView tvAccountReset,
      @NonNull AppCompatTextView tvAccountType, @NonNull AppCompatTextView tvChange,
      @NonNull DashLineTextView tvFreeMargin, @NonNull AppCompatTextView tvFreeMarginNum,
      @NonNull AppCompatTextView tvLeverage, @NonNull DashLineTextView tvLeverageNum,
      @NonNull AuButton tvLiveUpgrade, @NonNull AppCompatTextView tvLoginTime,
      @NonNull DashLineTextView tvMarginLevel, @NonNull AppCompatTextView tvMarginLevelNum,
      @NonNull AppCompatTextView tvProfit, @NonNull AppCompatTextView tvProfitNum,
      @NonNull DashLineTextView tvReset, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvTypeNum, @NonNull AppCompatTextView tvWinRate,
      @NonNull AppCompatTextView tvWinRateNum, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.clAccount = clAccount;
    this.clAccountInfo = clAccountInfo;
    this.gl50 = gl50;
    this.ivArrow = ivArrow;
    this.ivEditLine = ivEditLine;
    this.ivMarginLevel = ivMarginLevel;
    this.ivSelected = ivSelected;
    this.llMarginLevelNum = llMarginLevelNum;
    this.llPartUp = llPartUp;
    this.spaceHolder = spaceHolder;
    this.tvAccountAmount = tvAccountAmount;
    this.tvAccountName = tvAccountName;
    this.tvAccountNo = tvAccountNo;
    this.tvAccountReset = tvAccountReset;
    this.tvAccountType = tvAccountType;
    this.tvChange = tvChange;
    this.tvFreeMargin = tvFreeMargin;
    this.tvFreeMarginNum = tvFreeMarginNum;
    this.tvLeverage = tvLeverage;
    this.tvLeverageNum = tvLeverageNum;
    this.tvLiveUpgrade = tvLiveUpgrade;
    this.tvLoginTime = tvLoginTime;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginLevelNum = tvMarginLevelNum;
    this.tvProfit = tvProfit;
    this.tvProfitNum = tvProfitNum;
    this.tvReset = tvReset;
    this.tvType = tvType;
    this.tvTypeNum = tvTypeNum;
    this.tvWinRate = tvWinRate;
    this.tvWinRateNum = tvWinRateNum;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant return lets callers use the root as a ConstraintLayout without casting.
    return rootView;
  }

  @NonNull
  public static ItemAccountManageLiveNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params come only from the inflater's defaults and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountManageLiveNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachToRoot stays false so that the returned
    // view is this layout's root and not the parent. bind relies on getting that root.
    View root = inflater.inflate(R.layout.item_account_manage_live_normal, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountManageLiveNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // Before each lookup, id is set to the id about to be searched, so a break leaves id pointing
    // at the first child that was not found. The final statement inside the block returns, so the
    // code after the block runs only on a break.
    missingId: {
      id = R.id.clAccount;
      // The lookup result is cast to the variable's type on assignment, so a view found under this
      // id but of another class throws ClassCastException here instead of producing null.
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.clAccountInfo;
      ConstraintLayout clAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAccountInfo == null) {
        break missingId;
      }

      id = R.id.gl50;
      Guideline gl50 = ViewBindings.findChildViewById(rootView, id);
      if (gl50 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivEditLine;
      AppCompatImageView ivEditLine = ViewBindings.findChildViewById(rootView, id);
      if (ivEditLine == null) {
        break missingId;
      }

      id = R.id.ivMarginLevel;
      AppCompatImageView ivMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginLevel == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.llMarginLevelNum;
      // llMarginLevelNum is required to be a LinearLayout, unlike llPartUp, which is looked up as
      // a ConstraintLayout.
      LinearLayout llMarginLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (llMarginLevelNum == null) {
        break missingId;
      }

      id = R.id.llPartUp;
      ConstraintLayout llPartUp = ViewBindings.findChildViewById(rootView, id);
      if (llPartUp == null) {
        break missingId;
      }

      id = R.id.spaceHolder;
      Space spaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder == null) {
        break missingId;
      }

      id = R.id.tvAccountAmount;
      AppCompatTextView tvAccountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAmount == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      AppCompatTextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountNo;
      AppCompatTextView tvAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNo == null) {
        break missingId;
      }

      id = R.id.tvAccountReset;
      DashLineTextView tvAccountReset = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountReset == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvFreeMargin;
      DashLineTextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMargin == null) {
        break missingId;
      }

      id = R.id.tvFreeMarginNum;
      AppCompatTextView tvFreeMarginNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMarginNum == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      AppCompatTextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvLeverageNum;
      DashLineTextView tvLeverageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageNum == null) {
        break missingId;
      }

      id = R.id.tvLiveUpgrade;
      // The lookup order is alphabetical by field name, not by position in the layout. If several
      // views are missing, this order decides which one is reported.
      AuButton tvLiveUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpgrade == null) {
        break missingId;
      }

      id = R.id.tvLoginTime;
      AppCompatTextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      DashLineTextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvMarginLevelNum;
      AppCompatTextView tvMarginLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelNum == null) {
        break missingId;
      }

      id = R.id.tvProfit;
      AppCompatTextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tvProfitNum;
      AppCompatTextView tvProfitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitNum == null) {
        break missingId;
      }

      id = R.id.tvReset;
      DashLineTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeNum;
      AppCompatTextView tvTypeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNum == null) {
        break missingId;
      }

      id = R.id.tvWinRate;
      AppCompatTextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }

      id = R.id.tvWinRateNum;
      AppCompatTextView tvWinRateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRateNum == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child has been found. A root of the
      // wrong type therefore surfaces only when all children are present.
      return new ItemAccountManageLiveNormalBinding((ConstraintLayout) rootView, clAccount,
          clAccountInfo, gl50, ivArrow, ivEditLine, ivMarginLevel, ivSelected, llMarginLevelNum,
          llPartUp, spaceHolder, tvAccountAmount, tvAccountName, tvAccountNo, tvAccountReset,
          tvAccountType, tvChange, tvFreeMargin, tvFreeMarginNum, tvLeverage, tvLeverageNum,
          tvLiveUpgrade, tvLoginTime, tvMarginLevel, tvMarginLevelNum, tvProfit, tvProfitNum,
          tvReset, tvType, tvTypeNum, tvWinRate, tvWinRateNum, viewBg);
    }
    // For example, if tvProfit and viewBg are both absent, the break at tvProfit happens first, so
    // only tvProfit's resource name, of the form package:id/tvProfit, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
