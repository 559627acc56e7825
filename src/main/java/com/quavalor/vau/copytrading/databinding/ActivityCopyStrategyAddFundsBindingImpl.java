/*
 * Concrete binding for the add-funds layout. It maps the root and the six registered view ids into
 * a 7-slot array, passes the typed views to the superclass and keeps the root in mboundView0. With
 * no variables or observed fields, it tracks one dirty bit, which invalidateAll sets and
 * executeBindings clears without updating any view.
 */
package com.quavalor.vau.copytrading.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.copytrading.R;

import unnamed.zb5;

/**
 * 参与跟单
 */
public class ActivityCopyStrategyAddFundsBindingImpl extends ActivityCopyStrategyAddFundsBinding  {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.i sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 must match the indices cast in the private constructor; slot 0 is reserved
        // for the root.
        sViewsWithIds.put(R.id.mHeaderBar, 1);
        sViewsWithIds.put(R.id.strategyHeaderView, 2);
        sViewsWithIds.put(R.id.investmentView, 3);
        sViewsWithIds.put(R.id.tvSlKey, 4);
        sViewsWithIds.put(R.id.tvSl, 5);
        sViewsWithIds.put(R.id.tvNext, 6);
    }

    public ActivityCopyStrategyAddFundsBindingImpl(@Nullable zb5 bindingComponent, @NonNull View root) {
        // 7 is the root's slot plus the six ids registered above.
        this(bindingComponent, root, 
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCopyStrategyAddFundsBindingImpl(zb5 bindingComponent, View root, 
            // views collected by mapBindings, indexed as registered in sViewsWithIds (0 is the root)
            @NonNull Object[] bindings) {
        
        // Passes 0 observed local fields, with the views in the superclass parameter order rather
        // than slot order, so slot 3 (investmentView) comes first.
        super(bindingComponent, root, 0
            , (com.quavalor.vau.copytrading.biz.strategy.widget.CopyInvestmentView) bindings[3]
            , (com.torrovo.ui.component.AuTitle) bindings[1]
            , (com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategyHeaderView) bindings[2]
            , (com.torrovo.ui.component.AuButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );

        // views
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Leaves the dirty bit set and a rebind requested once construction ends.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, since no variable or field feeds any view.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the one bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = -1L;
}
