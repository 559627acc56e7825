/*
 * Binds a funding history header made of six text views under a ConstraintLayout root to typed
 * fields. inflate builds the header layout, optionally adds it to a parent, and passes its root to
 * bind. bind finds the six views in field order and builds the binding only when all are present;
 * otherwise it throws, naming the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFundingHistoryHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the view it was given, cast to ConstraintLayout.
   */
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

  private ItemFundingHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemFundingHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header root keeps no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundingHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_funding_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundingHistoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Lookups stop at the first gap; e.g. if tvNetDepositVal is absent after tvDeposit,
    // tvDepositTitle and tvNetDeposit were found, id names tvNetDepositVal, and tvWithdraw and
    // tvWithdrawTitle are never searched.
    missingId: {
      id = R.id.tvDeposit;
      // Only descendants of the root are searched, not the root view itself.
      AuFontTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvDepositTitle;
      AuFontTextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      id = R.id.tvNetDeposit;
      AuFontTextView tvNetDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDeposit == null) {
        break missingId;
      }

      id = R.id.tvNetDepositVal;
      AuFontTextView tvNetDepositVal = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDepositVal == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      AuFontTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTitle;
      AuFontTextView tvWithdrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // binding is returned.
      return new ItemFundingHistoryHeaderBinding((ConstraintLayout) rootView, tvDeposit,
          tvDepositTitle, tvNetDeposit, tvNetDepositVal, tvWithdraw, tvWithdrawTitle);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
