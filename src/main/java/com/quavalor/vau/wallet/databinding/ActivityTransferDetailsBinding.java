/*
 * Declares the typed view references and click-listener variable for
 * R.layout.activity_transfer_details, plus static entry points that inflate the layout or bind an
 * existing view. The component-free overloads call BindingSupport.ensureInitialized before
 * delegating to deprecated overloads that pass the layout id to ViewDataBinding.inflateInternal or
 * bind. A concrete subclass provides the views through the constructor and implements
 * setOnClickListener. The getter returns mOnClickListener as that subclass stored it.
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
 * All view fields are final and set once by the constructor, so each binding keeps the views of a
 * single inflated layout.
 */
public abstract class ActivityTransferDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDepositInfo;

  @NonNull
  public final Guideline gl35;

  @NonNull
  public final LottieAnimationView ivStatus;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDateTitle;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvFromTitle;

  @NonNull
  public final AppCompatTextView tvStatus;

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

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Parameters follow the alphabetical field order. Most are AppCompatTextView, so a subclass that
   * swaps two positions still compiles but assigns the wrong views.
   */
  public ActivityTransferDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDepositInfo, Guideline gl35,
      LottieAnimationView ivStatus, AppCompatImageView ivTopBg, HeaderBar mHeaderBar,
      AppCompatTextView tvAmount, AppCompatTextView tvAmountTitle, AppCompatTextView tvDate,
      AppCompatTextView tvDateTitle, AppCompatTextView tvFrom, AppCompatTextView tvFromTitle,
      AppCompatTextView tvStatus, AppCompatTextView tvStatusContent, AppCompatTextView tvTime,
      AppCompatTextView tvTimeTitle, AppCompatTextView tvTo, AppCompatTextView tvToTitle) {
    // ViewDataBinding must be initialised before any field is assigned, as Java requires the super
    // call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDepositInfo = clDepositInfo;
    this.gl35 = gl35;
    this.ivStatus = ivStatus;
    this.ivTopBg = ivTopBg;
    this.mHeaderBar = mHeaderBar;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvFrom = tvFrom;
    this.tvFromTitle = tvFromTitle;
    this.tvStatus = tvStatus;
    this.tvStatusContent = tvStatusContent;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTo = tvTo;
    this.tvToTitle = tvToTitle;
  }

  /**
   * The subclass decides where the listener is kept.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    // Returns null until setOnClickListener has stored a listener.
    return mOnClickListener;
  }

  @NonNull
  public static ActivityTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Setup runs before delegating, so inflation through this entry point always follows it.
    BindingSupport.ensureInitialized();
    return inflate(inflater, (Object) null);
  }

  @Deprecated
  @NonNull
  public static ActivityTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree, so no parent layout params
    // apply to the root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_transfer_details, null, false, component);
  }

  @NonNull
  public static ActivityTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    BindingSupport.ensureInitialized();
    // Mirrors the single-argument inflate: setup first, then the component overload with a null
    // component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged, so attaching follows LayoutInflater's rules
    // for them.
    return ViewDataBinding.<ActivityTransferDetailsBinding>inflateInternal(inflater, R.layout.activity_transfer_details, root, attachToRoot, component);
  }

  public static ActivityTransferDetailsBinding bind(@NonNull View view) {
    // Binds a view tree inflated elsewhere, after the same setup call as the inflate overloads.
    BindingSupport.ensureInitialized();
    return bind(view, (Object) null);
  }

  @Deprecated
  public static ActivityTransferDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base lookup's result for this layout id to this binding type.
    return (ActivityTransferDetailsBinding)bind(component, view, R.layout.activity_transfer_details);
  }
}
