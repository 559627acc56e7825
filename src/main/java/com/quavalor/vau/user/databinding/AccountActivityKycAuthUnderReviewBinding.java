/*
 * View binding for the account_activity_kyc_auth_under_review layout, which holds a Lottie icon, a
 * dialog background frame, a header bar, a status bar view, three text views and an AuButton.
 * inflate builds the view tree and passes its root to bind. bind resolves each child by id in a
 * fixed order, and the first one that is absent makes it throw a NullPointerException naming that
 * id. The root is exposed both through getRoot() and as main, so both refer to one
 * ConstraintLayout.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountActivityKycAuthUnderReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final FrameLayout layoutDialogBg;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every child lookup has
   * succeeded.
   */
  private AccountActivityKycAuthUnderReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivIcon, @NonNull FrameLayout layoutDialogBg,
      @NonNull HeaderBar mHeaderBar, @NonNull ConstraintLayout main, @NonNull View statusBar,
      @NonNull AppCompatTextView tvDetail, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutDialogBg = layoutDialogBg;
    this.mHeaderBar = mHeaderBar;
    this.main = main;
    this.statusBar = statusBar;
    this.tvDetail = tvDetail;
    this.tvNext = tvNext;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityKycAuthUnderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityKycAuthUnderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below when asked, so bind gets the inflated root
    // rather than the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.account_activity_kyc_auth_under_review, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityKycAuthUnderReviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run from ivIcon through tvTitle. If both ivIcon and tvTitle are absent, the error
    // names ivIcon, because the block exits at the first failure.
    missingId: {
      id = R.id.ivIcon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutDialogBg;
      FrameLayout layoutDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogBg == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      // main is the root itself and is taken without a lookup. id is not updated here, so a later
      // failure still reports its own id.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout at the layout root; any other root throws
      // ClassCastException.
      return new AccountActivityKycAuthUnderReviewBinding((ConstraintLayout) rootView, ivIcon,
          layoutDialogBg, mHeaderBar, main, statusBar, tvDetail, tvNext, tvStatus, tvTitle);
    }
    // getResourceName turns the failed id into a full name, such as package:id/tvStatus, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
