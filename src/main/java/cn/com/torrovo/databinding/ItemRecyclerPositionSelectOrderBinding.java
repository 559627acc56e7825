/*
 * Binds the item_recycler_position_select_order layout, whose root is a LinearLayout, to an
 * ImageView, a RelativeLayout and six TextViews for the order's date, number, price, stop loss,
 * take profit and volume. The inflate overloads inflate the layout, optionally add it to a parent,
 * then hand it to bind. bind resolves the eight children in declaration order and stops at the
 * first missing one, so every public field of a returned binding is non-null. Callers show getRoot
 * and write into the fields.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRecyclerPositionSelectOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout orderContainer;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderStopLoss;

  @NonNull
  public final TextView orderTakeProfit;

  @NonNull
  public final TextView orderVolume;

  /**
   * Private, so instances come only from bind, and only after all eight children have been found.
   */
  private ItemRecyclerPositionSelectOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck, @NonNull RelativeLayout orderContainer,
      @NonNull TextView orderDate, @NonNull TextView orderNo, @NonNull TextView orderPrice,
      @NonNull TextView orderStopLoss, @NonNull TextView orderTakeProfit,
      @NonNull TextView orderVolume) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.orderContainer = orderContainer;
    this.orderDate = orderDate;
    this.orderNo = orderNo;
    this.orderPrice = orderPrice;
    this.orderStopLoss = orderStopLoss;
    this.orderTakeProfit = orderTakeProfit;
    this.orderVolume = orderVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPositionSelectOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPositionSelectOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params from it; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_recycler_position_select_order, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPositionSelectOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // From here on the resource ids are snake_case while the fields are camelCase, so renaming
      // an id in the layout means changing the R.id reference here, not the field name.
      id = R.id.order_container;
      RelativeLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_stop_loss;
      TextView orderStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (orderStopLoss == null) {
        break missingId;
      }

      id = R.id.order_take_profit;
      TextView orderTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (orderTakeProfit == null) {
        break missingId;
      }

      id = R.id.order_volume;
      TextView orderVolume = ViewBindings.findChildViewById(rootView, id);
      if (orderVolume == null) {
        break missingId;
      }

      // All lookups succeeded at this point; the cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemRecyclerPositionSelectOrderBinding((LinearLayout) rootView, ivCheck,
          orderContainer, orderDate, orderNo, orderPrice, orderStopLoss, orderTakeProfit,
          orderVolume);
    }
    // id keeps the last value set before the break; for example, if order_no is absent while
    // ivCheck, order_container and order_date exist, the message names order_no and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
