/*
 * Binds the views of the item_rcy_loss_order layout to typed public fields, so callers reach each
 * widget without repeated id lookups. Both inflate overloads inflate that layout and end in bind,
 * and callers may also pass an already inflated view straight to bind. bind looks up all
 * twenty-six child ids in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. Only when every lookup succeeds does it call the private
 * constructor, so an instance never holds a null view. All fields are final and set once, and
 * getRoot hands back the layout root that bind received.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot without
 * knowing this concrete class.
 */
public final class ItemRcyLossOrderBinding implements ViewBinding {
    /**
     * The inflated layout root itself, kept private and exposed only through getRoot, whose return
     * type is narrowed to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlFlexSwitch;

    @NonNull
    public final ConstraintLayout ctlOrderInfo;

    @NonNull
    public final ConstraintLayout ctlTop;

    /**
     * A ConstraintLayout Barrier is a helper view that draws nothing itself; it is still a
     * required lookup, so bind fails if the layout lacks it.
     */
    @NonNull
    public final Barrier mBarrier;

    @NonNull
    public final MaterialCheckBox mcbFlexSwitch;

    @NonNull
    public final MaterialCheckBox mcbOrder;

    @NonNull
    public final TextView tvArrows;

    @NonNull
    public final TextView tvCharges;

    @NonNull
    public final TextView tvChargesValue;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvClosePrice;

    @NonNull
    public final TextView tvCloseTime;

    @NonNull
    public final TextView tvFloatingPnL;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvOpenPrice;

    @NonNull
    public final TextView tvOpenTime;

    @NonNull
    public final TextView tvOrderNum;

    /**
     * Typed as the app's VerticalTextView, so the view under this id must be that class or a
     * subclass; a plain TextView would fail the cast in bind.
     */
    @NonNull
    public final VerticalTextView tvOrderType;

    @NonNull
    public final TextView tvProdName;

    @NonNull
    public final TextView tvSl;

    @NonNull
    public final TextView tvSlValue;

    @NonNull
    public final TextView tvSwap;

    @NonNull
    public final TextView tvSwapValue;

    @NonNull
    public final TextView tvTp;

    @NonNull
    public final TextView tvTpValue;

    @NonNull
    public final TextView tvVolume;

    /**
     * Private so that bind is the only way to build an instance; it stores each argument unchanged
     * with no checks of its own and relies on bind having rejected nulls.
     */
    private ItemRcyLossOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctlFlexSwitch, @NonNull ConstraintLayout ctlOrderInfo,
            @NonNull ConstraintLayout ctlTop, @NonNull Barrier mBarrier,
            @NonNull MaterialCheckBox mcbFlexSwitch, @NonNull MaterialCheckBox mcbOrder,
            @NonNull TextView tvArrows, @NonNull TextView tvCharges,
            @NonNull TextView tvChargesValue, @NonNull TextView tvClose,
            @NonNull TextView tvClosePrice, @NonNull TextView tvCloseTime,
            @NonNull TextView tvFloatingPnL, @NonNull TextView tvOpen, @NonNull TextView tvOpenPrice,
            @NonNull TextView tvOpenTime, @NonNull TextView tvOrderNum,
            @NonNull VerticalTextView tvOrderType, @NonNull TextView tvProdName,
            @NonNull TextView tvSl, @NonNull TextView tvSlValue, @NonNull TextView tvSwap,
            @NonNull TextView tvSwapValue, @NonNull TextView tvTp, @NonNull TextView tvTpValue,
            @NonNull TextView tvVolume) {
        this.rootView = rootView;
        this.ctlFlexSwitch = ctlFlexSwitch;
        this.ctlOrderInfo = ctlOrderInfo;
        this.ctlTop = ctlTop;
        this.mBarrier = mBarrier;
        this.mcbFlexSwitch = mcbFlexSwitch;
        this.mcbOrder = mcbOrder;
        this.tvArrows = tvArrows;
        this.tvCharges = tvCharges;
        this.tvChargesValue = tvChargesValue;
        this.tvClose = tvClose;
        this.tvClosePrice = tvClosePrice;
        this.tvCloseTime = tvCloseTime;
        this.tvFloatingPnL = tvFloatingPnL;
        this.tvOpen = tvOpen;
        this.tvOpenPrice = tvOpenPrice;
        this.tvOpenTime = tvOpenTime;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderType = tvOrderType;
        this.tvProdName = tvProdName;
        this.tvSl = tvSl;
        this.tvSlValue = tvSlValue;
        this.tvSwap = tvSwap;
        this.tvSwapValue = tvSwapValue;
        this.tvTp = tvTp;
        this.tvTpValue = tvTpValue;
        this.tvVolume = tvVolume;
    }

    /**
     * Returns the same root object that was passed to bind, with its type narrowed from View to
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflater has no container to build LayoutParams from, so the item's
     * root-level layout attributes are not applied and the view is not attached anywhere.
     */
    @NonNull
    public static ItemRcyLossOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the view by hand, so the value given to
     * bind is the item root rather than the parent, while the parent still supplies LayoutParams.
     */
    @NonNull
    public static ItemRcyLossOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rcy_loss_order, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout because it is cast on return. The lookups search the
     * views inside rootView, not rootView itself, so an id on the root does not count.
     */
    @NonNull
    public static ItemRcyLossOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        // The labelled block replaces a chain of nested ifs: its only normal exit is the return at
        // its end, so reaching the code after it always means one lookup failed.
        missingId: {
            // Order matters only for the error: if both tvOpen and tvVolume were absent, tvOpen is
            // checked first, so the message names it and tvVolume is never searched.
            id = R.id.ctl_flex_switch;
            ConstraintLayout ctlFlexSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ctlFlexSwitch == null) {
                break missingId;
            }

            id = R.id.ctl_orderInfo;
            ConstraintLayout ctlOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (ctlOrderInfo == null) {
                break missingId;
            }

            id = R.id.ctlTop;
            ConstraintLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
            if (ctlTop == null) {
                break missingId;
            }

            id = R.id.mBarrier;
            // The lookup's result type is inferred from the variable, so a view of another class
            // under this id throws ClassCastException here instead of taking the break.
            Barrier mBarrier = ViewBindings.findChildViewById(rootView, id);
            if (mBarrier == null) {
                break missingId;
            }

            id = R.id.mcb_flex_switch;
            MaterialCheckBox mcbFlexSwitch = ViewBindings.findChildViewById(rootView, id);
            if (mcbFlexSwitch == null) {
                break missingId;
            }

            id = R.id.mcb_order;
            MaterialCheckBox mcbOrder = ViewBindings.findChildViewById(rootView, id);
            if (mcbOrder == null) {
                break missingId;
            }

            id = R.id.tvArrows;
            TextView tvArrows = ViewBindings.findChildViewById(rootView, id);
            if (tvArrows == null) {
                break missingId;
            }

            id = R.id.tvCharges;
            TextView tvCharges = ViewBindings.findChildViewById(rootView, id);
            if (tvCharges == null) {
                break missingId;
            }

            id = R.id.tvChargesValue;
            TextView tvChargesValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChargesValue == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvClosePrice;
            TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvClosePrice == null) {
                break missingId;
            }

            id = R.id.tvCloseTime;
            TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTime == null) {
                break missingId;
            }

            id = R.id.tvFloatingPnL;
            TextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
            if (tvFloatingPnL == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tvOpenPrice;
            TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPrice == null) {
                break missingId;
            }

            id = R.id.tvOpenTime;
            TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTime == null) {
                break missingId;
            }

            id = R.id.tvOrderNum;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tvOrderType;
            VerticalTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tvProdName;
            TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
            if (tvProdName == null) {
                break missingId;
            }

            id = R.id.tvSl;
            TextView tvSl = ViewBindings.findChildViewById(rootView, id);
            if (tvSl == null) {
                break missingId;
            }

            id = R.id.tvSlValue;
            TextView tvSlValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSlValue == null) {
                break missingId;
            }

            id = R.id.tvSwap;
            TextView tvSwap = ViewBindings.findChildViewById(rootView, id);
            if (tvSwap == null) {
                break missingId;
            }

            id = R.id.tvSwapValue;
            TextView tvSwapValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSwapValue == null) {
                break missingId;
            }

            id = R.id.tvTp;
            TextView tvTp = ViewBindings.findChildViewById(rootView, id);
            if (tvTp == null) {
                break missingId;
            }

            id = R.id.tvTpValue;
            TextView tvTpValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTpValue == null) {
                break missingId;
            }

            id = R.id.tvVolume;
            TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }

            // Reached only after all twenty-six lookups succeed; the cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemRcyLossOrderBinding((ConstraintLayout) rootView, ctlFlexSwitch,
                    ctlOrderInfo, ctlTop, mBarrier, mcbFlexSwitch, mcbOrder, tvArrows, tvCharges,
                    tvChargesValue, tvClose, tvClosePrice, tvCloseTime, tvFloatingPnL, tvOpen,
                    tvOpenPrice, tvOpenTime, tvOrderNum, tvOrderType, tvProdName, tvSl, tvSlValue,
                    tvSwap, tvSwapValue, tvTp, tvTpValue, tvVolume);
        }
        // getResourceName returns the package:type/entry form, so a missing tvSwap is reported as
        // a name ending in id/tvSwap. The local String may share the label's name because labels
        // and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers are not forced to catch it, and a layout that
        // lacks a view fails here at bind time rather than when the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
