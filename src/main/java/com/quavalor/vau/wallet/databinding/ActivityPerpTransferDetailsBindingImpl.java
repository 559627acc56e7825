/*
 * Concrete binding for the perp transfer details layout. mapBindings fills a 23-slot array from
 * the inflated tree. The private constructor passes slots 1 to 22 to the parent as typed views and
 * keeps slot 0, the root ConstraintLayout, in mboundView0. The only variable accepted is the click
 * listener, which setVariable routes to setOnClickListener. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object lock; executeBindings only clears it.
 */
package com.quavalor.vau.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.wallet.R;

import unnamed.BR;
import unnamed.BindingComponent;

public class ActivityPerpTransferDetailsBindingImpl extends ActivityPerpTransferDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 22 map one view id each; slot 0 is reserved for the root, which gives 23
        // array entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopBg, 1);
        sViewsWithIds.put(R.id.mHeaderBar, 2);
        sViewsWithIds.put(R.id.ivStatus, 3);
        sViewsWithIds.put(R.id.tvAmount, 4);
        sViewsWithIds.put(R.id.tvStatusContent, 5);
        sViewsWithIds.put(R.id.clDepositInfo, 6);
        sViewsWithIds.put(R.id.gl20, 7);
        sViewsWithIds.put(R.id.tvFromAccountTitle, 8);
        sViewsWithIds.put(R.id.tvFromAccount, 9);
        sViewsWithIds.put(R.id.tvTransferAmountTitle, 10);
        sViewsWithIds.put(R.id.tvTransferAmount, 11);
        sViewsWithIds.put(R.id.tvToTitle, 12);
        sViewsWithIds.put(R.id.tvTo, 13);
        sViewsWithIds.put(R.id.tvReceiptAmountTitle, 14);
        sViewsWithIds.put(R.id.tvReceiptAmount, 15);
        sViewsWithIds.put(R.id.tvRateTitle, 16);
        sViewsWithIds.put(R.id.tvRate, 17);
        sViewsWithIds.put(R.id.tvTimeTitle, 18);
        sViewsWithIds.put(R.id.tvTime, 19);
        sViewsWithIds.put(R.id.tvOrderNoTitle, 20);
        sViewsWithIds.put(R.id.tvOrderNo, 21);
        sViewsWithIds.put(R.id.ivCopy, 22);
    }
    /**
     * Holds the root from slot 0, which the parent constructor does not receive.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPerpTransferDetailsBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // 23 equals the highest slot, 22, plus one for the root. Adding a view id without raising
        // this count would leave its slot out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPerpTransferDetailsBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's alphabetical parameter order, not in slot order: ivCopy
        // is slot 22 but goes third, and tvFromAccount (9) precedes tvFromAccountTitle (8).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.quavalor.vau.base.ui.widget.HeaderBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag mapBindings read from the root, then setRootTag links the root back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 serves as the invalidate-all marker here and replaces the all-ones start
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, checked under the lock that invalidateAll and
            // executeBindings also use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.onClickListener is recognised. The cast throws ClassCastException if the value
        // is not a View.OnClickListener, while a null value passes and clears the listener.
        if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Stores the listener for getOnClickListener and leaves the dirty flags unchanged.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass; no view is updated from this method.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
