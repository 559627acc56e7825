/*
 * Concrete data binding for the watchlist recommend layout. It collects the root refresh container
 * and the recommend view into a two-slot bindings array. It declares no variables or observed
 * fields, so binding amounts to setting and clearing one dirty bit under the instance lock.
 * invalidateAll sets that bit and requests a rebind, and executeBindings clears it.
 */
package com.quavalor.vau.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.WatchlistRecommendView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.yc4;

public class LayoutWatchlistRecommendBindingImpl extends LayoutWatchlistRecommendBinding {

    @Nullable
    private static final ViewDataBinding.i sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives the recommend view slot 1. Slot 0 holds the root, which the private constructor
        // reads as smartRefresh.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watchlistRecommendView, 1);
    }

    public LayoutWatchlistRecommendBindingImpl(@Nullable yc4 bindingComponent,
            @NonNull View root) {
        // The array size 2 covers the root in slot 0 and the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private LayoutWatchlistRecommendBindingImpl(yc4 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SmartRefreshLayout) bindings[0], (WatchlistRecommendView) bindings[1]);
        // Clears the tag on the root refresh container before setRootTag attaches this binding to
        // the root view.
        this.smartRefresh.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that hasPendingBindings returns true until the first
        // executeBindings.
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
            // With no expressions to evaluate, only the dirty flag is reset here.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
