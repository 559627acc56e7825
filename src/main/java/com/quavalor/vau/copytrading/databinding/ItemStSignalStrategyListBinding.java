/*
 * Gives typed access to the thirteen required views of the item_st_signal_strategy_list layout.
 * The inflate overloads create the tree from that layout and pass it to bind. bind finds each
 * child by id, stops at the first one that is absent, and otherwise hands all of them to the
 * private constructor. getRoot returns the ConstraintLayout that bind was given.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.expandabletextview.ExpandableTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Can only be obtained from bind, so holding an instance means every listed view was present in
 * the tree.
 */
public final class ItemStSignalStrategyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AuButton tvAction;

  @NonNull
  public final AuFontTextView tvCopiers;

  @NonNull
  public final AuFontTextView tvCopiersKey;

  /**
   * Unlike the other text fields, tvIntro is typed as the base module's ExpandableTextView, so the
   * view under that id must be of that class.
   */
  @NonNull
  public final ExpandableTextView tvIntro;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvProfitSharing;

  @NonNull
  public final AuFontTextView tvProfitSharingKey;

  @NonNull
  public final AuFontTextView tvRisk;

  @NonNull
  public final AuFontTextView tvRiskKey;

  @NonNull
  public final AuFontTextView tvRoi;

  @NonNull
  public final AuFontTextView tvRoiKey;

  @NonNull
  public final AuFontTextView tvStrategyIdDesc;

  /**
   * Only stores the references; all null checks have already happened in bind.
   */
  private ItemStSignalStrategyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull AuButton tvAction, @NonNull AuFontTextView tvCopiers,
      @NonNull AuFontTextView tvCopiersKey, @NonNull ExpandableTextView tvIntro,
      @NonNull AuFontTextView tvNick, @NonNull AuFontTextView tvProfitSharing,
      @NonNull AuFontTextView tvProfitSharingKey, @NonNull AuFontTextView tvRisk,
      @NonNull AuFontTextView tvRiskKey, @NonNull AuFontTextView tvRoi,
      @NonNull AuFontTextView tvRoiKey, @NonNull AuFontTextView tvStrategyIdDesc) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAction = tvAction;
    this.tvCopiers = tvCopiers;
    this.tvCopiersKey = tvCopiersKey;
    this.tvIntro = tvIntro;
    this.tvNick = tvNick;
    this.tvProfitSharing = tvProfitSharing;
    this.tvProfitSharingKey = tvProfitSharingKey;
    this.tvRisk = tvRisk;
    this.tvRiskKey = tvRiskKey;
    this.tvRoi = tvRoi;
    this.tvRoiKey = tvRoiKey;
    this.tvStrategyIdDesc = tvStrategyIdDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from a parent, and
   * the caller attaches it later.
   */
  @NonNull
  public static ItemStSignalStrategyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException when addView is called.
   */
  @NonNull
  public static ItemStSignalStrategyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is this layout's root rather
    // than the parent. The separate addView below does the attaching.
    View root = inflater.inflate(R.layout.item_st_signal_strategy_list, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a view is missing the root is already in the parent when the
      // exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById takes its type from the variable it is assigned to. A child with the right
   * id but an incompatible class throws ClassCastException at that assignment instead of counting
   * as missing.
   */
  @NonNull
  public static ItemStSignalStrategyListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      AuButton tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvCopiers;
      AuFontTextView tvCopiers = ViewBindings.findChildViewById(rootView, id);
      if (tvCopiers == null) {
        break missingId;
      }

      id = R.id.tvCopiersKey;
      AuFontTextView tvCopiersKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCopiersKey == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      ExpandableTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      id = R.id.tvProfitSharingKey;
      AuFontTextView tvProfitSharingKey = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingKey == null) {
        break missingId;
      }

      id = R.id.tvRisk;
      AuFontTextView tvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tvRiskKey;
      AuFontTextView tvRiskKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskKey == null) {
        break missingId;
      }

      id = R.id.tvRoi;
      AuFontTextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }

      id = R.id.tvRoiKey;
      AuFontTextView tvRoiKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRoiKey == null) {
        break missingId;
      }

      id = R.id.tvStrategyIdDesc;
      AuFontTextView tvStrategyIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyIdDesc == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups found a view, so the constructor never receives
      // null.
      return new ItemStSignalStrategyListBinding((ConstraintLayout) rootView, ivAvatar, tvAction,
          tvCopiers, tvCopiersKey, tvIntro, tvNick, tvProfitSharing, tvProfitSharingKey, tvRisk,
          tvRiskKey, tvRoi, tvRoiKey, tvStrategyIdDesc);
    }
    // Converts the id of the first missing view to its package:type/entry name for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
