/*
 * Binds the views a layout adds directly into an existing parent: three AuButtons, a Space and a
 * ViewStub. There is no separate root. inflate adds the layout's children to parent and then binds
 * against parent, so getRoot() returns that caller-supplied ViewGroup. bind can also be called on
 * a parent that already holds these children.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountMergeFundsOverviewAssetsChartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AuButton btnDeposit;

  @NonNull
  public final AuButton btnTransfer;

  @NonNull
  public final AuButton btnWithdraw;

  @NonNull
  public final Space space;

  @NonNull
  public final ViewStub vsTrendChartBig;

  private AccountMergeFundsOverviewAssetsChartBinding(@NonNull View rootView,
      @NonNull AuButton btnDeposit, @NonNull AuButton btnTransfer, @NonNull AuButton btnWithdraw,
      @NonNull Space space, @NonNull ViewStub vsTrendChartBig) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.btnTransfer = btnTransfer;
    this.btnWithdraw = btnWithdraw;
    this.space = space;
    this.vsTrendChartBig = vsTrendChartBig;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMergeFundsOverviewAssetsChartBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the inflated children have nowhere else to go. This explicit
    // check gives a clear message even if a caller ignores the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null here. Its return
    // value is not needed, since bind works from parent.
    inflater.inflate(R.layout.account_merge_funds_overview_assets_chart, parent);
    return bind(parent);
  }

  @NonNull
  public static AccountMergeFundsOverviewAssetsChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDeposit;
      AuButton btnDeposit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      AuButton btnTransfer = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      AuButton btnWithdraw = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Only the ViewStub itself is held. Once the stub is inflated it leaves the hierarchy, so
      // the real view must be taken from the stub's inflate result rather than from this field.
      id = R.id.vsTrendChartBig;
      ViewStub vsTrendChartBig = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsTrendChartBig == null) {
        break missingId;
      }

      return new AccountMergeFundsOverviewAssetsChartBinding(rootView, btnDeposit, btnTransfer,
          btnWithdraw, space, vsTrendChartBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
