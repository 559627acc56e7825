/*
 * Binds five views of the watch-list home section: a recommendation view, a list, a skeleton, a
 * status view and a section title. The layout is inflated into the supplied parent, and parent is
 * then passed to bind, so the container doubles as the root. bind resolves each ID in turn inside
 * a labeled block and returns a binding only when all five are found. Otherwise it throws
 * NullPointerException with the name of the first missing ID.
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
import com.quavalor.vau.trade.widget.WatchlistRecommendView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeGroupMyWatchListViewBinding implements ViewBinding {
    /**
     * Holds whatever view bind received. With inflate, that is the parent container, so the
     * lookups search all of its children, including any that were present before inflation.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final WatchlistRecommendView mRecommentView;

    @NonNull
    public final NoScrollRecyclerView mRecyclerView;

    @NonNull
    public final SkeletonView mSkeletonView;

    @NonNull
    public final HomeStatusView statusView;

    @NonNull
    public final HomeSectionTitleView titleView;

    private LayoutHomeGroupMyWatchListViewBinding(@NonNull View rootView, @NonNull final WatchlistRecommendView mRecommentView, @NonNull final NoScrollRecyclerView mRecyclerView, @NonNull final SkeletonView mSkeletonView, @NonNull final HomeStatusView statusView, @NonNull final HomeSectionTitleView titleView) {
        this.rootView = rootView;
        this.mRecommentView = mRecommentView;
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

    @NonNull
    public static LayoutHomeGroupMyWatchListViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Inflation attaches into parent, so a null parent has nothing to attach to. This check
        // rejects it before any view is created.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Adds the layout's content under parent. The returned view is ignored, and parent is what
        // gets bound.
        inflater.inflate(R.layout.layout_home_group_my_watch_list_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutHomeGroupMyWatchListViewBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: the recommendation view, list and skeleton are present but statusView is
        // not. The block breaks with id equal to R.id.statusView, titleView is never looked up,
        // and the thrown message names statusView.
        missingId: {
            id = R.id.mRecommentView;
            WatchlistRecommendView mRecommentView = (WatchlistRecommendView) ViewBindings.findChildViewById(rootView, id);
            if (mRecommentView == null) {
                break missingId;
            }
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
            return new LayoutHomeGroupMyWatchListViewBinding(rootView, mRecommentView, mRecyclerView, mSkeletonView, statusView, titleView);
        }
        // Reached only through a break, so id is always one of the five IDs above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
