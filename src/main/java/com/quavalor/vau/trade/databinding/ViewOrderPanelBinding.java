/*
 * Binds the order-panel layout's child views to typed, final fields so callers can reach them
 * without repeated lookups. inflate puts the layout into a parent supplied by the caller and hands
 * that parent to bind. bind looks up each of the 38 required views by id in a fixed order. It then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id it could not find. An instance holds nothing beyond these view references
 * and the root, and every field is non-null once construction returns.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.base.ui.widget.VolSeekBar;
import com.quavalor.vau.perp.widget.PerpAvailableView;
import com.quavalor.vau.perp.widget.PerpOrderVolumeInputView;
import com.quavalor.vau.perp.widget.orderpanel.PerpSegmentedOpenCloseSwitchView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.TradeSelectorBar;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create an instance because the constructor is private, and bind calls it only
 * after every lookup has succeeded.
 */
public final class ViewOrderPanelBinding implements ViewBinding {
  /**
   * The view passed to bind; when the binding comes from inflate, this is the caller's parent
   * container rather than a view created here.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up first in bind, so when this view is absent the error names this id even if later
   * views are also missing.
   */
  @NonNull
  public final PerpOrderVolumeInputView amountInputView;

  @NonNull
  public final PerpAvailableView availableView;

  @NonNull
  public final AuFontTextView btLoginOrOpen;

  @NonNull
  public final AuFontTextView btLong;

  @NonNull
  public final AuFontTextView btShort;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clOrderType;

  /**
   * Typed LinearLayout, as is clTpEstimated; the field type has to match the class the layout
   * really uses, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clSlEstimated;

  @NonNull
  public final LinearLayout clTpEstimated;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together rather
   * than holding them as children.
   */
  @NonNull
  public final Group gpTpSl;

  @NonNull
  public final PerpOrderVolumeInputView inputViewSl;

  @NonNull
  public final PerpOrderVolumeInputView inputViewTp;

  @NonNull
  public final AppCompatImageView ivMarketDown;

  @NonNull
  public final AppCompatImageView ivMarketIntroduce;

  @NonNull
  public final AuCheckBox ivSwitch;

  @NonNull
  public final PerpOrderVolumeInputView limitPriceInputView;

  @NonNull
  public final LinearLayout llTimeInForce;

  @NonNull
  public final TradeSelectorBar marginLeverSelector;

  @NonNull
  public final TradeSelectorBar marginModeSelector;

  @NonNull
  public final PerpSegmentedOpenCloseSwitchView orderSideSwitch;

  @NonNull
  public final PerpOrderVolumeInputView triggerInputView;

  @NonNull
  public final PerpOrderVolumeInputView triggerPriceInputView;

  @NonNull
  public final TextView tvAmountInputViewError;

  @NonNull
  public final TextView tvAmountInputViewTips;

  @NonNull
  public final PerpAvailableView tvLongCost;

  @NonNull
  public final PerpAvailableView tvLongEstPrice;

  @NonNull
  public final AuFontTextView tvMarketExecution;

  @NonNull
  public final PerpAvailableView tvMaxLong;

  @NonNull
  public final PerpAvailableView tvMaxShort;

  @NonNull
  public final PerpAvailableView tvShortCost;

  @NonNull
  public final PerpAvailableView tvShortEstPrice;

  @NonNull
  public final TextView tvSlBuy;

  @NonNull
  public final TextView tvSlSell;

  @NonNull
  public final TextView tvTimeInForce;

  @NonNull
  public final TextView tvTpBuy;

  @NonNull
  public final TextView tvTpSell;

  @NonNull
  public final DashLineTextView tvTpSl;

  @NonNull
  public final VolSeekBar volSeekBar;

  /**
   * Takes views by position, and many parameters share a type: seven PerpAvailableView, six
   * PerpOrderVolumeInputView and seven TextView. A swapped argument in bind therefore still
   * compiles and quietly binds the wrong view.
   */
  private ViewOrderPanelBinding(@NonNull View rootView,
      @NonNull PerpOrderVolumeInputView amountInputView, @NonNull PerpAvailableView availableView,
      @NonNull AuFontTextView btLoginOrOpen, @NonNull AuFontTextView btLong,
      @NonNull AuFontTextView btShort, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clOrderType, @NonNull LinearLayout clSlEstimated,
      @NonNull LinearLayout clTpEstimated, @NonNull Group gpTpSl,
      @NonNull PerpOrderVolumeInputView inputViewSl, @NonNull PerpOrderVolumeInputView inputViewTp,
      @NonNull AppCompatImageView ivMarketDown, @NonNull AppCompatImageView ivMarketIntroduce,
      @NonNull AuCheckBox ivSwitch, @NonNull PerpOrderVolumeInputView limitPriceInputView,
      @NonNull LinearLayout llTimeInForce, @NonNull TradeSelectorBar marginLeverSelector,
      @NonNull TradeSelectorBar marginModeSelector,
      @NonNull PerpSegmentedOpenCloseSwitchView orderSideSwitch,
      @NonNull PerpOrderVolumeInputView triggerInputView,
      @NonNull PerpOrderVolumeInputView triggerPriceInputView,
      @NonNull TextView tvAmountInputViewError, @NonNull TextView tvAmountInputViewTips,
      @NonNull PerpAvailableView tvLongCost, @NonNull PerpAvailableView tvLongEstPrice,
      @NonNull AuFontTextView tvMarketExecution, @NonNull PerpAvailableView tvMaxLong,
      @NonNull PerpAvailableView tvMaxShort, @NonNull PerpAvailableView tvShortCost,
      @NonNull PerpAvailableView tvShortEstPrice, @NonNull TextView tvSlBuy,
      @NonNull TextView tvSlSell, @NonNull TextView tvTimeInForce, @NonNull TextView tvTpBuy,
      @NonNull TextView tvTpSell, @NonNull DashLineTextView tvTpSl, @NonNull VolSeekBar volSeekBar) {
    // Nothing is checked for null here; bind ensures every argument is non-null before it calls
    // the constructor.
    this.rootView = rootView;
    this.amountInputView = amountInputView;
    this.availableView = availableView;
    this.btLoginOrOpen = btLoginOrOpen;
    this.btLong = btLong;
    this.btShort = btShort;
    this.clButton = clButton;
    this.clOrderType = clOrderType;
    this.clSlEstimated = clSlEstimated;
    this.clTpEstimated = clTpEstimated;
    this.gpTpSl = gpTpSl;
    this.inputViewSl = inputViewSl;
    this.inputViewTp = inputViewTp;
    this.ivMarketDown = ivMarketDown;
    this.ivMarketIntroduce = ivMarketIntroduce;
    this.ivSwitch = ivSwitch;
    this.limitPriceInputView = limitPriceInputView;
    this.llTimeInForce = llTimeInForce;
    this.marginLeverSelector = marginLeverSelector;
    this.marginModeSelector = marginModeSelector;
    this.orderSideSwitch = orderSideSwitch;
    this.triggerInputView = triggerInputView;
    this.triggerPriceInputView = triggerPriceInputView;
    this.tvAmountInputViewError = tvAmountInputViewError;
    this.tvAmountInputViewTips = tvAmountInputViewTips;
    this.tvLongCost = tvLongCost;
    this.tvLongEstPrice = tvLongEstPrice;
    this.tvMarketExecution = tvMarketExecution;
    this.tvMaxLong = tvMaxLong;
    this.tvMaxShort = tvMaxShort;
    this.tvShortCost = tvShortCost;
    this.tvShortEstPrice = tvShortEstPrice;
    this.tvSlBuy = tvSlBuy;
    this.tvSlSell = tvSlSell;
    this.tvTimeInForce = tvTimeInForce;
    this.tvTpBuy = tvTpBuy;
    this.tvTpSell = tvTpSell;
    this.tvTpSl = tvTpSl;
    this.volSeekBar = volSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout straight into parent and binds against parent, so the new views are
   * children of the caller's container as soon as this returns.
   */
  @NonNull
  public static ViewOrderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a message naming the parameter before any inflation happens, because bind needs a
    // non-null container to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not used
    // because bind works from parent itself.
    inflater.inflate(R.layout.view_order_panel, parent);
    return bind(parent);
  }

  /**
   * Looks up each required view under rootView in a fixed order; that order decides which id the
   * error reports when several views are missing.
   */
  @NonNull
  public static ViewOrderPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block: a break jumps past the return to the error path below, with id still
    // holding the id that failed.
    missingId: {
      // Assigned before each lookup so that the error path can name exactly the view that was not
      // found.
      id = R.id.amountInputView;
      // findChildViewById returns a generic type, so the cast to PerpOrderVolumeInputView happens
      // at this assignment. A view of another class under this id throws ClassCastException here
      // instead of giving null.
      PerpOrderVolumeInputView amountInputView = ViewBindings.findChildViewById(rootView, id);
      if (amountInputView == null) {
        break missingId;
      }

      id = R.id.availableView;
      PerpAvailableView availableView = ViewBindings.findChildViewById(rootView, id);
      if (availableView == null) {
        break missingId;
      }

      id = R.id.btLoginOrOpen;
      AuFontTextView btLoginOrOpen = ViewBindings.findChildViewById(rootView, id);
      if (btLoginOrOpen == null) {
        break missingId;
      }

      id = R.id.btLong;
      AuFontTextView btLong = ViewBindings.findChildViewById(rootView, id);
      if (btLong == null) {
        break missingId;
      }

      id = R.id.btShort;
      AuFontTextView btShort = ViewBindings.findChildViewById(rootView, id);
      if (btShort == null) {
        break missingId;
      }

      // The resource id is cl_button while the field is clButton; the error message shows the
      // resource name, not the field name.
      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clOrderType;
      ConstraintLayout clOrderType = ViewBindings.findChildViewById(rootView, id);
      if (clOrderType == null) {
        break missingId;
      }

      id = R.id.clSlEstimated;
      LinearLayout clSlEstimated = ViewBindings.findChildViewById(rootView, id);
      if (clSlEstimated == null) {
        break missingId;
      }

      id = R.id.clTpEstimated;
      LinearLayout clTpEstimated = ViewBindings.findChildViewById(rootView, id);
      if (clTpEstimated == null) {
        break missingId;
      }

      id = R.id.gpTpSl;
      Group gpTpSl = ViewBindings.findChildViewById(rootView, id);
      if (gpTpSl == null) {
        break missingId;
      }

      id = R.id.inputViewSl;
      PerpOrderVolumeInputView inputViewSl = ViewBindings.findChildViewById(rootView, id);
      if (inputViewSl == null) {
        break missingId;
      }

      id = R.id.inputViewTp;
      PerpOrderVolumeInputView inputViewTp = ViewBindings.findChildViewById(rootView, id);
      if (inputViewTp == null) {
        break missingId;
      }

      id = R.id.ivMarketDown;
      AppCompatImageView ivMarketDown = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketDown == null) {
        break missingId;
      }

      id = R.id.ivMarketIntroduce;
      AppCompatImageView ivMarketIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketIntroduce == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      AuCheckBox ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.limitPriceInputView;
      PerpOrderVolumeInputView limitPriceInputView = ViewBindings.findChildViewById(rootView, id);
      if (limitPriceInputView == null) {
        break missingId;
      }

      id = R.id.llTimeInForce;
      LinearLayout llTimeInForce = ViewBindings.findChildViewById(rootView, id);
      if (llTimeInForce == null) {
        break missingId;
      }

      id = R.id.marginLeverSelector;
      TradeSelectorBar marginLeverSelector = ViewBindings.findChildViewById(rootView, id);
      if (marginLeverSelector == null) {
        break missingId;
      }

      id = R.id.marginModeSelector;
      TradeSelectorBar marginModeSelector = ViewBindings.findChildViewById(rootView, id);
      if (marginModeSelector == null) {
        break missingId;
      }

      id = R.id.orderSideSwitch;
      PerpSegmentedOpenCloseSwitchView orderSideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orderSideSwitch == null) {
        break missingId;
      }

      id = R.id.triggerInputView;
      PerpOrderVolumeInputView triggerInputView = ViewBindings.findChildViewById(rootView, id);
      if (triggerInputView == null) {
        break missingId;
      }

      id = R.id.triggerPriceInputView;
      PerpOrderVolumeInputView triggerPriceInputView = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceInputView == null) {
        break missingId;
      }

      id = R.id.tvAmountInputViewError;
      TextView tvAmountInputViewError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountInputViewError == null) {
        break missingId;
      }

      id = R.id.tvAmountInputViewTips;
      TextView tvAmountInputViewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountInputViewTips == null) {
        break missingId;
      }

      id = R.id.tvLongCost;
      PerpAvailableView tvLongCost = ViewBindings.findChildViewById(rootView, id);
      if (tvLongCost == null) {
        break missingId;
      }

      id = R.id.tvLongEstPrice;
      PerpAvailableView tvLongEstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLongEstPrice == null) {
        break missingId;
      }

      id = R.id.tvMarketExecution;
      AuFontTextView tvMarketExecution = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketExecution == null) {
        break missingId;
      }

      id = R.id.tvMaxLong;
      PerpAvailableView tvMaxLong = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLong == null) {
        break missingId;
      }

      id = R.id.tvMaxShort;
      PerpAvailableView tvMaxShort = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxShort == null) {
        break missingId;
      }

      id = R.id.tvShortCost;
      PerpAvailableView tvShortCost = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCost == null) {
        break missingId;
      }

      id = R.id.tvShortEstPrice;
      PerpAvailableView tvShortEstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShortEstPrice == null) {
        break missingId;
      }

      id = R.id.tvSlBuy;
      TextView tvSlBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvSlBuy == null) {
        break missingId;
      }

      id = R.id.tvSlSell;
      TextView tvSlSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSlSell == null) {
        break missingId;
      }

      id = R.id.tvTimeInForce;
      TextView tvTimeInForce = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInForce == null) {
        break missingId;
      }

      id = R.id.tvTpBuy;
      TextView tvTpBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTpBuy == null) {
        break missingId;
      }

      id = R.id.tvTpSell;
      TextView tvTpSell = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSell == null) {
        break missingId;
      }

      id = R.id.tvTpSl;
      DashLineTextView tvTpSl = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSl == null) {
        break missingId;
      }

      // Last of the 38 lookups, so a layout missing only this view still fails, but only after all
      // earlier lookups have succeeded.
      id = R.id.volSeekBar;
      VolSeekBar volSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volSeekBar == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned non-null; the arguments must stay in the
      // constructor's parameter order.
      return new ViewOrderPanelBinding(rootView, amountInputView, availableView, btLoginOrOpen,
          btLong, btShort, clButton, clOrderType, clSlEstimated, clTpEstimated, gpTpSl,
          inputViewSl, inputViewTp, ivMarketDown, ivMarketIntroduce, ivSwitch, limitPriceInputView,
          llTimeInForce, marginLeverSelector, marginModeSelector, orderSideSwitch, triggerInputView,
          triggerPriceInputView, tvAmountInputViewError, tvAmountInputViewTips, tvLongCost,
          tvLongEstPrice, tvMarketExecution, tvMaxLong, tvMaxShort, tvShortCost, tvShortEstPrice,
          tvSlBuy, tvSlSell, tvTimeInForce, tvTpBuy, tvTpSell, tvTpSl, volSeekBar);
    }
    // Turns the failing id into its full resource name. For example, if amountInputView was found
    // but availableView was not, the message ends with the package-qualified name
    // id/availableView.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so a caller never holds one with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
