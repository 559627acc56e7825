/*
 * Gives typed access to the views of the dialog_perp_position_history_realized_pnl layout: a
 * confirm button and four rows (closing PnL, funding fee, realized PnL, trading fee), each made of
 * a label, a value and a unit text view. inflate creates the view tree from the layout and hands
 * it to bind, and bind can also wrap a tree the caller already has. bind checks thirteen IDs one
 * after another and returns a binding only when all of them are present; otherwise it throws with
 * the name of the first absent ID.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPerpPositionHistoryRealizedPnlBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot; it is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuButton btnConfirm;
    /**
     * Each row is a Label, Unit and Value triple sharing one prefix; bind looks the triples up row
     * by row in this same order, closing PnL, funding fee, realized PnL, trading fee.
     */
    @NonNull
    public final AuFontTextView tvClosingPnlLabel;
    @NonNull
    public final AuFontTextView tvClosingPnlUnit;
    @NonNull
    public final AuFontTextView tvClosingPnlValue;
    @NonNull
    public final AuFontTextView tvFundingFeeLabel;
    @NonNull
    public final AuFontTextView tvFundingFeeUnit;
    @NonNull
    public final AuFontTextView tvFundingFeeValue;
    @NonNull
    public final AuFontTextView tvRealizedPnlRowLabel;
    @NonNull
    public final AuFontTextView tvRealizedPnlRowUnit;
    @NonNull
    public final AuFontTextView tvRealizedPnlRowValue;
    @NonNull
    public final AuFontTextView tvTradingFeeLabel;
    @NonNull
    public final AuFontTextView tvTradingFeeUnit;
    @NonNull
    public final AuFontTextView tvTradingFeeValue;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
     * fields is ever null.
     */
    private DialogPerpPositionHistoryRealizedPnlBinding(@NonNull ConstraintLayout rootView, @NonNull AuButton btnConfirm,
            @NonNull AuFontTextView tvClosingPnlLabel, @NonNull AuFontTextView tvClosingPnlUnit,
            @NonNull AuFontTextView tvClosingPnlValue, @NonNull AuFontTextView tvFundingFeeLabel,
            @NonNull AuFontTextView tvFundingFeeUnit, @NonNull AuFontTextView tvFundingFeeValue,
            @NonNull AuFontTextView tvRealizedPnlRowLabel, @NonNull AuFontTextView tvRealizedPnlRowUnit,
            @NonNull AuFontTextView tvRealizedPnlRowValue, @NonNull AuFontTextView tvTradingFeeLabel,
            @NonNull AuFontTextView tvTradingFeeUnit, @NonNull AuFontTextView tvTradingFeeValue) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvClosingPnlLabel = tvClosingPnlLabel;
        this.tvClosingPnlUnit = tvClosingPnlUnit;
        this.tvClosingPnlValue = tvClosingPnlValue;
        this.tvFundingFeeLabel = tvFundingFeeLabel;
        this.tvFundingFeeUnit = tvFundingFeeUnit;
        this.tvFundingFeeValue = tvFundingFeeValue;
        this.tvRealizedPnlRowLabel = tvRealizedPnlRowLabel;
        this.tvRealizedPnlRowUnit = tvRealizedPnlRowUnit;
        this.tvRealizedPnlRowValue = tvRealizedPnlRowValue;
        this.tvTradingFeeLabel = tvTradingFeeLabel;
        this.tvTradingFeeUnit = tvTradingFeeUnit;
        this.tvTradingFeeValue = tvTradingFeeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPerpPositionHistoryRealizedPnlBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPerpPositionHistoryRealizedPnlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params for the root;
        // attaching happens separately below and requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_perp_position_history_realized_pnl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPerpPositionHistoryRealizedPnlBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break carries the ID of the first missing
        // view out of the block. For example, if both tvFundingFeeUnit and tvTradingFeeValue are
        // absent, the error names tvFundingFeeUnit, because it is checked sixth and
        // tvTradingFeeValue thirteenth.
        missingId: {
            id = R.id.btnConfirm;
            // If a view found under this ID is of another class, the cast throws
            // ClassCastException instead of reaching the missing-view error below.
            AuButton btnConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tvClosingPnlLabel;
            AuFontTextView tvClosingPnlLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClosingPnlLabel == null) {
                break missingId;
            }

            id = R.id.tvClosingPnlUnit;
            AuFontTextView tvClosingPnlUnit = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClosingPnlUnit == null) {
                break missingId;
            }

            id = R.id.tvClosingPnlValue;
            AuFontTextView tvClosingPnlValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClosingPnlValue == null) {
                break missingId;
            }

            id = R.id.tvFundingFeeLabel;
            AuFontTextView tvFundingFeeLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFundingFeeLabel == null) {
                break missingId;
            }

            id = R.id.tvFundingFeeUnit;
            AuFontTextView tvFundingFeeUnit = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFundingFeeUnit == null) {
                break missingId;
            }

            id = R.id.tvFundingFeeValue;
            AuFontTextView tvFundingFeeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFundingFeeValue == null) {
                break missingId;
            }

            id = R.id.tvRealizedPnlRowLabel;
            AuFontTextView tvRealizedPnlRowLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRealizedPnlRowLabel == null) {
                break missingId;
            }

            id = R.id.tvRealizedPnlRowUnit;
            AuFontTextView tvRealizedPnlRowUnit = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRealizedPnlRowUnit == null) {
                break missingId;
            }

            id = R.id.tvRealizedPnlRowValue;
            AuFontTextView tvRealizedPnlRowValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRealizedPnlRowValue == null) {
                break missingId;
            }

            id = R.id.tvTradingFeeLabel;
            AuFontTextView tvTradingFeeLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradingFeeLabel == null) {
                break missingId;
            }

            id = R.id.tvTradingFeeUnit;
            AuFontTextView tvTradingFeeUnit = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradingFeeUnit == null) {
                break missingId;
            }

            id = R.id.tvTradingFeeValue;
            AuFontTextView tvTradingFeeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradingFeeValue == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root cast requires the
            // layout's top view to be a ConstraintLayout.
            return new DialogPerpPositionHistoryRealizedPnlBinding((ConstraintLayout) rootView, btnConfirm,
                    tvClosingPnlLabel, tvClosingPnlUnit, tvClosingPnlValue, tvFundingFeeLabel, tvFundingFeeUnit,
                    tvFundingFeeValue, tvRealizedPnlRowLabel, tvRealizedPnlRowUnit, tvRealizedPnlRowValue,
                    tvTradingFeeLabel, tvTradingFeeUnit, tvTradingFeeValue);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. The
        // NullPointerException then propagates to whoever called bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
