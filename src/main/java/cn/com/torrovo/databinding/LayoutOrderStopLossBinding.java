/*
 * Wraps the view tree of R.layout.layout_order_stop_loss, whose root is a ConstraintLayout, and
 * exposes its check boxes, edit texts, guidelines, image views, text views and plain views as
 * typed final fields. Both inflate methods end in bind, and bind can also be called directly on a
 * tree inflated elsewhere. bind looks up all 25 child ids in a fixed order and passes the results
 * to the private constructor, which only stores them. No binding is ever returned with an absent
 * reference: the first id that cannot be found makes bind throw a NullPointerException naming that
 * id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class LayoutOrderStopLossBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; it is the very view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and bind calls the constructor
   * only after each lookup returned a view, so none of these fields is null in a built binding.
   */
  @NonNull
  public final CheckBox cbNewOrderStop;

  @NonNull
  public final CheckBox cbNewOrderTake;

  @NonNull
  public final EditText etStopLossValue;

  @NonNull
  public final EditText etTakeProfitValue;

  /**
   * Guidelines are required like any other child: if one is taken out of the layout, bind throws.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivStopLossCountDown;

  @NonNull
  public final ImageView ivStopLossCountUp;

  @NonNull
  public final ImageView ivTakeProfitCountDown;

  @NonNull
  public final ImageView ivTakeProfitCountUp;

  @NonNull
  public final TextView tvStopLoss;

  @NonNull
  public final TextView tvStopLossCenter;

  @NonNull
  public final TextView tvStopLossEnd;

  @NonNull
  public final TextView tvStopLossRange;

  @NonNull
  public final TextView tvStopLossStart;

  @NonNull
  public final TextView tvStopProfit;

  @NonNull
  public final TextView tvTakeProfit;

  @NonNull
  public final TextView tvTakeProfitCenter;

  @NonNull
  public final TextView tvTakeProfitDesc;

  @NonNull
  public final TextView tvTakeProfitEnd;

  @NonNull
  public final TextView tvTakeProfitRange;

  @NonNull
  public final TextView tvTakeProfitStart;

  /**
   * Typed only as View, so callers get just the base View methods unless they cast.
   */
  @NonNull
  public final View viewStopLoss;

  @NonNull
  public final View viewTakeProfit;

  /**
   * Private so that bind is the only way in; it does no lookups or checks of its own and relies on
   * bind having resolved every argument.
   */
  private LayoutOrderStopLossBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNewOrderStop, @NonNull CheckBox cbNewOrderTake,
      @NonNull EditText etStopLossValue, @NonNull EditText etTakeProfitValue,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivStopLossCountDown,
      @NonNull ImageView ivStopLossCountUp, @NonNull ImageView ivTakeProfitCountDown,
      @NonNull ImageView ivTakeProfitCountUp, @NonNull TextView tvStopLoss,
      @NonNull TextView tvStopLossCenter, @NonNull TextView tvStopLossEnd,
      @NonNull TextView tvStopLossRange, @NonNull TextView tvStopLossStart,
      @NonNull TextView tvStopProfit, @NonNull TextView tvTakeProfit,
      @NonNull TextView tvTakeProfitCenter, @NonNull TextView tvTakeProfitDesc,
      @NonNull TextView tvTakeProfitEnd, @NonNull TextView tvTakeProfitRange,
      @NonNull TextView tvTakeProfitStart, @NonNull View viewStopLoss,
      @NonNull View viewTakeProfit) {
    this.rootView = rootView;
    this.cbNewOrderStop = cbNewOrderStop;
    this.cbNewOrderTake = cbNewOrderTake;
    this.etStopLossValue = etStopLossValue;
    this.etTakeProfitValue = etTakeProfitValue;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivStopLossCountDown = ivStopLossCountDown;
    this.ivStopLossCountUp = ivStopLossCountUp;
    this.ivTakeProfitCountDown = ivTakeProfitCountDown;
    this.ivTakeProfitCountUp = ivTakeProfitCountUp;
    this.tvStopLoss = tvStopLoss;
    this.tvStopLossCenter = tvStopLossCenter;
    this.tvStopLossEnd = tvStopLossEnd;
    this.tvStopLossRange = tvStopLossRange;
    this.tvStopLossStart = tvStopLossStart;
    this.tvStopProfit = tvStopProfit;
    this.tvTakeProfit = tvTakeProfit;
    this.tvTakeProfitCenter = tvTakeProfitCenter;
    this.tvTakeProfitDesc = tvTakeProfitDesc;
    this.tvTakeProfitEnd = tvTakeProfitEnd;
    this.tvTakeProfitRange = tvTakeProfitRange;
    this.tvTakeProfitStart = tvTakeProfitStart;
    this.viewStopLoss = viewStopLoss;
    this.viewTakeProfit = viewTakeProfit;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static LayoutOrderStopLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderStopLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies layout params for the
    // root, because with true LayoutInflater would return the parent instead of the root and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.layout_order_stop_loss, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; the
    // root is added before bind runs its lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one from inflate; the root itself must
   * be a ConstraintLayout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static LayoutOrderStopLossBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block acts as a single exit: each break skips the return below and lands on the
    // error path with id still set to the lookup that failed.
    missingId: {
      // Order matters for the report: lookups stop at the first null, so when several views are
      // absent only the earliest in this sequence is named.
      id = R.id.cbNewOrderStop;
      CheckBox cbNewOrderStop = ViewBindings.findChildViewById(rootView, id);
      if (cbNewOrderStop == null) {
        break missingId;
      }

      id = R.id.cbNewOrderTake;
      CheckBox cbNewOrderTake = ViewBindings.findChildViewById(rootView, id);
      if (cbNewOrderTake == null) {
        break missingId;
      }

      id = R.id.etStopLossValue;
      EditText etStopLossValue = ViewBindings.findChildViewById(rootView, id);
      // For example, if both check boxes resolve but etStopLossValue does not, the break fires
      // here with id equal to R.id.etStopLossValue, and no later lookup runs.
      if (etStopLossValue == null) {
        break missingId;
      }

      id = R.id.etTakeProfitValue;
      EditText etTakeProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (etTakeProfitValue == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivStopLossCountDown;
      ImageView ivStopLossCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivStopLossCountDown == null) {
        break missingId;
      }

      id = R.id.ivStopLossCountUp;
      ImageView ivStopLossCountUp = ViewBindings.findChildViewById(rootView, id);
      if (ivStopLossCountUp == null) {
        break missingId;
      }

      id = R.id.ivTakeProfitCountDown;
      ImageView ivTakeProfitCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeProfitCountDown == null) {
        break missingId;
      }

      id = R.id.ivTakeProfitCountUp;
      ImageView ivTakeProfitCountUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeProfitCountUp == null) {
        break missingId;
      }

      id = R.id.tvStopLoss;
      TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }

      id = R.id.tvStopLossCenter;
      TextView tvStopLossCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossCenter == null) {
        break missingId;
      }

      id = R.id.tvStopLossEnd;
      TextView tvStopLossEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossEnd == null) {
        break missingId;
      }

      id = R.id.tvStopLossRange;
      TextView tvStopLossRange = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossRange == null) {
        break missingId;
      }

      id = R.id.tvStopLossStart;
      TextView tvStopLossStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossStart == null) {
        break missingId;
      }

      id = R.id.tvStopProfit;
      TextView tvStopProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvStopProfit == null) {
        break missingId;
      }

      id = R.id.tvTakeProfit;
      TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitCenter;
      TextView tvTakeProfitCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitCenter == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitDesc;
      TextView tvTakeProfitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitDesc == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitEnd;
      TextView tvTakeProfitEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitEnd == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitRange;
      TextView tvTakeProfitRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitRange == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitStart;
      TextView tvTakeProfitStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitStart == null) {
        break missingId;
      }

      id = R.id.viewStopLoss;
      View viewStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (viewStopLoss == null) {
        break missingId;
      }

      id = R.id.viewTakeProfit;
      View viewTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (viewTakeProfit == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view; the root is passed through after the
      // cast and becomes the value of getRoot.
      return new LayoutOrderStopLossBinding((ConstraintLayout) rootView, cbNewOrderStop,
          cbNewOrderTake, etStopLossValue, etTakeProfitValue, guidelineCenter, guidelineEnd,
          guidelineStart, ivStopLossCountDown, ivStopLossCountUp, ivTakeProfitCountDown,
          ivTakeProfitCountUp, tvStopLoss, tvStopLossCenter, tvStopLossEnd, tvStopLossRange,
          tvStopLossStart, tvStopProfit, tvTakeProfit, tvTakeProfitCenter, tvTakeProfitDesc,
          tvTakeProfitEnd, tvTakeProfitRange, tvTakeProfitStart, viewStopLoss, viewTakeProfit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the example
    // above would be reported with an entry of etStopLossValue; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the guarantee that a returned binding holds
    // every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
