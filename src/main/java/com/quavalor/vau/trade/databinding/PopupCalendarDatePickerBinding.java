/*
 * Wraps the calendar date picker popup layout in one object that holds typed, non-null references
 * to its date picker and its confirm and reset buttons. Both inflate overloads end in bind. bind
 * looks up every child by id and builds the binding only when all of them are found; otherwise it
 * throws and names the first id it could not find. getRoot returns the ConstraintLayout, so a
 * caller can use it as the popup's content view.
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
import com.torrovo.ui.component.AuDatePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupCalendarDatePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AuDatePicker auDatePicker;
    @NonNull
    public final AuButton btnConfirm;

    @NonNull
    public final AuButton btnReset;

    private PopupCalendarDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull AuDatePicker auDatePicker, @NonNull AuButton btnConfirm, @NonNull AuButton btnReset) {
        this.rootView = rootView;
        this.auDatePicker = auDatePicker;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCalendarDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container, and the
        // caller must attach it somewhere itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PopupCalendarDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards makes the result the
        // inflated root, not the parent, while parent can still supply layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = layoutInflater.inflate(R.layout.popup_calendar_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupCalendarDatePickerBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its id.
        int id;
        // A break leaves this block with id still holding the lookup that failed. For example, if
        // btnConfirm is absent, id equals R.id.btnConfirm, btnReset is never searched, and the
        // exception names btnConfirm.
        missingId: {
            id = R.id.auDatePicker;
            AuDatePicker auDatePicker = (AuDatePicker) ViewBindings.findChildViewById(rootView, id);
            if (auDatePicker == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            AuButton btnConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.btnReset;
            AuButton btnReset = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            return new PopupCalendarDatePickerBinding((ConstraintLayout) rootView, auDatePicker, btnConfirm, btnReset);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
