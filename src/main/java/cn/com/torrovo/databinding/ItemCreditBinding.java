/*
 * Binds the item_credit layout, a ConstraintLayout root with nine required children, to typed
 * fields. inflate builds the tree from the layout resource and hands the root to bind. bind finds
 * each child by id in a fixed order and creates the binding only when none is missing. The first
 * missing id ends the search, and bind then throws with that id's resource name, so no partly
 * filled binding is ever returned.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Each field is final and set once from bind's lookups, so it refers to a view in the tree that
 * bind received.
 */
public final class ItemCreditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ctlBig and ctlSmall are nested ConstraintLayouts; a different container class at either id
     * breaks the typed assignment in bind.
     */
    @NonNull
    public final ConstraintLayout ctlBig;

    @NonNull
    public final ConstraintLayout ctlSmall;

    @NonNull
    public final ImageView ivCredit;

    @NonNull
    public final ImageFilterView ivType;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvCreditNumber;

    @NonNull
    public final TextView tvNum;

    /**
     * Reached only through bind, which passes the nine children in the declared order. Many
     * parameters share the TextView type, so a reorder there would compile.
     */
    private ItemCreditBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctlBig, @NonNull ConstraintLayout ctlSmall,
            @NonNull ImageView ivCredit, @NonNull ImageFilterView ivType, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvCreditNumber,
            @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.ctlBig = ctlBig;
        this.ctlSmall = ctlSmall;
        this.ivCredit = ivCredit;
        this.ivType = ivType;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvCreditNumber = tvCreditNumber;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params of the parent's type
        // while leaving the attach to addView.
        View root = inflater.inflate(R.layout.item_credit, parent, false);
        // Needs a non-null parent when true; the view joins the parent before bind checks its
        // children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that holds these ids. id is set before each lookup, so on failure it names
     * the child that was not found.
     */
    @NonNull
    public static ItemCreditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ctl_big;
            ConstraintLayout ctlBig = ViewBindings.findChildViewById(rootView, id);
            if (ctlBig == null) {
                break missingId;
            }

            id = R.id.ctl_small;
            ConstraintLayout ctlSmall = ViewBindings.findChildViewById(rootView, id);
            if (ctlSmall == null) {
                break missingId;
            }

            id = R.id.iv_credit;
            ImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
            if (ivCredit == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageFilterView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            // With tv_1 and tv_num both missing, the exception names tv_1, because this check runs
            // first.
            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // The third text view's id is tv3, without the underscore used by tv_1 and tv_2. The
            // layout must keep these exact spellings, or the matching lookup returns null.
            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_credit_number;
            TextView tvCreditNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditNumber == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // The root is cast after all nine children are found. tv1, tv2 and tv3 go in
            // constructor order, and since all are TextView, a reorder would swap which view each
            // field holds.
            return new ItemCreditBinding((ConstraintLayout) rootView, ctlBig, ctlSmall, ivCredit,
                    ivType, tv1, tv2, tv3, tvCreditNumber, tvNum);
        }
        // getResourceName yields the package:id/entry form of the failed id, for example ending in
        // id/tv_num.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException, so handlers for that type also catch a layout lacking a
        // required child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
