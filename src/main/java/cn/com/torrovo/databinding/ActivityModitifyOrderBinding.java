/*
 * Binds the activity_moditify_order layout, a ConstraintLayout root, to 42 typed public fields so
 * callers never call findViewById themselves. The inflate overloads produce the root and hand it
 * to bind. bind looks each required view up by ID in a fixed order, turns the two order
 * sub-layouts and the title bar into nested binding objects, and passes everything positionally to
 * the private constructor. The first ID that cannot be found ends binding with a
 * NullPointerException naming that ID. A layout edit that drops or renames a view therefore shows
 * up at bind time, not later as a null field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VFXOrderChart;
import cn.com.torrovo.common.view.VerticalTextView;

public final class ActivityModitifyOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so binding a view with
   * another root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuy;

  @NonNull
  public final ConstraintLayout ctlStopLimitPrice;

  @NonNull
  public final EditText etStopLimitPriceValue;

  /**
   * The three guideline fields are looked up and checked like any other view, so removing a
   * Guideline from the layout also breaks bind.
   */
  @NonNull
  public final Guideline guidelineCenterSlp;

  @NonNull
  public final Guideline guidelineEndSlp;

  @NonNull
  public final Guideline guidelineStartSlp;

  @NonNull
  public final ImageView ivStopLimitPriceDown;

  @NonNull
  public final ImageView ivStopLimitPriceUp;

  /**
   * This field and layoutOrderStopLoss hold nested bindings for included sub-layouts; their child
   * views are reached through these objects, not through fields of this class.
   */
  @NonNull
  public final LayoutOrderAtPriceBinding layoutOrderAtPrice;

  @NonNull
  public final LayoutOrderStopLossBinding layoutOrderStopLoss;

  /**
   * Title bar binding, found under the same R.id.login_title_view that the other bindings in this
   * package use for their title include.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  /**
   * Typed as the project's VFXOrderChart; the lookup result is cast to that type on assignment, so
   * a view of another class under R.id.mOrderChart fails with ClassCastException in bind.
   */
  @NonNull
  public final VFXOrderChart mOrderChart;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  /**
   * Plain View fields like this one and the view fields at the end carry no widget type, so any
   * view class with the matching ID satisfies bind.
   */
  @NonNull
  public final View stopLimitTopViewType;

  /**
   * TextView fields from here down to tvTypeStop are required like the rest; a layout that omits
   * any of them cannot be bound by this class.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGoProduct;

  @NonNull
  public final TextView tvMarginLevel;

  @NonNull
  public final TextView tvMarginLevelValue;

  @NonNull
  public final TextView tvOrderBuyRate;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvOrderVolumeDesc;

  @NonNull
  public final TextView tvOrderVolumeUnit;

  @NonNull
  public final TextView tvOrderVolumeValue;

  @NonNull
  public final TextView tvRequiredMarginDesc;

  @NonNull
  public final TextView tvRequiredMarginValue;

  @NonNull
  public final TextView tvStopLimitPrice;

  @NonNull
  public final TextView tvStopLimitPriceCenter;

  @NonNull
  public final TextView tvStopLimitPriceEnd;

  @NonNull
  public final TextView tvStopLimitPriceRange;

  @NonNull
  public final TextView tvStopLimitPriceStart;

  @NonNull
  public final TextView tvTrade;

  /**
   * Typed as the project's VerticalTextView rather than TextView, so a plain TextView under
   * R.id.tvTradeType would not satisfy bind.
   */
  @NonNull
  public final VerticalTextView tvTradeType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeStop;

  @NonNull
  public final View viewMarginLevel;

  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewRequiredMargin;

  @NonNull
  public final View viewSlp;

  @NonNull
  public final View viewTrade;

  @NonNull
  public final View viewType;

  @NonNull
  public final View viewVolume;

  /**
   * Private, with 43 positional parameters that must stay in the same order as the call at the end
   * of bind. Swapping two parameters of the same type, such as two TextViews, still compiles but
   * stores each view in the wrong field.
   */
  private ActivityModitifyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuy, @NonNull ConstraintLayout ctlStopLimitPrice,
      @NonNull EditText etStopLimitPriceValue, @NonNull Guideline guidelineCenterSlp,
      @NonNull Guideline guidelineEndSlp, @NonNull Guideline guidelineStartSlp,
      @NonNull ImageView ivStopLimitPriceDown, @NonNull ImageView ivStopLimitPriceUp,
      @NonNull LayoutOrderAtPriceBinding layoutOrderAtPrice,
      @NonNull LayoutOrderStopLossBinding layoutOrderStopLoss,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull VFXOrderChart mOrderChart,
      @NonNull NestedScrollView nestedScrollView2, @NonNull View stopLimitTopViewType,
      @NonNull TextView tvConfirm, @NonNull TextView tvGoProduct, @NonNull TextView tvMarginLevel,
      @NonNull TextView tvMarginLevelValue, @NonNull TextView tvOrderBuyRate,
      @NonNull TextView tvOrderDesc, @NonNull TextView tvOrderValue,
      @NonNull TextView tvOrderVolumeDesc, @NonNull TextView tvOrderVolumeUnit,
      @NonNull TextView tvOrderVolumeValue, @NonNull TextView tvRequiredMarginDesc,
      @NonNull TextView tvRequiredMarginValue, @NonNull TextView tvStopLimitPrice,
      @NonNull TextView tvStopLimitPriceCenter, @NonNull TextView tvStopLimitPriceEnd,
      @NonNull TextView tvStopLimitPriceRange, @NonNull TextView tvStopLimitPriceStart,
      @NonNull TextView tvTrade, @NonNull VerticalTextView tvTradeType, @NonNull TextView tvType,
      @NonNull TextView tvTypeStop, @NonNull View viewMarginLevel, @NonNull View viewOrder,
      @NonNull View viewRequiredMargin, @NonNull View viewSlp, @NonNull View viewTrade,
      @NonNull View viewType, @NonNull View viewVolume) {
    // Assignment only; no view is checked here because bind has already ruled out nulls.
    this.rootView = rootView;
    this.clBuy = clBuy;
    this.ctlStopLimitPrice = ctlStopLimitPrice;
    this.etStopLimitPriceValue = etStopLimitPriceValue;
    this.guidelineCenterSlp = guidelineCenterSlp;
    this.guidelineEndSlp = guidelineEndSlp;
    this.guidelineStartSlp = guidelineStartSlp;
    this.ivStopLimitPriceDown = ivStopLimitPriceDown;
    this.ivStopLimitPriceUp = ivStopLimitPriceUp;
    this.layoutOrderAtPrice = layoutOrderAtPrice;
    this.layoutOrderStopLoss = layoutOrderStopLoss;
    this.loginTitleView = loginTitleView;
    this.mOrderChart = mOrderChart;
    this.nestedScrollView2 = nestedScrollView2;
    this.stopLimitTopViewType = stopLimitTopViewType;
    this.tvConfirm = tvConfirm;
    this.tvGoProduct = tvGoProduct;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginLevelValue = tvMarginLevelValue;
    this.tvOrderBuyRate = tvOrderBuyRate;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderValue = tvOrderValue;
    this.tvOrderVolumeDesc = tvOrderVolumeDesc;
    this.tvOrderVolumeUnit = tvOrderVolumeUnit;
    this.tvOrderVolumeValue = tvOrderVolumeValue;
    this.tvRequiredMarginDesc = tvRequiredMarginDesc;
    this.tvRequiredMarginValue = tvRequiredMarginValue;
    this.tvStopLimitPrice = tvStopLimitPrice;
    this.tvStopLimitPriceCenter = tvStopLimitPriceCenter;
    this.tvStopLimitPriceEnd = tvStopLimitPriceEnd;
    this.tvStopLimitPriceRange = tvStopLimitPriceRange;
    this.tvStopLimitPriceStart = tvStopLimitPriceStart;
    this.tvTrade = tvTrade;
    this.tvTradeType = tvTradeType;
    this.tvType = tvType;
    this.tvTypeStop = tvTypeStop;
    this.viewMarginLevel = viewMarginLevel;
    this.viewOrder = viewOrder;
    this.viewRequiredMargin = viewRequiredMargin;
    this.viewSlp = viewSlp;
    this.viewTrade = viewTrade;
    this.viewType = viewType;
    this.viewVolume = viewVolume;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModitifyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModitifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because true would make the inflater
    // return the parent rather than the layout root that bind must receive. The parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_moditify_order, parent, false);
    if (attachToParent) {
      // Attached only after inflation so that getRoot refers to the layout root; with
      // attachToParent true the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModitifyOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID it searches for in id before the lookup, so after a break id still
    // holds the value of the lookup that returned null.
    missingId: {
      // Lookups run in the same order as the constructor parameters. Example: if both clBuy and
      // tvConfirm are missing, the exception names R.id.clBuy, because its check runs first and
      // the block is left before tvConfirm is searched.
      id = R.id.clBuy;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when none has the ID; the generic result is cast to
      // the declared type on assignment.
      ConstraintLayout clBuy = ViewBindings.findChildViewById(rootView, id);
      if (clBuy == null) {
        break missingId;
      }

      // Layout IDs do not always match field names, as with ctl_StopLimitPrice for
      // ctlStopLimitPrice; renaming an ID in the layout means changing the R.id reference here.
      id = R.id.ctl_StopLimitPrice;
      ConstraintLayout ctlStopLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctlStopLimitPrice == null) {
        break missingId;
      }

      id = R.id.et_StopLimitPriceValue;
      EditText etStopLimitPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (etStopLimitPriceValue == null) {
        break missingId;
      }

      id = R.id.guidelineCenterSlp;
      Guideline guidelineCenterSlp = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterSlp == null) {
        break missingId;
      }

      id = R.id.guidelineEndSlp;
      Guideline guidelineEndSlp = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndSlp == null) {
        break missingId;
      }

      id = R.id.guidelineStartSlp;
      Guideline guidelineStartSlp = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartSlp == null) {
        break missingId;
      }

      id = R.id.iv_StopLimitPriceDown;
      ImageView ivStopLimitPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (ivStopLimitPriceDown == null) {
        break missingId;
      }

      id = R.id.iv_StopLimitPriceUp;
      ImageView ivStopLimitPriceUp = ViewBindings.findChildViewById(rootView, id);
      if (ivStopLimitPriceUp == null) {
        break missingId;
      }

      id = R.id.layout_order_at_price;
      View layoutOrderAtPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderAtPrice == null) {
        break missingId;
      }
      // Bound as soon as it is found, so anything this nested bind throws stops the method before
      // the remaining IDs are searched.
      LayoutOrderAtPriceBinding binding_layoutOrderAtPrice = LayoutOrderAtPriceBinding.bind(layoutOrderAtPrice);

      id = R.id.layoutOrderStopLoss;
      View layoutOrderStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderStopLoss == null) {
        break missingId;
      }
      // The included stop-loss layout is looked up under layoutOrderStopLoss, a camel-case ID
      // unlike layout_order_at_price above, and bound the same way.
      LayoutOrderStopLossBinding binding_layoutOrderStopLoss = LayoutOrderStopLossBinding.bind(layoutOrderStopLoss);

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Stored as a binding object built from the included view, not as the View that was found.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mOrderChart;
      VFXOrderChart mOrderChart = ViewBindings.findChildViewById(rootView, id);
      if (mOrderChart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.stopLimitTopViewType;
      View stopLimitTopViewType = ViewBindings.findChildViewById(rootView, id);
      if (stopLimitTopViewType == null) {
        break missingId;
      }

      // From here on, the remaining text and plain views follow the same find, null-check and
      // break pattern, with no further nested bindings.
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Another ID whose spelling, tv_goProduct, differs from its field name.
      id = R.id.tv_goProduct;
      TextView tvGoProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvGoProduct == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      TextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tv_MarginLevelValue;
      TextView tvMarginLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelValue == null) {
        break missingId;
      }

      id = R.id.tvOrderBuyRate;
      TextView tvOrderBuyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBuyRate == null) {
        break missingId;
      }

      id = R.id.tvOrderDesc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeDesc;
      TextView tvOrderVolumeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeUnit;
      TextView tvOrderVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeUnit == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeValue;
      TextView tvOrderVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeValue == null) {
        break missingId;
      }

      id = R.id.tvRequiredMarginDesc;
      TextView tvRequiredMarginDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredMarginDesc == null) {
        break missingId;
      }

      id = R.id.tvRequiredMarginValue;
      TextView tvRequiredMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredMarginValue == null) {
        break missingId;
      }

      id = R.id.tvStopLimitPrice;
      TextView tvStopLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLimitPrice == null) {
        break missingId;
      }

      id = R.id.tvStopLimitPriceCenter;
      TextView tvStopLimitPriceCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLimitPriceCenter == null) {
        break missingId;
      }

      id = R.id.tvStopLimitPriceEnd;
      TextView tvStopLimitPriceEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLimitPriceEnd == null) {
        break missingId;
      }

      id = R.id.tvStopLimitPriceRange;
      TextView tvStopLimitPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLimitPriceRange == null) {
        break missingId;
      }

      id = R.id.tvStopLimitPriceStart;
      TextView tvStopLimitPriceStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLimitPriceStart == null) {
        break missingId;
      }

      id = R.id.tvTrade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      // The lookup result here must be a VerticalTextView.
      id = R.id.tvTradeType;
      VerticalTextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_Type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeStop;
      TextView tvTypeStop = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeStop == null) {
        break missingId;
      }

      id = R.id.viewMarginLevel;
      View viewMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginLevel == null) {
        break missingId;
      }

      id = R.id.viewOrder;
      View viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.viewRequiredMargin;
      View viewRequiredMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewRequiredMargin == null) {
        break missingId;
      }

      id = R.id.viewSlp;
      View viewSlp = ViewBindings.findChildViewById(rootView, id);
      if (viewSlp == null) {
        break missingId;
      }

      id = R.id.viewTrade;
      View viewTrade = ViewBindings.findChildViewById(rootView, id);
      if (viewTrade == null) {
        break missingId;
      }

      id = R.id.viewType;
      View viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      // Last lookup; reaching the next statement means all 42 required views were found.
      id = R.id.viewVolume;
      View viewVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewVolume == null) {
        break missingId;
      }

      // Arguments must appear in constructor order; the three included layouts go in as their
      // nested binding objects, and the root is cast to ConstraintLayout here.
      return new ActivityModitifyOrderBinding((ConstraintLayout) rootView, clBuy, ctlStopLimitPrice,
          etStopLimitPriceValue, guidelineCenterSlp, guidelineEndSlp, guidelineStartSlp,
          ivStopLimitPriceDown, ivStopLimitPriceUp, binding_layoutOrderAtPrice,
          binding_layoutOrderStopLoss, binding_loginTitleView, mOrderChart, nestedScrollView2,
          stopLimitTopViewType, tvConfirm, tvGoProduct, tvMarginLevel, tvMarginLevelValue,
          tvOrderBuyRate, tvOrderDesc, tvOrderValue, tvOrderVolumeDesc, tvOrderVolumeUnit,
          tvOrderVolumeValue, tvRequiredMarginDesc, tvRequiredMarginValue, tvStopLimitPrice,
          tvStopLimitPriceCenter, tvStopLimitPriceEnd, tvStopLimitPriceRange, tvStopLimitPriceStart,
          tvTrade, tvTradeType, tvType, tvTypeStop, viewMarginLevel, viewOrder, viewRequiredMargin,
          viewSlp, viewTrade, viewType, viewVolume);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its full resource
    // name, giving a readable message for the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
