/*
 * View binding for the account_dialog_bottom_st_account_list layout. inflate builds the view tree
 * and passes its root to bind. bind finds the list and the submit button by id and keeps them
 * beside the ConstraintLayout root. If either child is missing, bind throws a NullPointerException
 * naming it.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountDialogBottomStAccountListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AuButton tvSubmit;

  /**
   * The constructor is private, so instances come only from bind, with both children found.
   */
  private AccountDialogBottomStAccountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AuButton tvSubmit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogBottomStAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogBottomStAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and attaching happens by hand, so bind gets this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.account_dialog_bottom_st_account_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogBottomStAccountListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // recyclerView is checked before tvSubmit, so if both are absent the error names recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AuButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout at the layout root; any other root throws
      // ClassCastException.
      return new AccountDialogBottomStAccountListBinding((ConstraintLayout) rootView, recyclerView,
          tvSubmit);
    }
    // id still holds the lookup that failed, and it is turned into a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
