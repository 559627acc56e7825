/*
 * Holds typed references to the views of the dialog_perp_close_position layout, so callers read
 * fields instead of looking up ids themselves. Both inflate overloads end in bind. bind finds
 * twenty-five child views by id in a fixed order, casts each to its field type, and passes them
 * with the root to the private constructor. The first lookup that returns null ends the search and
 * becomes a NullPointerException naming that resource, so a binding that is returned has every
 * field set. The layout's top view must be a LinearLayoutCompat, because bind casts the root
 * without checking.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.VolSeekBar;
import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.perp.widget.field.PerpFieldInputView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and assigned only in the constructor, so a binding keeps pointing at
 * the same view objects for its whole life, even if those views are later detached or replaced in
 * the tree.
 */
public final class DialogPerpClosePositionBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it with the narrower
     * LinearLayoutCompat type instead of plain View.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AuButton btnSubmit;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clPositionRow;

    /**
     * This and the two other Barrier fields are ConstraintLayout helpers. bind looks them up and
     * requires them exactly like visible views, so removing one from the layout makes bind fail.
     */
    @NonNull
    public final Barrier executionPriceRowBottom;

    /**
     * fieldExecutionPriceInput and fieldVolumeInput share the type PerpFieldInputView and differ
     * only by the id bind looked up, so swapping their ids in the layout would still bind without
     * error.
     */
    @NonNull
    public final PerpFieldInputView fieldExecutionPriceInput;

    @NonNull
    public final PerpFieldInputView fieldVolumeInput;

    @NonNull
    public final Barrier headerBottom;

    @NonNull
    public final Barrier headerSymbolBottom;

    @NonNull
    public final PerpOrderTagChipView orderTagRow;

    @NonNull
    public final AppCompatTextView tvEntryPriceTitle;

    @NonNull
    public final AppCompatTextView tvEntryPriceUnit;

    @NonNull
    public final AppCompatTextView tvEntryPriceValue;

    @NonNull
    public final AppCompatTextView tvEstimatedPnL;

    @NonNull
    public final AppCompatTextView tvEstimatedPnLTitle;

    @NonNull
    public final AppCompatTextView tvExecutionModeLabel;

    @NonNull
    public final AppCompatTextView tvMarketPriceTitle;

    @NonNull
    public final AppCompatTextView tvMarketPriceUnit;

    @NonNull
    public final AppCompatTextView tvMarketPriceValue;

    @NonNull
    public final AppCompatTextView tvPositionLabel;

    @NonNull
    public final AppCompatTextView tvPositionUnit;

    @NonNull
    public final AppCompatTextView tvPositionValue;

    @NonNull
    public final AppCompatTextView tvProdName;

    /**
     * vSoftInputHeight and viewExecutionModeSelector are plain View fields. bind never casts their
     * lookups, so any view class carrying those ids is accepted.
     */
    @NonNull
    public final View vSoftInputHeight;

    @NonNull
    public final View viewExecutionModeSelector;

    @NonNull
    public final VolSeekBar volumeSeekBar;

    /**
     * Private, so bind is the only way to create an instance and the non-null checks cannot be
     * skipped. Many parameters share a type, for example the thirteen AppCompatTextView ones. The
     * argument order in bind must match this list exactly, because a swap would still compile but
     * bind the wrong views.
     */
    private DialogPerpClosePositionBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AuButton btnSubmit, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clPositionRow, @NonNull Barrier executionPriceRowBottom,
            @NonNull PerpFieldInputView fieldExecutionPriceInput,
            @NonNull PerpFieldInputView fieldVolumeInput, @NonNull Barrier headerBottom,
            @NonNull Barrier headerSymbolBottom, @NonNull PerpOrderTagChipView orderTagRow,
            @NonNull AppCompatTextView tvEntryPriceTitle,
            @NonNull AppCompatTextView tvEntryPriceUnit,
            @NonNull AppCompatTextView tvEntryPriceValue,
            @NonNull AppCompatTextView tvEstimatedPnL,
            @NonNull AppCompatTextView tvEstimatedPnLTitle,
            @NonNull AppCompatTextView tvExecutionModeLabel,
            @NonNull AppCompatTextView tvMarketPriceTitle,
            @NonNull AppCompatTextView tvMarketPriceUnit,
            @NonNull AppCompatTextView tvMarketPriceValue,
            @NonNull AppCompatTextView tvPositionLabel, @NonNull AppCompatTextView tvPositionUnit,
            @NonNull AppCompatTextView tvPositionValue, @NonNull AppCompatTextView tvProdName,
            @NonNull View vSoftInputHeight, @NonNull View viewExecutionModeSelector,
            @NonNull VolSeekBar volumeSeekBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.clContent = clContent;
        this.clPositionRow = clPositionRow;
        this.executionPriceRowBottom = executionPriceRowBottom;
        this.fieldExecutionPriceInput = fieldExecutionPriceInput;
        this.fieldVolumeInput = fieldVolumeInput;
        this.headerBottom = headerBottom;
        this.headerSymbolBottom = headerSymbolBottom;
        this.orderTagRow = orderTagRow;
        this.tvEntryPriceTitle = tvEntryPriceTitle;
        this.tvEntryPriceUnit = tvEntryPriceUnit;
        this.tvEntryPriceValue = tvEntryPriceValue;
        this.tvEstimatedPnL = tvEstimatedPnL;
        this.tvEstimatedPnLTitle = tvEstimatedPnLTitle;
        this.tvExecutionModeLabel = tvExecutionModeLabel;
        this.tvMarketPriceTitle = tvMarketPriceTitle;
        this.tvMarketPriceUnit = tvMarketPriceUnit;
        this.tvMarketPriceValue = tvMarketPriceValue;
        this.tvPositionLabel = tvPositionLabel;
        this.tvPositionUnit = tvPositionUnit;
        this.tvPositionValue = tvPositionValue;
        this.tvProdName = tvProdName;
        this.vSoftInputHeight = vSoftInputHeight;
        this.viewExecutionModeSelector = viewExecutionModeSelector;
        this.volumeSeekBar = volumeSeekBar;
    }

    /**
     * Overrides ViewBinding.getRoot with a covariant LinearLayoutCompat return, so callers can use
     * that type's API without a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Because of that, LayoutInflater cannot turn the
     * top element's layout_ attributes into LayoutParams, and the caller must set them when adding
     * the root somewhere.
     */
    @NonNull
    public static DialogPerpClosePositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPerpClosePositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams. attachToRoot
        // stays false and attachment happens separately below. When attachToParent is true, parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_perp_close_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment and searches only beneath root, so the outcome is the
        // same whether or not root was added to parent.
        return bind(root);
    }

    /**
     * Can also be used on a view tree inflated elsewhere from this layout. It performs no
     * inflation, only lookups, and either returns a fully populated binding or throws.
     */
    @NonNull
    public static DialogPerpClosePositionBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed. The error path reads it.
        int id;
        // Each lookup sets id first, then breaks out of this block on null. Control reaches the
        // throw below only through such a break, because the successful path returns from inside
        // the block.
        missingId: {
            id = R.id.btnSubmit;
            // The cast runs only on a non-null result. A view that has this id but is of another
            // class therefore raises ClassCastException here, not the missing-view error.
            AuButton btnSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.clContent;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.clPositionRow;
            ConstraintLayout clPositionRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPositionRow == null) {
                break missingId;
            }

            id = R.id.executionPriceRowBottom;
            Barrier executionPriceRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (executionPriceRowBottom == null) {
                break missingId;
            }

            id = R.id.fieldExecutionPriceInput;
            PerpFieldInputView fieldExecutionPriceInput = (PerpFieldInputView) ViewBindings.findChildViewById(rootView, id);
            if (fieldExecutionPriceInput == null) {
                break missingId;
            }

            id = R.id.fieldVolumeInput;
            PerpFieldInputView fieldVolumeInput = (PerpFieldInputView) ViewBindings.findChildViewById(rootView, id);
            if (fieldVolumeInput == null) {
                break missingId;
            }

            id = R.id.headerBottom;
            Barrier headerBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (headerBottom == null) {
                break missingId;
            }

            id = R.id.headerSymbolBottom;
            Barrier headerSymbolBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (headerSymbolBottom == null) {
                break missingId;
            }

            id = R.id.orderTagRow;
            PerpOrderTagChipView orderTagRow = (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
            if (orderTagRow == null) {
                break missingId;
            }

            id = R.id.tvEntryPriceTitle;
            AppCompatTextView tvEntryPriceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEntryPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvEntryPriceUnit;
            AppCompatTextView tvEntryPriceUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEntryPriceUnit == null) {
                break missingId;
            }

            id = R.id.tvEntryPriceValue;
            AppCompatTextView tvEntryPriceValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEntryPriceValue == null) {
                break missingId;
            }

            id = R.id.tvEstimatedPnL;
            AppCompatTextView tvEstimatedPnL = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedPnL == null) {
                break missingId;
            }

            id = R.id.tvEstimatedPnLTitle;
            AppCompatTextView tvEstimatedPnLTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedPnLTitle == null) {
                break missingId;
            }

            id = R.id.tvExecutionModeLabel;
            AppCompatTextView tvExecutionModeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExecutionModeLabel == null) {
                break missingId;
            }

            id = R.id.tvMarketPriceTitle;
            AppCompatTextView tvMarketPriceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarketPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvMarketPriceUnit;
            AppCompatTextView tvMarketPriceUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarketPriceUnit == null) {
                break missingId;
            }

            id = R.id.tvMarketPriceValue;
            AppCompatTextView tvMarketPriceValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarketPriceValue == null) {
                break missingId;
            }

            id = R.id.tvPositionLabel;
            AppCompatTextView tvPositionLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPositionLabel == null) {
                break missingId;
            }

            id = R.id.tvPositionUnit;
            AppCompatTextView tvPositionUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPositionUnit == null) {
                break missingId;
            }

            id = R.id.tvPositionValue;
            AppCompatTextView tvPositionValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPositionValue == null) {
                break missingId;
            }

            id = R.id.tvProdName;
            AppCompatTextView tvProdName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProdName == null) {
                break missingId;
            }

            id = R.id.vSoftInputHeight;
            View vSoftInputHeight = ViewBindings.findChildViewById(rootView, id);
            if (vSoftInputHeight == null) {
                break missingId;
            }

            id = R.id.viewExecutionModeSelector;
            View viewExecutionModeSelector = ViewBindings.findChildViewById(rootView, id);
            if (viewExecutionModeSelector == null) {
                break missingId;
            }

            // Last lookup. The order of the steps decides which id is reported when several are
            // absent. For example, if btnSubmit and volumeSeekBar were both missing, the message
            // would name btnSubmit, and volumeSeekBar would never be checked.
            id = R.id.volumeSeekBar;
            VolSeekBar volumeSeekBar = (VolSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups succeeded. The unchecked cast of rootView
            // throws ClassCastException if the layout's top view is not a LinearLayoutCompat.
            return new DialogPerpClosePositionBinding((LinearLayoutCompat) rootView, btnSubmit,
                    clContent, clPositionRow, executionPriceRowBottom, fieldExecutionPriceInput,
                    fieldVolumeInput, headerBottom, headerSymbolBottom, orderTagRow,
                    tvEntryPriceTitle, tvEntryPriceUnit, tvEntryPriceValue, tvEstimatedPnL,
                    tvEstimatedPnLTitle, tvExecutionModeLabel, tvMarketPriceTitle,
                    tvMarketPriceUnit, tvMarketPriceValue, tvPositionLabel, tvPositionUnit,
                    tvPositionValue, tvProdName, vSoftInputHeight, viewExecutionModeSelector,
                    volumeSeekBar);
        }
        // getResourceName returns the full name in package:type/entry form, so a missing btnSubmit
        // gives a name ending in id/btnSubmit, which is easier to trace than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means the layout lacks a required id. It reaches callers of
        // both bind and inflate, because inflate does not catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
