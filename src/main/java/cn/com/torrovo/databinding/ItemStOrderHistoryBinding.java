/*
 * Maps the item_st_order_history layout onto twenty-five typed, final child fields below a
 * LinearLayout root. inflate builds the tree and calls bind, which checks every id in a fixed
 * order and returns an instance only when all twenty-five are found. The first missing id ends the
 * search and is reported by resource name in a NullPointerException. The layout helpers, a
 * Guideline and two Barriers, are required just like the text views, so removing any of them from
 * the layout breaks bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

public final class ItemStOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View; it is required like the other children even though no subtype is needed.
   */
  @NonNull
  public final View bottomView1;

  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final Guideline guidelineV50;

  /**
   * mBarrierLeft and mBarrierRight are ConstraintLayout Barrier helpers held as fields; bind fails
   * if either id is missing.
   */
  @NonNull
  public final Barrier mBarrierLeft;

  @NonNull
  public final Barrier mBarrierRight;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvHistoryCharges;

  @NonNull
  public final TextView tvHistoryCloseTime;

  @NonNull
  public final TextView tvHistoryCloseTimeDesc;

  @NonNull
  public final TextView tvHistoryJiantou;

  @NonNull
  public final TextView tvHistoryOpenTime;

  @NonNull
  public final TextView tvHistoryOpenTimeDesc;

  @NonNull
  public final TextView tvHistoryOrderHanders;

  @NonNull
  public final TextView tvHistoryOrderNum;

  @NonNull
  public final TextView tvHistoryOrderPrice;

  /**
   * The only VerticalTextView in this binding; every other text child is a plain TextView.
   */
  @NonNull
  public final VerticalTextView tvHistoryOrderType;

  @NonNull
  public final TextView tvHistoryProductName;

  @NonNull
  public final TextView tvHistoryRealPrice;

  @NonNull
  public final TextView tvHistorySL;

  @NonNull
  public final TextView tvHistorySwap;

  @NonNull
  public final TextView tvHistoryTP;

  @NonNull
  public final TextView tvHistoryTakeStopPrice;

  @NonNull
  public final TextView tvTpType;

  /**
   * Takes the root first and then the twenty-five children in field order. Since most are
   * TextView, swapping two arguments would still compile and silently bind the wrong views, so the
   * field list and the call in bind must change together.
   */
  private ItemStOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull View bottomView1,
      @NonNull ConstraintLayout ctlParent, @NonNull Guideline guidelineV50,
      @NonNull Barrier mBarrierLeft, @NonNull Barrier mBarrierRight, @NonNull TextView textView12,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView tvHistoryCharges,
      @NonNull TextView tvHistoryCloseTime, @NonNull TextView tvHistoryCloseTimeDesc,
      @NonNull TextView tvHistoryJiantou, @NonNull TextView tvHistoryOpenTime,
      @NonNull TextView tvHistoryOpenTimeDesc, @NonNull TextView tvHistoryOrderHanders,
      @NonNull TextView tvHistoryOrderNum, @NonNull TextView tvHistoryOrderPrice,
      @NonNull VerticalTextView tvHistoryOrderType, @NonNull TextView tvHistoryProductName,
      @NonNull TextView tvHistoryRealPrice, @NonNull TextView tvHistorySL,
      @NonNull TextView tvHistorySwap, @NonNull TextView tvHistoryTP,
      @NonNull TextView tvHistoryTakeStopPrice, @NonNull TextView tvTpType) {
    this.rootView = rootView;
    this.bottomView1 = bottomView1;
    this.ctlParent = ctlParent;
    this.guidelineV50 = guidelineV50;
    this.mBarrierLeft = mBarrierLeft;
    this.mBarrierRight = mBarrierRight;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.tvHistoryCharges = tvHistoryCharges;
    this.tvHistoryCloseTime = tvHistoryCloseTime;
    this.tvHistoryCloseTimeDesc = tvHistoryCloseTimeDesc;
    this.tvHistoryJiantou = tvHistoryJiantou;
    this.tvHistoryOpenTime = tvHistoryOpenTime;
    this.tvHistoryOpenTimeDesc = tvHistoryOpenTimeDesc;
    this.tvHistoryOrderHanders = tvHistoryOrderHanders;
    this.tvHistoryOrderNum = tvHistoryOrderNum;
    this.tvHistoryOrderPrice = tvHistoryOrderPrice;
    this.tvHistoryOrderType = tvHistoryOrderType;
    this.tvHistoryProductName = tvHistoryProductName;
    this.tvHistoryRealPrice = tvHistoryRealPrice;
    this.tvHistorySL = tvHistorySL;
    this.tvHistorySwap = tvHistorySwap;
    this.tvHistoryTP = tvHistoryTP;
    this.tvHistoryTakeStopPrice = tvHistoryTakeStopPrice;
    this.tvTpType = tvTpType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored by the constructor, the same view bind received.
    return rootView;
  }

  @NonNull
  public static ItemStOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams suited to
    // parent and still return root itself instead of parent.
    View root = inflater.inflate(R.layout.item_st_order_history, parent, false);
    if (attachToParent) {
      // The add happens before bind, so if a required id is missing the exception is thrown after
      // root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStOrderHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomView_1;
      View bottomView1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView1 == null) {
        break missingId;
      }

      // The resource id is ct_parent while the field is ctlParent; renaming either side must keep
      // this lookup pointing at the layout's actual id.
      id = R.id.ct_parent;
      ConstraintLayout ctlParent = ViewBindings.findChildViewById(rootView, id);
      if (ctlParent == null) {
        break missingId;
      }

      // The Guideline and the two Barrier lookups that follow show no content, yet a null from any
      // of them still aborts bind.
      id = R.id.guideline_v50;
      Guideline guidelineV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV50 == null) {
        break missingId;
      }

      id = R.id.mBarrierLeft;
      Barrier mBarrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (mBarrierLeft == null) {
        break missingId;
      }

      id = R.id.mBarrierRight;
      Barrier mBarrierRight = ViewBindings.findChildViewById(rootView, id);
      if (mBarrierRight == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tvHistoryCharges;
      TextView tvHistoryCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCharges == null) {
        break missingId;
      }

      id = R.id.tvHistoryCloseTime;
      TextView tvHistoryCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCloseTime == null) {
        break missingId;
      }

      id = R.id.tvHistoryCloseTimeDesc;
      TextView tvHistoryCloseTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCloseTimeDesc == null) {
        break missingId;
      }

      id = R.id.tvHistoryJiantou;
      TextView tvHistoryJiantou = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryJiantou == null) {
        break missingId;
      }

      id = R.id.tvHistoryOpenTime;
      TextView tvHistoryOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOpenTime == null) {
        break missingId;
      }

      id = R.id.tvHistoryOpenTimeDesc;
      TextView tvHistoryOpenTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOpenTimeDesc == null) {
        break missingId;
      }

      id = R.id.tvHistoryOrderHanders;
      TextView tvHistoryOrderHanders = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrderHanders == null) {
        break missingId;
      }

      id = R.id.tvHistoryOrderNum;
      TextView tvHistoryOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrderNum == null) {
        break missingId;
      }

      id = R.id.tvHistoryOrderPrice;
      TextView tvHistoryOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrderPrice == null) {
        break missingId;
      }

      // Assigning the generic result to VerticalTextView casts it, so another view class under
      // this id throws ClassCastException instead of reaching the missing-id path.
      id = R.id.tvHistoryOrderType;
      VerticalTextView tvHistoryOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrderType == null) {
        break missingId;
      }

      id = R.id.tvHistoryProductName;
      TextView tvHistoryProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryProductName == null) {
        break missingId;
      }

      id = R.id.tvHistoryRealPrice;
      TextView tvHistoryRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRealPrice == null) {
        break missingId;
      }

      id = R.id.tvHistorySL;
      TextView tvHistorySL = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySL == null) {
        break missingId;
      }

      id = R.id.tvHistorySwap;
      TextView tvHistorySwap = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySwap == null) {
        break missingId;
      }

      id = R.id.tvHistoryTP;
      TextView tvHistoryTP = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTP == null) {
        break missingId;
      }

      id = R.id.tvHistoryTakeStopPrice;
      TextView tvHistoryTakeStopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTakeStopPrice == null) {
        break missingId;
      }

      id = R.id.tvTpType;
      TextView tvTpType = ViewBindings.findChildViewById(rootView, id);
      if (tvTpType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; positional TextView arguments
      // are not checked against their names.
      return new ItemStOrderHistoryBinding((LinearLayout) rootView, bottomView1, ctlParent,
          guidelineV50, mBarrierLeft, mBarrierRight, textView12, textView14, textView15,
          tvHistoryCharges, tvHistoryCloseTime, tvHistoryCloseTimeDesc, tvHistoryJiantou,
          tvHistoryOpenTime, tvHistoryOpenTimeDesc, tvHistoryOrderHanders, tvHistoryOrderNum,
          tvHistoryOrderPrice, tvHistoryOrderType, tvHistoryProductName, tvHistoryRealPrice,
          tvHistorySL, tvHistorySwap, tvHistoryTP, tvHistoryTakeStopPrice, tvTpType);
    }
    // Turns the numeric id into its package-qualified resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is constructed; if inflate already attached root, it stays in parent when this
    // is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
