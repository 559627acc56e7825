/*
 * Binds the common_layout_share_perp_order layout in the same way as the share-order binding. The
 * view set differs: the three VIP badge views are dropped, and two text views are added,
 * tvDirectionBadge and tvLeverageBadge. Both inflate overloads end in bind, which looks up each
 * required view in a fixed order and builds the binding only when every view is found. Otherwise
 * it throws a NullPointerException naming the first missing id. The rootView and clCard fields
 * hold the same ConstraintLayout.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.base.ui.widget.WaterView;
import com.quavalor.vau.common.R;

public final class CommonLayoutSharePerpOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Assigned from the root cast in bind rather than found by id, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvCurrentPrice;

  @NonNull
  public final AppCompatTextView tvDetail1;

  @NonNull
  public final AppCompatTextView tvDetail2;

  /**
   * Resolved in bind between tvDetail2 and tvEntryPrice, so if both this and a later view are
   * absent, this id is the one reported.
   */
  @NonNull
  public final AppCompatTextView tvDirectionBadge;

  @NonNull
  public final AppCompatTextView tvEntryPrice;

  /**
   * Required like every other view; a layout without a tvLeverageBadge id makes bind throw instead
   * of leaving this field null.
   */
  @NonNull
  public final AppCompatTextView tvLeverageBadge;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleCurrentPrice;

  @NonNull
  public final AppCompatTextView tvTitleEntryPrice;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final WaterView waterView;

  /**
   * Only bind calls this, after confirming every view exists, so no parameter is ever null; values
   * are stored in the matching fields.
   */
  private CommonLayoutSharePerpOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCard,
      @NonNull ConstraintLayout clTop, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatTextView tvAccountType,
      @NonNull AppCompatTextView tvBottomTitle, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvCurrentPrice, @NonNull AppCompatTextView tvDetail1,
      @NonNull AppCompatTextView tvDetail2, @NonNull AppCompatTextView tvDirectionBadge,
      @NonNull AppCompatTextView tvEntryPrice, @NonNull AppCompatTextView tvLeverageBadge,
      @NonNull AppCompatTextView tvSymbol, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleCurrentPrice,
      @NonNull AppCompatTextView tvTitleEntryPrice, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvUserName, @NonNull WaterView waterView) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clCard = clCard;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.tvAccountType = tvAccountType;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCode = tvCode;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvDirectionBadge = tvDirectionBadge;
    this.tvEntryPrice = tvEntryPrice;
    this.tvLeverageBadge = tvLeverageBadge;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleCurrentPrice = tvTitleCurrentPrice;
    this.tvTitleEntryPrice = tvTitleEntryPrice;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.waterView = waterView;
  }

  /**
   * Gives back the ConstraintLayout passed to bind, the same instance as clCard.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the returned root in
   * a container itself.
   */
  @NonNull
  public static CommonLayoutSharePerpOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutSharePerpOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, while the false flag
    // defers attachment to the explicit addView call below.
    View root = inflater.inflate(R.layout.common_layout_share_perp_order, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutSharePerpOrderBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it names exactly the view that was not
    // found.
    int id;
    // A null from any lookup breaks out here, skipping the construction; lookups after the first
    // failure are never run, so only one missing id is ever reported.
    missingId: {
      id = R.id.clBottom;
      // The search covers the views below rootView but not rootView itself, so the card container
      // cannot be found this way and is taken from the cast root. A view of the wrong class under
      // this id fails with a ClassCastException here.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The root view itself is the card container.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout has already failed at the preceding cast, before
      // this or any later lookup.
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      AppCompatTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      AppCompatTextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvDetail1;
      AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = R.id.tvDetail2;
      AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = R.id.tvDirectionBadge;
      AppCompatTextView tvDirectionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionBadge == null) {
        break missingId;
      }

      id = R.id.tvEntryPrice;
      AppCompatTextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tvLeverageBadge;
      AppCompatTextView tvLeverageBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageBadge == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCurrentPrice;
      AppCompatTextView tvTitleCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvTitleEntryPrice;
      AppCompatTextView tvTitleEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEntryPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.waterView;
      WaterView waterView = ViewBindings.findChildViewById(rootView, id);
      if (waterView == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast again for the private field,
      // giving the same object passed as clCard, and the argument order must match the constructor
      // exactly.
      return new CommonLayoutSharePerpOrderBinding((ConstraintLayout) rootView, clBottom, clCard,
          clTop, ivAvatar, ivBg, ivLogo, ivQrCode, tvAccountType, tvBottomTitle, tvCode,
          tvCurrentPrice, tvDetail1, tvDetail2, tvDirectionBadge, tvEntryPrice, tvLeverageBadge,
          tvSymbol, tvTime, tvTitle, tvTitleCurrentPrice, tvTitleEntryPrice, tvType, tvUserName,
          waterView);
    }
    // Example: with tvLeverageBadge absent, id equals R.id.tvLeverageBadge here, and
    // getResourceName returns its full name in package:id/tvLeverageBadge form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partial result, so callers either get a fully populated binding
    // or an error that names one specific id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
