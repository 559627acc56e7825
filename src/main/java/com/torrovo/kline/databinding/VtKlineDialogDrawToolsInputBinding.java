/*
 * View binding for a dialog layout whose ConstraintLayout root holds one EditText, found by ID in
 * bind and exposed as drawToolInput.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrovo.kline.R;

import unnamed.ViewBindingRoot;
import androidx.viewbinding.ViewBindings;

public final class VtKlineDialogDrawToolsInputBinding implements ViewBindingRoot {
    @NonNull
    public final EditText drawToolInput;
    @NonNull
    private final ConstraintLayout rootView;

    private VtKlineDialogDrawToolsInputBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EditText editText) {
        this.rootView = constraintLayout;
        this.drawToolInput = editText;
    }

    @NonNull
    public static VtKlineDialogDrawToolsInputBinding bind(@NonNull View view) {
        // Only one child is required, so the error path names draw_tool_input directly and does
        // not need to track which lookup failed.
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.draw_tool_input);
        if (editText != null) {
            // The root is cast to ConstraintLayout; a root of another type fails with
            // ClassCastException.
            return new VtKlineDialogDrawToolsInputBinding((ConstraintLayout) view, editText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.draw_tool_input)));
    }

    @NonNull
    public static VtKlineDialogDrawToolsInputBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Short form: no parent and nothing attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VtKlineDialogDrawToolsInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the returned view is the layout root. A true z
        // attaches it to viewGroup, which must not be null in that case.
        View inflate = layoutInflater.inflate(R.layout.vt_kline_dialog_draw_tools_input, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBindingRoot
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
