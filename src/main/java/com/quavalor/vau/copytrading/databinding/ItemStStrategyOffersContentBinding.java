/*
 * Binds the offers content layout, whose root is a ConstraintLayout, into one object with a public
 * field for each of its thirty-five required children. One of those fields is a nested binding for
 * the threshold section rather than a raw view. Both inflate overloads create the tree from
 * item_st_strategy_offers_content and hand it to bind. bind looks up each id in a fixed order and
 * then builds the object through the private constructor. A missing id ends in a
 * NullPointerException that names it, and a root of the wrong type ends in a ClassCastException.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * None of the references are reassigned after construction, and each was checked non-null by bind
 * before being stored.
 */
public final class ItemStStrategyOffersContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven FrameLayout fields follow a fl…Title naming pattern, one per title text.
   * tvNextSettlementFrequencyTitle and tvOfferUrlTitle have no such FrameLayout.
   */
  @NonNull
  public final FrameLayout flAccessModeTitle;

  @NonNull
  public final FrameLayout flCurrentSettlementFrequencyTitle;

  @NonNull
  public final FrameLayout flMaxCopiersTitle;

  @NonNull
  public final FrameLayout flProfitSharingRatioTitle;

  @NonNull
  public final FrameLayout flSettlementFrequencyTitle;

  @NonNull
  public final FrameLayout flTargetAudienceTitle;

  @NonNull
  public final FrameLayout flValidByTitle;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references. The
   * referenced views are listed in the layout resource, so changing this field's visibility can
   * show or hide several children at once.
   */
  @NonNull
  public final Group groupNewFrequency;

  @NonNull
  public final Group groupSelectFrequency;

  @NonNull
  public final ImageView ivCopyOfferUrl;

  @NonNull
  public final ImageView ivValidByArrow;

  /**
   * Holds a binding object, not a view. bind finds the included child by id and passes it to
   * LayoutStThresholdForCopiersBinding.bind, so that layout's own children are reached through
   * this field.
   */
  @NonNull
  public final LayoutStThresholdForCopiersBinding layoutEditThreshold;

  @NonNull
  public final LinearLayout llValidBy;

  @NonNull
  public final AuSwitch mSwitchButton;

  /**
   * Most text fields come in value and title pairs such as tvAccessMode and tvAccessModeTitle,
   * each bound to its own id. tvActivateOfferKey and tvFrequencyTimePrompt have no title partner.
   */
  @NonNull
  public final AuFontTextView tvAccessMode;

  @NonNull
  public final AuFontTextView tvAccessModeTitle;

  @NonNull
  public final AuFontTextView tvActivateOfferKey;

  @NonNull
  public final AuFontTextView tvCurrentSettlementFrequency;

  @NonNull
  public final AuFontTextView tvCurrentSettlementFrequencyTitle;

  @NonNull
  public final AuFontTextView tvFrequencyTimePrompt;

  @NonNull
  public final AuFontTextView tvMaxCopiers;

  @NonNull
  public final AuFontTextView tvMaxCopiersTitle;

  @NonNull
  public final AuFontTextView tvNextSettlementFrequency;

  @NonNull
  public final AuFontTextView tvNextSettlementFrequencyTitle;

  @NonNull
  public final AuFontTextView tvOfferUrl;

  @NonNull
  public final AuFontTextView tvOfferUrlTitle;

  @NonNull
  public final AuFontTextView tvProfitSharingRatio;

  @NonNull
  public final AuFontTextView tvProfitSharingRatioTitle;

  @NonNull
  public final AuFontTextView tvSettlementFrequency;

  @NonNull
  public final AuFontTextView tvSettlementFrequencyTitle;

  @NonNull
  public final AuFontTextView tvTargetAudience;

  @NonNull
  public final AuFontTextView tvTargetAudienceTitle;

  @NonNull
  public final AuFontTextView tvValidBy;

  @NonNull
  public final AuFontTextView tvValidByTitle;

  @NonNull
  public final AuDivider viewDividerLine;

  /**
   * The constructor is private, so every instance comes from bind with all views already non-null.
   * Twenty parameters share the AuFontTextView type, so a reordered argument in the call from bind
   * would still compile but would put views in the wrong fields.
   */
  private ItemStStrategyOffersContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAccessModeTitle,
      @NonNull FrameLayout flCurrentSettlementFrequencyTitle,
      @NonNull FrameLayout flMaxCopiersTitle, @NonNull FrameLayout flProfitSharingRatioTitle,
      @NonNull FrameLayout flSettlementFrequencyTitle, @NonNull FrameLayout flTargetAudienceTitle,
      @NonNull FrameLayout flValidByTitle, @NonNull Group groupNewFrequency,
      @NonNull Group groupSelectFrequency, @NonNull ImageView ivCopyOfferUrl,
      @NonNull ImageView ivValidByArrow,
      @NonNull LayoutStThresholdForCopiersBinding layoutEditThreshold,
      @NonNull LinearLayout llValidBy, @NonNull AuSwitch mSwitchButton,
      @NonNull AuFontTextView tvAccessMode, @NonNull AuFontTextView tvAccessModeTitle,
      @NonNull AuFontTextView tvActivateOfferKey, @NonNull AuFontTextView tvCurrentSettlementFrequency,
      @NonNull AuFontTextView tvCurrentSettlementFrequencyTitle,
      @NonNull AuFontTextView tvFrequencyTimePrompt, @NonNull AuFontTextView tvMaxCopiers,
      @NonNull AuFontTextView tvMaxCopiersTitle, @NonNull AuFontTextView tvNextSettlementFrequency,
      @NonNull AuFontTextView tvNextSettlementFrequencyTitle, @NonNull AuFontTextView tvOfferUrl,
      @NonNull AuFontTextView tvOfferUrlTitle, @NonNull AuFontTextView tvProfitSharingRatio,
      @NonNull AuFontTextView tvProfitSharingRatioTitle,
      @NonNull AuFontTextView tvSettlementFrequency,
      @NonNull AuFontTextView tvSettlementFrequencyTitle, @NonNull AuFontTextView tvTargetAudience,
      @NonNull AuFontTextView tvTargetAudienceTitle, @NonNull AuFontTextView tvValidBy,
      @NonNull AuFontTextView tvValidByTitle, @NonNull AuDivider viewDividerLine) {
    this.rootView = rootView;
    this.flAccessModeTitle = flAccessModeTitle;
    this.flCurrentSettlementFrequencyTitle = flCurrentSettlementFrequencyTitle;
    this.flMaxCopiersTitle = flMaxCopiersTitle;
    this.flProfitSharingRatioTitle = flProfitSharingRatioTitle;
    this.flSettlementFrequencyTitle = flSettlementFrequencyTitle;
    this.flTargetAudienceTitle = flTargetAudienceTitle;
    this.flValidByTitle = flValidByTitle;
    this.groupNewFrequency = groupNewFrequency;
    this.groupSelectFrequency = groupSelectFrequency;
    this.ivCopyOfferUrl = ivCopyOfferUrl;
    this.ivValidByArrow = ivValidByArrow;
    this.layoutEditThreshold = layoutEditThreshold;
    this.llValidBy = llValidBy;
    this.mSwitchButton = mSwitchButton;
    this.tvAccessMode = tvAccessMode;
    this.tvAccessModeTitle = tvAccessModeTitle;
    this.tvActivateOfferKey = tvActivateOfferKey;
    this.tvCurrentSettlementFrequency = tvCurrentSettlementFrequency;
    this.tvCurrentSettlementFrequencyTitle = tvCurrentSettlementFrequencyTitle;
    this.tvFrequencyTimePrompt = tvFrequencyTimePrompt;
    this.tvMaxCopiers = tvMaxCopiers;
    this.tvMaxCopiersTitle = tvMaxCopiersTitle;
    this.tvNextSettlementFrequency = tvNextSettlementFrequency;
    this.tvNextSettlementFrequencyTitle = tvNextSettlementFrequencyTitle;
    this.tvOfferUrl = tvOfferUrl;
    this.tvOfferUrlTitle = tvOfferUrlTitle;
    this.tvProfitSharingRatio = tvProfitSharingRatio;
    this.tvProfitSharingRatioTitle = tvProfitSharingRatioTitle;
    this.tvSettlementFrequency = tvSettlementFrequency;
    this.tvSettlementFrequencyTitle = tvSettlementFrequencyTitle;
    this.tvTargetAudience = tvTargetAudience;
    this.tvTargetAudienceTitle = tvTargetAudienceTitle;
    this.tvValidBy = tvValidBy;
    this.tvValidByTitle = tvValidByTitle;
    this.viewDividerLine = viewDividerLine;
  }

  /**
   * This is the same view that was passed to bind. After inflate with attachToParent false, it is
   * in no hierarchy until the caller adds it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStStrategyOffersContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent drops the root's layout_* attributes, which fits a caller that sets layout
    // params or adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStStrategyOffersContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deliberately deferred, so the parent here only lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.item_st_strategy_offers_content, parent, false);
    // Asking to attach requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStStrategyOffersContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // The lookups follow field order, from flAccessModeTitle to viewDividerLine, so the exception
    // reports the earliest missing id in that order. For example, a layout lacking both tvOfferUrl
    // and tvValidBy reports tvOfferUrl.
    missingId: {
      id = R.id.flAccessModeTitle;
      FrameLayout flAccessModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (flAccessModeTitle == null) {
        break missingId;
      }

      id = R.id.flCurrentSettlementFrequencyTitle;
      FrameLayout flCurrentSettlementFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (flCurrentSettlementFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.flMaxCopiersTitle;
      FrameLayout flMaxCopiersTitle = ViewBindings.findChildViewById(rootView, id);
      if (flMaxCopiersTitle == null) {
        break missingId;
      }

      id = R.id.flProfitSharingRatioTitle;
      FrameLayout flProfitSharingRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (flProfitSharingRatioTitle == null) {
        break missingId;
      }

      id = R.id.flSettlementFrequencyTitle;
      FrameLayout flSettlementFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (flSettlementFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.flTargetAudienceTitle;
      FrameLayout flTargetAudienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTargetAudienceTitle == null) {
        break missingId;
      }

      id = R.id.flValidByTitle;
      FrameLayout flValidByTitle = ViewBindings.findChildViewById(rootView, id);
      if (flValidByTitle == null) {
        break missingId;
      }

      // Group ids are required just like visible children, so a layout variant without either
      // Group fails bind here.
      id = R.id.groupNewFrequency;
      Group groupNewFrequency = ViewBindings.findChildViewById(rootView, id);
      if (groupNewFrequency == null) {
        break missingId;
      }

      id = R.id.groupSelectFrequency;
      Group groupSelectFrequency = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectFrequency == null) {
        break missingId;
      }

      id = R.id.ivCopyOfferUrl;
      ImageView ivCopyOfferUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyOfferUrl == null) {
        break missingId;
      }

      id = R.id.ivValidByArrow;
      ImageView ivValidByArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivValidByArrow == null) {
        break missingId;
      }

      id = R.id.layoutEditThreshold;
      // This is typed as a plain View because only its presence is checked here; reading its
      // contents is left to the nested binding.
      View layoutEditThreshold = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditThreshold == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives a view. An
      // exception thrown inside it leaves this method directly, skipping the missingId path and
      // every later lookup.
      LayoutStThresholdForCopiersBinding layoutEditThresholdBinding = LayoutStThresholdForCopiersBinding.bind(layoutEditThreshold);

      id = R.id.llValidBy;
      LinearLayout llValidBy = ViewBindings.findChildViewById(rootView, id);
      if (llValidBy == null) {
        break missingId;
      }

      id = R.id.mSwitchButton;
      AuSwitch mSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so if a view of a different class carries one of these ids,
      // the assignment throws ClassCastException before the null check is reached.
      id = R.id.tvAccessMode;
      AuFontTextView tvAccessMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessMode == null) {
        break missingId;
      }

      id = R.id.tvAccessModeTitle;
      AuFontTextView tvAccessModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessModeTitle == null) {
        break missingId;
      }

      id = R.id.tvActivateOfferKey;
      AuFontTextView tvActivateOfferKey = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateOfferKey == null) {
        break missingId;
      }

      id = R.id.tvCurrentSettlementFrequency;
      AuFontTextView tvCurrentSettlementFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSettlementFrequency == null) {
        break missingId;
      }

      id = R.id.tvCurrentSettlementFrequencyTitle;
      AuFontTextView tvCurrentSettlementFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSettlementFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tvFrequencyTimePrompt;
      AuFontTextView tvFrequencyTimePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyTimePrompt == null) {
        break missingId;
      }

      id = R.id.tvMaxCopiers;
      AuFontTextView tvMaxCopiers = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCopiers == null) {
        break missingId;
      }

      id = R.id.tvMaxCopiersTitle;
      AuFontTextView tvMaxCopiersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCopiersTitle == null) {
        break missingId;
      }

      id = R.id.tvNextSettlementFrequency;
      AuFontTextView tvNextSettlementFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSettlementFrequency == null) {
        break missingId;
      }

      id = R.id.tvNextSettlementFrequencyTitle;
      AuFontTextView tvNextSettlementFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSettlementFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tvOfferUrl;
      AuFontTextView tvOfferUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferUrl == null) {
        break missingId;
      }

      id = R.id.tvOfferUrlTitle;
      AuFontTextView tvOfferUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferUrlTitle == null) {
        break missingId;
      }

      id = R.id.tvProfitSharingRatio;
      AuFontTextView tvProfitSharingRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingRatio == null) {
        break missingId;
      }

      id = R.id.tvProfitSharingRatioTitle;
      AuFontTextView tvProfitSharingRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingRatioTitle == null) {
        break missingId;
      }

      id = R.id.tvSettlementFrequency;
      AuFontTextView tvSettlementFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementFrequency == null) {
        break missingId;
      }

      id = R.id.tvSettlementFrequencyTitle;
      AuFontTextView tvSettlementFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tvTargetAudience;
      AuFontTextView tvTargetAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAudience == null) {
        break missingId;
      }

      id = R.id.tvTargetAudienceTitle;
      AuFontTextView tvTargetAudienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAudienceTitle == null) {
        break missingId;
      }

      id = R.id.tvValidBy;
      AuFontTextView tvValidBy = ViewBindings.findChildViewById(rootView, id);
      if (tvValidBy == null) {
        break missingId;
      }

      id = R.id.tvValidByTitle;
      AuFontTextView tvValidByTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidByTitle == null) {
        break missingId;
      }

      // This is the last required child; reaching the return below means all thirty-five lookups
      // succeeded.
      id = R.id.viewDividerLine;
      AuDivider viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the view passed to bind must itself be the
      // ConstraintLayout. The nested binding object, not the raw included view, goes into the
      // layoutEditThreshold slot.
      return new ItemStStrategyOffersContentBinding((ConstraintLayout) rootView, flAccessModeTitle,
          flCurrentSettlementFrequencyTitle, flMaxCopiersTitle, flProfitSharingRatioTitle,
          flSettlementFrequencyTitle, flTargetAudienceTitle, flValidByTitle, groupNewFrequency,
          groupSelectFrequency, ivCopyOfferUrl, ivValidByArrow, layoutEditThresholdBinding,
          llValidBy, mSwitchButton, tvAccessMode, tvAccessModeTitle, tvActivateOfferKey,
          tvCurrentSettlementFrequency, tvCurrentSettlementFrequencyTitle, tvFrequencyTimePrompt,
          tvMaxCopiers, tvMaxCopiersTitle, tvNextSettlementFrequency,
          tvNextSettlementFrequencyTitle, tvOfferUrl, tvOfferUrlTitle, tvProfitSharingRatio,
          tvProfitSharingRatioTitle, tvSettlementFrequency, tvSettlementFrequencyTitle,
          tvTargetAudience, tvTargetAudienceTitle, tvValidBy, tvValidByTitle, viewDividerLine);
    }
    // getResourceName yields a package:type/entry string, for example one ending in id/tvValidBy,
    // so the message shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
