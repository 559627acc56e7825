/*
 * Binds the views of the activity_close_order layout to typed, final fields so callers reach each
 * widget without repeated lookups. Either inflate overload inflates the layout and hands its root
 * to bind, or a caller calls bind directly on a root that already holds the layout. bind looks up
 * every required child by id in a fixed order and wraps the included title view in its own
 * IncludeMainTitleBinding. It then either builds the instance or throws, naming the first id it
 * could not find. The instance holds nothing beyond these references.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VFXOrderChart;
import cn.com.torrovo.common.view.VerticalTextView;

/**
 * Implements ViewBinding so getRoot returns the layout's top-level ConstraintLayout; every field
 * is assigned once in the private constructor, so bind is the only way to create an instance.
 */
public final class ActivityCloseOrderBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; bind casts the passed root to ConstraintLayout, so
   * a root of another type fails with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuy;

  @NonNull
  public final ImageView ivHandCountDown;

  @NonNull
  public final ImageView ivHandCountUp;

  /**
   * Holds the binding of the included title layout rather than a View; it is built by
   * IncludeMainTitleBinding.bind on the view found under R.id.login_title_view.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final VFXOrderChart mOrderChart;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final TextView tvGoProduct;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOrderBuyRate;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvOrderVolumeDesc;

  @NonNull
  public final TextView tvOrderVolumeRange;

  /**
   * Typed as EditText, unlike the neighbouring TextView fields; the generic lookup in bind casts
   * to this type, so a different widget under that id fails with a ClassCastException.
   */
  @NonNull
  public final EditText tvOrderVolumeValue;

  @NonNull
  public final TextView tvProfitDesc;

  @NonNull
  public final TextView tvProfitValue;

  @NonNull
  public final TextView tvStopLossRange;

  @NonNull
  public final TextView tvStopLossValue;

  @NonNull
  public final TextView tvTakeProfit;

  @NonNull
  public final TextView tvTakeProfitValue;

  @NonNull
  public final TextView tvTotalProfitDesc;

  @NonNull
  public final TextView tvTotalProfitValue;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final VerticalTextView tvTradeType;

  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewProfit;

  @NonNull
  public final View viewStopLoss;

  @NonNull
  public final View viewTakeProfit;

  @NonNull
  public final View viewTotalProfit;

  @NonNull
  public final View viewTrade;

  @NonNull
  public final View viewVolume;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null; it only stores each reference.
   */
  private ActivityCloseOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuy, @NonNull ImageView ivHandCountDown,
      @NonNull ImageView ivHandCountUp, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull VFXOrderChart mOrderChart, @NonNull NestedScrollView nestedScrollView2,
      @NonNull TextView tvGoProduct, @NonNull TextView tvNext, @NonNull TextView tvOrderBuyRate,
      @NonNull TextView tvOrderDesc, @NonNull TextView tvOrderValue,
      @NonNull TextView tvOrderVolumeDesc, @NonNull TextView tvOrderVolumeRange,
      @NonNull EditText tvOrderVolumeValue, @NonNull TextView tvProfitDesc,
      @NonNull TextView tvProfitValue, @NonNull TextView tvStopLossRange,
      @NonNull TextView tvStopLossValue, @NonNull TextView tvTakeProfit,
      @NonNull TextView tvTakeProfitValue, @NonNull TextView tvTotalProfitDesc,
      @NonNull TextView tvTotalProfitValue, @NonNull TextView tvTrade,
      @NonNull VerticalTextView tvTradeType, @NonNull View viewOrder, @NonNull View viewProfit,
      @NonNull View viewStopLoss, @NonNull View viewTakeProfit, @NonNull View viewTotalProfit,
      @NonNull View viewTrade, @NonNull View viewVolume) {
    this.rootView = rootView;
    this.clBuy = clBuy;
    this.ivHandCountDown = ivHandCountDown;
    this.ivHandCountUp = ivHandCountUp;
    this.loginTitleView = loginTitleView;
    this.mOrderChart = mOrderChart;
    this.nestedScrollView2 = nestedScrollView2;
    this.tvGoProduct = tvGoProduct;
    this.tvNext = tvNext;
    this.tvOrderBuyRate = tvOrderBuyRate;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderValue = tvOrderValue;
    this.tvOrderVolumeDesc = tvOrderVolumeDesc;
    this.tvOrderVolumeRange = tvOrderVolumeRange;
    this.tvOrderVolumeValue = tvOrderVolumeValue;
    this.tvProfitDesc = tvProfitDesc;
    this.tvProfitValue = tvProfitValue;
    this.tvStopLossRange = tvStopLossRange;
    this.tvStopLossValue = tvStopLossValue;
    this.tvTakeProfit = tvTakeProfit;
    this.tvTakeProfitValue = tvTakeProfitValue;
    this.tvTotalProfitDesc = tvTotalProfitDesc;
    this.tvTotalProfitValue = tvTotalProfitValue;
    this.tvTrade = tvTrade;
    this.tvTradeType = tvTradeType;
    this.viewOrder = viewOrder;
    this.viewProfit = viewProfit;
    this.viewStopLoss = viewStopLoss;
    this.viewTakeProfit = viewTakeProfit;
    this.viewTotalProfit = viewTotalProfit;
    this.viewTrade = viewTrade;
    this.viewVolume = viewVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false the layout is inflated detached, so the caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; a given parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_close_order, parent, false);
    // Attaching is done by hand before binding, so parent must be non-null when attachToParent is
    // true, and if bind then throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out past the return, leaving id holding that view's
    // id for the throw below; the block can only end by a break or the return.
    missingId: {
      // findChildViewById searches the descendants of rootView for this id; the order of these
      // checks decides which id is reported, e.g. if both clBuy and tvNext are absent, only clBuy
      // is named.
      id = R.id.clBuy;
      ConstraintLayout clBuy = ViewBindings.findChildViewById(rootView, id);
      if (clBuy == null) {
        break missingId;
      }

      id = R.id.ivHandCountDown;
      ImageView ivHandCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivHandCountDown == null) {
        break missingId;
      }

      id = R.id.ivHandCountUp;
      ImageView ivHandCountUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHandCountUp == null) {
        break missingId;
      }

      // The layout id is login_title_view while the field is loginTitleView, so a rename in the
      // layout must be matched by this id.
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding right after its check; any failure inside
      // that nested bind propagates from here, not from the throw at the end of this method.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mOrderChart;
      VFXOrderChart mOrderChart = ViewBindings.findChildViewById(rootView, id);
      if (mOrderChart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.tvGoProduct;
      TextView tvGoProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvGoProduct == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOrderBuyRate;
      TextView tvOrderBuyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBuyRate == null) {
        break missingId;
      }

      id = R.id.tvOrderDesc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeDesc;
      TextView tvOrderVolumeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeRange;
      TextView tvOrderVolumeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeRange == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeValue;
      EditText tvOrderVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeValue == null) {
        break missingId;
      }

      id = R.id.tvProfitDesc;
      TextView tvProfitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitDesc == null) {
        break missingId;
      }

      id = R.id.tvProfitValue;
      TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      id = R.id.tvStopLossRange;
      TextView tvStopLossRange = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossRange == null) {
        break missingId;
      }

      id = R.id.tvStopLossValue;
      TextView tvStopLossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossValue == null) {
        break missingId;
      }

      id = R.id.tvTakeProfit;
      TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitValue;
      TextView tvTakeProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitValue == null) {
        break missingId;
      }

      id = R.id.tvTotalProfitDesc;
      TextView tvTotalProfitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitDesc == null) {
        break missingId;
      }

      id = R.id.tvTotalProfitValue;
      TextView tvTotalProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitValue == null) {
        break missingId;
      }

      id = R.id.tvTrade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tvTradeType;
      VerticalTextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      // These View fields need no narrower cast, so any widget type under these ids is accepted;
      // only their presence is checked.
      id = R.id.viewOrder;
      View viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.viewProfit;
      View viewProfit = ViewBindings.findChildViewById(rootView, id);
      if (viewProfit == null) {
        break missingId;
      }

      id = R.id.viewStopLoss;
      View viewStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (viewStopLoss == null) {
        break missingId;
      }

      id = R.id.viewTakeProfit;
      View viewTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (viewTakeProfit == null) {
        break missingId;
      }

      id = R.id.viewTotalProfit;
      View viewTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalProfit == null) {
        break missingId;
      }

      id = R.id.viewTrade;
      View viewTrade = ViewBindings.findChildViewById(rootView, id);
      if (viewTrade == null) {
        break missingId;
      }

      id = R.id.viewVolume;
      View viewVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewVolume == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast here fails only after all children
      // were found.
      return new ActivityCloseOrderBinding((ConstraintLayout) rootView, clBuy, ivHandCountDown,
          ivHandCountUp, binding_loginTitleView, mOrderChart, nestedScrollView2, tvGoProduct,
          tvNext, tvOrderBuyRate, tvOrderDesc, tvOrderValue, tvOrderVolumeDesc, tvOrderVolumeRange,
          tvOrderVolumeValue, tvProfitDesc, tvProfitValue, tvStopLossRange, tvStopLossValue,
          tvTakeProfit, tvTakeProfitValue, tvTotalProfitDesc, tvTotalProfitValue, tvTrade,
          tvTradeType, viewOrder, viewProfit, viewStopLoss, viewTakeProfit, viewTotalProfit,
          viewTrade, viewVolume);
    }
    // Only reached through a break, so id is the first missing view's id; getResourceName gives
    // its package:type/entry form, e.g. a missing tvNext is reported by the full resource name of
    // R.id.tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads yield either a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
