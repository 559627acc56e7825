/*
 * Gives typed access to the views of the item_st_signal_center_strategies_public layout, so
 * callers do not repeat id lookups. Both inflate overloads build the view tree from that layout
 * and pass it to bind. bind can also be called directly on a tree inflated elsewhere. It looks up
 * each of the nineteen required children by id and builds the holder through the private
 * constructor. An instance keeps no other state, and getRoot hands back the same root view that
 * bind received.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final, and built only through bind, so every instance has passed the presence check for all of
 * its views.
 */
public final class ItemStSignalCenterStrategiesPublicBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout only after all lookups succeed. A root of
   * another type therefore fails with ClassCastException at that point, not with the missing-view
   * error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is filled from the child with the same R.id name. The fields are final
   * and bind never passes null to any of them, so they keep pointing at the same views for the
   * life of the binding.
   */
  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AuFontTextView tvActivatedOffer;

  @NonNull
  public final AuFontTextView tvActivatedOfferKey;

  @NonNull
  public final AuFontTextView tvActiveCopiers;

  @NonNull
  public final AuFontTextView tvActiveCopiersKey;

  @NonNull
  public final AuFontTextView tvCopyAum;

  @NonNull
  public final AuFontTextView tvCopyAumKey;

  @NonNull
  public final AuButton tvDelistOrPublic;

  @NonNull
  public final AuButton tvEdit;

  @NonNull
  public final AuFontTextView tvHistoricalPayout;

  @NonNull
  public final AuFontTextView tvHistoricalPayoutKey;

  @NonNull
  public final AuButton tvMore;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvPublicAgentKey;

  @NonNull
  public final AuFontTextView tvPublicAgentPayout;

  @NonNull
  public final AuFontTextView tvStrategyId;

  @NonNull
  public final AuFontTextView tvUnpaidAmount;

  @NonNull
  public final AuFontTextView tvUnpaidAmountKey;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It stores references and does no lookups of its own.
   */
  private ItemStSignalCenterStrategiesPublicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull AppCompatImageView ivShare,
      @NonNull AuFontTextView tvActivatedOffer, @NonNull AuFontTextView tvActivatedOfferKey,
      @NonNull AuFontTextView tvActiveCopiers, @NonNull AuFontTextView tvActiveCopiersKey,
      @NonNull AuFontTextView tvCopyAum, @NonNull AuFontTextView tvCopyAumKey,
      @NonNull AuButton tvDelistOrPublic, @NonNull AuButton tvEdit,
      @NonNull AuFontTextView tvHistoricalPayout, @NonNull AuFontTextView tvHistoricalPayoutKey,
      @NonNull AuButton tvMore, @NonNull AuFontTextView tvNick,
      @NonNull AuFontTextView tvPublicAgentKey, @NonNull AuFontTextView tvPublicAgentPayout,
      @NonNull AuFontTextView tvStrategyId, @NonNull AuFontTextView tvUnpaidAmount,
      @NonNull AuFontTextView tvUnpaidAmountKey) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivShare = ivShare;
    this.tvActivatedOffer = tvActivatedOffer;
    this.tvActivatedOfferKey = tvActivatedOfferKey;
    this.tvActiveCopiers = tvActiveCopiers;
    this.tvActiveCopiersKey = tvActiveCopiersKey;
    this.tvCopyAum = tvCopyAum;
    this.tvCopyAumKey = tvCopyAumKey;
    this.tvDelistOrPublic = tvDelistOrPublic;
    this.tvEdit = tvEdit;
    this.tvHistoricalPayout = tvHistoricalPayout;
    this.tvHistoricalPayoutKey = tvHistoricalPayoutKey;
    this.tvMore = tvMore;
    this.tvNick = tvNick;
    this.tvPublicAgentKey = tvPublicAgentKey;
    this.tvPublicAgentPayout = tvPublicAgentPayout;
    this.tvStrategyId = tvStrategyId;
    this.tvUnpaidAmount = tvUnpaidAmount;
    this.tvUnpaidAmountKey = tvUnpaidAmountKey;
  }

  /**
   * Returns the root held since construction, which is the view bind received, not any parent it
   * was later added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML are not turned into
   * layout params, and the caller must attach the view itself.
   */
  @NonNull
  public static ItemStSignalCenterStrategiesPublicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root. When it is false, parent may be null and only affects how layout params are built.
   */
  @NonNull
  public static ItemStSignalCenterStrategiesPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach. The root then gets the parent's kind of
    // LayoutParams, and the returned view is the root itself rather than the parent; attaching is
    // done by the next lines instead.
    View root = inflater.inflate(R.layout.item_st_signal_center_strategies_public, parent, false);
    // Adds the root as the parent's last child before bind runs. If a view is missing, the
    // exception is thrown after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the same order as the declared fields, so when several are absent the
   * error names the earliest. For example, a tree lacking both ivShare and tvNick reports ivShare.
   */
  @NonNull
  public static ItemStSignalCenterStrategiesPublicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvActivatedOffer;
      AuFontTextView tvActivatedOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatedOffer == null) {
        break missingId;
      }

      id = R.id.tvActivatedOfferKey;
      AuFontTextView tvActivatedOfferKey = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatedOfferKey == null) {
        break missingId;
      }

      id = R.id.tvActiveCopiers;
      AuFontTextView tvActiveCopiers = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveCopiers == null) {
        break missingId;
      }

      id = R.id.tvActiveCopiersKey;
      AuFontTextView tvActiveCopiersKey = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveCopiersKey == null) {
        break missingId;
      }

      id = R.id.tvCopyAum;
      AuFontTextView tvCopyAum = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAum == null) {
        break missingId;
      }

      id = R.id.tvCopyAumKey;
      AuFontTextView tvCopyAumKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAumKey == null) {
        break missingId;
      }

      id = R.id.tvDelistOrPublic;
      AuButton tvDelistOrPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvDelistOrPublic == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AuButton tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvHistoricalPayout;
      AuFontTextView tvHistoricalPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoricalPayout == null) {
        break missingId;
      }

      id = R.id.tvHistoricalPayoutKey;
      AuFontTextView tvHistoricalPayoutKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoricalPayoutKey == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AuButton tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvPublicAgentKey;
      AuFontTextView tvPublicAgentKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicAgentKey == null) {
        break missingId;
      }

      id = R.id.tvPublicAgentPayout;
      AuFontTextView tvPublicAgentPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicAgentPayout == null) {
        break missingId;
      }

      id = R.id.tvStrategyId;
      AuFontTextView tvStrategyId = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyId == null) {
        break missingId;
      }

      id = R.id.tvUnpaidAmount;
      AuFontTextView tvUnpaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidAmount == null) {
        break missingId;
      }

      id = R.id.tvUnpaidAmountKey;
      AuFontTextView tvUnpaidAmountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidAmountKey == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast here is the only type check
      // made on the root itself.
      return new ItemStSignalCenterStrategiesPublicBinding((ConstraintLayout) rootView, ivAvatar,
          ivShare, tvActivatedOffer, tvActivatedOfferKey, tvActiveCopiers, tvActiveCopiersKey,
          tvCopyAum, tvCopyAumKey, tvDelistOrPublic, tvEdit, tvHistoricalPayout,
          tvHistoricalPayoutKey, tvMore, tvNick, tvPublicAgentKey, tvPublicAgentPayout,
          tvStrategyId, tvUnpaidAmount, tvUnpaidAmountKey);
    }
    // Turns the int id kept from the failed step into its full resource name, in the form
    // package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as a NullPointerException carrying that name. A layout that has lost or renamed a view
    // therefore fails at bind time instead of leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
