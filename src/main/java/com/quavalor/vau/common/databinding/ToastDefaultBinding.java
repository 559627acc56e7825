/*
 * Wraps the toast_default layout, whose root must be a LinearLayout holding a TextView with id
 * text_view. inflate builds a detached root, adds it to the parent only on request, then calls
 * bind, which finds the text view and throws if it is absent.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToastDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private ToastDefaultBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastDefaultBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        missingId:
        {
            id = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast without a check; a root of another type throws ClassCastException.
            return new ToastDefaultBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToastDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false gives a detached root, for example for a
        // toast's custom view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false so the inflater returns the layout's own root;
        // attaching is done separately below. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.toast_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
