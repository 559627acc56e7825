/*
 * View binding for one row of the vt_kline_item_fibonacci_layout layout: a LinearLayout root with
 * an AuCheckBox and an EditText for the row's value, both found by ID in bind. Both inflate
 * overloads end in bind.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;
import com.torrovo.ui.component.AuCheckBox;

import unnamed.ViewBindingRoot;
import androidx.viewbinding.ViewBindings;

public final class VtKlineItemFibonacciLayoutBinding implements ViewBindingRoot {
    @NonNull
    public final AuCheckBox selectedCheckbox;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText valueEt;

    private VtKlineItemFibonacciLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull AuCheckBox auCheckBox, @NonNull EditText editText) {
        this.rootView = linearLayout;
        this.selectedCheckbox = auCheckBox;
        this.valueEt = editText;
    }

    @NonNull
    public static VtKlineItemFibonacciLayoutBinding bind(@NonNull View view) {
        // The checkbox is looked up first, and i follows each lookup, so the error names the first
        // missing ID.
        int i = R.id.selectedCheckbox;
        AuCheckBox auCheckBox = (AuCheckBox) ViewBindings.findChildViewById(view, R.id.selectedCheckbox);
        if (auCheckBox != null) {
            i = R.id.valueEt;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.valueEt);
            if (editText != null) {
                // Both children are present; the root is cast to LinearLayout and throws
                // ClassCastException if it is another type.
                return new VtKlineItemFibonacciLayoutBinding((LinearLayout) view, auCheckBox, editText);
            }
        }
        // A row missing either child throws NullPointerException naming that resource instead of
        // producing a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static VtKlineItemFibonacciLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Short form: no parent and nothing attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VtKlineItemFibonacciLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so bind gets the row layout itself. A true z attaches it to
        // viewGroup afterward and needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.vt_kline_item_fibonacci_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBindingRoot
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
