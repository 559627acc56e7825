/*
 * Holds typed references to a list row on a ConstraintLayout root whose fourteen children are two
 * Guidelines, a MaterialCheckBox, a plain View named offView and ten TextViews. The two inflate
 * overloads end in bind, which looks up all fourteen children by id before building the binding.
 * Callers therefore get either a fully populated object or a NullPointerException naming the first
 * missing id. Fields are public and final, so callers read and update the row's views directly
 * through them.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRcyLossOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible positioning helper of ConstraintLayout, yet bind still fails if it
   * is absent, like any other child.
   */
  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  @NonNull
  public final MaterialCheckBox mcbOrder;

  /**
   * Typed as a plain View, so bind applies no cast to it and any view class under this id is
   * accepted.
   */
  @NonNull
  public final View offView;

  @NonNull
  public final TextView tvClosePrice;

  @NonNull
  public final TextView tvCurrentPriceTitle;

  @NonNull
  public final TextView tvFloatingPnL;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvOpenPriceTitle;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPnlTitle;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvVolume;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * field is null.
   */
  private ItemRcyLossOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineV33, @NonNull Guideline guidelineV66,
      @NonNull MaterialCheckBox mcbOrder, @NonNull View offView, @NonNull TextView tvClosePrice,
      @NonNull TextView tvCurrentPriceTitle, @NonNull TextView tvFloatingPnL,
      @NonNull TextView tvOpenPrice, @NonNull TextView tvOpenPriceTitle,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderType, @NonNull TextView tvPnlTitle,
      @NonNull TextView tvProdName, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.mcbOrder = mcbOrder;
    this.offView = offView;
    this.tvClosePrice = tvClosePrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvFloatingPnL = tvFloatingPnL;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderType = tvOrderType;
    this.tvPnlTitle = tvPnlTitle;
    this.tvProdName = tvProdName;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcyLossOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no layout params from a container, and
    // nothing is attached; the caller adds the row later.
    return ItemRcyLossOrderBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcyLossOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // false, so the single addView below is the only attach.
    View root = inflater.inflate(R.layout.item_rcy_loss_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemRcyLossOrderBinding.bind(root);
  }

  @NonNull
  public static ItemRcyLossOrderBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one breaks out with its id.
    int id;
    // For example, if guideline_v33, guideline_v66 and mcbOrder are found but offView is not, id
    // is left at R.id.offView, the ten TextView lookups never run, and the message after the block
    // names offView's resource.
    missingId: {
      id = R.id.guideline_v33;
      Guideline guidelineV33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      id = R.id.mcbOrder;
      // A view with this id but another class raises ClassCastException here rather than the
      // NullPointerException below.
      MaterialCheckBox mcbOrder = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (mcbOrder == null) {
        break missingId;
      }

      id = R.id.offView;
      View offView = ViewBindings.findChildViewById(rootView, id);
      if (offView == null) {
        break missingId;
      }

      id = R.id.tvClosePrice;
      TextView tvClosePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      TextView tvCurrentPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnL;
      TextView tvFloatingPnL = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      TextView tvOpenPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      TextView tvOpenPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      TextView tvPnlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      TextView tvProdName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type only shows up once all fourteen children
      // have been found.
      return new ItemRcyLossOrderBinding((ConstraintLayout) rootView, guidelineV33, guidelineV66,
          mcbOrder, offView, tvClosePrice, tvCurrentPriceTitle, tvFloatingPnL, tvOpenPrice,
          tvOpenPriceTitle, tvOrderNum, tvOrderType, tvPnlTitle, tvProdName, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
