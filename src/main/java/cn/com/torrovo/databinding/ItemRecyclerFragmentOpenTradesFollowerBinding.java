/*
 * Binds the follower variant of the open-trades list item, exposing the same twelve typed child
 * references under the same field names as the open-trades binding. Its only difference is the
 * layout resource it inflates. Callers inflate through either inflate method or bind an existing
 * view, and every path ends in bind. bind either returns a fully populated instance or throws.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

/**
 * Holds final references only, all taken from beneath one root view during bind.
 */
public final class ItemRecyclerFragmentOpenTradesFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final ImageView ivDelete;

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

  @NonNull
  public final VerticalTextView tvOrderType;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVolume;

  private ItemRecyclerFragmentOpenTradesFollowerBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout ctlParent, @NonNull ImageView ivDelete,
      @NonNull TextView tvArrows, @NonNull TextView tvClosePrice, @NonNull TextView tvFloatingPnL,
      @NonNull TextView tvOpenPrice, @NonNull TextView tvOrderId,
      @NonNull VerticalTextView tvOrderType, @NonNull TextView tvProdName,
      @NonNull TextView tvStatus, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ctlParent = ctlParent;
    this.ivDelete = ivDelete;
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

  /**
   * Gives back the view bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFragmentOpenTradesFollowerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_* attributes on the item root are dropped. Prefer the
    // three-argument form when the item lives in a container.
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at parent.addView.
   */
  @NonNull
  public static ItemRecyclerFragmentOpenTradesFollowerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the item root and not the parent.
    // The parent is passed only so the root gets matching layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_recycler_fragment_open_trades_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in declaration order and aborts at the first missing one. A root that is
   * not a LinearLayout passes the lookups but fails at the cast in the return.
   */
  @NonNull
  public static ItemRecyclerFragmentOpenTradesFollowerBinding bind(@NonNull View rootView) {
    // After a break, this id names the child whose lookup returned null.
    int id;
    // Breaking out of this block skips the return and lands on the throw, so there is no other
    // exit without an exception.
    missingId: {
      id = R.id.bottomView;
      // The search covers descendants of rootView only, so an id placed on the root itself is not
      // found.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      id = R.id.ctlParent;
      ConstraintLayout ctlParent = ViewBindings.findChildViewById(rootView, id);
      if (ctlParent == null) {
        break missingId;
      }
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }
      id = R.id.tv_arrows;
      TextView tvArrows = ViewBindings.findChildViewById(rootView, id);
      if (tvArrows == null) {
        break missingId;
      }
      id = R.id.tv_closePrice;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }
      id = R.id.tv_floatingPnL;
      TextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL == null) {
        break missingId;
      }
      id = R.id.tv_openPrice;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }
      id = R.id.tv_orderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }
      id = R.id.tv_orderType;
      // The assignment casts to VerticalTextView. A view of a different class under tv_orderType
      // raises ClassCastException here.
      VerticalTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }
      id = R.id.tv_prodName;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ItemRecyclerFragmentOpenTradesFollowerBinding((LinearLayout) rootView, bottomView,
          ctlParent, ivDelete, tvArrows, tvClosePrice, tvFloatingPnL, tvOpenPrice, tvOrderId,
          tvOrderType, tvProdName, tvStatus, tvVolume);
    }
    // Example: with iv_delete removed from the layout, the loop stops at the third lookup, and the
    // error names that id. ctlParent and bottomView were already found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partial binding, so every field can be used
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
