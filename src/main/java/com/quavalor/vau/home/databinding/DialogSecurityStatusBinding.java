/*
 * Binds the views of R.layout.dialog_security_status to typed fields. bind looks up the nine
 * required children by id, casting three to AppCompatImageView and six to TextView. Only when all
 * are present does it build the binding through the private constructor; otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads inflate the layout,
 * attach it on request, and hand the root to bind.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSecurityStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPasskey;

  @NonNull
  public final AppCompatImageView ivStatus2FA;

  @NonNull
  public final AppCompatImageView ivStatusSatefyLocks;

  @NonNull
  public final TextView tv2FA;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvPasskey;

  @NonNull
  public final TextView tvSatefyLocks;

  @NonNull
  public final TextView tvTitle;

  /**
   * Six parameters share the TextView type and three share AppCompatImageView, so callers must
   * keep this order; bind is the only caller.
   */
  private DialogSecurityStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPasskey, @NonNull AppCompatImageView ivStatus2FA,
      @NonNull AppCompatImageView ivStatusSatefyLocks, @NonNull TextView tv2FA,
      @NonNull TextView tvButton, @NonNull TextView tvDetail, @NonNull TextView tvPasskey,
      @NonNull TextView tvSatefyLocks, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPasskey = ivPasskey;
    this.ivStatus2FA = ivStatus2FA;
    this.ivStatusSatefyLocks = ivStatusSatefyLocks;
    this.tv2FA = tv2FA;
    this.tvButton = tvButton;
    this.tvDetail = tvDetail;
    this.tvPasskey = tvPasskey;
    this.tvSatefyLocks = tvSatefyLocks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives the root no parent, so layout params declared on it in the layout are not applied.
   */
  @NonNull
  public static DialogSecurityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout params for the root, and
   * attachToRoot stays false. Attaching is a separate addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static DialogSecurityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_security_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if tvDetail is missing, the first five lookups succeed and id is R.id.tvDetail at
      // the break. The lookups of tvPasskey, tvSatefyLocks and tvTitle are then skipped.
      id = R.id.ivPasskey;
      AppCompatImageView ivPasskey = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPasskey == null) {
        break missingId;
      }

      id = R.id.ivStatus2FA;
      AppCompatImageView ivStatus2FA = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus2FA == null) {
        break missingId;
      }

      id = R.id.ivStatusSatefyLocks;
      AppCompatImageView ivStatusSatefyLocks = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatusSatefyLocks == null) {
        break missingId;
      }

      id = R.id.tv2FA;
      TextView tv2FA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2FA == null) {
        break missingId;
      }

      id = R.id.tvButton;
      // A view with this id of a class other than TextView fails the cast with ClassCastException,
      // not with the missing-view message.
      TextView tvButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvPasskey;
      TextView tvPasskey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasskey == null) {
        break missingId;
      }

      id = R.id.tvSatefyLocks;
      TextView tvSatefyLocks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSatefyLocks == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast of rootView comes last, so a root
      // other than a ConstraintLayout fails only here.
      return new DialogSecurityStatusBinding((ConstraintLayout) rootView, ivPasskey, ivStatus2FA,
          ivStatusSatefyLocks, tv2FA, tvButton, tvDetail, tvPasskey, tvSatefyLocks, tvTitle);
    }
    // The message names the view by its resource name, for example one ending in id/tvDetail,
    // rather than by the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
