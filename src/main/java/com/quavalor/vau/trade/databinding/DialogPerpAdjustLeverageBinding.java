/*
 * Gives typed references to the dialog_perp_adjust_leverage layout: a confirm button, a
 * PerpOrderVolumeInputView, an AuSlider, a LinearLayout and four AuFontTextView labels. Both
 * inflate methods end in bind, which checks the eight ids in a fixed order. It builds the object
 * only when all eight are found; otherwise it throws a NullPointerException naming the first
 * missing id. The root is cast to ConstraintLayout, so the layout must use one as its root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.perp.widget.PerpOrderVolumeInputView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.slider.AuSlider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, so all eight public fields are
 * non-null and final.
 */
public final class DialogPerpAdjustLeverageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuButton btnConfirm;

    /**
     * Typed as PerpOrderVolumeInputView, so the cast in bind fails with ClassCastException if the
     * layout uses another class for this id.
     */
    @NonNull
    public final PerpOrderVolumeInputView inputLeverage;

    @NonNull
    public final AuSlider leverageSlider;

    /**
     * Looked up by R.id.ll_more. It is the only snake_case id in this binding, so the field name
     * differs from the id it is read from.
     */
    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final AuFontTextView tvMarginTitle;

    @NonNull
    public final AuFontTextView tvMarginValue;

    @NonNull
    public final AuFontTextView tvMaxTitle;

    @NonNull
    public final AuFontTextView tvMaxValue;

    private DialogPerpAdjustLeverageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuButton btnConfirm, @NonNull PerpOrderVolumeInputView inputLeverage,
            @NonNull AuSlider leverageSlider, @NonNull LinearLayout llMore,
            @NonNull AuFontTextView tvMarginTitle, @NonNull AuFontTextView tvMarginValue,
            @NonNull AuFontTextView tvMaxTitle, @NonNull AuFontTextView tvMaxValue) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.inputLeverage = inputLeverage;
        this.leverageSlider = leverageSlider;
        this.llMore = llMore;
        this.tvMarginTitle = tvMarginTitle;
        this.tvMarginValue = tvMarginValue;
        this.tvMaxTitle = tvMaxTitle;
        this.tvMaxValue = tvMaxValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPerpAdjustLeverageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPerpAdjustLeverageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that parent only supplies layout parameters and the inflater returns the
        // layout root. Attaching is done separately by addView below.
        View root = inflater.inflate(R.layout.dialog_perp_adjust_leverage, parent, false);
        // When attachToParent is true, parent must be non-null, and the root is already attached
        // before bind can throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPerpAdjustLeverageBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds the id that could not be found.
        int id;
        // Same labeled-block pattern as the other lookups: any null breaks out to the throw. For
        // example, if ll_more is missing, btnConfirm, inputLeverage and leverageSlider are found
        // and id stays R.id.ll_more. The error then names ll_more, and the four text views after
        // it are never looked up.
        missingId: {
            id = R.id.btnConfirm;
            AuButton btnConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.inputLeverage;
            PerpOrderVolumeInputView inputLeverage = (PerpOrderVolumeInputView) ViewBindings.findChildViewById(rootView, id);
            if (inputLeverage == null) {
                break missingId;
            }

            id = R.id.leverageSlider;
            AuSlider leverageSlider = (AuSlider) ViewBindings.findChildViewById(rootView, id);
            if (leverageSlider == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.tvMarginTitle;
            AuFontTextView tvMarginTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTitle == null) {
                break missingId;
            }

            id = R.id.tvMarginValue;
            AuFontTextView tvMarginValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarginValue == null) {
                break missingId;
            }

            id = R.id.tvMaxTitle;
            AuFontTextView tvMaxTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaxTitle == null) {
                break missingId;
            }

            id = R.id.tvMaxValue;
            AuFontTextView tvMaxValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaxValue == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. A root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new DialogPerpAdjustLeverageBinding((ConstraintLayout) rootView, btnConfirm,
                    inputLeverage, leverageSlider, llMore, tvMarginTitle, tvMarginValue, tvMaxTitle,
                    tvMaxValue);
        }
        // Converts the remaining id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
