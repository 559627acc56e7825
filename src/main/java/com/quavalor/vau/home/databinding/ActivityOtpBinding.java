/*
 * Gives typed references to the views of the activity_otp layout, so screen code can reach each
 * one without its own id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves all eighteen required children by id in a fixed order, and only when every
 * one is present does it hand them, with the root, to the private constructor. Each field is set
 * once and never reassigned. A layout that lacks any listed id, or holds one under another class,
 * makes bind throw rather than return a partly filled object.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.flexbox.FlexboxLayout;
import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.LoadingButtonView;
import com.quavalor.vau.base.ui.widget.pwd.PasswordView;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOtpBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed ConstraintLayout because bind casts
   * the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field has the class that bind casts its lookup to. None is null once an instance
   * exists, because bind refuses to build one while any lookup returns null.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FlexboxLayout flAccount;

  /**
   * As a ConstraintLayout Group, setting its visibility also sets the visibility of every view it
   * references in the layout, so a set of views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group groupTipsBubble;

  @NonNull
  public final ImageView ivTipsBubbleArrow;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final LoadingButtonView tvNext;

  @NonNull
  public final DashLineTextView tvNotReceiveTips;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final DashLineTextView tvResetTips;

  @NonNull
  public final TextView tvSendToKey;

  @NonNull
  public final DashLineTextView tvSwitchTips;

  @NonNull
  public final TextView tvTipsBubble;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTopTips;

  @NonNull
  public final AppCompatTextView tvVoiceCall;

  /**
   * Private, so bind is the only way to get an instance. It stores the references it is given as
   * they are, with no further checks.
   */
  private ActivityOtpBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FlexboxLayout flAccount, @NonNull Group groupTipsBubble,
      @NonNull ImageView ivTipsBubbleArrow, @NonNull HeaderBar mHeaderBar,
      @NonNull PasswordView passwordView, @NonNull TextView tvAccount,
      @NonNull LoadingButtonView tvNext, @NonNull DashLineTextView tvNotReceiveTips,
      @NonNull TextView tvPaste, @NonNull TextView tvResend,
      @NonNull DashLineTextView tvResetTips, @NonNull TextView tvSendToKey,
      @NonNull DashLineTextView tvSwitchTips, @NonNull TextView tvTipsBubble,
      @NonNull TextView tvTitleName, @NonNull TextView tvTopTips,
      @NonNull AppCompatTextView tvVoiceCall) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flAccount = flAccount;
    this.groupTipsBubble = groupTipsBubble;
    this.ivTipsBubbleArrow = ivTipsBubbleArrow;
    this.mHeaderBar = mHeaderBar;
    this.passwordView = passwordView;
    this.tvAccount = tvAccount;
    this.tvNext = tvNext;
    this.tvNotReceiveTips = tvNotReceiveTips;
    this.tvPaste = tvPaste;
    this.tvResend = tvResend;
    this.tvResetTips = tvResetTips;
    this.tvSendToKey = tvSendToKey;
    this.tvSwitchTips = tvSwitchTips;
    this.tvTipsBubble = tvTipsBubble;
    this.tvTitleName = tvTitleName;
    this.tvTopTips = tvTopTips;
    this.tvVoiceCall = tvVoiceCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout_ attributes are not applied until the caller places it.
   */
  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. The parent is used only
    // to build layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The id is stored before each lookup so that after a break it still names the view that was
      // not found.
      id = R.id.barrier;
      // A view found under this id but of another class fails this cast with a ClassCastException,
      // not with the missing-view exception below.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.flAccount;
      FlexboxLayout flAccount = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAccount == null) {
        break missingId;
      }

      id = R.id.groupTipsBubble;
      Group groupTipsBubble = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTipsBubble == null) {
        break missingId;
      }

      id = R.id.ivTipsBubbleArrow;
      ImageView ivTipsBubbleArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipsBubbleArrow == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvNext;
      LoadingButtonView tvNext = (LoadingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNotReceiveTips;
      DashLineTextView tvNotReceiveTips = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceiveTips == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      TextView tvPaste = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvResetTips;
      DashLineTextView tvResetTips = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResetTips == null) {
        break missingId;
      }

      id = R.id.tvSendToKey;
      TextView tvSendToKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendToKey == null) {
        break missingId;
      }

      id = R.id.tvSwitchTips;
      DashLineTextView tvSwitchTips = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTips == null) {
        break missingId;
      }

      id = R.id.tvTipsBubble;
      TextView tvTipsBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsBubble == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tvTopTips;
      TextView tvTopTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      id = R.id.tvVoiceCall;
      AppCompatTextView tvVoiceCall = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCall == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded. A root of another
      // class with all children present therefore fails with a ClassCastException at this point.
      return new ActivityOtpBinding((ConstraintLayout) rootView, barrier, flAccount, groupTipsBubble,
          ivTipsBubbleArrow, mHeaderBar, passwordView, tvAccount, tvNext, tvNotReceiveTips, tvPaste,
          tvResend, tvResetTips, tvSendToKey, tvSwitchTips, tvTipsBubble, tvTitleName, tvTopTips,
          tvVoiceCall);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form. Example: if both tvPaste and tvResend are absent, tvPaste is checked first, so the
    // message names tvPaste and the tvResend lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
