/*
 * Binds the KYC authentication center list item layout. inflate expands the layout and optionally
 * attaches it, then bind resolves seventeen child views by ID under a ConstraintLayout root. It
 * stores them, plus the root itself, in final fields of one instance. Lookups run in a fixed
 * order, and the first one that finds nothing aborts bind with a NullPointerException carrying
 * that view's resource name, so no partly filled binding is returned.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.KycAuthCenterFeaturesView;
import com.quavalor.vau.user.widget.KycAuthCenterLimitView;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * KYC认证中心列表项的ViewBinding
 */
public final class AccountItemKycAuthCenterBinding implements ViewBinding {
  /**
   * The layout root as a ConstraintLayout; getRoot returns it with that narrowed type, so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnVerify;

  /**
   * Held as a plain View, and bind does not cast its lookup, so any view class under this ID is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivRejectIcon;

  /**
   * kafView and kalView are held as the project's own widget types. bind casts to them, so the
   * layout must declare those classes under these IDs, or a ClassCastException follows.
   */
  @NonNull
  public final KycAuthCenterFeaturesView kafView;

  @NonNull
  public final KycAuthCenterLimitView kalView;

  /**
   * 不通过原因
   */
  @NonNull
  public final ConstraintLayout llRejectReason;

  @NonNull
  public final LinearLayout llStatusAndBtn;

  /**
   * Same object as rootView: bind fills it by casting rootView, not by an ID lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AuBadge tvBadge;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLimitNote;

  @NonNull
  public final AppCompatTextView tvRejectReason;

  @NonNull
  public final AppCompatTextView tvRequirementsDesc;

  @NonNull
  public final AppCompatTextView tvRequirementsTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private AccountItemKycAuthCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnVerify, @NonNull View divider, @NonNull AppCompatImageView ivArrowDown,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivRejectIcon,
      @NonNull KycAuthCenterFeaturesView kafView, @NonNull KycAuthCenterLimitView kalView,
      @NonNull ConstraintLayout llRejectReason, @NonNull LinearLayout llStatusAndBtn,
      @NonNull ConstraintLayout root, @NonNull AuBadge tvBadge, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvLimitNote, @NonNull AppCompatTextView tvRejectReason,
      @NonNull AppCompatTextView tvRequirementsDesc,
      @NonNull AppCompatTextView tvRequirementsTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAll) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.divider = divider;
    this.ivArrowDown = ivArrowDown;
    this.ivLock = ivLock;
    this.ivRejectIcon = ivRejectIcon;
    this.kafView = kafView;
    this.kalView = kalView;
    this.llRejectReason = llRejectReason;
    this.llStatusAndBtn = llStatusAndBtn;
    this.root = root;
    this.tvBadge = tvBadge;
    this.tvDesc = tvDesc;
    this.tvLimitNote = tvLimitNote;
    this.tvRejectReason = tvRejectReason;
    this.tvRequirementsDesc = tvRequirementsDesc;
    this.tvRequirementsTitle = tvRequirementsTitle;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemKycAuthCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemKycAuthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for it while attachToRoot
    // stays false. Attaching is done by hand below and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.account_item_kyc_auth_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemKycAuthCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this labelled block it still holds the
    // ID that was not found. For example, with tvLimitNote absent, the first eleven checks pass
    // and the message names tvLimitNote.
    missingId: {
      id = R.id.btnVerify;
      AuButton btnVerify = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the other lookups, this result is not cast, so no ClassCastException can come from
      // it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      AppCompatImageView ivArrowDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivRejectIcon;
      AppCompatImageView ivRejectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRejectIcon == null) {
        break missingId;
      }

      id = R.id.kafView;
      KycAuthCenterFeaturesView kafView = (KycAuthCenterFeaturesView) ViewBindings.findChildViewById(rootView, id);
      if (kafView == null) {
        break missingId;
      }

      id = R.id.kalView;
      KycAuthCenterLimitView kalView = (KycAuthCenterLimitView) ViewBindings.findChildViewById(rootView, id);
      if (kalView == null) {
        break missingId;
      }

      id = R.id.llRejectReason;
      ConstraintLayout llRejectReason = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRejectReason == null) {
        break missingId;
      }

      id = R.id.llStatusAndBtn;
      LinearLayout llStatusAndBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStatusAndBtn == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused as the root field, and id still holds the
      // ID of llStatusAndBtn until the ID of tvBadge is set.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvBadge;
      AuBadge tvBadge = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLimitNote;
      AppCompatTextView tvLimitNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitNote == null) {
        break missingId;
      }

      id = R.id.tvRejectReason;
      AppCompatTextView tvRejectReason = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tvRequirementsDesc;
      AppCompatTextView tvRequirementsDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRequirementsDesc == null) {
        break missingId;
      }

      id = R.id.tvRequirementsTitle;
      AppCompatTextView tvRequirementsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRequirementsTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      AppCompatTextView tvViewAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts need the layout's top view to be a
      // ConstraintLayout.
      return new AccountItemKycAuthCenterBinding((ConstraintLayout) rootView, btnVerify, divider,
          ivArrowDown, ivLock, ivRejectIcon, kafView, kalView, llRejectReason, llStatusAndBtn,
          root, tvBadge, tvDesc, tvLimitNote, tvRejectReason, tvRequirementsDesc,
          tvRequirementsTitle, tvTitle, tvViewAll);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception text
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
