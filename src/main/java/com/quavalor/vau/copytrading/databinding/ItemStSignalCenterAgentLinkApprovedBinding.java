/*
 * Binds a layout resource whose root is a ConstraintLayout to typed references for thirteen views
 * inside it: ivAvatar, tvSettlement as an ImageView, and eleven AuFontTextView fields. Five field
 * names appear both with and without a Key suffix, and bind looks up each unsuffixed one before
 * its Key partner. The inflate overloads create the tree and pass it to bind, the only path to the
 * private constructor, so every instance holds thirteen non-null child references.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStSignalCenterAgentLinkApprovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AuFontTextView tvIntroduced;

  @NonNull
  public final AuFontTextView tvIntroducedKey;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvPaid;

  @NonNull
  public final AuFontTextView tvPaidKey;

  @NonNull
  public final AuFontTextView tvPercentage;

  @NonNull
  public final AuFontTextView tvPercentageKey;

  @NonNull
  public final AuFontTextView tvScope;

  @NonNull
  public final AuFontTextView tvScopeKey;

  /**
   * Declared as ImageView despite its tv prefix, so it has no setText; code writing to it must
   * treat it as an image view.
   */
  @NonNull
  public final ImageView tvSettlement;

  @NonNull
  public final AuFontTextView tvSettlementKey;

  @NonNull
  public final AuFontTextView tvTime;

  private ItemStSignalCenterAgentLinkApprovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull AuFontTextView tvIntroduced,
      @NonNull AuFontTextView tvIntroducedKey, @NonNull AuFontTextView tvNick,
      @NonNull AuFontTextView tvPaid, @NonNull AuFontTextView tvPaidKey,
      @NonNull AuFontTextView tvPercentage, @NonNull AuFontTextView tvPercentageKey,
      @NonNull AuFontTextView tvScope, @NonNull AuFontTextView tvScopeKey,
      @NonNull ImageView tvSettlement, @NonNull AuFontTextView tvSettlementKey,
      @NonNull AuFontTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvIntroduced = tvIntroduced;
    this.tvIntroducedKey = tvIntroducedKey;
    this.tvNick = tvNick;
    this.tvPaid = tvPaid;
    this.tvPaidKey = tvPaidKey;
    this.tvPercentage = tvPercentage;
    this.tvPercentageKey = tvPercentageKey;
    this.tvScope = tvScope;
    this.tvScopeKey = tvScopeKey;
    this.tvSettlement = tvSettlement;
    this.tvSettlementKey = tvSettlementKey;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStSignalCenterAgentLinkApprovedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and without layout
    // parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStSignalCenterAgentLinkApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root instead of the parent. The parent
    // only shapes the root's layout parameters, and the next step does the attaching.
    View root = inflater.inflate(R.layout.item_st_signal_center_agent_link_approved, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStSignalCenterAgentLinkApprovedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception.
    int id;
    // A break out of this labeled block skips the constructor and reaches the error path, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvIntroduced;
      AuFontTextView tvIntroduced = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduced == null) {
        break missingId;
      }

      id = R.id.tvIntroducedKey;
      AuFontTextView tvIntroducedKey = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroducedKey == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvPaid;
      AuFontTextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tvPaidKey;
      AuFontTextView tvPaidKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidKey == null) {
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

      id = R.id.tvSettlement;
      // The found view is assigned to ImageView, so a view with this id of another type throws
      // ClassCastException instead of reaching the missing-view path.
      ImageView tvSettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlement == null) {
        break missingId;
      }

      id = R.id.tvSettlementKey;
      AuFontTextView tvSettlementKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementKey == null) {
        break missingId;
      }

      // Checked last: if only tvTime is missing, the twelve earlier lookups all succeed before the
      // exception names tvTime.
      id = R.id.tvTime;
      AuFontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all thirteen lookups have passed.
      return new ItemStSignalCenterAgentLinkApprovedBinding((ConstraintLayout) rootView, ivAvatar,
          tvIntroduced, tvIntroducedKey, tvNick, tvPaid, tvPaidKey, tvPercentage, tvPercentageKey,
          tvScope, tvScopeKey, tvSettlement, tvSettlementKey, tvTime);
    }
    // The message ends in the full resource name of the failed id, so a missing tvTime is reported
    // by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
