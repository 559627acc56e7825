/*
 * Holds typed references to the views of the common_layout_share_strategy_order layout, whose root
 * must be a ConstraintLayout. inflate creates the tree and passes its root to bind. bind resolves
 * each required descendant by ID and builds the instance only after all were found. The first ID
 * with no matching view ends the search with a NullPointerException naming that ID. Every field is
 * final and set once, so a binding never switches to another tree.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonLayoutShareStrategyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final AppCompatTextView tvDetail1;

  @NonNull
  public final AppCompatTextView tvDetail2;

  @NonNull
  public final AppCompatTextView tvStrategyName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle1;

  /**
   * Private; only bind creates instances, and only after every lookup has succeeded.
   */
  private CommonLayoutShareStrategyOrderBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ConstraintLayout clCard,
                                                @NonNull ConstraintLayout clTop,
                                                @NonNull ShapeableImageView ivAvatar,
                                                @NonNull AppCompatImageView ivBadgeVip,
                                                @NonNull AppCompatImageView ivBg,
                                                @NonNull AppCompatImageView ivLogo,
                                                @NonNull AppCompatImageView ivQrCode,
                                                @NonNull LinearLayout llBadgeVip,
                                                @NonNull AppCompatTextView tvAccountType,
                                                @NonNull AppCompatTextView tvBadgeVip,
                                                @NonNull AppCompatTextView tvBottomTitle,
                                                @NonNull AppCompatTextView tvCode,
                                                @NonNull AppCompatTextView tvDetail1,
                                                @NonNull AppCompatTextView tvDetail2,
                                                @NonNull AppCompatTextView tvStrategyName,
                                                @NonNull AppCompatTextView tvTime,
                                                @NonNull AppCompatTextView tvTitle1) {
    this.rootView = rootView;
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
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvStrategyName = tvStrategyName;
    this.tvTime = tvTime;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutShareStrategyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutShareStrategyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's root instead of parent,
    // which bind needs. parent, when given, only shapes the root's layout params until the
    // explicit addView below; with attachToParent true a null parent causes a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.common_layout_share_strategy_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutShareStrategyOrderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // A failed check breaks out of this labeled block, skipping the constructor call and leaving
    // id on the failing ID for the message below.
    missingId: {
      // Casting first means a root of any other type throws ClassCastException before any view is
      // searched for.
      ConstraintLayout saveArea_constraintlayout = (ConstraintLayout) rootView;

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

      // tvDetail1 and tvDetail2 are checked in sequence, so if both are absent only tvDetail1 is
      // named in the exception.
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

      id = R.id.tvStrategyName;
      AppCompatTextView tvStrategyName = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Last required lookup; only after it succeeds does control reach the return.
      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The root view is supplied twice, as rootView and as clCard through
      // saveArea_constraintlayout.
      return new CommonLayoutShareStrategyOrderBinding((ConstraintLayout) rootView,
          saveArea_constraintlayout, clTop, ivAvatar, ivBadgeVip, ivBg, ivLogo, ivQrCode,
          llBadgeVip, tvAccountType, tvBadgeVip, tvBottomTitle, tvCode, tvDetail1, tvDetail2,
          tvStrategyName, tvTime, tvTitle1);
    }
    // The message uses the full resource name, so a missing tvTitle1 yields text ending in
    // ":id/tvTitle1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
