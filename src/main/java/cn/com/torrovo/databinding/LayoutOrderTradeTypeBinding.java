/*
 * Wraps the view tree of R.layout.layout_order_trade_type, a ConstraintLayout root holding three
 * nested ConstraintLayouts plus image views, text views and one plain view, as typed final fields.
 * The inflate methods inflate the layout and hand the root to bind. bind resolves the ten child
 * ids in order and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first id it cannot find.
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

public final class LayoutOrderTradeTypeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested ConstraintLayouts are looked up by id like leaf widgets; if the view with one of
   * these ids is not a ConstraintLayout, the assignment in bind throws ClassCastException rather
   * than taking the missing-view path.
   */
  @NonNull
  public final ConstraintLayout clBuy;

  @NonNull
  public final ConstraintLayout clBuyParent;

  @NonNull
  public final ConstraintLayout clSell;

  @NonNull
  public final ImageView ivBuySelect;

  @NonNull
  public final ImageView ivSellSelect;

  @NonNull
  public final TextView tvBuyType;

  @NonNull
  public final TextView tvOrderBuyRate;

  @NonNull
  public final TextView tvOrderSellRate;

  @NonNull
  public final TextView tvSellType;

  @NonNull
  public final View viewTrade;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutOrderTradeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuy, @NonNull ConstraintLayout clBuyParent,
      @NonNull ConstraintLayout clSell, @NonNull ImageView ivBuySelect,
      @NonNull ImageView ivSellSelect, @NonNull TextView tvBuyType,
      @NonNull TextView tvOrderBuyRate, @NonNull TextView tvOrderSellRate,
      @NonNull TextView tvSellType, @NonNull View viewTrade) {
    this.rootView = rootView;
    this.clBuy = clBuy;
    this.clBuyParent = clBuyParent;
    this.clSell = clSell;
    this.ivBuySelect = ivBuySelect;
    this.ivSellSelect = ivSellSelect;
    this.tvBuyType = tvBuyType;
    this.tvOrderBuyRate = tvOrderBuyRate;
    this.tvOrderSellRate = tvOrderSellRate;
    this.tvSellType = tvSellType;
    this.viewTrade = viewTrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderTradeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderTradeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root itself, not the parent; parent only
    // supplies layout params, and attaching, when asked, happens below.
    View root = inflater.inflate(R.layout.layout_order_trade_type, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast to succeed; lookups stop at the first
   * absent id, e.g. if clBuy resolves but clBuyParent does not, id is R.id.clBuyParent when
   * control leaves the block.
   */
  @NonNull
  public static LayoutOrderTradeTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.clBuy;
      ConstraintLayout clBuy = ViewBindings.findChildViewById(rootView, id);
      if (clBuy == null) {
        break missingId;
      }

      id = R.id.clBuyParent;
      ConstraintLayout clBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (clBuyParent == null) {
        break missingId;
      }

      id = R.id.clSell;
      ConstraintLayout clSell = ViewBindings.findChildViewById(rootView, id);
      if (clSell == null) {
        break missingId;
      }

      id = R.id.ivBuySelect;
      ImageView ivBuySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySelect == null) {
        break missingId;
      }

      id = R.id.ivSellSelect;
      ImageView ivSellSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSellSelect == null) {
        break missingId;
      }

      id = R.id.tvBuyType;
      TextView tvBuyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyType == null) {
        break missingId;
      }

      id = R.id.tvOrderBuyRate;
      TextView tvOrderBuyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBuyRate == null) {
        break missingId;
      }

      id = R.id.tvOrderSellRate;
      TextView tvOrderSellRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSellRate == null) {
        break missingId;
      }

      id = R.id.tvSellType;
      TextView tvSellType = ViewBindings.findChildViewById(rootView, id);
      if (tvSellType == null) {
        break missingId;
      }

      id = R.id.viewTrade;
      View viewTrade = ViewBindings.findChildViewById(rootView, id);
      if (viewTrade == null) {
        break missingId;
      }

      return new LayoutOrderTradeTypeBinding((ConstraintLayout) rootView, clBuy, clBuyParent,
          clSell, ivBuySelect, ivSellSelect, tvBuyType, tvOrderBuyRate, tvOrderSellRate, tvSellType,
          viewTrade);
    }
    // The numeric id is turned into its resource name so the exception message names the absent
    // view; a NullPointerException is thrown instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
