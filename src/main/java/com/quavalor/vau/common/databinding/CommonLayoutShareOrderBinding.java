/*
 * Wraps one inflated common_layout_share_order view tree and exposes each of its named views as a
 * final, non-null field, so callers can fill in the share card without repeated lookups. Both
 * inflate overloads lead into bind, which resolves the views in a fixed order and only then calls
 * the private constructor. A binding therefore exists only when the whole tree matched. If any
 * lookup fails, bind throws instead of returning a partial object. The root and clCard are the
 * same ConstraintLayout, so a change made through either field affects one view.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class CommonLayoutShareOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Never looked up by id in bind; it is set from the same cast root, so clCard == getRoot() for
   * every instance.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBadgeVip;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final LinearLayout llBadgeVip;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvBadgeVip;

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

  @NonNull
  public final AppCompatTextView tvEntryPrice;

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

  /**
   * Like every other field, bind only checks that a view with this id exists under the root; its
   * declared type must match the view's real class.
   */
  @NonNull
  public final WaterView waterView;

  /**
   * Private, so bind is the only way to create an instance, and it passes a non-null view for
   * every argument; each argument is stored in the field of the same name.
   */
  private CommonLayoutShareOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCard,
      @NonNull ConstraintLayout clTop, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivBadgeVip, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivQrCode,
      @NonNull LinearLayout llBadgeVip, @NonNull AppCompatTextView tvAccountType,
      @NonNull AppCompatTextView tvBadgeVip, @NonNull AppCompatTextView tvBottomTitle,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvCurrentPrice,
      @NonNull AppCompatTextView tvDetail1, @NonNull AppCompatTextView tvDetail2,
      @NonNull AppCompatTextView tvEntryPrice, @NonNull AppCompatTextView tvSymbol,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleCurrentPrice, @NonNull AppCompatTextView tvTitleEntryPrice,
      @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView tvUserName,
      @NonNull WaterView waterView) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clCard = clCard;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivBadgeVip = ivBadgeVip;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.llBadgeVip = llBadgeVip;
    this.tvAccountType = tvAccountType;
    this.tvBadgeVip = tvBadgeVip;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCode = tvCode;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvEntryPrice = tvEntryPrice;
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
   * Returns the view that was given to bind, which is also the object held in clCard.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static CommonLayoutShareOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutShareOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachment is left to addView below; either way, bind receives the same root view.
    View root = inflater.inflate(R.layout.common_layout_share_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutShareOrderBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still holds the first id that was
    // not found, and the error message reports that id.
    int id;
    // Each lookup leaves this labeled block on null, so views are checked one at a time in this
    // order and only the first absent one is reported; the return inside is reached only when all
    // lookups succeed.
    missingId: {
      id = R.id.clBottom;
      // findChildViewById searches the views below rootView, not rootView itself, which is why
      // clCard is taken from the cast root instead of by id. A view of a different class under
      // this id causes a ClassCastException at the assignment rather than the missing-view error.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The root view itself is the card container.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      // Before this lookup runs, the cast of rootView has already run, so a root that is not a
      // ConstraintLayout fails with a ClassCastException ahead of any id check.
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

      id = R.id.ivBadgeVip;
      AppCompatImageView ivBadgeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeVip == null) {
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

      id = R.id.llBadgeVip;
      LinearLayout llBadgeVip = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeVip == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvBadgeVip;
      AppCompatTextView tvBadgeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeVip == null) {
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

      id = R.id.tvEntryPrice;
      AppCompatTextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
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

      // The root is cast again for the rootView field, giving the same object as clCard; arguments
      // follow the constructor's parameter order exactly.
      return new CommonLayoutShareOrderBinding((ConstraintLayout) rootView, clBottom, clCard,
          clTop, ivAvatar, ivBadgeVip, ivBg, ivLogo, ivQrCode, llBadgeVip, tvAccountType,
          tvBadgeVip, tvBottomTitle, tvCode, tvCurrentPrice, tvDetail1, tvDetail2, tvEntryPrice,
          tvSymbol, tvTime, tvTitle, tvTitleCurrentPrice, tvTitleEntryPrice, tvType, tvUserName,
          waterView);
    }
    // Example: if ivQrCode is absent, id still equals R.id.ivQrCode, getResourceName returns a
    // name of the form package:id/ivQrCode, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that callers never hold a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
