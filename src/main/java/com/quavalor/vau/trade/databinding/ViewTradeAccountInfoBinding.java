/*
 * Binds the thirty-one child views of the view_trade_account_info layout to typed, non-null public
 * fields. inflate adds the layout's views straight into a caller-supplied parent and passes that
 * parent to bind, so the parent becomes the binding's root. bind looks up every child by id in one
 * fixed sequence and builds the binding only if all are found; the first miss stops the sequence
 * and raises a NullPointerException carrying that id's resource name. Each instance holds only
 * final references set once in the constructor.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Once bind returns, each public field is non-null, so callers may use them without null checks.
 */
public final class ViewTradeAccountInfoBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's parent, not a view created by the inflater.
   */
  @NonNull
  private final View rootView;

  /**
   * The Barrier and Guideline fields are bound and checked like any other child, so removing one
   * from the layout makes bind throw even though nothing in this class reads it.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier bottomTitleBarrier;

  @NonNull
  public final Barrier centerBarrier;

  /**
   * The cl fields are typed as plain View, so bind accepts any view class under these ids, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View clBalance;

  @NonNull
  public final View clCredit;

  @NonNull
  public final View clEquity;

  @NonNull
  public final View clEquityBottom;

  @NonNull
  public final View clFloatingPnL;

  @NonNull
  public final View clFloatingPnLBottom;

  @NonNull
  public final View clMarginAndFreeMargin;

  @NonNull
  public final View clMarginLevel;

  @NonNull
  public final View clMarginLevelBottom;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivRisk;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final View topContentBottomSpace;

  @NonNull
  public final Barrier topTitleBarrier;

  @NonNull
  public final AuFontTextView tvBalance;

  @NonNull
  public final DashLineTextView tvBalanceTitle;

  @NonNull
  public final AuFontTextView tvCredit;

  @NonNull
  public final DashLineTextView tvCreditTitle;

  @NonNull
  public final AuFontTextView tvEquity;

  @NonNull
  public final DashLineTextView tvEquityTitle;

  @NonNull
  public final AuFontTextView tvFloatingPnL;

  @NonNull
  public final DashLineTextView tvFloatingPnLTitle;

  @NonNull
  public final AuFontTextView tvMarginAndFreeMargin;

  @NonNull
  public final DashLineTextView tvMarginAndFreeMarginTitle;

  @NonNull
  public final AuFontTextView tvMarginLevel;

  @NonNull
  public final DashLineTextView tvMarginLevelTitle;

  @NonNull
  public final Guideline verticalLine1;

  @NonNull
  public final Guideline verticalLine2;

  /**
   * Private, so only bind creates instances, after checking all 31 children; those plus rootView
   * give the 32 parameters.
   */
  private ViewTradeAccountInfoBinding(@NonNull View rootView, @NonNull Barrier bottomBarrier,
      @NonNull Barrier bottomTitleBarrier, @NonNull Barrier centerBarrier, @NonNull View clBalance,
      @NonNull View clCredit, @NonNull View clEquity, @NonNull View clEquityBottom,
      @NonNull View clFloatingPnL, @NonNull View clFloatingPnLBottom,
      @NonNull View clMarginAndFreeMargin, @NonNull View clMarginLevel,
      @NonNull View clMarginLevelBottom, @NonNull ImageView ivReset, @NonNull ImageView ivRisk,
      @NonNull Barrier rightBarrier, @NonNull View topContentBottomSpace,
      @NonNull Barrier topTitleBarrier, @NonNull AuFontTextView tvBalance,
      @NonNull DashLineTextView tvBalanceTitle, @NonNull AuFontTextView tvCredit,
      @NonNull DashLineTextView tvCreditTitle, @NonNull AuFontTextView tvEquity,
      @NonNull DashLineTextView tvEquityTitle, @NonNull AuFontTextView tvFloatingPnL,
      @NonNull DashLineTextView tvFloatingPnLTitle, @NonNull AuFontTextView tvMarginAndFreeMargin,
      @NonNull DashLineTextView tvMarginAndFreeMarginTitle, @NonNull AuFontTextView tvMarginLevel,
      @NonNull DashLineTextView tvMarginLevelTitle, @NonNull Guideline verticalLine1,
      @NonNull Guideline verticalLine2) {
    // Plain field stores with no further checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomTitleBarrier = bottomTitleBarrier;
    this.centerBarrier = centerBarrier;
    this.clBalance = clBalance;
    this.clCredit = clCredit;
    this.clEquity = clEquity;
    this.clEquityBottom = clEquityBottom;
    this.clFloatingPnL = clFloatingPnL;
    this.clFloatingPnLBottom = clFloatingPnLBottom;
    this.clMarginAndFreeMargin = clMarginAndFreeMargin;
    this.clMarginLevel = clMarginLevel;
    this.clMarginLevelBottom = clMarginLevelBottom;
    this.ivReset = ivReset;
    this.ivRisk = ivRisk;
    this.rightBarrier = rightBarrier;
    this.topContentBottomSpace = topContentBottomSpace;
    this.topTitleBarrier = topTitleBarrier;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCredit = tvCredit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvEquity = tvEquity;
    this.tvEquityTitle = tvEquityTitle;
    this.tvFloatingPnL = tvFloatingPnL;
    this.tvFloatingPnLTitle = tvFloatingPnLTitle;
    this.tvMarginAndFreeMargin = tvMarginAndFreeMargin;
    this.tvMarginAndFreeMarginTitle = tvMarginAndFreeMarginTitle;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginLevelTitle = tvMarginLevelTitle;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTradeAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail immediately
    // with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent itself, so no separate root view
    // exists and getRoot later returns this same parent.
    inflater.inflate(R.layout.view_trade_account_info, parent);
    // bind searches beneath parent as a whole, not only among the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewTradeAccountInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each of the 31 lookups, which run in alphabetical order of field name, so a
    // break leaves it holding the first missing id; e.g. if both tvCredit and tvEquity are absent,
    // the lookup for tvCredit comes first, breaks, and the message ends with that id's resource
    // name.
    missingId: {
      id = R.id.bottom_barrier;
      // The generic result is cast to the declared type, so a view under this id of an
      // incompatible class fails with ClassCastException rather than returning null.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_title_barrier;
      Barrier bottomTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleBarrier == null) {
        break missingId;
      }

      id = R.id.center_barrier;
      Barrier centerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (centerBarrier == null) {
        break missingId;
      }

      id = R.id.clBalance;
      View clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.clCredit;
      View clCredit = ViewBindings.findChildViewById(rootView, id);
      if (clCredit == null) {
        break missingId;
      }

      id = R.id.clEquity;
      View clEquity = ViewBindings.findChildViewById(rootView, id);
      if (clEquity == null) {
        break missingId;
      }

      // Ids written with underscores, such as clEquity_bottom here or bottom_barrier above, appear
      // as camelCase fields; renaming the id in the layout renames this R.id constant, so this
      // line stops compiling until it is updated.
      id = R.id.clEquity_bottom;
      View clEquityBottom = ViewBindings.findChildViewById(rootView, id);
      if (clEquityBottom == null) {
        break missingId;
      }

      id = R.id.clFloatingPnL;
      View clFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (clFloatingPnL == null) {
        break missingId;
      }

      id = R.id.clFloatingPnL_bottom;
      View clFloatingPnLBottom = ViewBindings.findChildViewById(rootView, id);
      if (clFloatingPnLBottom == null) {
        break missingId;
      }

      id = R.id.clMarginAndFreeMargin;
      View clMarginAndFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (clMarginAndFreeMargin == null) {
        break missingId;
      }

      id = R.id.clMarginLevel;
      View clMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (clMarginLevel == null) {
        break missingId;
      }

      id = R.id.clMarginLevel_bottom;
      View clMarginLevelBottom = ViewBindings.findChildViewById(rootView, id);
      if (clMarginLevelBottom == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.ivRisk;
      ImageView ivRisk = ViewBindings.findChildViewById(rootView, id);
      if (ivRisk == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.top_content_bottom_space;
      View topContentBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (topContentBottomSpace == null) {
        break missingId;
      }

      id = R.id.top_title_barrier;
      Barrier topTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topTitleBarrier == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AuFontTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      DashLineTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      AuFontTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      DashLineTextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      AuFontTextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvEquityTitle;
      DashLineTextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnL;
      AuFontTextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnLTitle;
      DashLineTextView tvFloatingPnLTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginAndFreeMargin;
      AuFontTextView tvMarginAndFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginAndFreeMargin == null) {
        break missingId;
      }

      id = R.id.tvMarginAndFreeMarginTitle;
      DashLineTextView tvMarginAndFreeMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginAndFreeMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      AuFontTextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvMarginLevelTitle;
      DashLineTextView tvMarginLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTitle == null) {
        break missingId;
      }

      // The two guidelines are checked last; control reaches the return below only when all 31
      // lookups succeed, so any single failure skips construction entirely.
      id = R.id.vertical_line_1;
      Guideline verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.vertical_line_2;
      Guideline verticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; many share a type (ten View,
      // six AuFontTextView, six DashLineTextView, five Barrier), so swapping two same-typed
      // arguments would compile and silently bind a field to the wrong view.
      return new ViewTradeAccountInfoBinding(rootView, bottomBarrier, bottomTitleBarrier,
          centerBarrier, clBalance, clCredit, clEquity, clEquityBottom, clFloatingPnL,
          clFloatingPnLBottom, clMarginAndFreeMargin, clMarginLevel, clMarginLevelBottom, ivReset,
          ivRisk, rightBarrier, topContentBottomSpace, topTitleBarrier, tvBalance, tvBalanceTitle,
          tvCredit, tvCreditTitle, tvEquity, tvEquityTitle, tvFloatingPnL, tvFloatingPnLTitle,
          tvMarginAndFreeMargin, tvMarginAndFreeMarginTitle, tvMarginLevel, tvMarginLevelTitle,
          verticalLine1, verticalLine2);
    }
    // Reached only through a break, with id naming the first view not found; the resulting
    // NullPointerException carries that readable name, e.g. ending in id/ivRisk when ivRisk is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
