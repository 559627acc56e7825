/*
 * Binds the popular home section's list, skeleton, status and title views after inflating its
 * layout into a given container. inflate attaches the layout to parent and hands parent to bind,
 * so getRoot returns the container. bind checks the four IDs in a fixed order. It either returns a
 * binding with all fields non-null or throws NullPointerException naming the first absent ID.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeSectionTitleView;
import com.quavalor.vau.trade.widget.HomeStatusView;
import com.quavalor.vau.trade.widget.NoScrollRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeGroupPopularViewBinding implements ViewBinding {
    /**
     * Stored as a plain View, so bind accepts any view that contains the four IDs, whatever its
     * own type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final NoScrollRecyclerView mRecyclerView;

    @NonNull
    public final SkeletonView mSkeletonView;

    @NonNull
    public final HomeStatusView statusView;

    @NonNull
    public final HomeSectionTitleView titleView;

    private LayoutHomeGroupPopularViewBinding(@NonNull View rootView, @NonNull final NoScrollRecyclerView mRecyclerView, @NonNull final SkeletonView mSkeletonView, @NonNull final HomeStatusView statusView, @NonNull final HomeSectionTitleView titleView) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mSkeletonView = mSkeletonView;
        this.statusView = statusView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no standalone inflate here; the layout always goes into parent, which then serves
     * as the root.
     */
    @NonNull
    public static LayoutHomeGroupPopularViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_home_group_popular_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutHomeGroupPopularViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step is a search by ID under rootView followed by a cast. A view with a matching ID
        // but another type fails at the cast with ClassCastException instead of reaching the
        // missing-view message.
        missingId: {
            id = R.id.mRecyclerView;
            NoScrollRecyclerView mRecyclerView = (NoScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }
            id = R.id.mSkeletonView;
            SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
            if (mSkeletonView == null) {
                break missingId;
            }
            id = R.id.statusView;
            HomeStatusView statusView = (HomeStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.titleView;
            HomeSectionTitleView titleView = (HomeSectionTitleView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new LayoutHomeGroupPopularViewBinding(rootView, mRecyclerView, mSkeletonView, statusView, titleView);
        }
        // The resource name of the failed ID makes the message point at the specific view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
