/*
 * Holds typed references to the seventeen required views of the item_pending_order layout, whose
 * root is a ConstraintLayout. Callers get an instance from one of the inflate methods or by
 * passing an existing root to bind. Each path reaches bind, which looks up the views by id in a
 * fixed order and calls the private constructor only when none is missing. The first absent id
 * ends the lookups and is reported by resource name in a NullPointerException. Because every field
 * is final and set once, an instance stays tied to the view tree it was built from.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

public final class ItemPendingOrderBinding implements ViewBinding {
  /**
   * Layout root exposed through getRoot. ctlParent below is a separate ConstraintLayout field
   * found by id beneath this root, so code that needs the outer root should use getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout ctlParent;

  /**
   * Typed as ImageView, so the view with id iv_Delete must be an ImageView or a subclass.
   * Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView ivDelete;

  /**
   * ConstraintLayout Barrier helper. It positions other views and is not drawn itself.
   */
  @NonNull
  public final Barrier mBarrier;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvPendingDate;

  @NonNull
  public final TextView tvPendingOrderHanders;

  @NonNull
  public final TextView tvPendingOrderNum;

  /**
   * Typed as VerticalTextView; as with ivDelete, the layout must use that class or a subclass for
   * tv_PendingOrderType.
   */
  @NonNull
  public final VerticalTextView tvPendingOrderType;

  @NonNull
  public final TextView tvPendingPrice;

  @NonNull
  public final TextView tvPendingPriceDesc;

  @NonNull
  public final TextView tvPendingProductName;

  /**
   * The label and value pairs tvPriceDifference with tvPriceDifferenceValue and tvPriceLimit with
   * tvPriceLimitValue use four separate required ids. Losing either half of a pair makes bind
   * throw.
   */
  @NonNull
  public final TextView tvPriceDifference;

  @NonNull
  public final TextView tvPriceDifferenceValue;

  @NonNull
  public final TextView tvPriceLimit;

  @NonNull
  public final TextView tvPriceLimitValue;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind after all seventeen lookups succeed. It only stores the references in
   * the final fields.
   */
  private ItemPendingOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull ConstraintLayout ctlParent, @NonNull ImageView ivDelete, @NonNull Barrier mBarrier,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvPendingDate,
      @NonNull TextView tvPendingOrderHanders, @NonNull TextView tvPendingOrderNum,
      @NonNull VerticalTextView tvPendingOrderType, @NonNull TextView tvPendingPrice,
      @NonNull TextView tvPendingPriceDesc, @NonNull TextView tvPendingProductName,
      @NonNull TextView tvPriceDifference, @NonNull TextView tvPriceDifferenceValue,
      @NonNull TextView tvPriceLimit, @NonNull TextView tvPriceLimitValue,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ctlParent = ctlParent;
    this.ivDelete = ivDelete;
    this.mBarrier = mBarrier;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvPendingDate = tvPendingDate;
    this.tvPendingOrderHanders = tvPendingOrderHanders;
    this.tvPendingOrderNum = tvPendingOrderNum;
    this.tvPendingOrderType = tvPendingOrderType;
    this.tvPendingPrice = tvPendingPrice;
    this.tvPendingPriceDesc = tvPendingPriceDesc;
    this.tvPendingProductName = tvPendingProductName;
    this.tvPriceDifference = tvPriceDifference;
    this.tvPriceDifferenceValue = tvPriceDifferenceValue;
    this.tvPriceLimit = tvPriceLimit;
    this.tvPriceLimitValue = tvPriceLimitValue;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the layout is inflated standalone and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the inflater returns the layout root rather than
    // parent. The parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.item_pending_order, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_Delete is absent, bottom_view and ctlParent are found, the third lookup returns
   * null, id holds R.id.iv_Delete, and the exception names it. mBarrier and the thirteen views
   * after it are not checked, so fixing one missing id can reveal the next.
   */
  @NonNull
  public static ItemPendingOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ctlParent;
      ConstraintLayout ctlParent = ViewBindings.findChildViewById(rootView, id);
      if (ctlParent == null) {
        break missingId;
      }

      id = R.id.iv_Delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.mBarrier;
      Barrier mBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mBarrier == null) {
        break missingId;
      }

      id = R.id.tv_CurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_PendingDate;
      TextView tvPendingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingDate == null) {
        break missingId;
      }

      id = R.id.tv_PendingOrderHanders;
      TextView tvPendingOrderHanders = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingOrderHanders == null) {
        break missingId;
      }

      id = R.id.tv_PendingOrderNum;
      TextView tvPendingOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_PendingOrderType;
      VerticalTextView tvPendingOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingOrderType == null) {
        break missingId;
      }

      id = R.id.tv_PendingPrice;
      TextView tvPendingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPrice == null) {
        break missingId;
      }

      id = R.id.tv_PendingPriceDesc;
      TextView tvPendingPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_PendingProductName;
      TextView tvPendingProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingProductName == null) {
        break missingId;
      }

      id = R.id.tv_PriceDifference;
      TextView tvPriceDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDifference == null) {
        break missingId;
      }

      id = R.id.tv_PriceDifferenceValue;
      TextView tvPriceDifferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDifferenceValue == null) {
        break missingId;
      }

      id = R.id.tv_PriceLimit;
      TextView tvPriceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLimit == null) {
        break missingId;
      }

      id = R.id.tv_PriceLimitValue;
      TextView tvPriceLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLimitValue == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the view given to bind to be a
      // ConstraintLayout.
      return new ItemPendingOrderBinding((ConstraintLayout) rootView, bottomView, ctlParent,
          ivDelete, mBarrier, tvCurrentPrice, tvPendingDate, tvPendingOrderHanders,
          tvPendingOrderNum, tvPendingOrderType, tvPendingPrice, tvPendingPriceDesc,
          tvPendingProductName, tvPriceDifference, tvPriceDifferenceValue, tvPriceLimit,
          tvPriceLimitValue, tvTime);
    }
    // Resolves the failing id to its resource name so that the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not an inflation or resource exception, so
    // handlers must catch that type to recover from a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
