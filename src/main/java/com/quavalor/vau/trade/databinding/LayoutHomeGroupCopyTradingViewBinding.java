/*
 * Binds the four views of the copy-trading home section, whose layout is inflated straight into a
 * container the caller supplies. The parent-taking inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns that container, not a separate view. bind finds
 * each required child in order and throws NullPointerException naming the first ID it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeSectionTitleView;
import com.quavalor.vau.trade.widget.NoScrollRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeGroupCopyTradingViewBinding implements ViewBinding {
    /**
     * Either the container passed to inflate or the view passed to bind. It is stored without a
     * cast, so any View type is accepted as the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Group mRecyclerGroupView;

    @NonNull
    public final NoScrollRecyclerView mRecyclerView;

    @NonNull
    public final SkeletonView mSkeletonView;

    @NonNull
    public final HomeSectionTitleView titleView;

    private LayoutHomeGroupCopyTradingViewBinding(@NonNull View rootView, @NonNull final Group mRecyclerGroupView, @NonNull final NoScrollRecyclerView mRecyclerView, @NonNull final SkeletonView mSkeletonView, @NonNull final HomeSectionTitleView titleView) {
        this.rootView = rootView;
        this.mRecyclerGroupView = mRecyclerGroupView;
        this.mRecyclerView = mRecyclerView;
        this.mSkeletonView = mSkeletonView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only an attach-to-parent form exists: the inflated views have no root of their own, so
     * parent is required and becomes the binding's root.
     */
    @NonNull
    public static LayoutHomeGroupCopyTradingViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check makes a null parent fail with a named
        // exception before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, this two-argument inflate attaches the inflated content to
        // parent. Its return value is not needed, since bind searches parent directly.
        inflater.inflate(R.layout.layout_home_group_copy_trading_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutHomeGroupCopyTradingViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first null breaks out with id still set to the ID that
        // failed, so the message names that one view even when several are absent.
        missingId: {
            id = R.id.mRecyclerGroupView;
            Group mRecyclerGroupView = (Group) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerGroupView == null) {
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
            id = R.id.titleView;
            HomeSectionTitleView titleView = (HomeSectionTitleView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new LayoutHomeGroupCopyTradingViewBinding(rootView, mRecyclerGroupView, mRecyclerView, mSkeletonView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
