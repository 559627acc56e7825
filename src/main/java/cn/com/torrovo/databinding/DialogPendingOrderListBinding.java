/*
 * Wraps the dialog_pending_order_list layout: a LinearLayout root holding a ConstraintLayout, one
 * Button, one VerticalTextView and sixteen TextViews. inflate builds the tree and passes the root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind checks every child by id
 * in a fixed order, then hands all eighteen to the private constructor. It throws instead of
 * returning a partial binding, so every public field is non-null on any instance that exists.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

/**
 * Instances are created only by bind, so callers never see a binding with unset fields.
 */
public final class DialogPendingOrderListBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the passed view to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnCancel is a real Button, while btnChart, btnDelete and btnModify below are TextViews.
     * Changing any of them to another widget class in the layout breaks the typed lookup in bind.
     */
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final TextView btnChart;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnModify;

    /**
     * Container found under ctlParent. It is held as a ConstraintLayout, so the layout must use
     * that class or a subclass for this id.
     */
    @NonNull
    public final ConstraintLayout ctlParent;

    /**
     * textView12 and textView13 are bound by their ids as they stand. Their role is set by the
     * layout, not by this class.
     */
    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    /**
     * Limit price value and its label are separate views, as are the pending price pair below, so
     * text and caption can be updated independently.
     */
    @NonNull
    public final TextView tvLimitPrice;

    @NonNull
    public final TextView tvLimitPriceDesc;

    @NonNull
    public final TextView tvOpenTime;

    @NonNull
    public final TextView tvOrderId;

    /**
     * Held as the project's VerticalTextView rather than a plain TextView. Code that needs its
     * extra members can use this field without casting.
     */
    @NonNull
    public final VerticalTextView tvOrderType;

    @NonNull
    public final TextView tvPendingPrice;

    @NonNull
    public final TextView tvPendingPriceDesc;

    @NonNull
    public final TextView tvProdName;

    @NonNull
    public final TextView tvStopLoss;

    @NonNull
    public final TextView tvTakeProfit;

    @NonNull
    public final TextView tvVolume;

    /**
     * Stores the eighteen children plus the root without checks. bind has already verified each
     * one is non-null.
     */
    private DialogPendingOrderListBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull TextView btnChart, @NonNull TextView btnDelete, @NonNull TextView btnModify,
            @NonNull ConstraintLayout ctlParent, @NonNull TextView textView12, @NonNull TextView textView13,
            @NonNull TextView tvLimitPrice, @NonNull TextView tvLimitPriceDesc, @NonNull TextView tvOpenTime,
            @NonNull TextView tvOrderId, @NonNull VerticalTextView tvOrderType, @NonNull TextView tvPendingPrice,
            @NonNull TextView tvPendingPriceDesc, @NonNull TextView tvProdName, @NonNull TextView tvStopLoss,
            @NonNull TextView tvTakeProfit, @NonNull TextView tvVolume) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnChart = btnChart;
        this.btnDelete = btnDelete;
        this.btnModify = btnModify;
        this.ctlParent = ctlParent;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.tvLimitPrice = tvLimitPrice;
        this.tvLimitPriceDesc = tvLimitPriceDesc;
        this.tvOpenTime = tvOpenTime;
        this.tvOrderId = tvOrderId;
        this.tvOrderType = tvOrderType;
        this.tvPendingPrice = tvPendingPrice;
        this.tvPendingPriceDesc = tvPendingPriceDesc;
        this.tvProdName = tvProdName;
        this.tvStopLoss = tvStopLoss;
        this.tvTakeProfit = tvTakeProfit;
        this.tvVolume = tvVolume;
    }

    /**
     * Returns the same LinearLayout instance every time; this is what a dialog should use as its
     * content view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ size attributes are ignored until it is
     * added to a container.
     */
    @NonNull
    public static DialogPendingOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPendingOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to build layout params, but attaching is left to the next step.
        // That way inflate returns the layout root, not the parent.
        View root = inflater.inflate(R.layout.dialog_pending_order_list, parent, false);
        // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPendingOrderListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup jumps past the return to the error path, leaving id set to the view
        // that was missing. Because checks stop at the first null, a layout missing several views
        // reports only the earliest in this order.
        missingId: {
            id = R.id.btnCancel;
            // findChildViewById returns null when no child of rootView has this id. A child of the
            // wrong class throws ClassCastException here instead of reaching the null check.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnChart;
            TextView btnChart = ViewBindings.findChildViewById(rootView, id);
            if (btnChart == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnModify;
            TextView btnModify = ViewBindings.findChildViewById(rootView, id);
            if (btnModify == null) {
                break missingId;
            }

            id = R.id.ctlParent;
            ConstraintLayout ctlParent = ViewBindings.findChildViewById(rootView, id);
            if (ctlParent == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.tvLimitPrice;
            TextView tvLimitPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitPrice == null) {
                break missingId;
            }

            id = R.id.tvLimitPriceDesc;
            TextView tvLimitPriceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitPriceDesc == null) {
                break missingId;
            }

            id = R.id.tvOpenTime;
            TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTime == null) {
                break missingId;
            }

            id = R.id.tvOrderId;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tvOrderType;
            // Must resolve to a VerticalTextView or a subclass; a plain TextView under this id
            // fails the typed assignment.
            VerticalTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tvPendingPrice;
            TextView tvPendingPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingPrice == null) {
                break missingId;
            }

            id = R.id.tvPendingPriceDesc;
            TextView tvPendingPriceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingPriceDesc == null) {
                break missingId;
            }

            id = R.id.tvProdName;
            TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
            if (tvProdName == null) {
                break missingId;
            }

            id = R.id.tvStopLoss;
            TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLoss == null) {
                break missingId;
            }

            id = R.id.tvTakeProfit;
            TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfit == null) {
                break missingId;
            }

            id = R.id.tvVolume;
            TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }

            // Reached only after all 18 lookups succeed. The LinearLayout cast fails with
            // ClassCastException if bind was given a child view or a root of another class.
            return new DialogPendingOrderListBinding((LinearLayout) rootView, btnCancel, btnChart, btnDelete,
                    btnModify, ctlParent, textView12, textView13, tvLimitPrice, tvLimitPriceDesc, tvOpenTime,
                    tvOrderId, tvOrderType, tvPendingPrice, tvPendingPriceDesc, tvProdName, tvStopLoss,
                    tvTakeProfit, tvVolume);
        }
        // Maps the numeric id to its package:type/entry name, so a missing tvVolume, for example,
        // gives a message ending in id/tvVolume.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
