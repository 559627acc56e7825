/*
 * Binds the drawing popup layout, whose root is a NestedScrollView holding a ConstraintLayout,
 * three RecyclerViews and three TextViews, to typed fields that callers read directly. inflate
 * creates the view tree and hands it to bind. bind resolves all seven children in a fixed order
 * and builds the binding only if every lookup succeeds. A single missing view aborts the whole
 * bind with an exception, so no partly filled binding is ever returned.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupTradingViewDrawingNewBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout ctlParent;
    /**
     * The three RecyclerView fields and the three TextView fields pair up by name suffix. Their
     * adapters and text are set by callers; this class only holds the references.
     */
    @NonNull
    public final RecyclerView rvDrawing;
    @NonNull
    public final RecyclerView rvLine;
    @NonNull
    public final RecyclerView rvShape;
    @NonNull
    public final TextView tvDrawing;
    @NonNull
    public final TextView tvLine;
    @NonNull
    public final TextView tvShape;

    private PopupTradingViewDrawingNewBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout ctlParent, @NonNull RecyclerView rvDrawing, @NonNull RecyclerView rvLine, @NonNull RecyclerView rvShape, @NonNull TextView tvDrawing, @NonNull TextView tvLine, @NonNull TextView tvShape) {
        this.rootView = rootView;
        this.ctlParent = ctlParent;
        this.rvDrawing = rvDrawing;
        this.rvLine = rvLine;
        this.rvShape = rvShape;
        this.tvDrawing = tvDrawing;
        this.tvLine = tvLine;
        this.tvShape = tvShape;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTradingViewDrawingNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shortcut for inflating with no parent and no attaching. The resulting root has no parent
        // layout params until a caller adds it to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PopupTradingViewDrawingNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below means bind always receives the inflated
        // root. With true, inflate would return the parent instead. If attachToParent is true,
        // parent has to be non-null.
        View root = layoutInflater.inflate(R.layout.popup_trading_view_drawing_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTradingViewDrawingNewBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its id.
        int id;
        // The lookups run in declaration order, and the first miss jumps past the return with id
        // left at that view. For example, if rvLine is absent, ctlParent and rvDrawing have
        // already been found, rvShape and the three text views are never searched, and the message
        // names rvLine.
        missingId: {
            id = R.id.ctlParent;
            ConstraintLayout ctlParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctlParent == null) {
                break missingId;
            }
            id = R.id.rvDrawing;
            RecyclerView rvDrawing = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDrawing == null) {
                break missingId;
            }
            id = R.id.rvLine;
            RecyclerView rvLine = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLine == null) {
                break missingId;
            }
            id = R.id.rvShape;
            RecyclerView rvShape = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvShape == null) {
                break missingId;
            }
            id = R.id.tvDrawing;
            TextView tvDrawing = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDrawing == null) {
                break missingId;
            }
            id = R.id.tvLine;
            TextView tvLine = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }
            id = R.id.tvShape;
            TextView tvShape = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShape == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded. The cast needs the layout root to be
            // a NestedScrollView, or it throws ClassCastException.
            return new PopupTradingViewDrawingNewBinding((NestedScrollView) rootView, ctlParent, rvDrawing, rvLine, rvShape, tvDrawing, tvLine, tvShape);
        }
        // getResourceName turns the numeric id back into its resource name, so the exception
        // message shows a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
