/*
 * View binding for a history-position detail layout: a ConstraintLayout root with a HeaderBar, a
 * RecyclerView and two ViewStub placeholders. bind looks the four views up in declaration order
 * and builds the binding only if all are present; otherwise it throws naming the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHistoryPositionDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the ViewStub itself; once a stub is inflated it removes itself from its parent, so
     * this field then refers to a detached view rather than the inflated content.
     */
    @NonNull
    public final ViewStub mEmptyView;

    @NonNull
    public final ViewStub mErrorView;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    private ActivityHistoryPositionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub mEmptyView, @NonNull ViewStub mErrorView, @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView mRecyclerView) {
        this.rootView = rootView;
        this.mEmptyView = mEmptyView;
        this.mErrorView = mErrorView;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityHistoryPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryPositionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; attaching happens below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_history_position_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryPositionDetailBinding bind(@NonNull View rootView) {
        int id;
        // Stubs are looked up like ordinary views, so bind must run while they are still in the
        // tree; the id variable keeps the last id tried for the error below.
        id = R.id.mEmptyView;
        ViewStub mEmptyView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
        if (mEmptyView != null) {
            id = R.id.mErrorView;
            ViewStub mErrorView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mErrorView != null) {
                id = R.id.mHeaderBar;
                HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
                if (mHeaderBar != null) {
                    id = R.id.mRecyclerView;
                    RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (mRecyclerView != null) {
                        return new ActivityHistoryPositionDetailBinding((ConstraintLayout) rootView, mEmptyView, mErrorView, mHeaderBar, mRecyclerView);
                    }
                }
            }
        }
        // Example: with a layout that lacks mRecyclerView, the three earlier lookups succeed, id
        // is left at R.id.mRecyclerView, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
