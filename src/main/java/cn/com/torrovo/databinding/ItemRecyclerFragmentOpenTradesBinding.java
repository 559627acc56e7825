/*
 * Gives typed access to the twelve child views of the open-trades list item layout, so callers
 * avoid repeated findViewById calls. Both inflate methods end in bind, which finds every child by
 * id and builds the instance through the private constructor. The result only holds view
 * references that are set once, with no other state.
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
 * Every public field is final and filled only from views found under the bound root, so a binding
 * never refers to views outside that root.
 */
public final class ItemRecyclerFragmentOpenTradesBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private ItemRecyclerFragmentOpenTradesBinding(@NonNull LinearLayout rootView,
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
   * Returns the exact view passed to bind, typed as the LinearLayout that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFragmentOpenTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the item
    // root's layout_* attributes are not applied. Use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemRecyclerFragmentOpenTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build the root's
    // layout params. When attaching, the inflater would return the parent instead of the item
    // root, so the add is done by hand below.
    View root = inflater.inflate(R.layout.item_recycler_fragment_open_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order and stops at the first one it cannot find. The root
   * must be a LinearLayout, or the cast in the return fails with ClassCastException.
   */
  @NonNull
  public static ItemRecyclerFragmentOpenTradesBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so that after a break the code below knows which child was
    // missing.
    int id;
    // The labeled block acts as a forward jump. Any null lookup breaks out to the throw, and the
    // only normal way out is the return at its end.
    missingId: {
      id = R.id.bottomView;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // If two descendants share an id, the match under the earliest child wins.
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
      // The generic result is cast to VerticalTextView at this assignment. A view of another class
      // with this id fails here with ClassCastException, not with the missing-view error.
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

      return new ItemRecyclerFragmentOpenTradesBinding((LinearLayout) rootView, bottomView,
          ctlParent, ivDelete, tvArrows, tvClosePrice, tvFloatingPnL, tvOpenPrice, tvOrderId,
          tvOrderType, tvProdName, tvStatus, tvVolume);
    }
    // Example: if tv_status is absent, id still holds R.id.tv_status after the break. The message
    // then carries its full package:type/entry name, and tv_volume is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
