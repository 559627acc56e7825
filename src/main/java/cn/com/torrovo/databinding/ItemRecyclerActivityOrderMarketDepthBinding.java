/*
 * Binds one item_recycler_activity_order_market_depth row: a ConstraintLayout root and twelve
 * child views, among them a nested ConstraintLayout and a VerticalTextView from the app's common
 * view package. Each inflate call ends in bind, and bind looks up each id in declaration order
 * before building the object, so a binding is never partly filled. A missing id surfaces as a
 * NullPointerException that carries that id's resource name, rather than as a null field later on.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

public final class ItemRecyclerActivityOrderMarketDepthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  /**
   * A ConstraintLayout child found by the id ctlParent and stored apart from the root held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvArrows;

  @NonNull
  public final TextView tvClosePrice;

  @NonNull
  public final TextView tvFloatingPnL;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvOrderId;

  /**
   * Typed as VerticalTextView, so the view under tvOrderType must be that class or a subclass,
   * else the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalTextView tvOrderType;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVolume;

  private ItemRecyclerActivityOrderMarketDepthBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout ctlParent, @NonNull ImageView ivSelect,
      @NonNull TextView tvArrows, @NonNull TextView tvClosePrice, @NonNull TextView tvFloatingPnL,
      @NonNull TextView tvOpenPrice, @NonNull TextView tvOrderId,
      @NonNull VerticalTextView tvOrderType, @NonNull TextView tvProdName,
      @NonNull TextView tvStatus, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ctlParent = ctlParent;
    this.ivSelect = ivSelect;
    this.tvArrows = tvArrows;
    this.tvClosePrice = tvClosePrice;
    this.tvFloatingPnL = tvFloatingPnL;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOrderId = tvOrderId;
    this.tvOrderType = tvOrderType;
    this.tvProdName = tvProdName;
    this.tvStatus = tvStatus;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerActivityOrderMarketDepthBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerActivityOrderMarketDepthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's root, which bind needs; attaching, when
    // asked for, happens in the step below.
    View root = inflater.inflate(R.layout.item_recycler_activity_order_market_depth, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, provided its root is a ConstraintLayout; otherwise the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static ItemRecyclerActivityOrderMarketDepthBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ctlParent;
      ConstraintLayout ctlParent = ViewBindings.findChildViewById(rootView, id);
      if (ctlParent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_arrows;
      TextView tvArrows = ViewBindings.findChildViewById(rootView, id);
      if (tvArrows == null) {
        break missingId;
      }

      id = R.id.tvClosePrice;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnL;
      TextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      VerticalTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups, so when an id is also missing the
      // NullPointerException is thrown before any ClassCastException.
      return new ItemRecyclerActivityOrderMarketDepthBinding((ConstraintLayout) rootView, bottomView,
          ctlParent, ivSelect, tvArrows, tvClosePrice, tvFloatingPnL, tvOpenPrice, tvOrderId,
          tvOrderType, tvProdName, tvStatus, tvVolume);
    }
    // id still holds the lookup that failed: with only tvOrderType missing, the eight earlier
    // checks pass, id stays at R.id.tvOrderType, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
