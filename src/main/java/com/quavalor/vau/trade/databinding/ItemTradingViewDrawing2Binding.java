/*
 * Wraps the item_trading_view_drawing2 layout, a FrameLayout root with a single icon image.
 * inflate creates the tree and passes it to bind, which requires the icon child and returns a
 * holder exposing it and the root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTradingViewDrawing2Binding implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    private final FrameLayout rootView;

    private ItemTradingViewDrawing2Binding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @NonNull
    public static ItemTradingViewDrawing2Binding bind(@NonNull View rootView) {
        // With only one lookup, id never changes, so any failure always reports R.id.icon.
        int id = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            // The root is cast to FrameLayout; a root of another type fails here with
            // ClassCastException.
            return new ItemTradingViewDrawing2Binding((FrameLayout) rootView, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemTradingViewDrawing2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradingViewDrawing2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent; the separate
        // addView call does the attaching on request.
        View root = inflater.inflate(R.layout.item_trading_view_drawing2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
