/*
 * Concrete binding for the copy-strategy submit layout. A static map gives each id-carrying view a
 * slot, mapBindings fills a ten-slot array from the root, and the private constructor unpacks the
 * slots into the parent's fields. The layout declares no variables and no observed fields, so the
 * dirty-flag cycle only marks the binding as pending and clears it on execute.
 */
package com.quavalor.vau.copytrading.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.copytrading.R;

import unnamed.DataBindingComponent;

public class ActivityCopyStrategySubmitBindingImpl extends ActivityCopyStrategySubmitBinding  {

    /**
     * Nothing is included through this map; the two include bindings are built from their root
     * views in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices in the array that mapBindings returns.
        // Slots 0 and 1 (the root and llContainer) are absent from the map and are filled through
        // the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutStrategyRiskManagement, 2);
        sViewsWithIds.put(R.id.layoutStrategySwitch, 3);
        sViewsWithIds.put(R.id.mHeaderBar, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.strategyHeaderView, 6);
        sViewsWithIds.put(R.id.investmentView, 7);
        sViewsWithIds.put(R.id.tvLimitTips, 8);
        sViewsWithIds.put(R.id.tvNext, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCopyStrategySubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: one more than the highest index in sViewsWithIds, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCopyStrategySubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An include binding is built only when its root view was found; a null slot passes null.
        super(bindingComponent, root, 0
            , (com.quavalor.vau.copytrading.biz.strategy.widget.CopyInvestmentView) bindings[7]
            , (bindings[2] != null) ? com.quavalor.vau.copytrading.databinding.LayoutStrategyRiskManagementBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[3] != null) ? com.quavalor.vau.copytrading.databinding.LayoutStrategyCopySwitchBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (com.torrovo.ui.component.AuTitle) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategyHeaderView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.torrovo.ui.component.AuButton) bindings[9]
            );
        // Clears the tags that mapBindings used to find these two views. setRootTag then stores
        // this binding on the root view.
        this.llContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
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
        // No variables are declared, so any id is ignored and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a change never
        // needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
