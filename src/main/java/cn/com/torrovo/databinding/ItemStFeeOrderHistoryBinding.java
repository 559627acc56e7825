/*
 * Binds the item_st_fee_order_history layout to eight typed child fields under a LinearLayout
 * root. inflate creates the tree and passes it to bind. bind requires every child, including a
 * plain View and a VerticalTextView, and builds the instance only when all are present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first id it could not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

public final class ItemStFeeOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; it is still required
   * by bind.
   */
  @NonNull
  public final View bottomView2;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final TextView tvFeeContent;

  @NonNull
  public final TextView tvFeeHistoryOrderNum;

  @NonNull
  public final TextView tvFeeHistoryTimeDesc;

  @NonNull
  public final TextView tvFeeOrderPrice;

  @NonNull
  public final TextView tvHistoryTime;

  /**
   * Held as the app's VerticalTextView, so a view of another class under tv_trade_type throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final VerticalTextView tvTradeType;

  private ItemStFeeOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomView2, @NonNull ConstraintLayout constraintLayoutParent,
      @NonNull TextView tvFeeContent, @NonNull TextView tvFeeHistoryOrderNum,
      @NonNull TextView tvFeeHistoryTimeDesc, @NonNull TextView tvFeeOrderPrice,
      @NonNull TextView tvHistoryTime, @NonNull VerticalTextView tvTradeType) {
    this.rootView = rootView;
    this.bottomView2 = bottomView2;
    this.constraintLayoutParent = constraintLayoutParent;
    this.tvFeeContent = tvFeeContent;
    this.tvFeeHistoryOrderNum = tvFeeHistoryOrderNum;
    this.tvFeeHistoryTimeDesc = tvFeeHistoryTimeDesc;
    this.tvFeeOrderPrice = tvFeeOrderPrice;
    this.tvHistoryTime = tvHistoryTime;
    this.tvTradeType = tvTradeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStFeeOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStFeeOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; attaching is done separately so root, not
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_st_fee_order_history, parent, false);
    // Callers passing true must also pass a non-null parent, as addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStFeeOrderHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomView_2;
      View bottomView2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutParent;
      ConstraintLayout constraintLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutParent == null) {
        break missingId;
      }

      id = R.id.tv_fee_content;
      TextView tvFeeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeContent == null) {
        break missingId;
      }

      id = R.id.tv_fee_history_order_num;
      TextView tvFeeHistoryOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHistoryOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_fee_history_time_desc;
      TextView tvFeeHistoryTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHistoryTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_fee_order_price;
      TextView tvFeeOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_history_time;
      TextView tvHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      // The generic lookup result is cast at this assignment, so a wrong view class fails here
      // rather than through the missing-id path.
      VerticalTextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      // All eight children exist at this point; the root itself is cast to LinearLayout.
      return new ItemStFeeOrderHistoryBinding((LinearLayout) rootView, bottomView2,
          constraintLayoutParent, tvFeeContent, tvFeeHistoryOrderNum, tvFeeHistoryTimeDesc,
          tvFeeOrderPrice, tvHistoryTime, tvTradeType);
    }
    // Resolves the numeric id to its package-qualified name so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
