/*
 * Binds a detail screen's views to typed fields with no data variables. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree and fill a 17-slot array. The private
 * constructor hands those slots to the parent class as typed views. Because nothing is observed,
 * the dirty-flag cycle is bookkeeping only: invalidateAll marks the binding dirty and requests a
 * rebind, hasPendingBindings reports the flag, and executeBindings clears it without touching any
 * view.
 */
package com.quavalor.vau.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.wallet.R;

import unnamed.BindingComponent;

public class ActivityPerpAdjustDetailsBindingImpl extends ActivityPerpAdjustDetailsBinding {

    /**
     * No included layouts are mapped, so views are resolved only through sViewsWithIds and the
     * root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is taken by the root, so
        // these run from 1 to 16.
        sViewsWithIds.put(R.id.ivTopBg, 1);
        sViewsWithIds.put(R.id.mHeaderBar, 2);
        sViewsWithIds.put(R.id.ivStatus, 3);
        sViewsWithIds.put(R.id.tvAmount, 4);
        sViewsWithIds.put(R.id.tvStatusContent, 5);
        sViewsWithIds.put(R.id.clAdjustInfo, 6);
        sViewsWithIds.put(R.id.gl120, 7);
        sViewsWithIds.put(R.id.tvAmountTitle, 8);
        sViewsWithIds.put(R.id.tvAmountValue, 9);
        sViewsWithIds.put(R.id.tvTimeTitle, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.tvOrderNoTitle, 12);
        sViewsWithIds.put(R.id.tvOrderNo, 13);
        sViewsWithIds.put(R.id.ivCopy, 14);
        sViewsWithIds.put(R.id.tvCommentTitle, 15);
        sViewsWithIds.put(R.id.tvComment, 16);
    }

    public ActivityPerpAdjustDetailsBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot in sViewsWithIds (16). A smaller size would leave
        // the top slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPerpAdjustDetailsBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order, not in slot order: ivCopy sits in slot 14
        // but is passed third. The local field count is 0 because no observable field is tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.quavalor.vau.base.ui.widget.HeaderBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.torrovo.ui.component.AuFontTextView) bindings[4]
            , (com.torrovo.ui.component.AuFontTextView) bindings[8]
            , (com.torrovo.ui.component.AuFontTextView) bindings[9]
            , (com.torrovo.ui.component.AuFontTextView) bindings[16]
            , (com.torrovo.ui.component.AuFontTextView) bindings[15]
            , (com.torrovo.ui.component.AuFontTextView) bindings[13]
            , (com.torrovo.ui.component.AuFontTextView) bindings[12]
            , (com.torrovo.ui.component.AuFontTextView) bindings[5]
            , (com.torrovo.ui.component.AuFontTextView) bindings[11]
            , (com.torrovo.ui.component.AuFontTextView) bindings[10]
            );
        // Clears the tag on main once mapping has read it, then setRootTag links the root view
        // back to this binding.
        this.main.setTag(null);
        setRootTag(root);
        // Starts the binding as dirty so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones start value, since there is no variable to
                // track separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pending pass instead of running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings hold while
            // writing it.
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
            // Clearing the flag is the whole binding pass here; hasPendingBindings then returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
