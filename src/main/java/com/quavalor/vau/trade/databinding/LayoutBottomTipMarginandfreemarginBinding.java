/*
 * Gives typed access to the four margin and free-margin text views of a bottom tip layout, plus
 * one nullable Boolean binding variable. Each inflate and bind overload delegates to a
 * component-taking overload that passes the layout resource to ViewDataBinding; the concrete
 * subclass fills the view fields through the constructor. The short overloads call
 * BindingCheck.check() first. getIsMt5 reads the protected field that the subclass's setter
 * writes.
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

import com.quavalor.vau.trade.R;

import unnamed.BindingCheck;

/**
 * Abstract so that only a subclass that implements setIsMt5 and the ViewDataBinding hooks can be
 * created.
 */
public abstract class LayoutBottomTipMarginandfreemarginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFreeMarginContent;

  @NonNull
  public final TextView tvFreeMarginTitle;

  @NonNull
  public final TextView tvMarginContent;

  @NonNull
  public final TextView tvMarginTitle;

  // fields for Data Binding. do not add fields without \@Bindable
  @Bindable
  protected Boolean mIsMt5;

  /**
   * The views arrive in alphabetical field order. All four are TextView, so a caller that swaps
   * two arguments still compiles but binds the wrong views.
   */
  public LayoutBottomTipMarginandfreemarginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFreeMarginContent, TextView tvFreeMarginTitle,
      TextView tvMarginContent, TextView tvMarginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFreeMarginContent = tvFreeMarginContent;
    this.tvFreeMarginTitle = tvFreeMarginTitle;
    this.tvMarginContent = tvMarginContent;
    this.tvMarginTitle = tvMarginTitle;
  }

  /**
   * Implemented by the subclass; getIsMt5 returns the last stored value, or null if it was never
   * set.
   */
  public abstract void setIsMt5(@Nullable Boolean isMt5);

  @Nullable
  public Boolean getIsMt5() {
    return mIsMt5;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; the component passed on is null.
   */
  @NonNull
  public static LayoutBottomTipMarginandfreemarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    BindingCheck.check();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Falls through to the (LayoutInflater, Object) overload with a null component, so there is no
   * parent and no attachment.
   */
  @NonNull
  public static LayoutBottomTipMarginandfreemarginBinding inflate(@NonNull LayoutInflater inflater) {
    BindingCheck.check();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutBottomTipMarginandfreemarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomTipMarginandfreemarginBinding>inflateInternal(inflater, R.layout.layout_bottom_tip_marginandfreemargin, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBottomTipMarginandfreemarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomTipMarginandfreemarginBinding>inflateInternal(inflater, R.layout.layout_bottom_tip_marginandfreemargin, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from this layout rather than inflating a new one; the static
   * ViewDataBinding.bind result is cast to this type.
   */
  @NonNull
  public static LayoutBottomTipMarginandfreemarginBinding bind(@NonNull View view) {
    BindingCheck.check();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutBottomTipMarginandfreemarginBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBottomTipMarginandfreemarginBinding)bind(component, view, R.layout.layout_bottom_tip_marginandfreemargin);
  }
}
