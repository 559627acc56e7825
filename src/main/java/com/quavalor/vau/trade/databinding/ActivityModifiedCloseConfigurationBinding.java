/*
 * Gives typed, final references to the header bar, recycler view, button and tip text of
 * R.layout.activity_modified_close_configuration, whose root is a ConstraintLayout. inflate
 * creates the layout detached, optionally adds it to a parent, and hands the root to bind. bind
 * checks four children by id in order and throws naming the first missing one, so a returned
 * instance never holds a null.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityModifiedCloseConfigurationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final AuButton tvNext;

    @NonNull
    public final AuFontTextView tvTip;

    /**
     * Private, so the only way to get an instance is bind, after all four lookups have found their
     * views.
     */
    private ActivityModifiedCloseConfigurationBinding(@NonNull ConstraintLayout rootView,
            @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView mRecyclerView,
            @NonNull AuButton tvNext, @NonNull AuFontTextView tvTip) {
        this.rootView = rootView;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
        this.tvNext = tvNext;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifiedCloseConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached, without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifiedCloseConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the return value; addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_modified_close_configuration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifiedCloseConfigurationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvNext;
            AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvTip;
            AuFontTextView tvTip = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; it runs only after all four
            // lookups succeed, so a missing child is reported first.
            return new ActivityModifiedCloseConfigurationBinding((ConstraintLayout) rootView,
                    mHeaderBar, mRecyclerView, tvNext, tvTip);
        }
        // id holds whichever lookup broke out, e.g. tvTip missing after the other three gives a
        // message ending in the tvTip id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
