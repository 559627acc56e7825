/*
 * Binds a layout resource whose root is a ConstraintLayout to typed references for thirteen views
 * inside it: ivAvatar, two AuButton fields and ten AuFontTextView fields. Several ids, such as
 * tvNick, tvPercentage, tvScope and tvTime, share names with those in
 * ItemStSignalCenterAgentLinkApprovedBinding, but each class looks them up only under its own
 * root. Both inflate overloads end in bind, the only caller of the private constructor, so no
 * instance exists with a null field.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStSignalCenterAgentLinkPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAvatar ivAvatar;

  /**
   * tvApprove and tvReject are typed AuButton rather than AuFontTextView, so code that reaches
   * them through this binding gets that type.
   */
  @NonNull
  public final AuButton tvApprove;

  @NonNull
  public final AuFontTextView tvIntroduced;

  @NonNull
  public final AuFontTextView tvMessage;

  @NonNull
  public final AuFontTextView tvMessageKey;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvPercentage;

  @NonNull
  public final AuFontTextView tvPercentageKey;

  /**
   * Unlike tvMessageKey, tvPercentageKey and tvScopeKey, this Key field has no unsuffixed partner
   * in this binding.
   */
  @NonNull
  public final AuFontTextView tvPotentialClientKey;

  @NonNull
  public final AuButton tvReject;

  @NonNull
  public final AuFontTextView tvScope;

  @NonNull
  public final AuFontTextView tvScopeKey;

  @NonNull
  public final AuFontTextView tvTime;

  private ItemStSignalCenterAgentLinkPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull AuButton tvApprove,
      @NonNull AuFontTextView tvIntroduced, @NonNull AuFontTextView tvMessage,
      @NonNull AuFontTextView tvMessageKey, @NonNull AuFontTextView tvNick,
      @NonNull AuFontTextView tvPercentage, @NonNull AuFontTextView tvPercentageKey,
      @NonNull AuFontTextView tvPotentialClientKey, @NonNull AuButton tvReject,
      @NonNull AuFontTextView tvScope, @NonNull AuFontTextView tvScopeKey,
      @NonNull AuFontTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvApprove = tvApprove;
    this.tvIntroduced = tvIntroduced;
    this.tvMessage = tvMessage;
    this.tvMessageKey = tvMessageKey;
    this.tvNick = tvNick;
    this.tvPercentage = tvPercentage;
    this.tvPercentageKey = tvPercentageKey;
    this.tvPotentialClientKey = tvPotentialClientKey;
    this.tvReject = tvReject;
    this.tvScope = tvScope;
    this.tvScopeKey = tvScopeKey;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStSignalCenterAgentLinkPendingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the root detached and without layout
    // parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStSignalCenterAgentLinkPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the new root rather than the parent. The parent only
    // supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.item_st_signal_center_agent_link_pending, parent, false);
    // A true value needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStSignalCenterAgentLinkPendingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception.
    int id;
    // A break from this labeled block skips the constructor and goes to the error path, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvApprove;
      // The found view is assigned to AuButton, so a view with this id of a different type throws
      // ClassCastException rather than taking the missing-view path.
      AuButton tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tvIntroduced;
      AuFontTextView tvIntroduced = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduced == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AuFontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageKey;
      AuFontTextView tvMessageKey = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageKey == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      AuFontTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvPercentageKey;
      AuFontTextView tvPercentageKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageKey == null) {
        break missingId;
      }

      id = R.id.tvPotentialClientKey;
      AuFontTextView tvPotentialClientKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPotentialClientKey == null) {
        break missingId;
      }

      id = R.id.tvReject;
      AuButton tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvScope;
      AuFontTextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = R.id.tvScopeKey;
      AuFontTextView tvScopeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvScopeKey == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root type throws ClassCastException here
      // once all thirteen lookups have passed.
      return new ItemStSignalCenterAgentLinkPendingBinding((ConstraintLayout) rootView, ivAvatar,
          tvApprove, tvIntroduced, tvMessage, tvMessageKey, tvNick, tvPercentage, tvPercentageKey,
          tvPotentialClientKey, tvReject, tvScope, tvScopeKey, tvTime);
    }
    // Lookups run in declaration order, so if tvApprove and tvReject are both missing, the message
    // names only tvApprove, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
