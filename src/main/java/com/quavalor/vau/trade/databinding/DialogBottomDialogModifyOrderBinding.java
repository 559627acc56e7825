/*
 * Gives typed access to the views of the modify-order bottom dialog layout, including two
 * PriceInputView widgets, two TakeProfitStopLossItemView widgets and the Guideline and Barrier
 * helpers. The inflate overloads build R.layout.dialog_bottom_dialog_modify_order and pass the
 * root to bind. bind first casts the root to LinearLayout, then resolves 24 children by id, and
 * only then calls the private constructor. A failed lookup ends bind with a NullPointerException
 * naming the absent id, so every instance holds a complete set of views.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.PriceInputView;
import com.quavalor.vau.trade.widget.TakeProfitStopLossItemView;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final and built only through bind; all view fields are final and assigned once, so they keep
 * pointing at the views of the root it was bound to.
 */
public final class DialogBottomDialogModifyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind assigns it the root itself, so it and rootView are the same LinearLayout
   * object, and changes made through either one affect both.
   */
  @NonNull
  public final LinearLayout bottomModifyOrderDialog;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Guideline; bind treats it as required, so removing it from the layout
   * breaks binding even though it only positions other views.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * Barriers are required like any other view; a layout that drops marginBarrier, titleBarrier or
   * volBarrier makes bind throw.
   */
  @NonNull
  public final Barrier marginBarrier;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final AuFontTextView tvCreateTime;

  @NonNull
  public final AuFontTextView tvCurrentPrice;

  @NonNull
  public final AuFontTextView tvCurrentPriceTitle;

  @NonNull
  public final AuFontTextView tvFreeMargin;

  @NonNull
  public final AuFontTextView tvMarginLimitOrderTip;

  @NonNull
  public final AuFontTextView tvMarginTitle;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuBadge tvOrderDirection;

  @NonNull
  public final AuFontTextView tvOrderId;

  @NonNull
  public final AuFontTextView tvOrderType;

  @NonNull
  public final AuFontTextView tvProdName;

  @NonNull
  public final AuFontTextView tvVolTitle;

  @NonNull
  public final AuFontTextView tvVolume;

  /**
   * Typed as plain View, so any view type under this id passes the cast in bind; only its absence
   * fails.
   */
  @NonNull
  public final View vSoftInputHeight;

  /**
   * Both price inputs share the PriceInputView type and differ only by id, so swapping the ids in
   * the layout silently swaps these fields.
   */
  @NonNull
  public final PriceInputView viewAtPrice;

  @NonNull
  public final PriceInputView viewLimitPrice;

  /**
   * The stop-loss and take-profit fields share one type and differ only by id, as the price inputs
   * do.
   */
  @NonNull
  public final TakeProfitStopLossItemView viewStopLoss;

  @NonNull
  public final TakeProfitStopLossItemView viewTakeProfit;

  @NonNull
  public final Barrier volBarrier;

  /**
   * Private and unchecked; it receives the root twice, once as rootView and once as
   * bottomModifyOrderDialog, and stores both.
   */
  private DialogBottomDialogModifyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomModifyOrderDialog, @NonNull ConstraintLayout clContent,
      @NonNull Guideline guideLine, @NonNull Barrier marginBarrier,
      @NonNull NestedScrollView nsvContent, @NonNull Barrier titleBarrier,
      @NonNull AuFontTextView tvCreateTime, @NonNull AuFontTextView tvCurrentPrice,
      @NonNull AuFontTextView tvCurrentPriceTitle, @NonNull AuFontTextView tvFreeMargin,
      @NonNull AuFontTextView tvMarginLimitOrderTip, @NonNull AuFontTextView tvMarginTitle,
      @NonNull AuButton tvNext, @NonNull AuBadge tvOrderDirection,
      @NonNull AuFontTextView tvOrderId, @NonNull AuFontTextView tvOrderType,
      @NonNull AuFontTextView tvProdName, @NonNull AuFontTextView tvVolTitle,
      @NonNull AuFontTextView tvVolume, @NonNull View vSoftInputHeight,
      @NonNull PriceInputView viewAtPrice, @NonNull PriceInputView viewLimitPrice,
      @NonNull TakeProfitStopLossItemView viewStopLoss,
      @NonNull TakeProfitStopLossItemView viewTakeProfit, @NonNull Barrier volBarrier) {
    this.rootView = rootView;
    this.bottomModifyOrderDialog = bottomModifyOrderDialog;
    this.clContent = clContent;
    this.guideLine = guideLine;
    this.marginBarrier = marginBarrier;
    this.nsvContent = nsvContent;
    this.titleBarrier = titleBarrier;
    this.tvCreateTime = tvCreateTime;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvFreeMargin = tvFreeMargin;
    this.tvMarginLimitOrderTip = tvMarginLimitOrderTip;
    this.tvMarginTitle = tvMarginTitle;
    this.tvNext = tvNext;
    this.tvOrderDirection = tvOrderDirection;
    this.tvOrderId = tvOrderId;
    this.tvOrderType = tvOrderType;
    this.tvProdName = tvProdName;
    this.tvVolTitle = tvVolTitle;
    this.tvVolume = tvVolume;
    this.vSoftInputHeight = vSoftInputHeight;
    this.viewAtPrice = viewAtPrice;
    this.viewLimitPrice = viewLimitPrice;
    this.viewStopLoss = viewStopLoss;
    this.viewTakeProfit = viewTakeProfit;
    this.volBarrier = volBarrier;
  }

  /**
   * Narrows the return type to LinearLayout and returns the same object held in
   * bottomModifyOrderDialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container-derived LayoutParams.
   */
  @NonNull
  public static DialogBottomDialogModifyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; attaching happens through addView only when attachToParent is
   * true, and then a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogBottomDialogModifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_dialog_modify_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Takes any root, including one inflated elsewhere; ids are checked in the order below, and only
   * the first absent one is reported.
   */
  @NonNull
  public static DialogBottomDialogModifyOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing view breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child is present; the cast result doubles as the
      // bottomModifyOrderDialog field.
      LinearLayout bottomModifyOrderDialog = (LinearLayout) rootView;

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The id is guide_line while the field is guideLine; this id and the barrier ids are in
      // snake_case while their fields are in camelCase, so a search for one name may miss the
      // other.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.margin_barrier;
      Barrier marginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (marginBarrier == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      AuFontTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      AuFontTextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      AuFontTextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvFreeMargin;
      AuFontTextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMargin == null) {
        break missingId;
      }

      id = R.id.tvMarginLimitOrderTip;
      AuFontTextView tvMarginLimitOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLimitOrderTip == null) {
        break missingId;
      }

      id = R.id.tvMarginTitle;
      AuFontTextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOrderDirection;
      AuBadge tvOrderDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDirection == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AuFontTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AuFontTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AuFontTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvVolTitle;
      AuFontTextView tvVolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AuFontTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Example: with vSoftInputHeight absent, the 18 earlier lookups succeed and id is
      // R.id.vSoftInputHeight at the break. The four price and item views and vol_barrier are
      // never searched, and the message names vSoftInputHeight.
      id = R.id.vSoftInputHeight;
      View vSoftInputHeight = ViewBindings.findChildViewById(rootView, id);
      if (vSoftInputHeight == null) {
        break missingId;
      }

      id = R.id.viewAtPrice;
      PriceInputView viewAtPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewAtPrice == null) {
        break missingId;
      }

      id = R.id.viewLimitPrice;
      PriceInputView viewLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewLimitPrice == null) {
        break missingId;
      }

      id = R.id.viewStopLoss;
      TakeProfitStopLossItemView viewStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (viewStopLoss == null) {
        break missingId;
      }

      id = R.id.viewTakeProfit;
      TakeProfitStopLossItemView viewTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (viewTakeProfit == null) {
        break missingId;
      }

      id = R.id.vol_barrier;
      Barrier volBarrier = ViewBindings.findChildViewById(rootView, id);
      if (volBarrier == null) {
        break missingId;
      }

      // Passes the root as both rootView and bottomModifyOrderDialog; this second cast cannot fail
      // because the first one succeeded.
      return new DialogBottomDialogModifyOrderBinding((LinearLayout) rootView, bottomModifyOrderDialog, clContent, guideLine, marginBarrier, nsvContent, titleBarrier, tvCreateTime, tvCurrentPrice, tvCurrentPriceTitle, tvFreeMargin, tvMarginLimitOrderTip, tvMarginTitle, tvNext, tvOrderDirection, tvOrderId, tvOrderType, tvProdName, tvVolTitle, tvVolume, vSoftInputHeight, viewAtPrice, viewLimitPrice, viewStopLoss, viewTakeProfit, volBarrier);
    }
    // Reached only through a break; getResourceName renders the id as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle a layout mismatch must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
