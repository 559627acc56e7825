/*
 * Gives typed, final references to the title, list container, scroll view and two text views of
 * R.layout.activity_indicator_detail, whose root is a ConstraintLayout. inflate creates the layout
 * detached, adds it to a parent only on request, and hands the root to bind. bind checks five
 * children by id in order, stopping at the first missing one and throwing with its resource name;
 * otherwise every field is non-null.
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

import com.quavalor.vau.base.ui.widget.listcontainer.ListContainer;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIndicatorDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, since bind takes it from the root itself rather than from
     * a child lookup.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final AuTitle mHeaderBar;

    @NonNull
    public final ListContainer mListContainer;

    @NonNull
    public final NestedScrollView mScrollView;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvReset;

    private ActivityIndicatorDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull AuTitle mHeaderBar,
            @NonNull ListContainer mListContainer, @NonNull NestedScrollView mScrollView,
            @NonNull TextView tvNext, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.mHeaderBar = mHeaderBar;
        this.mListContainer = mListContainer;
        this.mScrollView = mScrollView;
        this.tvNext = tvNext;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root View comes back rather than the parent; addView below
        // does the attaching and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_indicator_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIndicatorDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id is checked.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.mHeaderBar;
            AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mListContainer;
            ListContainer mListContainer = (ListContainer) ViewBindings.findChildViewById(rootView, id);
            if (mListContainer == null) {
                break missingId;
            }

            id = R.id.mScrollView;
            NestedScrollView mScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (mScrollView == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvReset;
            TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // rootView and clRoot are passed as the same object, once for getRoot and once for the
            // public field.
            return new ActivityIndicatorDetailBinding((ConstraintLayout) rootView, clRoot,
                    mHeaderBar, mListContainer, mScrollView, tvNext, tvReset);
        }
        // Only reached after a break; id then holds the failing lookup, e.g. tvNext missing after
        // the first three succeeded gives the tvNext id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
