/*
 * Holds typed references to the views of the stop-loss and take-profit order screen, including two
 * nested bindings for included layouts. inflate builds the tree from
 * R.layout.activity_set_stoploss_takeprofit and passes it to bind, which callers may also use on a
 * tree they already inflated. bind looks up eighteen required views in a fixed order and calls the
 * private constructor only when all are present, so every public field of an instance is non-null.
 * The first missing view stops the lookups and produces a NullPointerException that names its id;
 * views after it are never looked up.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivitySetStoplossTakeprofitBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to ConstraintLayout, so the layout root must be that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuy;

  /**
   * A nested binding built in bind from the view at R.id.layoutOrderStopLoss, giving typed access
   * to that included layout's own views.
   */
  @NonNull
  public final LayoutOrderStopLossBinding layoutOrderStopLoss;

  /**
   * Bound with IncludeMainTitleBinding from the view at R.id.login_title_view.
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
  public final TextView tvOrderVolumeUnit;

  @NonNull
  public final TextView tvOrderVolumeValue;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final VerticalTextView tvTradeType;

  /**
   * Declared as plain View, so any view class at this id is accepted; the same holds for viewTrade
   * and viewVolume.
   */
  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewTrade;

  @NonNull
  public final View viewVolume;

  /**
   * Parameters are positional and many share the TextView type, so their order must match the call
   * at the end of bind; swapping two still compiles but puts views in the wrong fields.
   */
  private ActivitySetStoplossTakeprofitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuy, @NonNull LayoutOrderStopLossBinding layoutOrderStopLoss,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull VFXOrderChart mOrderChart,
      @NonNull NestedScrollView nestedScrollView2, @NonNull TextView tvGoProduct,
      @NonNull TextView tvNext, @NonNull TextView tvOrderBuyRate, @NonNull TextView tvOrderDesc,
      @NonNull TextView tvOrderValue, @NonNull TextView tvOrderVolumeDesc,
      @NonNull TextView tvOrderVolumeUnit, @NonNull TextView tvOrderVolumeValue,
      @NonNull TextView tvTrade, @NonNull VerticalTextView tvTradeType, @NonNull View viewOrder,
      @NonNull View viewTrade, @NonNull View viewVolume) {
    this.rootView = rootView;
    this.clBuy = clBuy;
    this.layoutOrderStopLoss = layoutOrderStopLoss;
    this.loginTitleView = loginTitleView;
    this.mOrderChart = mOrderChart;
    this.nestedScrollView2 = nestedScrollView2;
    this.tvGoProduct = tvGoProduct;
    this.tvNext = tvNext;
    this.tvOrderBuyRate = tvOrderBuyRate;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderValue = tvOrderValue;
    this.tvOrderVolumeDesc = tvOrderVolumeDesc;
    this.tvOrderVolumeUnit = tvOrderVolumeUnit;
    this.tvOrderVolumeValue = tvOrderVolumeValue;
    this.tvTrade = tvTrade;
    this.tvTradeType = tvTradeType;
    this.viewOrder = viewOrder;
    this.viewTrade = viewTrade;
    this.viewVolume = viewVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetStoplossTakeprofitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached;
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetStoplossTakeprofitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; a non-null parent still supplies
    // LayoutParams of its own kind.
    View root = inflater.inflate(R.layout.activity_set_stoploss_takeprofit, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetStoplossTakeprofitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before the lookup, so a break leaves id on the failing view. For
    // example, if clBuy through tvGoProduct exist but tvNext does not, id equals R.id.tvNext at
    // the break and the message names tvNext.
    missingId: {
      id = R.id.clBuy;
      ConstraintLayout clBuy = ViewBindings.findChildViewById(rootView, id);
      if (clBuy == null) {
        break missingId;
      }

      id = R.id.layoutOrderStopLoss;
      // Looked up as a plain View because it is wrapped in a binding on the next steps instead of
      // stored directly.
      View layoutOrderStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderStopLoss == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null.
      LayoutOrderStopLossBinding binding_layoutOrderStopLoss = LayoutOrderStopLossBinding.bind(layoutOrderStopLoss);

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Uses IncludeMainTitleBinding, so the view at R.id.login_title_view must satisfy that
      // binding's bind.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mOrderChart;
      // The field types decide what must be at each id: this one must be a VFXOrderChart and
      // tvTradeType a VerticalTextView.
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

      id = R.id.tvOrderVolumeUnit;
      TextView tvOrderVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeUnit == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeValue;
      TextView tvOrderVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeValue == null) {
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

      id = R.id.viewOrder;
      View viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivitySetStoplossTakeprofitBinding((ConstraintLayout) rootView, clBuy,
          binding_layoutOrderStopLoss, binding_loginTitleView, mOrderChart, nestedScrollView2,
          tvGoProduct, tvNext, tvOrderBuyRate, tvOrderDesc, tvOrderValue, tvOrderVolumeDesc,
          tvOrderVolumeUnit, tvOrderVolumeValue, tvTrade, tvTradeType, viewOrder, viewTrade,
          viewVolume);
    }
    // Only reached by a break; getResourceName turns the numeric id into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
