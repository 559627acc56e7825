/*
 * Binds the three child views of the item_rcy_popup_base_list_bottom layout, whose root is a
 * ConstraintLayout, to public final fields. Either inflate overload ends in bind, which looks up
 * ifv_arrow_right, mCheckBox and tvData in that order and throws on the first one missing.
 * Otherwise bind builds the instance through the private constructor.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRcyPopupBaseListBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView ifvArrowRight;

    @NonNull
    public final CheckBox mCheckBox;

    @NonNull
    public final TextView tvData;

    private ItemRcyPopupBaseListBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ifvArrowRight, @NonNull CheckBox mCheckBox,
            @NonNull TextView tvData) {
        this.rootView = rootView;
        this.ifvArrowRight = ifvArrowRight;
        this.mCheckBox = mCheckBox;
        this.tvData = tvData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRcyPopupBaseListBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRcyPopupBaseListBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its LayoutParams be applied while attachToRoot stays false;
        // attaching happens below only when requested, so bind always receives the item root.
        View root = inflater.inflate(R.layout.item_rcy_popup_base_list_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRcyPopupBaseListBottomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        // If ifv_arrow_right is found but mCheckBox is not, the break leaves id set to
        // R.id.mCheckBox and tvData is never searched.
        missingId: {
            id = R.id.ifv_arrow_right;
            ImageFilterView ifvArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ifvArrowRight == null) {
                break missingId;
            }

            id = R.id.mCheckBox;
            CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (mCheckBox == null) {
                break missingId;
            }

            id = R.id.tvData;
            TextView tvData = ViewBindings.findChildViewById(rootView, id);
            if (tvData == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all three lookups have succeeded.
            return new ItemRcyPopupBaseListBottomBinding((ConstraintLayout) rootView, ifvArrowRight,
                    mCheckBox, tvData);
        }
        // The message uses the resource name rather than the raw integer id, so the failure reads
        // as the layout's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
