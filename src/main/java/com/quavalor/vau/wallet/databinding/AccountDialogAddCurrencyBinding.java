/*
 * Binds the account_dialog_add_currency layout: inflate builds the view tree and passes its root
 * to bind. bind fetches the button, the empty view and the RecyclerView by ID and wraps them with
 * the ConstraintLayout root. If any of the three is absent, bind throws a NullPointerException
 * naming that ID instead of returning a partial binding.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountDialogAddCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnConfirm;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private AccountDialogAddCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnConfirm, @NonNull AuXmlEmptyView emptyView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.emptyView = emptyView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogAddCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a parent, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogAddCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; false keeps the
    // view detached until the step below.
    View root = inflater.inflate(R.layout.account_dialog_add_currency, parent, false);
    if (attachToParent) {
      // Asking to attach while passing a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogAddCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AuButton btnConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new AccountDialogAddCurrencyBinding((ConstraintLayout) rootView, btnConfirm, emptyView,
          mRecyclerView);
    }
    // getResourceName yields a full name such as package:id/btnConfirm for the first child that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
