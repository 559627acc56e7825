/*
 * Binds the position-details layout to the view fields declared by its superclass, with no bound
 * variables and no observed fields. The static table sViewsWithIds gives each view id a slot, and
 * mapBindings fills a 34-slot array from the inflated tree, with slot 0 as the root. The private
 * constructor then casts each slot to the type the superclass expects. After that the binding
 * tracks a single dirty bit: invalidateAll sets it in the constructor, and executeBindings clears
 * it without touching any view.
 */
package com.quavalor.vau.copytrading.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.copytrading.R;

import unnamed.zb5;

public class ActivityCopyPositionDetailsBindingImpl extends ActivityCopyPositionDetailsBinding  {

    /**
     * Stays null because the layout is mapped with no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.i sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slot numbers here must match the indices cast in the private constructor; giving a
        // view another slot without changing the cast hands the superclass the wrong view or fails
        // with a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mHeaderBar, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.tvOrderType, 3);
        sViewsWithIds.put(R.id.tvProdName, 4);
        sViewsWithIds.put(R.id.labelClose, 5);
        sViewsWithIds.put(R.id.ctlTop, 6);
        sViewsWithIds.put(R.id.tvPnlTitle, 7);
        sViewsWithIds.put(R.id.tvNetPnlTitle, 8);
        sViewsWithIds.put(R.id.tvPnl, 9);
        sViewsWithIds.put(R.id.tvNetPnl, 10);
        sViewsWithIds.put(R.id.cutOffLineView, 11);
        sViewsWithIds.put(R.id.tvVolumeTitle, 12);
        sViewsWithIds.put(R.id.tvVolume, 13);
        sViewsWithIds.put(R.id.tvOpenPriceTitle, 14);
        sViewsWithIds.put(R.id.tvOpenPrice, 15);
        sViewsWithIds.put(R.id.tvCurrentPriceTitle, 16);
        sViewsWithIds.put(R.id.tvCurrentPrice, 17);
        sViewsWithIds.put(R.id.topOffView, 18);
        sViewsWithIds.put(R.id.ctlBottom, 19);
        sViewsWithIds.put(R.id.tvChargesTitle, 20);
        sViewsWithIds.put(R.id.tvCharges, 21);
        sViewsWithIds.put(R.id.tvSwapTitle, 22);
        sViewsWithIds.put(R.id.tvSwap, 23);
        sViewsWithIds.put(R.id.tvOpenTimeTitle, 24);
        sViewsWithIds.put(R.id.tvOpenTime, 25);
        sViewsWithIds.put(R.id.tvCloseTimeTitle, 26);
        sViewsWithIds.put(R.id.tvCloseTime, 27);
        sViewsWithIds.put(R.id.tvReasonTitle, 28);
        sViewsWithIds.put(R.id.tvReason, 29);
        sViewsWithIds.put(R.id.tvOrderNoTitle, 30);
        sViewsWithIds.put(R.id.tvOrderNo, 31);
        sViewsWithIds.put(R.id.tvCloseHistory, 32);
        sViewsWithIds.put(R.id.tvClose, 33);
    }

    public ActivityCopyPositionDetailsBindingImpl(@Nullable zb5 bindingComponent, @NonNull View root) {
        // 34 is the root's slot 0 plus the 33 ids registered above, and the array passed on is
        // indexed by those slots.
        this(bindingComponent, root, 
                ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityCopyPositionDetailsBindingImpl(zb5 bindingComponent, View root, 
            // views collected by mapBindings, indexed as registered in sViewsWithIds (0 is the root)
            @NonNull Object[] bindings) {
        
        // Arguments follow the superclass parameter order, not slot order, so the first is slot 19
        // (ctlBottom) and the root ConstraintLayout in slot 0 comes sixth; the leading 0 is the
        // number of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.torrovo.ui.component.AuTitle) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (com.quavalor.vau.base.ui.widget.DashLineTextView) bindings[20]
            , (com.torrovo.ui.component.AuButton) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (com.quavalor.vau.base.ui.widget.DashLineTextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.quavalor.vau.base.ui.widget.DashLineTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (com.quavalor.vau.base.ui.widget.DashLineTextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (com.quavalor.vau.base.ui.widget.DashLineTextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );

        // Resets the tag on the superclass's main view to null before the root is tagged with this
        // binding.
        this.main.setTag(null);

        // Stores this binding as the root's tag, which is how ViewDataBinding later finds the
        // binding from the view.
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only resets the flags, under the same lock that
        // invalidateAll and hasPendingBindings use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; with only one bit in use, both
                // give the same result.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = -1L;
}
