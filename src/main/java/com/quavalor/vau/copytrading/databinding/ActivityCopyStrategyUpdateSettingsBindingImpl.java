/*
 * Binds the update-settings screen layout, which has no binding variables. mapBindings fills an
 * 11-slot array from the id table and from tagged views. The private constructor wraps slots 3 to
 * 5 in their own bindings and casts the other slots to typed views. The dirty flag only tracks
 * whether a rebind is pending.
 */
package com.quavalor.vau.copytrading.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.copytrading.R;

public class ActivityCopyStrategyUpdateSettingsBindingImpl extends ActivityCopyStrategyUpdateSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are not in this table; mapBindings places those two views by their view
        // tags instead.
        sViewsWithIds.put(R.id.layoutStrategyCopyMode, 3);
        sViewsWithIds.put(R.id.layoutStrategyRiskManagement, 4);
        sViewsWithIds.put(R.id.layoutStrategySwitch, 5);
        sViewsWithIds.put(R.id.mHeaderBar, 6);
        sViewsWithIds.put(R.id.mSmartRefreshLayout, 7);
        sViewsWithIds.put(R.id.strategyHeaderView, 8);
        sViewsWithIds.put(R.id.viewSplit, 9);
        sViewsWithIds.put(R.id.tvNext, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCopyStrategyUpdateSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 holds the root, slots 1 and 2 the tagged views, and slots 3 to 10 the ids above,
        // which makes 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * If an included view is absent, its slot is null and the matching sub-binding is passed as
     * null instead of causing a throw.
     */
    private ActivityCopyStrategyUpdateSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included layouts arrive as plain views and are bound here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , bindings[3] != null ? com.quavalor.vau.copytrading.databinding.LayoutStrategyCopymodeInvestmentBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? com.quavalor.vau.copytrading.databinding.LayoutStrategyRiskManagementBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? com.quavalor.vau.copytrading.databinding.LayoutStrategyCopySwitchBinding.bind((View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (com.torrovo.ui.component.AuTitle) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategyHeaderView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            );
        // Clears the tags mapBindings used to place these two views, so the tags do not stay on
        // them.
        this.clRiskManagement.setTag(null);
        this.llContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view; invalidateAll then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without storing anything, because no variables
        // exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, executing bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
