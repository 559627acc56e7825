/*
 * Binds the horizontal scroll calendar layout: a ConstraintLayout root with a single RecyclerView,
 * rvList. inflate inflates the layout and attaches it only on request, then passes the view to
 * bind. bind finds rvList by id and throws a NullPointerException that names the id if it is
 * absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutViewHorizontalScrollCalendarBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rvList;

    /**
     * Returned by getRoot(). It must be a ConstraintLayout, because bind casts the view it
     * receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutViewHorizontalScrollCalendarBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewHorizontalScrollCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and carries no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewHorizontalScrollCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached. When attachToParent is true it is then added to
        // parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_view_horizontal_scroll_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutViewHorizontalScrollCalendarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block has one lookup, so a failure always reports R.id.rvList.
        missingId: {
            id = R.id.rvList;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this cast throws ClassCastException even when
            // rvList exists.
            return new LayoutViewHorizontalScrollCalendarBinding((ConstraintLayout) rootView,
                    rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
