/*
 * Binds the dialog_take_profit_stop_loss layout to typed fields. It works the same way as the
 * other bindings: inflate builds the tree and calls bind, and bind looks up each required child by
 * id and throws with the first missing id. Here the root serves two roles. It is cast to
 * LinearLayout and stored both as rootView and as bottomTakeProfitStopLossDialog, so those two
 * fields reference the same object. The remaining eleven fields are children found by id,
 * including two TakeProfitStopLossItemView instances that differ only by their ids.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.TakeProfitStopLossItemView;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTakeProfitStopLossBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root cast for both. Changes made
   * through either field affect the one view.
   */
  @NonNull
  public final LinearLayout bottomTakeProfitStopLossDialog;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final AuFontTextView tvCurrentPrice;

  @NonNull
  public final AuFontTextView tvCurrentPriceTitle;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuFontTextView tvOpenPrice;

  @NonNull
  public final AuFontTextView tvOpenPriceTitle;

  @NonNull
  public final AuBadge tvOrderType;

  @NonNull
  public final AuFontTextView tvProdName;

  /**
   * viewStopLoss and viewTakeProfit share a type. Only their ids, R.id.viewStopLoss and
   * R.id.viewTakeProfit, decide which view lands in which field.
   */
  @NonNull
  public final TakeProfitStopLossItemView viewStopLoss;

  @NonNull
  public final TakeProfitStopLossItemView viewTakeProfit;

  /**
   * This constructor is reached only from bind, after every lookup has returned non-null.
   */
  private DialogTakeProfitStopLossBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomTakeProfitStopLossDialog,
      @NonNull ConstraintLayout clContent, @NonNull NestedScrollView nsvContent,
      @NonNull AuFontTextView tvCurrentPrice, @NonNull AuFontTextView tvCurrentPriceTitle,
      @NonNull AuButton tvNext, @NonNull AuFontTextView tvOpenPrice,
      @NonNull AuFontTextView tvOpenPriceTitle, @NonNull AuBadge tvOrderType,
      @NonNull AuFontTextView tvProdName, @NonNull TakeProfitStopLossItemView viewStopLoss,
      @NonNull TakeProfitStopLossItemView viewTakeProfit) {
    this.rootView = rootView;
    this.bottomTakeProfitStopLossDialog = bottomTakeProfitStopLossDialog;
    this.clContent = clContent;
    this.nsvContent = nsvContent;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvNext = tvNext;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvOrderType = tvOrderType;
    this.tvProdName = tvProdName;
    this.viewStopLoss = viewStopLoss;
    this.viewTakeProfit = viewTakeProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so that bind receives the layout root, not the parent. The
    // parent, when given, still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.dialog_take_profit_stop_loss, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakeProfitStopLossBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was missing.
    // Checks run in field order, from clContent through to viewTakeProfit.
    missingId: {
      // The root itself is not looked up, since findChildViewById searches only below it. Because
      // this cast comes first, a root that is not a LinearLayout throws ClassCastException before
      // any id is checked.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      AuFontTextView tvCurrentPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      AuFontTextView tvCurrentPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      AuFontTextView tvOpenPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      AuFontTextView tvOpenPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AuBadge tvOrderType = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AuFontTextView tvProdName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.viewStopLoss;
      TakeProfitStopLossItemView viewStopLoss = (TakeProfitStopLossItemView) ViewBindings.findChildViewById(rootView, id);
      if (viewStopLoss == null) {
        break missingId;
      }

      id = R.id.viewTakeProfit;
      TakeProfitStopLossItemView viewTakeProfit = (TakeProfitStopLossItemView) ViewBindings.findChildViewById(rootView, id);
      if (viewTakeProfit == null) {
        break missingId;
      }

      // The first two arguments are the same view, which fills rootView and
      // bottomTakeProfitStopLossDialog.
      return new DialogTakeProfitStopLossBinding((LinearLayout) rootView, rootView1, clContent,
          nsvContent, tvCurrentPrice, tvCurrentPriceTitle, tvNext, tvOpenPrice, tvOpenPriceTitle,
          tvOrderType, tvProdName, viewStopLoss, viewTakeProfit);
    }
    // Turns the numeric id into its resource name for the message, for example a name ending in
    // id/tvNext when tvNext is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
