/*
 * Finds the sixteen child views of layout_perp_field_tpsl by ID and stores them, along with the
 * view searched, in final public fields. Callers obtain an instance either by calling inflate,
 * which adds the layout to a parent and binds that parent, or by calling bind on a view that
 * already contains the layout. bind checks each lookup as it goes and stops at the first ID that
 * finds nothing, reporting its resource name in a NullPointerException. No instance is ever built
 * with a missing view. The three Barrier fields are fetched in the same way as the visible
 * widgets.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;

import com.quavalor.vau.base.ui.widget.VolSeekBar;
import com.quavalor.vau.perp.widget.field.PerpFieldInputView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpFieldTpslBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate it is the parent container that received the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Barrier barrierAboveLimit;

    @NonNull
    public final Barrier barrierTpSlBottom;

    @NonNull
    public final Barrier barrierTpSlInputs;

    @NonNull
    public final AuCheckBox cbLimit;

    /**
     * Typed only as View, so the view with this ID may be of any class without causing a cast
     * failure in bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final PerpFieldInputView inputTpSlLimitPrice;

    @NonNull
    public final PerpFieldInputView inputTpSlPnl;

    @NonNull
    public final PerpFieldInputView inputTpSlPrice;

    /**
     * Typed as AppCompatTextView, so the view with this ID must be an AppCompatTextView or a
     * subclass, or bind throws a ClassCastException when assigning it.
     */
    @NonNull
    public final AppCompatTextView ivTpSlReset;

    @NonNull
    public final LinearLayoutCompat llTpSlHeaderRow;

    @NonNull
    public final LinearLayoutCompat llTpSlLimitOption;

    @NonNull
    public final AppCompatTextView tvTpSlTips;

    @NonNull
    public final AppCompatTextView tvTpSlTitle;

    @NonNull
    public final AppCompatImageView vTpSlLeadingLine;

    @NonNull
    public final AuFontTextView validationTips;

    @NonNull
    public final VolSeekBar volSeekBar;

    /**
     * Private, and called only from bind after every argument has passed its null check.
     */
    private LayoutPerpFieldTpslBinding(@NonNull View rootView, @NonNull Barrier barrierAboveLimit,
            @NonNull Barrier barrierTpSlBottom, @NonNull Barrier barrierTpSlInputs,
            @NonNull AuCheckBox cbLimit, @NonNull View divider,
            @NonNull PerpFieldInputView inputTpSlLimitPrice,
            @NonNull PerpFieldInputView inputTpSlPnl,
            @NonNull PerpFieldInputView inputTpSlPrice, @NonNull AppCompatTextView ivTpSlReset,
            @NonNull LinearLayoutCompat llTpSlHeaderRow,
            @NonNull LinearLayoutCompat llTpSlLimitOption, @NonNull AppCompatTextView tvTpSlTips,
            @NonNull AppCompatTextView tvTpSlTitle, @NonNull AppCompatImageView vTpSlLeadingLine,
            @NonNull AuFontTextView validationTips, @NonNull VolSeekBar volSeekBar) {
        this.rootView = rootView;
        this.barrierAboveLimit = barrierAboveLimit;
        this.barrierTpSlBottom = barrierTpSlBottom;
        this.barrierTpSlInputs = barrierTpSlInputs;
        this.cbLimit = cbLimit;
        this.divider = divider;
        this.inputTpSlLimitPrice = inputTpSlLimitPrice;
        this.inputTpSlPnl = inputTpSlPnl;
        this.inputTpSlPrice = inputTpSlPrice;
        this.ivTpSlReset = ivTpSlReset;
        this.llTpSlHeaderRow = llTpSlHeaderRow;
        this.llTpSlLimitOption = llTpSlLimitOption;
        this.tvTpSlTips = tvTpSlTips;
        this.tvTpSlTitle = tvTpSlTitle;
        this.vTpSlLeadingLine = vTpSlLeadingLine;
        this.validationTips = validationTips;
        this.volSeekBar = volSeekBar;
    }

    /**
     * Gives back the view bind searched, not any single view from the layout, which after inflate
     * means the caller's own container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpFieldTpslBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // The labeled block gives one shared exit for all sixteen checks; reaching the code after
        // it means a lookup failed, and id names that lookup.
        missingId: {
            // Lookups run in declaration order, so if cbLimit and volSeekBar are both missing, the
            // message names cbLimit and volSeekBar is never searched for.
            id = R.id.barrierAboveLimit;
            Barrier barrierAboveLimit = ViewBindings.findChildViewById(rootView, id);
            if (barrierAboveLimit == null) {
                break missingId;
            }

            id = R.id.barrierTpSlBottom;
            Barrier barrierTpSlBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierTpSlBottom == null) {
                break missingId;
            }

            id = R.id.barrierTpSlInputs;
            Barrier barrierTpSlInputs = ViewBindings.findChildViewById(rootView, id);
            if (barrierTpSlInputs == null) {
                break missingId;
            }

            id = R.id.cbLimit;
            AuCheckBox cbLimit = ViewBindings.findChildViewById(rootView, id);
            if (cbLimit == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.inputTpSlLimitPrice;
            PerpFieldInputView inputTpSlLimitPrice = ViewBindings.findChildViewById(rootView, id);
            if (inputTpSlLimitPrice == null) {
                break missingId;
            }

            id = R.id.inputTpSlPnl;
            PerpFieldInputView inputTpSlPnl = ViewBindings.findChildViewById(rootView, id);
            if (inputTpSlPnl == null) {
                break missingId;
            }

            id = R.id.inputTpSlPrice;
            PerpFieldInputView inputTpSlPrice = ViewBindings.findChildViewById(rootView, id);
            if (inputTpSlPrice == null) {
                break missingId;
            }

            id = R.id.ivTpSlReset;
            AppCompatTextView ivTpSlReset = ViewBindings.findChildViewById(rootView, id);
            if (ivTpSlReset == null) {
                break missingId;
            }

            id = R.id.llTpSlHeaderRow;
            LinearLayoutCompat llTpSlHeaderRow = ViewBindings.findChildViewById(rootView, id);
            if (llTpSlHeaderRow == null) {
                break missingId;
            }

            id = R.id.llTpSlLimitOption;
            LinearLayoutCompat llTpSlLimitOption = ViewBindings.findChildViewById(rootView, id);
            if (llTpSlLimitOption == null) {
                break missingId;
            }

            id = R.id.tvTpSlTips;
            AppCompatTextView tvTpSlTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTpSlTips == null) {
                break missingId;
            }

            id = R.id.tvTpSlTitle;
            AppCompatTextView tvTpSlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTpSlTitle == null) {
                break missingId;
            }

            id = R.id.vTpSlLeadingLine;
            AppCompatImageView vTpSlLeadingLine = ViewBindings.findChildViewById(rootView, id);
            if (vTpSlLeadingLine == null) {
                break missingId;
            }

            id = R.id.validationTips;
            AuFontTextView validationTips = ViewBindings.findChildViewById(rootView, id);
            if (validationTips == null) {
                break missingId;
            }

            // Last lookup; once it succeeds, every local below is non-null and the constructor can
            // run.
            id = R.id.volSeekBar;
            VolSeekBar volSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (volSeekBar == null) {
                break missingId;
            }

            return new LayoutPerpFieldTpslBinding(rootView, barrierAboveLimit, barrierTpSlBottom,
                    barrierTpSlInputs, cbLimit, divider, inputTpSlLimitPrice, inputTpSlPnl,
                    inputTpSlPrice, ivTpSlReset, llTpSlHeaderRow, llTpSlLimitOption, tvTpSlTips,
                    tvTpSlTitle, vTpSlLeadingLine, validationTips, volSeekBar);
        }
        // Converts the failing ID to its package:type/entry name so the message reads, for
        // example, ending in id/divider instead of showing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps any partly found set of views from being handed
        // to callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPerpFieldTpslBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit because @NonNull is not checked at runtime; the message "parent" identifies the
        // bad argument before inflate runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the layout's views to parent, so the new views are found
        // by searching parent.
        inflater.inflate(R.layout.layout_perp_field_tpsl, parent);
        // Because the search covers all of parent, a container that already holds views with these
        // IDs, for example after being inflated into twice, can end up bound to the older views.
        return bind(parent);
    }
}
