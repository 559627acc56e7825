/*
 * Holds typed references to every view of a pending copier review row: an avatar, text views, two
 * AuButton views, nested layouts, an arrow image and a bottom divider. Several text views come in
 * pairs of a value field and a matching Key field. Inflation passes the new root to bind, which
 * looks up twenty-three descendants by id in a fixed order and builds the binding only when all of
 * them are found; otherwise it throws, naming the first missing id. The root is also exposed as
 * clRoot, so rootView and clRoot are the same object.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStSignalCenterCopierReviewPendingBinding implements ViewBinding {
  /**
   * Returned by getRoot; cast from the inflated root, as is clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is taken from the root by a cast, not by a lookup, so it can never
   * trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clStrategyOffer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final LinearLayout llOfferNo;

  /**
   * tvApprove and tvReject are both AuButton. If the layout puts a different view type at either
   * id, the assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AuButton tvApprove;

  @NonNull
  public final AuFontTextView tvCurrentCopiers;

  /**
   * Each Key view is bound on its own, apart from its value view, so both ids must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final AuFontTextView tvCurrentCopiersKey;

  @NonNull
  public final AuFontTextView tvInvestment;

  @NonNull
  public final AuFontTextView tvInvestmentKey;

  @NonNull
  public final AuFontTextView tvMaxCopiers;

  @NonNull
  public final AuFontTextView tvMaxCopiersKey;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvProfitSharing;

  @NonNull
  public final AuFontTextView tvProfitSharingRatioKey;

  @NonNull
  public final AuButton tvReject;

  @NonNull
  public final AuFontTextView tvSettlementFrequency;

  @NonNull
  public final AuFontTextView tvSettlementFrequencyKey;

  @NonNull
  public final AuFontTextView tvStrategyName;

  @NonNull
  public final AuFontTextView tvStrategyNameKey;

  @NonNull
  public final AuFontTextView tvStrategyOffer;

  @NonNull
  public final AuFontTextView tvStrategyOfferKey;

  @NonNull
  public final AuFontTextView tvTime;

  /**
   * Last in the lookup order, so it is reported missing only when every other required view is
   * present.
   */
  @NonNull
  public final AuDivider viewBottomLine;

  /**
   * Private, and filled only from bind. Most parameters share the AuFontTextView type, so swapping
   * two arguments here or in the call in bind would still compile but would bind the wrong views;
   * keep both orders in step.
   */
  private ItemStSignalCenterCopierReviewPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clStrategyOffer,
      @NonNull ImageView ivArrow, @NonNull AuAvatar ivAvatar, @NonNull LinearLayout llOfferNo,
      @NonNull AuButton tvApprove, @NonNull AuFontTextView tvCurrentCopiers,
      @NonNull AuFontTextView tvCurrentCopiersKey, @NonNull AuFontTextView tvInvestment,
      @NonNull AuFontTextView tvInvestmentKey, @NonNull AuFontTextView tvMaxCopiers,
      @NonNull AuFontTextView tvMaxCopiersKey, @NonNull AuFontTextView tvNick,
      @NonNull AuFontTextView tvProfitSharing, @NonNull AuFontTextView tvProfitSharingRatioKey,
      @NonNull AuButton tvReject, @NonNull AuFontTextView tvSettlementFrequency,
      @NonNull AuFontTextView tvSettlementFrequencyKey, @NonNull AuFontTextView tvStrategyName,
      @NonNull AuFontTextView tvStrategyNameKey, @NonNull AuFontTextView tvStrategyOffer,
      @NonNull AuFontTextView tvStrategyOfferKey, @NonNull AuFontTextView tvTime,
      @NonNull AuDivider viewBottomLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clStrategyOffer = clStrategyOffer;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.llOfferNo = llOfferNo;
    this.tvApprove = tvApprove;
    this.tvCurrentCopiers = tvCurrentCopiers;
    this.tvCurrentCopiersKey = tvCurrentCopiersKey;
    this.tvInvestment = tvInvestment;
    this.tvInvestmentKey = tvInvestmentKey;
    this.tvMaxCopiers = tvMaxCopiers;
    this.tvMaxCopiersKey = tvMaxCopiersKey;
    this.tvNick = tvNick;
    this.tvProfitSharing = tvProfitSharing;
    this.tvProfitSharingRatioKey = tvProfitSharingRatioKey;
    this.tvReject = tvReject;
    this.tvSettlementFrequency = tvSettlementFrequency;
    this.tvSettlementFrequencyKey = tvSettlementFrequencyKey;
    this.tvStrategyName = tvStrategyName;
    this.tvStrategyNameKey = tvStrategyNameKey;
    this.tvStrategyOffer = tvStrategyOffer;
    this.tvStrategyOfferKey = tvStrategyOfferKey;
    this.tvTime = tvTime;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStSignalCenterCopierReviewPendingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build the root's layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStSignalCenterCopierReviewPendingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so the single addView
    // below is the only attachment.
    View root = inflater.inflate(R.layout.item_st_signal_center_copier_review_pending, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStSignalCenterCopierReviewPendingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Reassigned before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order. For example, if both tvNick (twelfth) and tvTime
      // (twenty-second) are absent, tvNick is reported and the lookups after it are never run.
      id = R.id.clStrategyOffer;
      ConstraintLayout clStrategyOffer = ViewBindings.findChildViewById(rootView, id);
      if (clStrategyOffer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      // Each lookup returns the type of the variable it is assigned to. A view of another type at
      // that id throws ClassCastException here instead of breaking out.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llOfferNo;
      LinearLayout llOfferNo = ViewBindings.findChildViewById(rootView, id);
      if (llOfferNo == null) {
        break missingId;
      }

      id = R.id.tvApprove;
      AuButton tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tvCurrentCopiers;
      AuFontTextView tvCurrentCopiers = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCopiers == null) {
        break missingId;
      }

      id = R.id.tvCurrentCopiersKey;
      AuFontTextView tvCurrentCopiersKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCopiersKey == null) {
        break missingId;
      }

      id = R.id.tvInvestment;
      AuFontTextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tvInvestmentKey;
      AuFontTextView tvInvestmentKey = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentKey == null) {
        break missingId;
      }

      id = R.id.tvMaxCopiers;
      AuFontTextView tvMaxCopiers = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCopiers == null) {
        break missingId;
      }

      id = R.id.tvMaxCopiersKey;
      AuFontTextView tvMaxCopiersKey = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCopiersKey == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvProfitSharing;
      AuFontTextView tvProfitSharing = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharing == null) {
        break missingId;
      }

      id = R.id.tvProfitSharingRatioKey;
      AuFontTextView tvProfitSharingRatioKey = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingRatioKey == null) {
        break missingId;
      }

      id = R.id.tvReject;
      AuButton tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvSettlementFrequency;
      AuFontTextView tvSettlementFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementFrequency == null) {
        break missingId;
      }

      id = R.id.tvSettlementFrequencyKey;
      AuFontTextView tvSettlementFrequencyKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementFrequencyKey == null) {
        break missingId;
      }

      id = R.id.tvStrategyName;
      AuFontTextView tvStrategyName = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyName == null) {
        break missingId;
      }

      id = R.id.tvStrategyNameKey;
      AuFontTextView tvStrategyNameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyNameKey == null) {
        break missingId;
      }

      id = R.id.tvStrategyOffer;
      AuFontTextView tvStrategyOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyOffer == null) {
        break missingId;
      }

      id = R.id.tvStrategyOfferKey;
      AuFontTextView tvStrategyOfferKey = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyOfferKey == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      AuDivider viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This cannot fail here, since the same cast
      // already succeeded for clRoot at the top of bind.
      return new ItemStSignalCenterCopierReviewPendingBinding((ConstraintLayout) rootView,
          clRoot, clStrategyOffer, ivArrow, ivAvatar, llOfferNo, tvApprove,
          tvCurrentCopiers, tvCurrentCopiersKey, tvInvestment, tvInvestmentKey, tvMaxCopiers,
          tvMaxCopiersKey, tvNick, tvProfitSharing, tvProfitSharingRatioKey, tvReject,
          tvSettlementFrequency, tvSettlementFrequencyKey, tvStrategyName, tvStrategyNameKey,
          tvStrategyOffer, tvStrategyOfferKey, tvTime, viewBottomLine);
    }
    // getResourceName gives the package-qualified entry name of the missing view, so the message
    // points straight at the layout id to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
