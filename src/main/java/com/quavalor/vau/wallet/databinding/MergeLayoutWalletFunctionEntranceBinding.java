/*
 * Binds a merge layout of a Barrier, a FragmentContainerView and four AuScaleFirstButton views
 * that inflate adds directly to a caller-supplied parent. The parent then serves as the binding
 * root, and bind checks all six ids under it before any field is set. A missing id aborts binding
 * with an exception naming that id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.fragment.app.FragmentContainerView;

import com.quavalor.vau.base.ui.widget.AuScaleFirstButton;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MergeLayoutWalletFunctionEntranceBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or bind; the merged views sit inside it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierBottomOfTvEntry;

  @NonNull
  public final FragmentContainerView fcvWalletCardEntrance;

  @NonNull
  public final AuScaleFirstButton viewConvertEntry;

  @NonNull
  public final AuScaleFirstButton viewDepositEntry;

  @NonNull
  public final AuScaleFirstButton viewTransferEntry;

  @NonNull
  public final AuScaleFirstButton viewWithdrawEntry;

  private MergeLayoutWalletFunctionEntranceBinding(@NonNull View rootView,
      @NonNull Barrier barrierBottomOfTvEntry,
      @NonNull FragmentContainerView fcvWalletCardEntrance,
      @NonNull AuScaleFirstButton viewConvertEntry, @NonNull AuScaleFirstButton viewDepositEntry,
      @NonNull AuScaleFirstButton viewTransferEntry,
      @NonNull AuScaleFirstButton viewWithdrawEntry) {
    this.rootView = rootView;
    this.barrierBottomOfTvEntry = barrierBottomOfTvEntry;
    this.fcvWalletCardEntrance = fcvWalletCardEntrance;
    this.viewConvertEntry = viewConvertEntry;
    this.viewDepositEntry = viewDepositEntry;
    this.viewTransferEntry = viewTransferEntry;
    this.viewWithdrawEntry = viewWithdrawEntry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutWalletFunctionEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the merged views would have nowhere to go, so null fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge layouts must be inflated into a root, so this always attaches, unlike the detached
    // inflate of the non-merge bindings.
    inflater.inflate(R.layout.merge_layout_wallet_function_entrance, parent);
    // parent, not a view from the layout, is what bind searches and keeps as root.
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutWalletFunctionEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Even the Barrier, a ConstraintLayout helper, must be found or binding fails.
      id = R.id.barrierBottomOfTvEntry;
      Barrier barrierBottomOfTvEntry = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfTvEntry == null) {
        break missingId;
      }

      id = R.id.fcvWalletCardEntrance;
      FragmentContainerView fcvWalletCardEntrance = ViewBindings.findChildViewById(rootView, id);
      if (fcvWalletCardEntrance == null) {
        break missingId;
      }

      id = R.id.viewConvertEntry;
      // All four buttons share the AuScaleFirstButton type, so only their ids tell them apart.
      AuScaleFirstButton viewConvertEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewConvertEntry == null) {
        break missingId;
      }

      id = R.id.viewDepositEntry;
      AuScaleFirstButton viewDepositEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewDepositEntry == null) {
        break missingId;
      }

      id = R.id.viewTransferEntry;
      AuScaleFirstButton viewTransferEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewTransferEntry == null) {
        break missingId;
      }

      id = R.id.viewWithdrawEntry;
      AuScaleFirstButton viewWithdrawEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewWithdrawEntry == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is kept as a plain View, so no cast
      // can fail here.
      return new MergeLayoutWalletFunctionEntranceBinding(rootView, barrierBottomOfTvEntry,
          fcvWalletCardEntrance, viewConvertEntry, viewDepositEntry, viewTransferEntry,
          viewWithdrawEntry);
    }
    // Example: if viewTransferEntry alone is missing, id holds R.id.viewTransferEntry and the
    // message ends with <package>:id/viewTransferEntry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
