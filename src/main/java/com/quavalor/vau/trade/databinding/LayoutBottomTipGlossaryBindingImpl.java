/*
 * Concrete binding for the glossary tip layout: it resolves all eighteen views in one pass through
 * mapBindings and tracks pending work in a single long of dirty flags. Construction indexes the
 * views by the sViewsWithIds table, passes them to the parent constructor, tags the root and marks
 * the binding dirty so a rebind is requested. setVariable routes one variable id to setIsMt5, and
 * executeBindings only resets the flags. Every read and write of mDirtyFlags happens while holding
 * the instance lock.
 */
package com.quavalor.vau.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.trade.R;

import unnamed.VersionConstants;
import unnamed.zb5;

public class LayoutBottomTipGlossaryBindingImpl extends LayoutBottomTipGlossaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the
        // root, so the ids take 1 to 17 and the array needs 18 slots, the count passed in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvReviewTitle, 1);
        sViewsWithIds.put(R.id.tvReviewContent, 2);
        sViewsWithIds.put(R.id.tvEquityTitle, 3);
        sViewsWithIds.put(R.id.tvEquityContent, 4);
        sViewsWithIds.put(R.id.tvPnlTitle, 5);
        sViewsWithIds.put(R.id.tvPnlContent, 6);
        sViewsWithIds.put(R.id.tvMarginLevelTitle, 7);
        sViewsWithIds.put(R.id.tvMarginLevelContent, 8);
        sViewsWithIds.put(R.id.tvLearnMore, 9);
        sViewsWithIds.put(R.id.tvCreditTitle, 10);
        sViewsWithIds.put(R.id.tvCreditContent, 11);
        sViewsWithIds.put(R.id.tvBalanceTitle, 12);
        sViewsWithIds.put(R.id.tvBalanceContent, 13);
        sViewsWithIds.put(R.id.tvMarginTitle, 14);
        sViewsWithIds.put(R.id.tvMarginContent, 15);
        sViewsWithIds.put(R.id.tvFreeMarginTitle, 16);
        sViewsWithIds.put(R.id.tvFreeMarginContent, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The array is built in the argument to this(...) because Java requires that call to be the
     * first statement, so no local can be computed beforehand.
     */
    public LayoutBottomTipGlossaryBindingImpl(@Nullable zb5 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutBottomTipGlossaryBindingImpl(zb5 bindingComponent, View root, Object[] bindings) {
        // Reorders slots to match the parent's parameter list. For example, tvBalanceContent is
        // the first view parameter and receives bindings[13], because sViewsWithIds put
        // R.id.tvBalanceContent at 13. Zero local fields are declared, and onFieldChange below
        // never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.quavalor.vau.base.ui.widget.system.LinkSpanTextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's current tag before setRootTag stores this binding on the root, so
        // the root can later be mapped back to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the field to 0.
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released; the base class decides when executeBindings actually
        // runs.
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
        boolean variableSet = true;
        // Only the id equal to VersionConstants.CURRENT_VERSION is accepted, and the value is cast
        // to Boolean, so any other type throws ClassCastException. Other ids change nothing and
        // return false.
        if (VersionConstants.CURRENT_VERSION == variableId) {
            setIsMt5((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMt5(@Nullable Boolean IsMt5) {
        // Stores the value only; it sets no dirty flag and requests no rebind.
        this.mIsMt5 = IsMt5;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
