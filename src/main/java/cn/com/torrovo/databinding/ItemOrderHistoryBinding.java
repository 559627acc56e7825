/*
 * Holds typed references to the views of the item_order_history layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an existing root view to bind. Both paths end in bind, which looks up every required child by id
 * in a fixed order and passes them all to the private constructor. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException naming its resource, so a returned
 * instance has every field set. The fields are final and assigned only in the constructor, so an
 * instance stays tied to the same views for its lifetime.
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

public final class ItemOrderHistoryBinding implements ViewBinding {
  /**
   * Top of the inflated layout. It is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View rather than a TextView, so only generic View operations are available on
   * it without a cast.
   */
  @NonNull
  public final View bottomView1;

  @NonNull
  public final ConstraintLayout ctlParent;

  /**
   * The Guideline and the two barriers below are ConstraintLayout positioning helpers. They are
   * exposed like the other views but are not drawn themselves.
   */
  @NonNull
  public final Guideline guidelineV50;

  @NonNull
  public final Barrier mBarrierLeft;

  @NonNull
  public final Barrier mBarrierRight;

  /**
   * These three fields are found through R.id.textView12, R.id.textView14 and R.id.textView15. The
   * layout must keep those exact ids, or bind throws.
   */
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
   * Typed as VerticalTextView, so the view with this id must be of that class or a subclass. Any
   * other class makes the typed assignment in bind fail with a ClassCastException instead of the
   * missing-view message.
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
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * arguments is null here. It stores each reference and does no checks of its own.
   */
  private ItemOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull View bottomView1,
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
    // Returns the LinearLayout that bind cast and stored. Every field was looked up beneath this
    // view.
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated on its own, with no parent to
    // derive its layout parameters from, and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed to false even when the caller asked to attach, because with
    // true the inflater would return the parent instead of the layout root, and bind needs the
    // layout root. The parent is still passed so the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.item_order_history, parent, false);
    // Attaching is done by hand instead. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate methods end here, so a freshly inflated layout goes through the same checks as
    // a view passed to bind directly.
    return bind(root);
  }

  /**
   * Checks each of the 25 required children in the order below and returns a binding only when all
   * are found. Example: if the layout lacks R.id.tvHistorySwap, the 21 earlier lookups succeed, id
   * holds R.id.tvHistorySwap at the break, and the exception names that resource. The later ids
   * are never checked, so only the first missing view is reported.
   */
  @NonNull
  public static ItemOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each break skips the return at the end of the block, so the code after the block runs only
    // when a lookup has failed.
    missingId: {
      // id is assigned before each lookup, not after, so that it already names the view when the
      // null check breaks out.
      id = R.id.bottom_view_1;
      View bottomView1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView1 == null) {
        break missingId;
      }

      id = R.id.ctlParent;
      ConstraintLayout ctlParent = ViewBindings.findChildViewById(rootView, id);
      if (ctlParent == null) {
        break missingId;
      }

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

      // Reached only when all 25 lookups succeeded. The cast assumes the view passed to bind is a
      // LinearLayout; any other root type fails here with a ClassCastException.
      return new ItemOrderHistoryBinding((LinearLayout) rootView, bottomView1, ctlParent,
          guidelineV50, mBarrierLeft, mBarrierRight, textView12, textView14, textView15,
          tvHistoryCharges, tvHistoryCloseTime, tvHistoryCloseTimeDesc, tvHistoryJiantou,
          tvHistoryOpenTime, tvHistoryOpenTimeDesc, tvHistoryOrderHanders, tvHistoryOrderNum,
          tvHistoryOrderPrice, tvHistoryOrderType, tvHistoryProductName, tvHistoryRealPrice,
          tvHistorySL, tvHistorySwap, tvHistoryTP, tvHistoryTakeStopPrice, tvTpType);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. The
    // label and this local variable can both be called missingId because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller catching only other exception types will not
    // intercept it. The message carries the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
