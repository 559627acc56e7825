/*
 * Wraps the dialog_bottom_offers_select_date layout, which has a confirm text view, a reset text
 * view and a TimeSelectionYmd picker under a ConstraintLayout root. inflate creates the tree and
 * passes the root to bind. bind resolves the three children in order and throws, naming the id, at
 * the first one that is absent.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.timeSelection.TimeSelectionYmd;
import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomOffersSelectDateBinding implements ViewBinding {
    /**
     * Set from the view given to bind after it has been cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final AppCompatTextView btnReset;

    @NonNull
    public final TimeSelectionYmd timeSelectionYmd;

    private DialogBottomOffersSelectDateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView btnReset,
            @NonNull TimeSelectionYmd timeSelectionYmd) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
        this.timeSelectionYmd = timeSelectionYmd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomOffersSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attachment to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomOffersSelectDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout params; a requested
        // attachment is done by addView below.
        View root = inflater.inflate(R.layout.dialog_bottom_offers_select_date, parent, false);
        // attachToParent true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomOffersSelectDateBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that finds nothing leaves this block with id still set to the view it was
        // looking for.
        missingId: {
            id = R.id.btnConfirm;
            AppCompatTextView btnConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btnReset;
            AppCompatTextView btnReset = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.timeSelectionYmd;
            TimeSelectionYmd timeSelectionYmd = (TimeSelectionYmd) ViewBindings.findChildViewById(rootView, id);
            if (timeSelectionYmd == null) {
                break missingId;
            }

            // Reached only when all three views exist; a root of another type throws
            // ClassCastException at this cast.
            return new DialogBottomOffersSelectDateBinding((ConstraintLayout) rootView, btnConfirm,
                    btnReset, timeSelectionYmd);
        }
        // Turns the failing id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
