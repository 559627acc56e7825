/*
 * Gives typed access to the views of the dialog_perp_close_position_market layout, whose top view
 * must be a ConstraintLayout. Both inflate overloads hand the inflated root to bind. bind looks up
 * ten children by id in a fixed order and builds the binding only when all ten are found.
 * Otherwise it throws a NullPointerException that names the first id whose lookup returned null.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The fields are public, final and set once by the private constructor, so callers use them
 * directly and never repeat an id lookup.
 */
public final class DialogPerpClosePositionMarketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuCheckBox acbNotShowAgain;

    @NonNull
    public final AuButton btnSubmit;

    @NonNull
    public final PerpOrderTagChipView orderTagRow;

    @NonNull
    public final AppCompatTextView tvAmountTitle;

    @NonNull
    public final AppCompatTextView tvAmountValue;

    @NonNull
    public final AppCompatTextView tvOrderPriceTitle;

    @NonNull
    public final AppCompatTextView tvOrderPriceValue;

    @NonNull
    public final AppCompatTextView tvProdName;

    @NonNull
    public final AppCompatTextView tvTypeTitle;

    @NonNull
    public final AppCompatTextView tvTypeValue;

    /**
     * Only bind calls this, with arguments in this exact order. Seven of them are
     * AppCompatTextView, so a misordered call would compile and silently bind the wrong views.
     */
    private DialogPerpClosePositionMarketBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuCheckBox acbNotShowAgain, @NonNull AuButton btnSubmit,
            @NonNull PerpOrderTagChipView orderTagRow, @NonNull AppCompatTextView tvAmountTitle,
            @NonNull AppCompatTextView tvAmountValue,
            @NonNull AppCompatTextView tvOrderPriceTitle,
            @NonNull AppCompatTextView tvOrderPriceValue, @NonNull AppCompatTextView tvProdName,
            @NonNull AppCompatTextView tvTypeTitle, @NonNull AppCompatTextView tvTypeValue) {
        this.rootView = rootView;
        this.acbNotShowAgain = acbNotShowAgain;
        this.btnSubmit = btnSubmit;
        this.orderTagRow = orderTagRow;
        this.tvAmountTitle = tvAmountTitle;
        this.tvAmountValue = tvAmountValue;
        this.tvOrderPriceTitle = tvOrderPriceTitle;
        this.tvOrderPriceValue = tvOrderPriceValue;
        this.tvProdName = tvProdName;
        this.tvTypeTitle = tvTypeTitle;
        this.tvTypeValue = tvTypeValue;
    }

    /**
     * Returns the root with the ConstraintLayout type that bind cast it to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPerpClosePositionMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies LayoutParams during inflation, but attachment is left to the explicit
     * addView below. A null parent with attachToParent true would fail at that addView.
     */
    @NonNull
    public static DialogPerpClosePositionMarketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_perp_close_position_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first lookup returning null jumps to the error path with id still holding that lookup's
     * id. For example, if acbNotShowAgain were absent, no other view would be checked, and the
     * message would name acbNotShowAgain.
     */
    @NonNull
    public static DialogPerpClosePositionMarketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.acbNotShowAgain;
            // The cast applies only to a found view, so a wrong view class under this id raises
            // ClassCastException rather than the missing-view message.
            AuCheckBox acbNotShowAgain = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (acbNotShowAgain == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            AuButton btnSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.orderTagRow;
            PerpOrderTagChipView orderTagRow = (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
            if (orderTagRow == null) {
                break missingId;
            }

            id = R.id.tvAmountTitle;
            AppCompatTextView tvAmountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAmountTitle == null) {
                break missingId;
            }

            id = R.id.tvAmountValue;
            AppCompatTextView tvAmountValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAmountValue == null) {
                break missingId;
            }

            id = R.id.tvOrderPriceTitle;
            AppCompatTextView tvOrderPriceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvOrderPriceValue;
            AppCompatTextView tvOrderPriceValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceValue == null) {
                break missingId;
            }

            id = R.id.tvProdName;
            AppCompatTextView tvProdName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProdName == null) {
                break missingId;
            }

            id = R.id.tvTypeTitle;
            AppCompatTextView tvTypeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTypeTitle == null) {
                break missingId;
            }

            id = R.id.tvTypeValue;
            AppCompatTextView tvTypeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTypeValue == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The root cast is unchecked and fails
            // with ClassCastException if the layout's top view is not a ConstraintLayout.
            return new DialogPerpClosePositionMarketBinding((ConstraintLayout) rootView,
                    acbNotShowAgain, btnSubmit, orderTagRow, tvAmountTitle, tvAmountValue,
                    tvOrderPriceTitle, tvOrderPriceValue, tvProdName, tvTypeTitle, tvTypeValue);
        }
        // Converts the failing integer id into its package:id/entry resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
