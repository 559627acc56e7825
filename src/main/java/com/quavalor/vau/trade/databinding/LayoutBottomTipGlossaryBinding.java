/*
 * Gives typed access to the seventeen text views of the bottom glossary tip layout and carries one
 * nullable Boolean binding variable. Every public inflate and bind overload delegates to a
 * component-taking overload, which hands the layout resource to ViewDataBinding to inflate it or
 * to attach to an existing view. The concrete subclass then fills the final view fields through
 * the constructor. The short overloads call BindingCheck.check() before delegating; the component
 * overloads do not. getIsMt5 reads the protected field that the subclass's setter writes.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.trade.R;

import unnamed.BindingCheck;

/**
 * Abstract so that only a subclass that implements setIsMt5 and the ViewDataBinding hooks can be
 * created; each view field is final and assigned once in the constructor.
 */
public abstract class LayoutBottomTipGlossaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBalanceContent;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvCreditContent;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvEquityContent;

  @NonNull
  public final TextView tvEquityTitle;

  @NonNull
  public final TextView tvFreeMarginContent;

  @NonNull
  public final TextView tvFreeMarginTitle;

  /**
   * The only field typed as LinkSpanTextView rather than plain TextView, so callers can use that
   * widget's own methods without a cast.
   */
  @NonNull
  public final LinkSpanTextView tvLearnMore;

  @NonNull
  public final TextView tvMarginContent;

  @NonNull
  public final TextView tvMarginLevelContent;

  @NonNull
  public final TextView tvMarginLevelTitle;

  @NonNull
  public final TextView tvMarginTitle;

  @NonNull
  public final TextView tvPnlContent;

  @NonNull
  public final TextView tvPnlTitle;

  @NonNull
  public final TextView tvReviewContent;

  @NonNull
  public final TextView tvReviewTitle;

  // fields for Data Binding. do not add fields without \@Bindable
  @Bindable
  protected Boolean mIsMt5;

  /**
   * Takes the views in alphabetical order of field name, not in layout order. A subclass must pass
   * each view to the parameter of the same name; almost all are TextView, so a swapped argument
   * would still compile. _localFieldCount goes straight to ViewDataBinding.
   */
  public LayoutBottomTipGlossaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBalanceContent, TextView tvBalanceTitle, TextView tvCreditContent,
      TextView tvCreditTitle, TextView tvEquityContent, TextView tvEquityTitle,
      TextView tvFreeMarginContent, TextView tvFreeMarginTitle, LinkSpanTextView tvLearnMore,
      TextView tvMarginContent, TextView tvMarginLevelContent, TextView tvMarginLevelTitle,
      TextView tvMarginTitle, TextView tvPnlContent, TextView tvPnlTitle, TextView tvReviewContent,
      TextView tvReviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBalanceContent = tvBalanceContent;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCreditContent = tvCreditContent;
    this.tvCreditTitle = tvCreditTitle;
    this.tvEquityContent = tvEquityContent;
    this.tvEquityTitle = tvEquityTitle;
    this.tvFreeMarginContent = tvFreeMarginContent;
    this.tvFreeMarginTitle = tvFreeMarginTitle;
    this.tvLearnMore = tvLearnMore;
    this.tvMarginContent = tvMarginContent;
    this.tvMarginLevelContent = tvMarginLevelContent;
    this.tvMarginLevelTitle = tvMarginLevelTitle;
    this.tvMarginTitle = tvMarginTitle;
    this.tvPnlContent = tvPnlContent;
    this.tvPnlTitle = tvPnlTitle;
    this.tvReviewContent = tvReviewContent;
    this.tvReviewTitle = tvReviewTitle;
  }

  /**
   * Left abstract so the subclass decides what storing the value involves; getIsMt5 returns
   * whatever that setter last put in mIsMt5, or null before any call.
   */
  public abstract void setIsMt5(@Nullable Boolean isMt5);

  @Nullable
  public Boolean getIsMt5() {
    return mIsMt5;
  }

  /**
   * Delegates with a null component after the check; when attachToRoot is true the inflated view
   * is added to root.
   */
  @NonNull
  public static LayoutBottomTipGlossaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    BindingCheck.check();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * inflate(inflater, null) resolves to the (LayoutInflater, Object) overload, since no
   * two-argument ViewGroup overload exists, so the layout is inflated with no parent, is not
   * attached, and has a null component.
   */
  @NonNull
  public static LayoutBottomTipGlossaryBinding inflate(@NonNull LayoutInflater inflater) {
    BindingCheck.check();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutBottomTipGlossaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomTipGlossaryBinding>inflateInternal(inflater, R.layout.layout_bottom_tip_glossary, null, false, component);
  }

  /**
   * All inflate paths end here or in the sibling overload above, which differs only in forcing a
   * null parent and no attachment.
   */
  @Deprecated
  @NonNull
  public static LayoutBottomTipGlossaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomTipGlossaryBinding>inflateInternal(inflater, R.layout.layout_bottom_tip_glossary, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout instead of inflating a new one;
   * the static ViewDataBinding.bind result is cast to this type.
   */
  @NonNull
  public static LayoutBottomTipGlossaryBinding bind(@NonNull View view) {
    BindingCheck.check();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutBottomTipGlossaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBottomTipGlossaryBinding)bind(component, view, R.layout.layout_bottom_tip_glossary);
  }
}
