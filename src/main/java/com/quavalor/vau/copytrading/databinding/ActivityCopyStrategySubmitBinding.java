/*
 * Binding class for the copy-strategy submit screen's layout under the data binding library. It
 * exposes each bound view or nested include binding as a final field, set once in the constructor,
 * and offers static inflate and bind entry points. Every entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.activity_copy_strategy_submit, and those calls construct the concrete implementation
 * subclass. The public overloads pass a null binding component to the deprecated ones.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.strategy.widget.CopyInvestmentView;
import com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategyHeaderView;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import unnamed.DataBindingSupport;

public abstract class ActivityCopyStrategySubmitBinding extends ViewDataBinding {

    @NonNull
    public final CopyInvestmentView investmentView;

    /**
     * layoutStrategyRiskManagement and layoutStrategySwitch hold bindings of included layouts
     * rather than views, so their children are reached through those bindings.
     */
    @NonNull
    public final LayoutStrategyRiskManagementBinding layoutStrategyRiskManagement;

    @NonNull
    public final LayoutStrategyCopySwitchBinding layoutStrategySwitch;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final AuTitle mHeaderBar;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final CopyStrategyHeaderView strategyHeaderView;

    @NonNull
    public final AppCompatTextView tvLimitTips;

    @NonNull
    public final AuButton tvNext;

    /**
     * Called by the implementation subclass once the views have been mapped. _localFieldCount is
     * the number of observable fields the binding tracks and is handed straight to
     * ViewDataBinding.
     */
    public ActivityCopyStrategySubmitBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CopyInvestmentView investmentView,
            LayoutStrategyRiskManagementBinding layoutStrategyRiskManagement,
            LayoutStrategyCopySwitchBinding layoutStrategySwitch, LinearLayout llContainer,
            AuTitle mHeaderBar, NestedScrollView nestedScrollView,
            CopyStrategyHeaderView strategyHeaderView, AppCompatTextView tvLimitTips,
            AuButton tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.investmentView = investmentView;
        this.layoutStrategyRiskManagement = layoutStrategyRiskManagement;
        this.layoutStrategySwitch = layoutStrategySwitch;
        this.llContainer = llContainer;
        this.mHeaderBar = mHeaderBar;
        this.nestedScrollView = nestedScrollView;
        this.strategyHeaderView = strategyHeaderView;
        this.tvLimitTips = tvLimitTips;
        this.tvNext = tvNext;
    }

    @NonNull
    public static ActivityCopyStrategySubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated overload with a null component, which inflates without a
        // parent and without attaching.
        DataBindingSupport.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ActivityCopyStrategySubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingSupport.getDefaultComponent();
        // When attachToRoot is true the inflated hierarchy is added to root. When it is false,
        // root can still supply layout parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ActivityCopyStrategySubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout id and returns the binding created for it, typed to
        // this class by its generic return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_copy_strategy_submit, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityCopyStrategySubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_copy_strategy_submit, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated activity_copy_strategy_submit layout.
     */
    public static ActivityCopyStrategySubmitBinding bind(@NonNull View view) {
        DataBindingSupport.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityCopyStrategySubmitBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Returns the binding the library builds for this layout id, cast down to this abstract
        // type.
        return (ActivityCopyStrategySubmitBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_copy_strategy_submit);
    }
}
