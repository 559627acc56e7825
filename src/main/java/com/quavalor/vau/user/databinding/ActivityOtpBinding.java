/*
 * Gives typed access to the fourteen child views of the activity_otp layout, whose root is a
 * ConstraintLayout. The children include a password entry view, a tooltip bubble, paste, resend
 * and voice call controls, and several text labels. Callers get an instance from one of the
 * inflate overloads or from bind on an already inflated view, and each path ends in bind. bind
 * resolves the children in declaration order and throws if any is absent. The instance only holds
 * references and adds no behavior of its own.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.quavalor.vau.base.ui.widget.pwd.PasswordView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.AuToolTip;

import androidx.viewbinding.ViewBindings;
import unnamed.RootViewHolder;

public final class ActivityOtpBinding implements RootViewHolder {
  /**
   * Returned by getRoot as the concrete ConstraintLayout type, so callers get the root without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flAccount;

  @NonNull
  public final FrameLayout flResend;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final AuToolTip tipsBubble;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNotReceiveTips;

  /**
   * Typed AuButton, not TextView, despite the tv prefix; the same holds for tvResend below.
   */
  @NonNull
  public final AuButton tvPaste;

  @NonNull
  public final AuButton tvResend;

  @NonNull
  public final TextView tvSendToKey;

  @NonNull
  public final TextView tvSwitchTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The only label declared as AppCompatTextView. The assignment in bind casts the found view to
   * that type, so the layout view with this ID must be compatible with it.
   */
  @NonNull
  public final AppCompatTextView tvVoiceCall;

  private ActivityOtpBinding(@NonNull ConstraintLayout rootView, @NonNull FlexboxLayout flAccount,
      @NonNull FrameLayout flResend, @NonNull AuTitle mHeaderBar,
      @NonNull PasswordView passwordView, @NonNull AuToolTip tipsBubble,
      @NonNull TextView tvAccount, @NonNull TextView tvNotReceiveTips, @NonNull AuButton tvPaste,
      @NonNull AuButton tvResend, @NonNull TextView tvSendToKey, @NonNull TextView tvSwitchTips,
      @NonNull TextView tvTips, @NonNull TextView tvTitleName, @NonNull AppCompatTextView tvVoiceCall) {
    this.rootView = rootView;
    this.flAccount = flAccount;
    this.flResend = flResend;
    this.mHeaderBar = mHeaderBar;
    this.passwordView = passwordView;
    this.tipsBubble = tipsBubble;
    this.tvAccount = tvAccount;
    this.tvNotReceiveTips = tvNotReceiveTips;
    this.tvPaste = tvPaste;
    this.tvResend = tvResend;
    this.tvSendToKey = tvSendToKey;
    this.tvSwitchTips = tvSwitchTips;
    this.tvTips = tvTips;
    this.tvTitleName = tvTitleName;
    this.tvVoiceCall = tvVoiceCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params for the root. Attachment, if requested, is the explicit addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // This is the first lookup, and id is overwritten before each later one, so when a break
      // exits the block it still holds the ID that failed. For example, if flAccount and flResend
      // are found but mHeaderBar is not, id equals R.id.mHeaderBar and the message names that
      // view.
      id = R.id.flAccount;
      FlexboxLayout flAccount = ViewBindings.findChildViewById(rootView, id);
      if (flAccount == null) {
        break missingId;
      }

      id = R.id.flResend;
      FrameLayout flResend = ViewBindings.findChildViewById(rootView, id);
      if (flResend == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tipsBubble;
      AuToolTip tipsBubble = ViewBindings.findChildViewById(rootView, id);
      if (tipsBubble == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvNotReceiveTips;
      TextView tvNotReceiveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceiveTips == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      AuButton tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvResend;
      AuButton tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvSendToKey;
      TextView tvSendToKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToKey == null) {
        break missingId;
      }

      id = R.id.tvSwitchTips;
      TextView tvSwitchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tvVoiceCall;
      AppCompatTextView tvVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCall == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityOtpBinding((ConstraintLayout) rootView, flAccount, flResend, mHeaderBar,
          passwordView, tipsBubble, tvAccount, tvNotReceiveTips, tvPaste, tvResend, tvSendToKey,
          tvSwitchTips, tvTips, tvTitleName, tvVoiceCall);
    }
    // getResourceName turns the integer ID into its package:id/entry form, so the exception
    // message shows the view's declared ID name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
