/*
 * Gives typed references to the views of the dialog_order_confirm layout, so callers read fields
 * instead of looking up ids. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both routes end in bind, which looks up every
 * child id in a fixed order and only then calls the private constructor. A successful bind yields
 * an object whose twenty-six view fields are all non-null. A missing id aborts the whole bind with
 * a NullPointerException that names that id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and called only from bind, so every instance has passed all of bind's
 * null checks. The public final fields are set once and point at the same views for the life of
 * the object.
 */
public final class DialogOrderConfirmBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout. It is kept private and exposed
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuCheckBox acbChecked;

    /**
     * A ConstraintLayout Group, which sets the visibility of the widgets it references together.
     * Toggling it hides or shows that whole set at once rather than one view at a time.
     */
    @NonNull
    public final Group fessUi;

    /**
     * Also a Group, so its visibility applies to every widget it references.
     */
    @NonNull
    public final Group leverageUi;

    /**
     * Typed as AuFontTextView rather than plain TextView, so the cast in bind fails if the layout
     * declares a different class for this id.
     */
    @NonNull
    public final AuFontTextView tv724TieredLeverageTip;

    @NonNull
    public final TextView tvCurrentPrice;

    @NonNull
    public final TextView tvCurrentPriceTitle;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final TextView tvFees;

    @NonNull
    public final TextView tvFeesTitle;

    @NonNull
    public final TextView tvLeverage;

    @NonNull
    public final TextView tvLeverageTitle;

    @NonNull
    public final TextView tvLine;

    @NonNull
    public final TextView tvMargin;

    @NonNull
    public final TextView tvMarginTitle;

    /**
     * Typed as AuButton, not TextView, matching the cast in bind. Changing the widget class in the
     * layout means changing both this field and that cast.
     */
    @NonNull
    public final AuButton tvNext;

    @NonNull
    public final TextView tvPendingPrice;

    @NonNull
    public final TextView tvPendingPriceTitle;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvStopLimitPrice;

    @NonNull
    public final TextView tvStopLimitPriceTitle;

    @NonNull
    public final TextView tvStopLoss;

    @NonNull
    public final TextView tvTakeProfit;

    @NonNull
    public final TextView tvTakeProfitTitle;

    @NonNull
    public final TextView tvTradeType;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final TextView tvVolumeTitle;

    /**
     * Stores each view as given, with no checks of its own. The non-null guarantee comes entirely
     * from bind.
     */
    private DialogOrderConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuCheckBox acbChecked, @NonNull Group fessUi, @NonNull Group leverageUi,
            @NonNull AuFontTextView tv724TieredLeverageTip, @NonNull TextView tvCurrentPrice,
            @NonNull TextView tvCurrentPriceTitle, @NonNull TextView tvDirection,
            @NonNull TextView tvFees, @NonNull TextView tvFeesTitle, @NonNull TextView tvLeverage,
            @NonNull TextView tvLeverageTitle, @NonNull TextView tvLine, @NonNull TextView tvMargin,
            @NonNull TextView tvMarginTitle, @NonNull AuButton tvNext,
            @NonNull TextView tvPendingPrice, @NonNull TextView tvPendingPriceTitle,
            @NonNull TextView tvProductName, @NonNull TextView tvStopLimitPrice,
            @NonNull TextView tvStopLimitPriceTitle, @NonNull TextView tvStopLoss,
            @NonNull TextView tvTakeProfit, @NonNull TextView tvTakeProfitTitle,
            @NonNull TextView tvTradeType, @NonNull TextView tvVolume,
            @NonNull TextView tvVolumeTitle) {
        this.rootView = rootView;
        this.acbChecked = acbChecked;
        this.fessUi = fessUi;
        this.leverageUi = leverageUi;
        this.tv724TieredLeverageTip = tv724TieredLeverageTip;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvCurrentPriceTitle = tvCurrentPriceTitle;
        this.tvDirection = tvDirection;
        this.tvFees = tvFees;
        this.tvFeesTitle = tvFeesTitle;
        this.tvLeverage = tvLeverage;
        this.tvLeverageTitle = tvLeverageTitle;
        this.tvLine = tvLine;
        this.tvMargin = tvMargin;
        this.tvMarginTitle = tvMarginTitle;
        this.tvNext = tvNext;
        this.tvPendingPrice = tvPendingPrice;
        this.tvPendingPriceTitle = tvPendingPriceTitle;
        this.tvProductName = tvProductName;
        this.tvStopLimitPrice = tvStopLimitPrice;
        this.tvStopLimitPriceTitle = tvStopLimitPriceTitle;
        this.tvStopLoss = tvStopLoss;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTakeProfitTitle = tvTakeProfitTitle;
        this.tvTradeType = tvTradeType;
        this.tvVolume = tvVolume;
        this.tvVolumeTitle = tvVolumeTitle;
    }

    /**
     * Returns the root of the inflated tree. This is the view to attach to a window or parent, and
     * it is the same object bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout parameters are not resolved against any
     * container. Nothing is attached, and the caller must add getRoot() itself.
     */
    @NonNull
    public static DialogOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so parent only supplies layout parameters here.
        // Attaching is done below with addView, which keeps the inflater returning the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.dialog_order_confirm, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added to the parent. If an id is missing, the
        // exception is thrown while the root is already attached.
        return bind(root);
    }

    @NonNull
    public static DialogOrderConfirmBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds the id that could not be found.
        int id;
        // Each lookup sets id first and breaks out of this block on null. Leaving the block
        // therefore always means a failure, and the return inside it is the only success path. For
        // example, if tvFees is absent, the seven lookups before it succeed and id is left as
        // R.id.tvFees. The throw below then reports that id, and the later ids are never checked,
        // so only the first missing view is named.
        missingId: {
            id = R.id.acbChecked;
            // findChildViewById searches beneath rootView for the id. If a view is found but has
            // the wrong class, the cast raises ClassCastException instead of the missing-view
            // error.
            AuCheckBox acbChecked = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (acbChecked == null) {
                break missingId;
            }

            id = R.id.fessUi;
            Group fessUi = (Group) ViewBindings.findChildViewById(rootView, id);
            if (fessUi == null) {
                break missingId;
            }

            id = R.id.leverageUi;
            Group leverageUi = (Group) ViewBindings.findChildViewById(rootView, id);
            if (leverageUi == null) {
                break missingId;
            }

            id = R.id.tv724TieredLeverageTip;
            AuFontTextView tv724TieredLeverageTip = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv724TieredLeverageTip == null) {
                break missingId;
            }

            id = R.id.tvCurrentPrice;
            TextView tvCurrentPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPrice == null) {
                break missingId;
            }

            id = R.id.tvCurrentPriceTitle;
            TextView tvCurrentPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvDirection;
            TextView tvDirection = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDirection == null) {
                break missingId;
            }

            id = R.id.tvFees;
            TextView tvFees = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFees == null) {
                break missingId;
            }

            id = R.id.tvFeesTitle;
            TextView tvFeesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeesTitle == null) {
                break missingId;
            }

            id = R.id.tvLeverage;
            TextView tvLeverage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }

            id = R.id.tvLeverageTitle;
            TextView tvLeverageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageTitle == null) {
                break missingId;
            }

            id = R.id.tvLine;
            TextView tvLine = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tvMargin;
            TextView tvMargin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMargin == null) {
                break missingId;
            }

            id = R.id.tvMarginTitle;
            TextView tvMarginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTitle == null) {
                break missingId;
            }

            id = R.id.tvNext;
            AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvPendingPrice;
            TextView tvPendingPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPendingPrice == null) {
                break missingId;
            }

            id = R.id.tvPendingPriceTitle;
            TextView tvPendingPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPendingPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvStopLimitPrice;
            TextView tvStopLimitPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStopLimitPrice == null) {
                break missingId;
            }

            id = R.id.tvStopLimitPriceTitle;
            TextView tvStopLimitPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStopLimitPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvStopLoss;
            TextView tvStopLoss = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStopLoss == null) {
                break missingId;
            }

            id = R.id.tvTakeProfit;
            TextView tvTakeProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfit == null) {
                break missingId;
            }

            id = R.id.tvTakeProfitTitle;
            TextView tvTakeProfitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitTitle == null) {
                break missingId;
            }

            id = R.id.tvTradeType;
            TextView tvTradeType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeType == null) {
                break missingId;
            }

            id = R.id.tvVolume;
            TextView tvVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.tvVolumeTitle;
            TextView tvVolumeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeTitle == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point. The cast requires the layout root to be a
            // ConstraintLayout; any other root type fails here with ClassCastException.
            return new DialogOrderConfirmBinding((ConstraintLayout) rootView, acbChecked, fessUi,
                    leverageUi, tv724TieredLeverageTip, tvCurrentPrice, tvCurrentPriceTitle,
                    tvDirection, tvFees, tvFeesTitle, tvLeverage, tvLeverageTitle, tvLine,
                    tvMargin, tvMarginTitle, tvNext, tvPendingPrice, tvPendingPriceTitle,
                    tvProductName, tvStopLimitPrice, tvStopLimitPriceTitle, tvStopLoss, tvTakeProfit,
                    tvTakeProfitTitle, tvTradeType, tvVolume, tvVolumeTitle);
        }
        // getResourceName turns the int id into its full package:id/entry name, so the message
        // shows the view's id name instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A failed bind always ends in this exception. bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
