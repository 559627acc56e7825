/*
 * Holds typed references to the views of one price-alert management row: a nested RecyclerView,
 * ask/bid/rate text views, a product badge, a checkbox, an expand icon and a background view.
 * inflate builds the layout and hands it to bind. bind resolves eleven children by id in
 * declaration order and then constructs the binding, or throws naming the first missing id. The
 * root ConstraintLayout is stored twice: privately for getRoot and publicly as rootView, and both
 * hold the same object.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerPriceAlertsManageBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field below.
   * Since bind passes the same view to both, they refer to one layout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AuBadge abProductType;

  @NonNull
  public final AuCheckBox auSelect;

  @NonNull
  public final AppCompatImageView ivExtent;

  /**
   * This is not looked up by id. bind assigns it the cast root itself, so it and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvAsk;

  @NonNull
  public final AppCompatTextView tvAskTitle;

  @NonNull
  public final AppCompatTextView tvBid;

  @NonNull
  public final AppCompatTextView tvBidTitle;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final AppCompatTextView tvRate;

  /**
   * This is typed as plain View, so any widget class carrying this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * The parameter order must match the call in bind, where rootView_ and rootView both receive the
   * root layout.
   */
  private ItemRecyclerPriceAlertsManageBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AuBadge abProductType, @NonNull AuCheckBox auSelect,
      @NonNull AppCompatImageView ivExtent, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvAsk,
      @NonNull AppCompatTextView tvAskTitle, @NonNull AppCompatTextView tvBid,
      @NonNull AppCompatTextView tvBidTitle, @NonNull AppCompatTextView tvProdName,
      @NonNull AppCompatTextView tvRate, @NonNull View viewBg) {
    this.rootView_ = rootView_;
    this.abProductType = abProductType;
    this.auSelect = auSelect;
    this.ivExtent = ivExtent;
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvAsk = tvAsk;
    this.tvAskTitle = tvAskTitle;
    this.tvBid = tvBid;
    this.tvBidTitle = tvBidTitle;
    this.tvProdName = tvProdName;
    this.tvRate = tvRate;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemRecyclerPriceAlertsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPriceAlertsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent for layout params only. When attachToParent is true, parent must be
    // non-null, because the next step adds the root to it directly.
    View root = inflater.inflate(R.layout.item_recycler_price_alerts_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPriceAlertsManageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The first null ends the block, so if tvAsk and viewBg are both missing, the error names
    // tvAsk because it is checked first.
    missingId: {
      id = R.id.abProductType;
      AuBadge abProductType = ViewBindings.findChildViewById(rootView, id);
      if (abProductType == null) {
        break missingId;
      }

      id = R.id.auSelect;
      AuCheckBox auSelect = ViewBindings.findChildViewById(rootView, id);
      if (auSelect == null) {
        break missingId;
      }

      id = R.id.ivExtent;
      AppCompatImageView ivExtent = ViewBindings.findChildViewById(rootView, id);
      if (ivExtent == null) {
        break missingId;
      }

      // This cast runs after only three lookups. A root that isn't a ConstraintLayout throws
      // ClassCastException here, unless abProductType, auSelect or ivExtent was already missing,
      // in which case the missing-view error is raised first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      AppCompatTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvAskTitle;
      AppCompatTextView tvAskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskTitle == null) {
        break missingId;
      }

      id = R.id.tvBid;
      AppCompatTextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tvBidTitle;
      AppCompatTextView tvBidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvRate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast again for the private field, so the first and fifth arguments are the
      // same object.
      return new ItemRecyclerPriceAlertsManageBinding((ConstraintLayout) rootView, abProductType,
          auSelect, ivExtent, rootLayout, rvList, tvAsk, tvAskTitle, tvBid, tvBidTitle, tvProdName,
          tvRate, viewBg);
    }
    // id holds whichever lookup broke out. The root cast never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
