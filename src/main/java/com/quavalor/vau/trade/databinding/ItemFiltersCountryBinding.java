/*
 * Binds a FrameLayout root and one TextView child, exposing the root twice: as the root and as
 * llAll. bind needs only the tvAll lookup; the inflate overloads produce the layout and bind its
 * root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFiltersCountryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout llAll;
    @NonNull
    public final TextView tvAll;

    private ItemFiltersCountryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llAll, @NonNull TextView tvAll) {
        this.rootView = rootView;
        this.llAll = llAll;
        this.tvAll = tvAll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFiltersCountryBinding bind(@NonNull View view) {
        // Casting first means a root that is not a FrameLayout throws ClassCastException before
        // the child lookup runs.
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.tvAll;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // llAll receives the root itself, because findChildViewById searches only descendants
            // and could not return the root by id.
            return new ItemFiltersCountryBinding(frameLayout, frameLayout, textView);
        }
        // Example: if no descendant has id tvAll, the message names R.id.tvAll.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemFiltersCountryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds the view to viewGroup only when attachToParent is true.
     */
    @NonNull
    public static ItemFiltersCountryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_filters_country, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
