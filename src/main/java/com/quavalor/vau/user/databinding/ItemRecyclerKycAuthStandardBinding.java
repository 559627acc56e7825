/*
 * Binds the item_recycler_kyc_auth_standard layout, exposing its constraint helpers, icons, three
 * custom KYC views, requirement container, badge and text views as typed fields. inflate creates
 * the view tree and delegates to bind, which checks fifteen child IDs in declaration order. A
 * missing child ends the check at once with a NullPointerException naming that ID. The root field
 * and getRoot both refer to the same ConstraintLayout.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.KycAuthFeaturesView;
import com.quavalor.vau.user.widget.KycAuthLimitView;
import com.quavalor.vau.user.widget.KycAuthRequirementsView;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerKycAuthStandardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers rather than visible widgets, but bind requires
   * them exactly like ordinary views, so removing either from the layout makes every bind fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final KycAuthFeaturesView kafView;

  @NonNull
  public final KycAuthLimitView kalView;

  @NonNull
  public final KycAuthRequirementsView karView;

  @NonNull
  public final LinearLayout llRequirement;

  /**
   * Same object as rootView: bind fills it by casting the root view, not by searching for an ID,
   * so it can never trigger the missing-view path.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvRequirementsDesc;

  @NonNull
  public final AppCompatTextView tvRequirementsTitle;

  @NonNull
  public final AuBadge tvState;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVerifyState;

  /**
   * Argument order must match the call in bind one for one, because several parameters share the
   * AppCompatTextView type and a swap would still compile.
   */
  private ItemRecyclerKycAuthStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Group group, @NonNull AppCompatImageView ivArrowDown,
      @NonNull AppCompatImageView ivIcon, @NonNull KycAuthFeaturesView kafView,
      @NonNull KycAuthLimitView kalView, @NonNull KycAuthRequirementsView karView,
      @NonNull LinearLayout llRequirement, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvRequirementsDesc,
      @NonNull AppCompatTextView tvRequirementsTitle, @NonNull AuBadge tvState,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVerifyState) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.group = group;
    this.ivArrowDown = ivArrowDown;
    this.ivIcon = ivIcon;
    this.kafView = kafView;
    this.kalView = kalView;
    this.karView = karView;
    this.llRequirement = llRequirement;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvRequirementsDesc = tvRequirementsDesc;
    this.tvRequirementsTitle = tvRequirementsTitle;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvVerifyState = tvVerifyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerKycAuthStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerKycAuthStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the returned binding always wraps
    // the item view; a true flag with a null parent fails on that addView call.
    View root = inflater.inflate(R.layout.item_recycler_kyc_auth_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerKycAuthStandardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and id is reassigned before each one; if both kalView and
      // tvTitle were absent, the error would name kalView, because the search stops at the first
      // null.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      AppCompatImageView ivArrowDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.kafView;
      KycAuthFeaturesView kafView = (KycAuthFeaturesView) ViewBindings.findChildViewById(rootView, id);
      if (kafView == null) {
        break missingId;
      }

      id = R.id.kalView;
      KycAuthLimitView kalView = (KycAuthLimitView) ViewBindings.findChildViewById(rootView, id);
      if (kalView == null) {
        break missingId;
      }

      id = R.id.karView;
      KycAuthRequirementsView karView = (KycAuthRequirementsView) ViewBindings.findChildViewById(rootView, id);
      if (karView == null) {
        break missingId;
      }

      id = R.id.llRequirement;
      LinearLayout llRequirement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRequirement == null) {
        break missingId;
      }

      // No ID is assigned here, so id still holds llRequirement's ID; that is harmless because
      // this step has no null check and cannot break out of the block.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tvState;
      AuBadge tvState = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerifyState;
      AppCompatTextView tvVerifyState = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyState == null) {
        break missingId;
      }

      // rootView is cast a second time for the private rootView field; both casts succeed or fail
      // together, and a non-ConstraintLayout root throws ClassCastException before any binding
      // exists.
      return new ItemRecyclerKycAuthStandardBinding((ConstraintLayout) rootView, barrier, group,
          ivArrowDown, ivIcon, kafView, kalView, karView, llRequirement, root, tvDesc,
          tvRequirementsDesc, tvRequirementsTitle, tvState, tvTitle, tvVerifyState);
    }
    // Only reachable through a break, so the message always names a real lookup and never the
    // unsearched root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
