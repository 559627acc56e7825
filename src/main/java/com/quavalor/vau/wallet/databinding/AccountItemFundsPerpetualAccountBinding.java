/*
 * Inflates the account_item_funds_perpetual_account layout and holds its ConstraintLayout root
 * with seventeen child views. Those are two buttons, a nested ConstraintLayout, a divider, two
 * guidelines, an image view and ten text views, three of them DashLineTextView. Both inflate
 * overloads end in bind, which looks up every id in a fixed order, casts each hit to its field
 * type and builds the binding only when all are present. The first absent id is turned into its
 * resource name and thrown in a NullPointerException, so there is no partly filled instance.
 * Fields are final and set once.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemFundsPerpetualAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnDeposit;

  @NonNull
  public final AuButton btnTransfer;

  /**
   * A nested ConstraintLayout found among the root's descendants; views inside it are reached by
   * the same search, not through this field.
   */
  @NonNull
  public final ConstraintLayout clPosition;

  /**
   * Held as a plain View, so no cast is applied and any widget type with this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Guidelines are views in the hierarchy, so they are looked up and required like any other
   * child; removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivCurrencyIcon;

  @NonNull
  public final AppCompatTextView tvConvertedEquity;

  @NonNull
  public final AppCompatTextView tvCurrentPosition;

  @NonNull
  public final AppCompatTextView tvEquity;

  @NonNull
  public final AppCompatTextView tvMargin;

  @NonNull
  public final AppCompatTextView tvMarginRatio;

  /**
   * The three title fields are DashLineTextView while the other text fields are AppCompatTextView;
   * using the other type in the layout under these ids makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final DashLineTextView tvMarginRatioTitle;

  @NonNull
  public final DashLineTextView tvMarginTitle;

  @NonNull
  public final AppCompatTextView tvPnL;

  @NonNull
  public final DashLineTextView tvPnLTitle;

  @NonNull
  public final AppCompatTextView tvTradeNow;

  /**
   * Argument order mirrors the field order and bind's lookup order; bind is the only caller.
   */
  private AccountItemFundsPerpetualAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnDeposit, @NonNull AuButton btnTransfer,
      @NonNull ConstraintLayout clPosition, @NonNull View divider, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivCurrencyIcon,
      @NonNull AppCompatTextView tvConvertedEquity, @NonNull AppCompatTextView tvCurrentPosition,
      @NonNull AppCompatTextView tvEquity, @NonNull AppCompatTextView tvMargin,
      @NonNull AppCompatTextView tvMarginRatio, @NonNull DashLineTextView tvMarginRatioTitle,
      @NonNull DashLineTextView tvMarginTitle, @NonNull AppCompatTextView tvPnL,
      @NonNull DashLineTextView tvPnLTitle, @NonNull AppCompatTextView tvTradeNow) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.btnTransfer = btnTransfer;
    this.clPosition = clPosition;
    this.divider = divider;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.tvConvertedEquity = tvConvertedEquity;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvEquity = tvEquity;
    this.tvMargin = tvMargin;
    this.tvMarginRatio = tvMarginRatio;
    this.tvMarginRatioTitle = tvMarginRatioTitle;
    this.tvMarginTitle = tvMarginTitle;
    this.tvPnL = tvPnL;
    this.tvPnLTitle = tvPnLTitle;
    this.tvTradeNow = tvTradeNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemFundsPerpetualAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied; pass a parent when the
    // view goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemFundsPerpetualAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which bind
    // casts; the manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_item_funds_perpetual_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemFundsPerpetualAccountBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups run in declaration order; each assigns id first, so a break leaves id on
    // the absent view and skips the return.
    missingId: {
      id = R.id.btnDeposit;
      // The cast checks type at runtime: a view that is not an AuButton under this id throws
      // ClassCastException before the null test is reached.
      AuButton btnDeposit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      AuButton btnTransfer = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.clPosition;
      // Example: if the layout lacks clPosition, btnDeposit and btnTransfer are found, this lookup
      // returns null, id stays R.id.clPosition, and the message ends in id/clPosition; nothing
      // after it is looked up.
      ConstraintLayout clPosition = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPosition == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivCurrencyIcon;
      AppCompatImageView ivCurrencyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.tvConvertedEquity;
      AppCompatTextView tvConvertedEquity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConvertedEquity == null) {
        break missingId;
      }

      id = R.id.tvCurrentPosition;
      AppCompatTextView tvCurrentPosition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      AppCompatTextView tvEquity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvMargin;
      AppCompatTextView tvMargin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tvMarginRatio;
      AppCompatTextView tvMarginRatio = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRatio == null) {
        break missingId;
      }

      id = R.id.tvMarginRatioTitle;
      DashLineTextView tvMarginRatioTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRatioTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginTitle;
      DashLineTextView tvMarginTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvPnL;
      AppCompatTextView tvPnL = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnL == null) {
        break missingId;
      }

      id = R.id.tvPnLTitle;
      DashLineTextView tvPnLTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeNow;
      AppCompatTextView tvTradeNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNow == null) {
        break missingId;
      }

      // The root is cast last, after all children are found, so a root of another type gives
      // ClassCastException rather than a missing-id message.
      return new AccountItemFundsPerpetualAccountBinding((ConstraintLayout) rootView, btnDeposit,
          btnTransfer, clPosition, divider, guideline1, guideline2, ivCurrencyIcon,
          tvConvertedEquity, tvCurrentPosition, tvEquity, tvMargin, tvMarginRatio,
          tvMarginRatioTitle, tvMarginTitle, tvPnL, tvPnLTitle, tvTradeNow);
    }
    // Resolves the int id to its package:type/entry name only for the message; an id unknown to
    // these resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
