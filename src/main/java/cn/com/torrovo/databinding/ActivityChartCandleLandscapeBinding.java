/*
 * Gives typed access to the views of the landscape candle-chart layout: a web view, a top bar of
 * icons, and text views for name, price, change, rate and time. Callers either inflate the layout
 * with one of the inflate methods or pass an existing root to bind. bind casts the root, then
 * looks up each child by id in a fixed order and stops at the first one that is absent. If every
 * child is found, it builds the instance through the private constructor. Otherwise it throws an
 * exception that names the missing id. The instance holds the views for the caller to use, and
 * getRoot returns the top-level layout.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Once bind returns, every field refers to a view that exists in the inflated hierarchy, because
 * any missing view makes bind throw before construction.
 */
public final class ActivityChartCandleLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the root layout itself, not a separate child, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final ConstraintLayout ctlTop;

  /**
   * A guideline is laid out like any other child, so it must be present in the layout for bind to
   * succeed.
   */
  @NonNull
  public final Guideline guidelineTV70;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetDraw;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwitchAskAndBid;

  @NonNull
  public final ConstraintLayout llTopInfo;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView tvBoardDiff;

  @NonNull
  public final TextView tvBoardRate;

  @NonNull
  public final TextView tvBoardSellprice;

  @NonNull
  public final TextView tvBoardTime;

  @NonNull
  public final TextView tvName;

  private ActivityChartCandleLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlParent, @NonNull ConstraintLayout ctlTop,
      @NonNull Guideline guidelineTV70, @NonNull ImageView ivBack, @NonNull ImageView ivSetDraw,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSwitchAskAndBid,
      @NonNull ConstraintLayout llTopInfo, @NonNull WebView mWebView,
      @NonNull TextView tvBoardDiff, @NonNull TextView tvBoardRate, @NonNull TextView tvBoardSellprice,
      @NonNull TextView tvBoardTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ctlParent = ctlParent;
    this.ctlTop = ctlTop;
    this.guidelineTV70 = guidelineTV70;
    this.ivBack = ivBack;
    this.ivSetDraw = ivSetDraw;
    this.ivSetting = ivSetting;
    this.ivSwitchAskAndBid = ivSwitchAskAndBid;
    this.llTopInfo = llTopInfo;
    this.mWebView = mWebView;
    this.tvBoardDiff = tvBoardDiff;
    this.tvBoardRate = tvBoardRate;
    this.tvBoardSellprice = tvBoardSellprice;
    this.tvBoardTime = tvBoardTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartCandleLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartCandleLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params that suit it.
    // Attaching happens separately so the same root flows into bind in both cases.
    View root = inflater.inflate(R.layout.activity_chart_candle_landscape, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartCandleLandscapeBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds that view's id, so the exception names the first absent
    // view in the order below.
    int id;
    missingId: {
      // No lookup happens here because the root doubles as ctlParent. A root of any other type
      // fails at this cast with ClassCastException, before any child is checked.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      id = R.id.ctlTop;
      ConstraintLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
        break missingId;
      }

      // The ids in this layout mix underscores and camel case while the fields are all camel case,
      // so trace a field back to the layout by the id name used in each lookup.
      id = R.id.guideline_t_v70;
      Guideline guidelineTV70 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV70 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setDraw;
      ImageView ivSetDraw = ViewBindings.findChildViewById(rootView, id);
      if (ivSetDraw == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_switchAskAndBid;
      ImageView ivSwitchAskAndBid = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAskAndBid == null) {
        break missingId;
      }

      id = R.id.llTopInfo;
      ConstraintLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.tv_boardDiff;
      TextView tvBoardDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardDiff == null) {
        break missingId;
      }

      id = R.id.tv_boardRate;
      TextView tvBoardRate = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardRate == null) {
        break missingId;
      }

      id = R.id.tv_boardSellprice;
      TextView tvBoardSellprice = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardSellprice == null) {
        break missingId;
      }

      id = R.id.tv_boardTime;
      TextView tvBoardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeed. rootView is passed twice, once as
      // the root and once as ctlParent, so both fields point at one object.
      return new ActivityChartCandleLandscapeBinding((ConstraintLayout) rootView, ctlParent, ctlTop,
          guidelineTV70, ivBack, ivSetDraw, ivSetting, ivSwitchAskAndBid, llTopInfo, mWebView,
          tvBoardDiff, tvBoardRate, tvBoardSellprice, tvBoardTime, tvName);
    }
    // Turns the failed id into its package:id/entry resource name, so a missing mWebView, for
    // example, gives a message ending in id/mWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
