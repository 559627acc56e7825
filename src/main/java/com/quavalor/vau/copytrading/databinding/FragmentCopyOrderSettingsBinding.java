/*
 * Binds the views of the fragment_copy_order_settings layout: a ConstraintLayout root holding a
 * guideline, a loading FrameLayout, a SmartRefreshLayout and seven pairs of AppCompatTextViews,
 * each pair being a value view and its matching Title view. Callers either inflate the layout
 * through one of the inflate overloads, which always end in bind, or pass an already inflated root
 * to bind directly. bind looks up every child by id in a fixed order and only then calls the
 * private constructor. So any binding that exists holds the root and all seventeen children, and
 * its public fields are final and non-null.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.copytrading.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCopyOrderSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineV50;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCopyMode;

  @NonNull
  public final AppCompatTextView tvCopyModeTitle;

  @NonNull
  public final AppCompatTextView tvCopyOpenTrades;

  @NonNull
  public final AppCompatTextView tvCopyOpenTradesTitle;

  @NonNull
  public final AppCompatTextView tvLotRoundUp;

  @NonNull
  public final AppCompatTextView tvLotRoundUpTitle;

  @NonNull
  public final AppCompatTextView tvLotsPerOrder;

  @NonNull
  public final AppCompatTextView tvLotsPerOrderTitle;

  @NonNull
  public final AppCompatTextView tvSlippageProtection;

  @NonNull
  public final AppCompatTextView tvSlippageProtectionTitle;

  @NonNull
  public final AppCompatTextView tvStopLoss;

  @NonNull
  public final AppCompatTextView tvStopLossTitle;

  @NonNull
  public final AppCompatTextView tvTakeProfit;

  @NonNull
  public final AppCompatTextView tvTakeProfitTitle;

  /**
   * Private so that bind is the only way to create a binding; it stores the arguments unchanged
   * and checks nothing, relying on bind having already rejected any missing view.
   */
  private FragmentCopyOrderSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineV50, @NonNull FrameLayout mFrameLoading,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull AppCompatTextView tvCopyMode,
      @NonNull AppCompatTextView tvCopyModeTitle, @NonNull AppCompatTextView tvCopyOpenTrades,
      @NonNull AppCompatTextView tvCopyOpenTradesTitle, @NonNull AppCompatTextView tvLotRoundUp,
      @NonNull AppCompatTextView tvLotRoundUpTitle, @NonNull AppCompatTextView tvLotsPerOrder,
      @NonNull AppCompatTextView tvLotsPerOrderTitle,
      @NonNull AppCompatTextView tvSlippageProtection,
      @NonNull AppCompatTextView tvSlippageProtectionTitle, @NonNull AppCompatTextView tvStopLoss,
      @NonNull AppCompatTextView tvStopLossTitle, @NonNull AppCompatTextView tvTakeProfit,
      @NonNull AppCompatTextView tvTakeProfitTitle) {
    this.rootView = rootView;
    this.guidelineV50 = guidelineV50;
    this.mFrameLoading = mFrameLoading;
    this.mRefreshLayout = mRefreshLayout;
    this.tvCopyMode = tvCopyMode;
    this.tvCopyModeTitle = tvCopyModeTitle;
    this.tvCopyOpenTrades = tvCopyOpenTrades;
    this.tvCopyOpenTradesTitle = tvCopyOpenTradesTitle;
    this.tvLotRoundUp = tvLotRoundUp;
    this.tvLotRoundUpTitle = tvLotRoundUpTitle;
    this.tvLotsPerOrder = tvLotsPerOrder;
    this.tvLotsPerOrderTitle = tvLotsPerOrderTitle;
    this.tvSlippageProtection = tvSlippageProtection;
    this.tvSlippageProtectionTitle = tvSlippageProtectionTitle;
    this.tvStopLoss = tvStopLoss;
    this.tvStopLossTitle = tvStopLossTitle;
    this.tvTakeProfit = tvTakeProfit;
    this.tvTakeProfitTitle = tvTakeProfitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_* attributes get no container to produce
   * layout params, and the root is not attached anywhere; the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentCopyOrderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyOrderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the inflater can build layout params for the root, and attaching is done separately
    // below. This way inflate returns the layout root rather than the parent, and the layout root
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_copy_order_settings, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; with false the parent may be null and the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child beneath rootView in declaration order and builds the binding only
   * if every one is found; the first missing id stops the search and becomes the exception
   * message. It inflates nothing, so it also works on a root obtained elsewhere, provided that
   * root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentCopyOrderSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Example: if guideline_v50, mFrameLoading and mRefreshLayout are found but tvCopyMode is
      // not, id holds R.id.tvCopyMode at the break. The message names that resource, and the
      // remaining thirteen lookups are never made.
      id = R.id.guideline_v50;
      Guideline guidelineV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV50 == null) {
        break missingId;
      }

      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCopyMode;
      AppCompatTextView tvCopyMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyMode == null) {
        break missingId;
      }

      id = R.id.tvCopyModeTitle;
      AppCompatTextView tvCopyModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyModeTitle == null) {
        break missingId;
      }

      id = R.id.tvCopyOpenTrades;
      AppCompatTextView tvCopyOpenTrades = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOpenTrades == null) {
        break missingId;
      }

      id = R.id.tvCopyOpenTradesTitle;
      AppCompatTextView tvCopyOpenTradesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOpenTradesTitle == null) {
        break missingId;
      }

      id = R.id.tvLotRoundUp;
      AppCompatTextView tvLotRoundUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLotRoundUp == null) {
        break missingId;
      }

      id = R.id.tvLotRoundUpTitle;
      AppCompatTextView tvLotRoundUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLotRoundUpTitle == null) {
        break missingId;
      }

      id = R.id.tvLotsPerOrder;
      AppCompatTextView tvLotsPerOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvLotsPerOrder == null) {
        break missingId;
      }

      id = R.id.tvLotsPerOrderTitle;
      AppCompatTextView tvLotsPerOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLotsPerOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvSlippageProtection;
      AppCompatTextView tvSlippageProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvSlippageProtection == null) {
        break missingId;
      }

      id = R.id.tvSlippageProtectionTitle;
      AppCompatTextView tvSlippageProtectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlippageProtectionTitle == null) {
        break missingId;
      }

      id = R.id.tvStopLoss;
      AppCompatTextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }

      id = R.id.tvStopLossTitle;
      AppCompatTextView tvStopLossTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossTitle == null) {
        break missingId;
      }

      id = R.id.tvTakeProfit;
      AppCompatTextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitTitle;
      AppCompatTextView tvTakeProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast assumes the layout's root
      // element is a ConstraintLayout and would throw ClassCastException for any other root view.
      return new FragmentCopyOrderSettingsBinding((ConstraintLayout) rootView, guidelineV50,
          mFrameLoading, mRefreshLayout, tvCopyMode, tvCopyModeTitle, tvCopyOpenTrades,
          tvCopyOpenTradesTitle, tvLotRoundUp, tvLotRoundUpTitle, tvLotsPerOrder,
          tvLotsPerOrderTitle, tvSlippageProtection, tvSlippageProtectionTitle, tvStopLoss,
          tvStopLossTitle, tvTakeProfit, tvTakeProfitTitle);
    }
    // Turns the failing numeric id into its full resource name for the message, so the missing
    // view is named rather than shown as an integer; only a break reaches this line, so id always
    // holds the last id tried.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
