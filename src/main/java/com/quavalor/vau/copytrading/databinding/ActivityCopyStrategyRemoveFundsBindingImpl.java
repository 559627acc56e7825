/*
 * Binds the remove-funds screen layout, which has no binding variables or expressions. The public
 * constructor lets mapBindings walk the view tree and place each view from the id table into a
 * 20-slot array. The private constructor casts those slots to typed views for the base class.
 * After that, the dirty flag only records whether a rebind is pending.
 */
package com.quavalor.vau.copytrading.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.copytrading.R;

public class ActivityCopyStrategyRemoveFundsBindingImpl extends ActivityCopyStrategyRemoveFundsBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids fill slots 1 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mHeaderBar, 1);
        sViewsWithIds.put(R.id.ctlHead, 2);
        sViewsWithIds.put(R.id.strategyHeaderView, 3);
        sViewsWithIds.put(R.id.etRemoveMoney, 4);
        sViewsWithIds.put(R.id.tvAvailableInvestment, 5);
        sViewsWithIds.put(R.id.tvUsedCredit, 6);
        sViewsWithIds.put(R.id.tvUsedCreditCurrency, 7);
        sViewsWithIds.put(R.id.tvUsedCreditAmount, 8);
        sViewsWithIds.put(R.id.tvAvailableCredit, 9);
        sViewsWithIds.put(R.id.tvUsedBalance, 10);
        sViewsWithIds.put(R.id.tvUsedBalanceCurrency, 11);
        sViewsWithIds.put(R.id.tvUsedBalanceAmount, 12);
        sViewsWithIds.put(R.id.tvAvailableBalance, 13);
        sViewsWithIds.put(R.id.tvGSUserBalanceTip, 14);
        sViewsWithIds.put(R.id.guideline_hide_v33, 15);
        sViewsWithIds.put(R.id.guideline_hide_v66, 16);
        sViewsWithIds.put(R.id.tvSlKey, 17);
        sViewsWithIds.put(R.id.tvSl, 18);
        sViewsWithIds.put(R.id.tvNext, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCopyStrategyRemoveFundsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 must exceed the highest slot index, which is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCopyStrategyRemoveFundsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The arguments follow the base
        // constructor's parameter order, not slot order; for example, slot 2 (ctlHead) comes
        // first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.quavalor.vau.common.widget.copytrading.SACurrencyFormatEditText) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.torrovo.ui.component.AuTitle) bindings[1]
            , (com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategyHeaderView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.quavalor.vau.base.ui.widget.system.LinkSpanTextView) bindings[14]
            , (com.torrovo.ui.component.AuButton) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings relied on, so it does not stay on the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing but a full invalidation can dirty this
                // binding.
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
        // Returns true for any variable id and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into views, so a rebind only clears the flag and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
