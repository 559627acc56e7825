/*
 * Binds the depth order book header layout to typed fields. inflate adds the layout's views
 * straight into a given parent and passes that parent to bind. bind looks up seven required child
 * views by id, casts each one and builds the holder. A binding either holds every view or is never
 * made, because the first failed lookup throws.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.perp.widget.NoPaddingTextView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDepthOrderBookV2HeaderBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate this is the caller's parent container itself, not
   * a separate layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier depthHeaderBarrier;

  @NonNull
  public final NoPaddingTextView tvAmountTitle;

  @NonNull
  public final NoPaddingTextView tvAmountTitleUnit;

  @NonNull
  public final AppCompatTextView tvFundingFee;

  @NonNull
  public final DashLineTextView tvFundingFeeTile;

  @NonNull
  public final NoPaddingTextView tvPrice;

  @NonNull
  public final NoPaddingTextView tvPriceUnit;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private ViewDepthOrderBookV2HeaderBinding(@NonNull View rootView,
      @NonNull Barrier depthHeaderBarrier, @NonNull NoPaddingTextView tvAmountTitle,
      @NonNull NoPaddingTextView tvAmountTitleUnit, @NonNull AppCompatTextView tvFundingFee,
      @NonNull DashLineTextView tvFundingFeeTile, @NonNull NoPaddingTextView tvPrice,
      @NonNull NoPaddingTextView tvPriceUnit) {
    this.rootView = rootView;
    this.depthHeaderBarrier = depthHeaderBarrier;
    this.tvAmountTitle = tvAmountTitle;
    this.tvAmountTitleUnit = tvAmountTitleUnit;
    this.tvFundingFee = tvFundingFee;
    this.tvFundingFeeTile = tvFundingFeeTile;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepthOrderBookV2HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is only an annotation; the layout is inflated straight
    // into this parent, so without it there is nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the return value is not needed
    // and parent becomes the root.
    inflater.inflate(R.layout.view_depth_order_book_v2_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDepthOrderBookV2HeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any break jumps past the return to the error code below, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.depthHeaderBarrier;
      // The cast throws ClassCastException if the view with this id has another type. Because the
      // lookups run in a fixed order, when two views are missing the error names the earlier one.
      Barrier depthHeaderBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (depthHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      NoPaddingTextView tvAmountTitle = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount_title_unit;
      NoPaddingTextView tvAmountTitleUnit = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitleUnit == null) {
        break missingId;
      }

      id = R.id.tvFundingFee;
      AppCompatTextView tvFundingFee = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFee == null) {
        break missingId;
      }

      id = R.id.tvFundingFeeTile;
      DashLineTextView tvFundingFeeTile = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFeeTile == null) {
        break missingId;
      }

      id = R.id.tv_price;
      NoPaddingTextView tvPrice = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      NoPaddingTextView tvPriceUnit = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      return new ViewDepthOrderBookV2HeaderBinding(rootView, depthHeaderBarrier, tvAmountTitle,
          tvAmountTitleUnit, tvFundingFee, tvFundingFeeTile, tvPrice, tvPriceUnit);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
