/*
 * Declares the view fields of the add-funds layout and the static entry points that create its
 * binding through ViewDataBinding. The inflate and bind overloads without a component argument
 * call ac5.g() first, then delegate to the deprecated overloads with a null component. Those
 * overloads pass the layout id activity_copy_strategy_add_funds to ViewDataBinding and cast the
 * result to this type.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.strategy.widget.CopyInvestmentView;
import com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategyHeaderView;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import unnamed.ac5;

/**
 * 参与跟单
 */
public abstract class ActivityCopyStrategyAddFundsBinding extends ViewDataBinding {
  @NonNull
  public final CopyInvestmentView investmentView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final CopyStrategyHeaderView strategyHeaderView;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final TextView tvSl;

  @NonNull
  public final TextView tvSlKey;

  /**
   * Subclasses pass views already located in the inflated tree; _localFieldCount is forwarded to
   * ViewDataBinding, and ActivityCopyStrategyAddFundsBindingImpl passes 0.
   */
  public ActivityCopyStrategyAddFundsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CopyInvestmentView investmentView, AuTitle mHeaderBar,
      CopyStrategyHeaderView strategyHeaderView, AuButton tvNext, TextView tvSl, TextView tvSlKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.investmentView = investmentView;
    this.mHeaderBar = mHeaderBar;
    this.strategyHeaderView = strategyHeaderView;
    this.tvNext = tvNext;
    this.tvSl = tvSl;
    this.tvSlKey = tvSlKey;
  }

  @NonNull
  public static ActivityCopyStrategyAddFundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Runs ac5.g() before delegating, as the other overloads without a component argument also do.
    ac5.g();
    // Resolves to the deprecated two-argument overload, so no parent is used and nothing is
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityCopyStrategyAddFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ac5.g();
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  @NonNull
  public static ActivityCopyStrategyAddFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is cast to this type, so a binding of another class for this layout id would
    // throw a ClassCastException.
    return (ActivityCopyStrategyAddFundsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_copy_strategy_add_funds, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCopyStrategyAddFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCopyStrategyAddFundsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_copy_strategy_add_funds, null, false, component);
  }

  public static ActivityCopyStrategyAddFundsBinding bind(@NonNull View view) {
    ac5.g();
    return bind(view, null);
  }

  /**
   * This methods should be avoided in favor of {@link #bind(View)} when possible.
   */
  @Deprecated
  public static ActivityCopyStrategyAddFundsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view by layout id, so the view must come from
    // activity_copy_strategy_add_funds.
    return (ActivityCopyStrategyAddFundsBinding)bind(component, view, R.layout.activity_copy_strategy_add_funds);
  }
}
