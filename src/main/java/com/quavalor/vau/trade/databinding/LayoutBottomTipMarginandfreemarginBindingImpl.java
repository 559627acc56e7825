/*
 * Concrete binding for the margin and free-margin tip layout: mapBindings fills a five-slot array
 * that is handed to the parent constructor, and one long of dirty flags, guarded by the instance
 * lock, tracks whether a rebind is pending. Construction tags the root and marks the binding
 * dirty. setVariable routes one variable id to setIsMt5, and executeBindings only resets the
 * flags.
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

public class LayoutBottomTipMarginandfreemarginBindingImpl extends LayoutBottomTipMarginandfreemarginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, so the four view ids take slots 1 to 4, and mapBindings
        // is called with a size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMarginTitle, 1);
        sViewsWithIds.put(R.id.tvMarginContent, 2);
        sViewsWithIds.put(R.id.tvFreeMarginTitle, 3);
        sViewsWithIds.put(R.id.tvFreeMarginContent, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The array is computed inside the this(...) argument because that call must be the first
     * statement.
     */
    public LayoutBottomTipMarginandfreemarginBindingImpl(@Nullable zb5 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBottomTipMarginandfreemarginBindingImpl(zb5 bindingComponent, View root, Object[] bindings) {
        // Slots are reversed against the parent's parameter order: tvFreeMarginContent, the first
        // parameter, takes bindings[4], which sViewsWithIds assigned to R.id.tvFreeMarginContent.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's existing tag so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and requests a rebind before the
        // constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any id other than VersionConstants.CURRENT_VERSION returns false; a value that is not a
        // Boolean throws ClassCastException on the cast.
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
        // Only assigns the field; it neither sets a dirty flag nor calls requestRebind.
        this.mIsMt5 = IsMt5;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
