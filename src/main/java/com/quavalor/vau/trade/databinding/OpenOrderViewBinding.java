/*
 * Binds the child views of the open-order layout to typed fields, so callers reach each view
 * directly instead of searching by id. inflate adds the layout's views straight into a parent the
 * caller supplies, then runs bind on that parent, so the binding's root is the parent itself. bind
 * looks up all twenty-six views in a fixed order. It either builds the binding with every one of
 * them or throws on the first id it cannot find, so it never returns a partly filled binding.
 * Every field is final and is set once in the private constructor.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.Au2LeverageTipView;
import com.quavalor.vau.trade.widget.OrderPendingView;
import com.quavalor.vau.trade.widget.OrderPriceChangeIndicatorView;
import com.quavalor.vau.trade.widget.OrderTpSlView;
import com.quavalor.vau.trade.widget.OrderVolumeView;
import com.quavalor.vau.trade.widget.TradeTypeView;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is one view found under the root by its id. Callers read these fields
 * directly, and the binding holds nothing besides them and rootView.
 */
public final class OpenOrderViewBinding implements ViewBinding {

  /**
   * Holds the parent given to inflate, or whatever view was passed to bind. The views below are
   * found among its descendants, not only its direct children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Au2LeverageTipView au2LeverageTipView;

  @NonNull
  public final ConstraintLayout clMarketExecution;

  /**
   * A Group is a ConstraintLayout helper whose visibility is applied to every view it references,
   * so changing it shows or hides several views at once.
   */
  @NonNull
  public final Group groupLeverage;

  @NonNull
  public final AppCompatImageView iv724LeverageInfo;

  @NonNull
  public final AppCompatImageView ivDeposit;

  @NonNull
  public final AppCompatImageView ivMarketDown;

  @NonNull
  public final AppCompatImageView ivMarketIntroduce;

  /**
   * The types are mixed: line2 is a DashLineTextView while line3 is an AppCompatTextView, and bind
   * casts each one to exactly its declared type.
   */
  @NonNull
  public final DashLineTextView line2;

  @NonNull
  public final AppCompatTextView line3;

  @NonNull
  public final TradeTypeView mTradeTypeView;

  @NonNull
  public final OrderPriceChangeIndicatorView orderPciView;

  @NonNull
  public final OrderPendingView orderPendingView;

  @NonNull
  public final OrderVolumeView orderVolumeView;

  @NonNull
  public final OrderTpSlView tpSlView;

  @NonNull
  public final AppCompatTextView tvFees;

  @NonNull
  public final DashLineTextView tvFeesTile;

  @NonNull
  public final AppCompatTextView tvFreeMargin;

  @NonNull
  public final DashLineTextView tvFreeMarginTile;

  @NonNull
  public final AppCompatTextView tvLeverage;

  @NonNull
  public final DashLineTextView tvLeverageTitle;

  @NonNull
  public final AppCompatTextView tvMargin;

  @NonNull
  public final AppCompatTextView tvMarginLevel;

  /**
   * Unlike the other Tile fields, this one is an AppCompatTextView rather than a DashLineTextView.
   * The layout's view must be this type or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvMarginLevelTile;

  @NonNull
  public final DashLineTextView tvMarginTile;

  @NonNull
  public final TextView tvMarketExecution;

  @NonNull
  public final AuButton tvNext;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private OpenOrderViewBinding(@NonNull View rootView,
      @NonNull Au2LeverageTipView au2LeverageTipView,
      @NonNull ConstraintLayout clMarketExecution, @NonNull Group groupLeverage,
      @NonNull AppCompatImageView iv724LeverageInfo, @NonNull AppCompatImageView ivDeposit,
      @NonNull AppCompatImageView ivMarketDown, @NonNull AppCompatImageView ivMarketIntroduce,
      @NonNull DashLineTextView line2, @NonNull AppCompatTextView line3,
      @NonNull TradeTypeView mTradeTypeView, @NonNull OrderPriceChangeIndicatorView orderPciView,
      @NonNull OrderPendingView orderPendingView, @NonNull OrderVolumeView orderVolumeView,
      @NonNull OrderTpSlView tpSlView, @NonNull AppCompatTextView tvFees,
      @NonNull DashLineTextView tvFeesTile, @NonNull AppCompatTextView tvFreeMargin,
      @NonNull DashLineTextView tvFreeMarginTile, @NonNull AppCompatTextView tvLeverage,
      @NonNull DashLineTextView tvLeverageTitle, @NonNull AppCompatTextView tvMargin,
      @NonNull AppCompatTextView tvMarginLevel, @NonNull AppCompatTextView tvMarginLevelTile,
      @NonNull DashLineTextView tvMarginTile, @NonNull TextView tvMarketExecution,
      @NonNull AuButton tvNext) {
    this.rootView = rootView;
    this.au2LeverageTipView = au2LeverageTipView;
    this.clMarketExecution = clMarketExecution;
    this.groupLeverage = groupLeverage;
    this.iv724LeverageInfo = iv724LeverageInfo;
    this.ivDeposit = ivDeposit;
    this.ivMarketDown = ivMarketDown;
    this.ivMarketIntroduce = ivMarketIntroduce;
    this.line2 = line2;
    this.line3 = line3;
    this.mTradeTypeView = mTradeTypeView;
    this.orderPciView = orderPciView;
    this.orderPendingView = orderPendingView;
    this.orderVolumeView = orderVolumeView;
    this.tpSlView = tpSlView;
    this.tvFees = tvFees;
    this.tvFeesTile = tvFeesTile;
    this.tvFreeMargin = tvFreeMargin;
    this.tvFreeMarginTile = tvFreeMarginTile;
    this.tvLeverage = tvLeverage;
    this.tvLeverageTitle = tvLeverageTitle;
    this.tvMargin = tvMargin;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginLevelTile = tvMarginLevelTile;
    this.tvMarginTile = tvMarginTile;
    this.tvMarketExecution = tvMarketExecution;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views are added into parent, so parent cannot be null. There is no variant that
   * takes no parent or an attach flag.
   */
  @NonNull
  public static OpenOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is only a hint and is not enforced; the message names
    // the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root with no attach flag attaches the inflated views to parent, so the
    // return value is not needed.
    inflater.inflate(R.layout.open_order_view, parent);
    // bind searches parent's children in order and takes the first match. If parent already holds
    // a view with one of these ids, that view is bound instead of the newly added one.
    return bind(parent);
  }

  /**
   * Accepts any view whose descendants carry all twenty-six ids. findChildViewById returns null
   * when rootView is not a ViewGroup, so such a view fails at the first lookup.
   */
  @NonNull
  public static OpenOrderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report the right
      // view. Dropping one of these assignments would make the error name the previous view.
      id = R.id.au2LeverageTipView;
      // findChildViewById returns an unchecked generic result. A view with this id but a different
      // type throws ClassCastException at this assignment instead of being reported as missing.
      Au2LeverageTipView au2LeverageTipView = ViewBindings.findChildViewById(rootView, id);
      if (au2LeverageTipView == null) {
        break missingId;
      }

      id = R.id.clMarketExecution;
      ConstraintLayout clMarketExecution = ViewBindings.findChildViewById(rootView, id);
      if (clMarketExecution == null) {
        break missingId;
      }

      id = R.id.groupLeverage;
      Group groupLeverage = ViewBindings.findChildViewById(rootView, id);
      if (groupLeverage == null) {
        break missingId;
      }

      id = R.id.iv724LeverageInfo;
      AppCompatImageView iv724LeverageInfo = ViewBindings.findChildViewById(rootView, id);
      if (iv724LeverageInfo == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If ivDeposit is absent, the twenty-one later views are
      // never searched, and the error names ivDeposit even if others are missing too.
      id = R.id.ivDeposit;
      AppCompatImageView ivDeposit = ViewBindings.findChildViewById(rootView, id);
      if (ivDeposit == null) {
        break missingId;
      }

      id = R.id.ivMarketDown;
      AppCompatImageView ivMarketDown = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketDown == null) {
        break missingId;
      }

      id = R.id.ivMarketIntroduce;
      AppCompatImageView ivMarketIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketIntroduce == null) {
        break missingId;
      }

      id = R.id.line2;
      DashLineTextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      AppCompatTextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.mTradeTypeView;
      TradeTypeView mTradeTypeView = ViewBindings.findChildViewById(rootView, id);
      if (mTradeTypeView == null) {
        break missingId;
      }

      id = R.id.orderPciView;
      OrderPriceChangeIndicatorView orderPciView = ViewBindings.findChildViewById(rootView, id);
      if (orderPciView == null) {
        break missingId;
      }

      id = R.id.orderPendingView;
      OrderPendingView orderPendingView = ViewBindings.findChildViewById(rootView, id);
      if (orderPendingView == null) {
        break missingId;
      }

      id = R.id.orderVolumeView;
      OrderVolumeView orderVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (orderVolumeView == null) {
        break missingId;
      }

      id = R.id.tpSlView;
      OrderTpSlView tpSlView = ViewBindings.findChildViewById(rootView, id);
      if (tpSlView == null) {
        break missingId;
      }

      id = R.id.tvFees;
      AppCompatTextView tvFees = ViewBindings.findChildViewById(rootView, id);
      if (tvFees == null) {
        break missingId;
      }

      id = R.id.tvFeesTile;
      DashLineTextView tvFeesTile = ViewBindings.findChildViewById(rootView, id);
      if (tvFeesTile == null) {
        break missingId;
      }

      id = R.id.tvFreeMargin;
      AppCompatTextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMargin == null) {
        break missingId;
      }

      id = R.id.tvFreeMarginTile;
      DashLineTextView tvFreeMarginTile = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMarginTile == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      AppCompatTextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvLeverageTitle;
      DashLineTextView tvLeverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tvMargin;
      AppCompatTextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      AppCompatTextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvMarginLevelTile;
      AppCompatTextView tvMarginLevelTile = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTile == null) {
        break missingId;
      }

      id = R.id.tvMarginTile;
      DashLineTextView tvMarginTile = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTile == null) {
        break missingId;
      }

      // This field uses the plain TextView type, so any TextView subclass in the layout satisfies
      // the cast.
      id = R.id.tvMarketExecution;
      TextView tvMarketExecution = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketExecution == null) {
        break missingId;
      }

      // This is the last lookup, and control reaches the return only when it succeeds. Reaching
      // the return therefore means all twenty-six views exist.
      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the AppCompatTextView run tvMargin, tvMarginLevel, tvMarginLevelTile, so a swapped
      // argument still compiles and binds the wrong view to a field.
      return new OpenOrderViewBinding(rootView, au2LeverageTipView, clMarketExecution, groupLeverage,
          iv724LeverageInfo, ivDeposit, ivMarketDown, ivMarketIntroduce, line2, line3,
          mTradeTypeView, orderPciView, orderPendingView, orderVolumeView, tpSlView, tvFees,
          tvFeesTile, tvFreeMargin, tvFreeMarginTile, tvLeverage, tvLeverageTitle, tvMargin,
          tvMarginLevel, tvMarginLevelTile, tvMarginTile, tvMarketExecution, tvNext);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing tvNext gives a
    // message ending in id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
