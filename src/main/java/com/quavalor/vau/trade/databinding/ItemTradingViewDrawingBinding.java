/*
 * Wraps the item_trading_view_drawing layout, a ConstraintLayout root holding an icon image and a
 * title. inflate builds the tree and hands it to bind, which finds both children by id, casts each
 * to its declared type, and returns the holder. If either child is absent, bind throws an
 * exception naming it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTradingViewDrawingBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    private ItemTradingViewDrawingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static ItemTradingViewDrawingBinding bind(@NonNull View rootView) {
        int id = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            // title is cast to the plain TextView type, so any TextView subclass with this id
            // fits. The icon lookup above needs an AppCompatImageView or subclass.
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // This is reached only when both lookups succeeded; the holder never stores a null
                // child.
                return new ItemTradingViewDrawingBinding((ConstraintLayout) rootView, icon, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemTradingViewDrawingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradingViewDrawingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent but not attaching lets the root pick up parent's layout params.
        // The separate addView attaches it only when asked.
        View root = inflater.inflate(R.layout.item_trading_view_drawing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
