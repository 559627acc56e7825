/*
 * View binding for the update-settings screen layout, whose root is a ConstraintLayout. inflate
 * always inflates without attaching, adds the root to the parent itself if asked, then hands off
 * to bind. bind looks up each required child by id in a fixed order and wraps the three included
 * layouts in their own bindings. It builds the instance only when all ten lookups succeed; the
 * first missing view ends the search with a NullPointerException naming that id. All fields are
 * final and set once by the private constructor.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategyHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCopyStrategyUpdateSettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot; the whole inflated hierarchy hangs under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRiskManagement;

    /**
     * This field and the next two are bindings of included layouts, each created by that layout's
     * own bind from the view found under the include id.
     */
    @NonNull
    public final LayoutStrategyCopymodeInvestmentBinding layoutStrategyCopyMode;

    @NonNull
    public final LayoutStrategyRiskManagementBinding layoutStrategyRiskManagement;

    @NonNull
    public final LayoutStrategyCopySwitchBinding layoutStrategySwitch;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final AuTitle mHeaderBar;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    @NonNull
    public final CopyStrategyHeaderView strategyHeaderView;

    @NonNull
    public final AuButton tvNext;

    @NonNull
    public final View viewSplit;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityCopyStrategyUpdateSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRiskManagement,
            @NonNull LayoutStrategyCopymodeInvestmentBinding layoutStrategyCopyMode,
            @NonNull LayoutStrategyRiskManagementBinding layoutStrategyRiskManagement,
            @NonNull LayoutStrategyCopySwitchBinding layoutStrategySwitch,
            @NonNull LinearLayout llContainer, @NonNull AuTitle mHeaderBar,
            @NonNull SmartRefreshLayout mSmartRefreshLayout,
            @NonNull CopyStrategyHeaderView strategyHeaderView, @NonNull AuButton tvNext,
            @NonNull View viewSplit) {
        this.rootView = rootView;
        this.clRiskManagement = clRiskManagement;
        this.layoutStrategyCopyMode = layoutStrategyCopyMode;
        this.layoutStrategyRiskManagement = layoutStrategyRiskManagement;
        this.layoutStrategySwitch = layoutStrategySwitch;
        this.llContainer = llContainer;
        this.mHeaderBar = mHeaderBar;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.strategyHeaderView = strategyHeaderView;
        this.tvNext = tvNext;
        this.viewSplit = viewSplit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCopyStrategyUpdateSettingsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCopyStrategyUpdateSettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The explicit addView below does that
        // when requested, while parent is still used for layout params.
        View root = inflater.inflate(R.layout.activity_copy_strategy_update_settings, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; a null one fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCopyStrategyUpdateSettingsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path; only a
        // complete set of views reaches the return inside it.
        missingId: {
            // Each id is assigned before its lookup so that, after a break, id names exactly the
            // view that was not found.
            id = R.id.clRiskManagement;
            // findChildViewById searches rootView's descendants for the id. Its generic result is
            // cast at this assignment, so a view of another class fails with a ClassCastException
            // rather than yielding null.
            ConstraintLayout clRiskManagement = ViewBindings.findChildViewById(rootView, id);
            if (clRiskManagement == null) {
                break missingId;
            }

            id = R.id.layoutStrategyCopyMode;
            View layoutStrategyCopyMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutStrategyCopyMode == null) {
                break missingId;
            }
            // Wrapped immediately, before the next lookup, so this include binding exists only if
            // its root view was found.
            LayoutStrategyCopymodeInvestmentBinding binding_layoutStrategyCopyMode = LayoutStrategyCopymodeInvestmentBinding.bind(layoutStrategyCopyMode);

            id = R.id.layoutStrategyRiskManagement;
            View layoutStrategyRiskManagement = ViewBindings.findChildViewById(rootView, id);
            if (layoutStrategyRiskManagement == null) {
                break missingId;
            }
            LayoutStrategyRiskManagementBinding binding_layoutStrategyRiskManagement = LayoutStrategyRiskManagementBinding.bind(layoutStrategyRiskManagement);

            id = R.id.layoutStrategySwitch;
            View layoutStrategySwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutStrategySwitch == null) {
                break missingId;
            }
            LayoutStrategyCopySwitchBinding binding_layoutStrategySwitch = LayoutStrategyCopySwitchBinding.bind(layoutStrategySwitch);

            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.mHeaderBar;
            AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mSmartRefreshLayout;
            SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mSmartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.strategyHeaderView;
            CopyStrategyHeaderView strategyHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (strategyHeaderView == null) {
                break missingId;
            }

            id = R.id.tvNext;
            AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.viewSplit;
            View viewSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewSplit == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; that root is also what
            // getRoot returns.
            return new ActivityCopyStrategyUpdateSettingsBinding((ConstraintLayout) rootView,
                    clRiskManagement, binding_layoutStrategyCopyMode,
                    binding_layoutStrategyRiskManagement, binding_layoutStrategySwitch, llContainer,
                    mHeaderBar, mSmartRefreshLayout, strategyHeaderView, tvNext, viewSplit);
        }
        // Turns the numeric id into the resource's full name, in the form package:id/entry. For
        // example, if tvNext was the first view not found, the message ends in ":id/tvNext".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
