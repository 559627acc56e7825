/*
 * Declares the typed view references and the click-listener variable for
 * R.layout.activity_perp_transfer_details, plus static entry points that inflate that layout or
 * bind an existing view. The overloads without a component first call
 * BindingSupport.ensureInitialized, then delegate to deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass supplies the
 * views through the constructor and implements setOnClickListener. getOnClickListener only reads
 * mOnClickListener, so callers see whatever the subclass stored there.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;

import unnamed.BindingSupport;

/**
 * Every view field is final and assigned once in the constructor, so one binding holds the views
 * of one inflated layout for its whole life.
 */
public abstract class ActivityPerpTransferDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDepositInfo;

  @NonNull
  public final Guideline gl20;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final LottieAnimationView ivStatus;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvFromAccount;

  @NonNull
  public final AppCompatTextView tvFromAccountTitle;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderNoTitle;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final AppCompatTextView tvRateTitle;

  @NonNull
  public final AppCompatTextView tvReceiptAmount;

  @NonNull
  public final AppCompatTextView tvReceiptAmountTitle;

  @NonNull
  public final AppCompatTextView tvStatusContent;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeTitle;

  @NonNull
  public final AppCompatTextView tvTo;

  @NonNull
  public final AppCompatTextView tvToTitle;

  @NonNull
  public final AppCompatTextView tvTransferAmount;

  @NonNull
  public final AppCompatTextView tvTransferAmountTitle;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Parameters follow the alphabetical field order. Many share the AppCompatTextView type, so
   * passing two of them in swapped positions would still compile but wire the wrong views.
   */
  public ActivityPerpTransferDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDepositInfo, Guideline gl20,
      AppCompatImageView ivCopy, LottieAnimationView ivStatus, AppCompatImageView ivTopBg,
      HeaderBar mHeaderBar, AppCompatTextView tvAmount, AppCompatTextView tvFromAccount,
      AppCompatTextView tvFromAccountTitle, AppCompatTextView tvOrderNo,
      AppCompatTextView tvOrderNoTitle, AppCompatTextView tvRate, AppCompatTextView tvRateTitle,
      AppCompatTextView tvReceiptAmount, AppCompatTextView tvReceiptAmountTitle,
      AppCompatTextView tvStatusContent, AppCompatTextView tvTime, AppCompatTextView tvTimeTitle,
      AppCompatTextView tvTo, AppCompatTextView tvToTitle, AppCompatTextView tvTransferAmount,
      AppCompatTextView tvTransferAmountTitle) {
    // Hands the component, root and observed-field count to ViewDataBinding before any field is
    // assigned, as Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDepositInfo = clDepositInfo;
    this.gl20 = gl20;
    this.ivCopy = ivCopy;
    this.ivStatus = ivStatus;
    this.ivTopBg = ivTopBg;
    this.mHeaderBar = mHeaderBar;
    this.tvAmount = tvAmount;
    this.tvFromAccount = tvFromAccount;
    this.tvFromAccountTitle = tvFromAccountTitle;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvRate = tvRate;
    this.tvRateTitle = tvRateTitle;
    this.tvReceiptAmount = tvReceiptAmount;
    this.tvReceiptAmountTitle = tvReceiptAmountTitle;
    this.tvStatusContent = tvStatusContent;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTo = tvTo;
    this.tvToTitle = tvToTitle;
    this.tvTransferAmount = tvTransferAmount;
    this.tvTransferAmountTitle = tvTransferAmountTitle;
  }

  /**
   * Left abstract so the subclass decides how the listener is stored.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityPerpTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Runs ahead of the delegate, so this entry point performs the setup before any inflation
    // happens.
    BindingSupport.ensureInitialized();
    // Delegates with a null component to the two-argument overload.
    return inflate(inflater, (Object) null);
  }

  @Deprecated
  @NonNull
  public static ActivityPerpTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so no parent layout params
    // are applied to the root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_perp_transfer_details, null, false, component);
  }

  @NonNull
  public static ActivityPerpTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same order as the single-argument inflate: setup first, then the component overload with a
    // null component.
    BindingSupport.ensureInitialized();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityPerpTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so attaching follows LayoutInflater's rules
    // for those two arguments.
    return ViewDataBinding.<ActivityPerpTransferDetailsBinding>inflateInternal(inflater, R.layout.activity_perp_transfer_details, root, attachToRoot, component);
  }

  public static ActivityPerpTransferDetailsBinding bind(@NonNull View view) {
    // Binds a view tree inflated elsewhere; setup runs first as in the inflate overloads.
    BindingSupport.ensureInitialized();
    return bind(view, (Object) null);
  }

  @Deprecated
  public static ActivityPerpTransferDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base lookup's result for this layout id to this binding type.
    return (ActivityPerpTransferDetailsBinding)bind(component, view, R.layout.activity_perp_transfer_details);
  }
}
