/*
 * Binds the KYC dialog list item, a ConstraintLayout with a status badge and a title text. bind
 * resolves tvStatus and then tvTitle by ID and builds the binding only when both exist. Otherwise
 * it throws a NullPointerException naming the first absent ID. Both inflate forms end in bind.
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
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * KYC认证弹窗列表项ViewBinding
 */
public final class AccountItemRecyclerKycDialogContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AccountItemRecyclerKycDialogContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge tvStatus, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemRecyclerKycDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemRecyclerKycDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, with parent used only for layout params. When
    // attachToParent is true the root is then added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.account_item_recycler_kyc_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemRecyclerKycDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, getResourceName below reports
    // exactly the view that was missing.
    missingId: {
      id = R.id.tvStatus;
      AuBadge tvStatus = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout.
      return new AccountItemRecyclerKycDialogContentBinding((ConstraintLayout) rootView, tvStatus,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
