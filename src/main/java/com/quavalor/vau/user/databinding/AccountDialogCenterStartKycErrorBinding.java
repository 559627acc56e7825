/*
 * View binding for the account_dialog_center_start_kyc_error layout. inflate builds the view tree
 * and passes its root to bind. bind finds the cancel and confirm buttons and the title and content
 * text views by id, and keeps them as final fields next to the ConstraintLayout root. If a child
 * is missing, bind throws a NullPointerException naming that view's resource, so a binding is
 * returned only when all four exist.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountDialogCenterStartKycErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvCancel and tvConfirm are typed as AuButton even though their names start with tv.
   */
  @NonNull
  public final AuButton tvCancel;

  @NonNull
  public final AuButton tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so only bind creates instances, once all four lookups have
   * succeeded.
   */
  private AccountDialogCenterStartKycErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton tvCancel, @NonNull AuButton tvConfirm, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogCenterStartKycErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogCenterStartKycErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.account_dialog_center_start_kyc_error, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogCenterStartKycErrorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order cancel, confirm, content, title; the error names the first one
      // missing.
      id = R.id.tvCancel;
      AuButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AuButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout at the layout root; any other root throws
      // ClassCastException.
      return new AccountDialogCenterStartKycErrorBinding((ConstraintLayout) rootView, tvCancel,
          tvConfirm, tvContent, tvTitle);
    }
    // The failed id becomes a full name, such as package:id/tvContent, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
