/*
 * Binds the layout_verification_code_password_input layout to eight required children under a
 * ConstraintLayout root: a PasswordView, five AppCompatTextView and two DashLineTextView. inflate
 * inflates the layout unattached, adds it to the parent when asked, and passes the root to bind.
 * bind looks the children up by id in declaration order, from passwordView to tvTopTitle. It
 * breaks out at the first absent one and throws a NullPointerException with its resource name. The
 * private constructor is reached only when all eight are found, so callers can use every field
 * without null checks.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.base.ui.widget.pwd.PasswordView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVerificationCodePasswordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvLoginType;

  @NonNull
  public final DashLineTextView tvNotReceiveCodeTips;

  @NonNull
  public final AppCompatTextView tvReSend;

  @NonNull
  public final DashLineTextView tvSwitchMethod;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  private LayoutVerificationCodePasswordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordView passwordView, @NonNull AppCompatTextView tvAccount,
      @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView tvLoginType,
      @NonNull DashLineTextView tvNotReceiveCodeTips, @NonNull AppCompatTextView tvReSend,
      @NonNull DashLineTextView tvSwitchMethod, @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.passwordView = passwordView;
    this.tvAccount = tvAccount;
    this.tvChange = tvChange;
    this.tvLoginType = tvLoginType;
    this.tvNotReceiveCodeTips = tvNotReceiveCodeTips;
    this.tvReSend = tvReSend;
    this.tvSwitchMethod = tvSwitchMethod;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned unattached and without layout
   * params from a parent, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutVerificationCodePasswordInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationCodePasswordInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params. The addView
    // below then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_verification_code_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationCodePasswordInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field declaration order. If tvAccount and tvReSend are both missing, the
      // break at tvAccount leaves id on that view, so only it is named.
      id = R.id.passwordView;
      PasswordView passwordView = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      AppCompatTextView tvAccount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AppCompatTextView tvChange = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvLoginType;
      AppCompatTextView tvLoginType =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tvNotReceiveCodeTips;
      DashLineTextView tvNotReceiveCodeTips =
          (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceiveCodeTips == null) {
        break missingId;
      }

      id = R.id.tvReSend;
      AppCompatTextView tvReSend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReSend == null) {
        break missingId;
      }

      id = R.id.tvSwitchMethod;
      DashLineTextView tvSwitchMethod =
          (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMethod == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      // Last lookup: passing this check means all eight children were found.
      AppCompatTextView tvTopTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LayoutVerificationCodePasswordInputBinding((ConstraintLayout) rootView,
          passwordView, tvAccount, tvChange, tvLoginType, tvNotReceiveCodeTips, tvReSend,
          tvSwitchMethod, tvTopTitle);
    }
    // getResourceName maps the numeric id left by the break to a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
