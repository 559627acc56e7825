/*
 * Binds the view_depth_order_book_v2_footer layout onto a caller-supplied parent: a
 * ConstraintLayout Barrier, an ImageView and a TradeSelectorBar. The footer is always inflated
 * into the given parent, and the parent itself becomes the root that bind searches and getRoot
 * returns.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.TradeSelectorBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDepthOrderBookV2FooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Barrier is a ConstraintLayout helper that is not drawn; its reference is still required, so
   * bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier depthFooterBarrier;

  @NonNull
  public final ImageView ivOrderView;

  /**
   * Shares the ids iv_order_view and ll_accuracy with ViewDepthOrderBookBinding, and both bindings
   * cast the views under those ids to the same types.
   */
  @NonNull
  public final TradeSelectorBar llAccuracy;

  private ViewDepthOrderBookV2FooterBinding(@NonNull View rootView,
      @NonNull Barrier depthFooterBarrier, @NonNull ImageView ivOrderView,
      @NonNull TradeSelectorBar llAccuracy) {
    this.rootView = rootView;
    this.depthFooterBarrier = depthFooterBarrier;
    this.ivOrderView = ivOrderView;
    this.llAccuracy = llAccuracy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepthOrderBookV2FooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the two-argument inflate below attaches to parent, and parent is
    // what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_depth_order_book_v2_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDepthOrderBookV2FooterBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.depthFooterBarrier;
      Barrier depthFooterBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (depthFooterBarrier == null) {
        break missingId;
      }

      id = R.id.iv_order_view;
      ImageView ivOrderView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrderView == null) {
        break missingId;
      }

      id = R.id.ll_accuracy;
      TradeSelectorBar llAccuracy = (TradeSelectorBar) ViewBindings.findChildViewById(rootView, id);
      if (llAccuracy == null) {
        break missingId;
      }

      return new ViewDepthOrderBookV2FooterBinding(rootView, depthFooterBarrier, ivOrderView,
          llAccuracy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
