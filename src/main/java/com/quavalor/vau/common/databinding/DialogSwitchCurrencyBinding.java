/*
 * Binds the currency-switch dialog layout, under a ConstraintLayout root, to its list and title
 * views. Both inflate overloads delegate to bind. bind resolves the list first and the title
 * second, and throws on the first missing one, naming its id.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSwitchCurrencyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCurrencyList;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogSwitchCurrencyBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvCurrencyList, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.rvCurrencyList = rvCurrencyList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView. Otherwise
        // the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_switch_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSwitchCurrencyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: with tvTitle present but rvCurrencyList absent, the block breaks here with
            // id still holding R.id.rvCurrencyList, and tvTitle is never searched.
            id = R.id.rvCurrencyList;
            RecyclerView rvCurrencyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCurrencyList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. A root of another class passes both lookups and
            // then throws ClassCastException in this cast.
            return new DialogSwitchCurrencyBinding((ConstraintLayout) rootView, rvCurrencyList,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
