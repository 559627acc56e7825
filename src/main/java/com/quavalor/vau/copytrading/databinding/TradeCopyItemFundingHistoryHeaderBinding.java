/*
 * Resolves six AuFontTextView children of a layout rooted in a ConstraintLayout and keeps them as
 * final fields. inflate builds the tree from the layout resource and passes its root to bind,
 * which can also take a root that already exists. bind checks the ids one after another and either
 * returns a binding with all six set or throws, naming the first one absent.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeCopyItemFundingHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView tvDeposit;

  @NonNull
  public final AuFontTextView tvDepositTitle;

  @NonNull
  public final AuFontTextView tvNetDeposit;

  @NonNull
  public final AuFontTextView tvNetDepositVal;

  @NonNull
  public final AuFontTextView tvWithdraw;

  @NonNull
  public final AuFontTextView tvWithdrawTitle;

  /**
   * Reached only from bind after each lookup has succeeded.
   */
  private TradeCopyItemFundingHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView tvDeposit, @NonNull AuFontTextView tvDepositTitle,
      @NonNull AuFontTextView tvNetDeposit, @NonNull AuFontTextView tvNetDepositVal,
      @NonNull AuFontTextView tvWithdraw, @NonNull AuFontTextView tvWithdrawTitle) {
    this.rootView = rootView;
    this.tvDeposit = tvDeposit;
    this.tvDepositTitle = tvDepositTitle;
    this.tvNetDeposit = tvNetDeposit;
    this.tvNetDepositVal = tvNetDepositVal;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawTitle = tvWithdrawTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeCopyItemFundingHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeCopyItemFundingHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only provides layout params at this point. The later addView does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.trade_copy_item_funding_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeCopyItemFundingHistoryHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A missing view breaks out with id still pointing at it. If tvDeposit, tvDepositTitle and
    // tvNetDeposit resolve but tvNetDepositVal does not, id is R.id.tvNetDepositVal and tvWithdraw
    // is never looked up.
    missingId: {
      id = R.id.tvDeposit;
      AuFontTextView tvDeposit = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvDepositTitle;
      AuFontTextView tvDepositTitle =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      id = R.id.tvNetDeposit;
      AuFontTextView tvNetDeposit = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetDeposit == null) {
        break missingId;
      }

      id = R.id.tvNetDepositVal;
      AuFontTextView tvNetDepositVal =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetDepositVal == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      AuFontTextView tvWithdraw = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTitle;
      AuFontTextView tvWithdrawTitle =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup, so a root of another type fails
      // here with ClassCastException.
      return new TradeCopyItemFundingHistoryHeaderBinding((ConstraintLayout) rootView, tvDeposit,
          tvDepositTitle, tvNetDeposit, tvNetDepositVal, tvWithdraw, tvWithdrawTitle);
    }
    // getResourceName converts the stored numeric id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
