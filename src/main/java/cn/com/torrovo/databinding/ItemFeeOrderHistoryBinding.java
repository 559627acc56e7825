/*
 * Inflates item_fee_order_history and binds its LinearLayout root plus eight views below it,
 * including a nested ConstraintLayout, five TextViews and a VerticalTextView. inflate creates the
 * view tree without attaching, may add it to parent, and passes the root to bind. bind looks up
 * each id in turn. It either builds the binding through the private constructor or throws, naming
 * the first id it could not find.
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

public final class ItemFeeOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id passes the lookup.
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
   * The lookup is generic, so the assignment in bind casts to VerticalTextView and throws
   * ClassCastException if the view with this id has another class.
   */
  @NonNull
  public final VerticalTextView tvTradeType;

  /**
   * Private, and bind calls it only after every lookup succeeded, so each instance has all nine
   * references non-null.
   */
  private ItemFeeOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull View bottomView2,
      @NonNull ConstraintLayout constraintLayoutParent, @NonNull TextView tvFeeContent,
      @NonNull TextView tvFeeHistoryOrderNum, @NonNull TextView tvFeeHistoryTimeDesc,
      @NonNull TextView tvFeeOrderPrice, @NonNull TextView tvHistoryTime,
      @NonNull VerticalTextView tvTradeType) {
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
  public static ItemFeeOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container;
    // the caller adds getRoot to its container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while attach stays false; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fee_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeOrderHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block to the shared error path, with id already set
    // to the view being searched for.
    missingId: {
      id = R.id.bottomView2;
      View bottomView2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutParent;
      ConstraintLayout constraintLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutParent == null) {
        break missingId;
      }

      id = R.id.tvFeeContent;
      TextView tvFeeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeContent == null) {
        break missingId;
      }

      id = R.id.tvFeeHistoryOrderNum;
      TextView tvFeeHistoryOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHistoryOrderNum == null) {
        break missingId;
      }

      id = R.id.tvFeeHistoryTimeDesc;
      TextView tvFeeHistoryTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHistoryTimeDesc == null) {
        break missingId;
      }

      id = R.id.tvFeeOrderPrice;
      TextView tvFeeOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvHistoryTime;
      TextView tvHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTime == null) {
        break missingId;
      }

      id = R.id.tvTradeType;
      // This is the last lookup; if it and an earlier one are both missing, the earlier one is
      // reported because the block exits at the first null.
      VerticalTextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      // The root is cast, not looked up, and throws ClassCastException if it is not a
      // LinearLayout.
      return new ItemFeeOrderHistoryBinding((LinearLayout) rootView, bottomView2,
          constraintLayoutParent, tvFeeContent, tvFeeHistoryOrderNum, tvFeeHistoryTimeDesc,
          tvFeeOrderPrice, tvHistoryTime, tvTradeType);
    }
    // For example, if tvFeeOrderPrice was not found, the message ends with that id's full resource
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
