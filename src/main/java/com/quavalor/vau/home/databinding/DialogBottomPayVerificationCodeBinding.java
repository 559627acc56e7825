/*
 * Binds the fifteen child views of the dialog_bottom_pay_verification_code layout to public final
 * fields under a ConstraintLayout root. Both inflate overloads create the tree and call bind on
 * the new root. bind resolves every child by id, one after another. It either returns a fully
 * populated instance or throws, naming the first id that could not be found. Nothing is cached or
 * shared between instances, so each call to inflate or bind yields separate references to its own
 * tree.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomPayVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvMerchant;

  @NonNull
  public final AppCompatTextView tvMerchantTitle;

  @NonNull
  public final AppCompatTextView tvPayWith;

  @NonNull
  public final AppCompatTextView tvPayWithTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVerificationCode;

  /**
   * Declared as plain View, so the layout may use any view type for this id without breaking the
   * binding.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, so the only way to get an instance is through bind, which passes in only non-null
   * references.
   */
  private DialogBottomPayVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountTitle,
      @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvMerchant, @NonNull AppCompatTextView tvMerchantTitle,
      @NonNull AppCompatTextView tvPayWith, @NonNull AppCompatTextView tvPayWithTitle,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTimeTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVerificationCode,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCopy = tvCopy;
    this.tvDesc = tvDesc;
    this.tvMerchant = tvMerchant;
    this.tvMerchantTitle = tvMerchantTitle;
    this.tvPayWith = tvPayWith;
    this.tvPayWithTitle = tvPayWithTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
    this.tvVerificationCode = tvVerificationCode;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPayVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPayVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent while still returning the layout root. When attachToParent is true the parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_pay_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPayVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path. id is set again
    // before each lookup, so a missing tvCopy, for example, leaves id at R.id.tvCopy, and that is
    // the name reported.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      AppCompatTextView tvAmountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AppCompatTextView tvCopy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMerchant;
      AppCompatTextView tvMerchant = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tvMerchantTitle;
      AppCompatTextView tvMerchantTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantTitle == null) {
        break missingId;
      }

      id = R.id.tvPayWith;
      AppCompatTextView tvPayWith = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayWith == null) {
        break missingId;
      }

      id = R.id.tvPayWithTitle;
      AppCompatTextView tvPayWithTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayWithTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      AppCompatTextView tvTimeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerificationCode;
      AppCompatTextView tvVerificationCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // No cast on this lookup, matching the field's View type, so only absence can make it fail.
      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // If bind receives a view that is not a ConstraintLayout, this root cast throws
      // ClassCastException rather than the missing-view exception.
      return new DialogBottomPayVerificationCodeBinding((ConstraintLayout) rootView, ivClose, ivLogo,
          tvAmount, tvAmountTitle, tvCopy, tvDesc, tvMerchant, tvMerchantTitle, tvPayWith,
          tvPayWithTitle, tvTime, tvTimeTitle, tvTitle, tvVerificationCode, viewBg);
    }
    // Runs only after a break and turns the recorded id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
