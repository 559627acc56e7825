/*
 * Concrete data binding for the watchlist data layout. It maps the layout's tagged views into a
 * bindings array and hands them to the base constructor. It has no variables or observed fields,
 * so its dirty-flag cycle carries a single bit. That bit is set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports it under the instance lock.
 */
package com.quavalor.vau.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import unnamed.yc4;

public class LayoutMyWatchListDataBindingImpl extends LayoutMyWatchListDataBinding {

    @Nullable
    private static final ViewDataBinding.i sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Assigns each view id a slot in the bindings array, slots 1 to 4. Slot 0 is left for the
        // root, which the private constructor reads as llData.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auDivider, 1);
        sViewsWithIds.put(R.id.mTabLayout, 2);
        sViewsWithIds.put(R.id.mSettingClick, 3);
        sViewsWithIds.put(R.id.mViewPager2, 4);
    }

    public LayoutMyWatchListDataBindingImpl(@Nullable yc4 bindingComponent, @NonNull View root) {
        // The 5 passed to mapBindings is the size of the bindings array: the root in slot 0 plus
        // the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private LayoutMyWatchListDataBindingImpl(yc4 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AuDivider) bindings[1], (LinearLayout) bindings[0], (View) bindings[3],
                (AuTabLayout) bindings[2], (ViewPager2) bindings[4]);
        // Clears the tag on the root container. setRootTag then records this binding on the root.
        this.llData.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first pending pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes the dirty flag under the same lock that hasPendingBindings and
            // executeBindings use.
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
            // No expressions are bound, so executing only clears the dirty flag. After this runs,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
