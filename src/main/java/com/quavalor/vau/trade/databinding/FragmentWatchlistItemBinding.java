/*
 * Holds direct references to the list, refresh container and skeleton view of the
 * fragment_watchlist_item layout, whose root is a ConstraintLayout. Both inflate overloads end in
 * bind, which finds each child once by id and throws on the first one that is absent, so the
 * public fields are never null once a binding exists.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWatchlistItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MyRecyclerView mRecyclerView;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final SkeletonView mSkeletonView;

    private FragmentWatchlistItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MyRecyclerView myRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SkeletonView skeletonView) {
        this.rootView = constraintLayout;
        this.mRecyclerView = myRecyclerView;
        this.mRefreshLayout = smartRefreshLayout;
        this.mSkeletonView = skeletonView;
    }

    @NonNull
    public static FragmentWatchlistItemBinding bind(@NonNull View view) {
        // i records the id of the lookup that failed, so the exception names the first missing
        // view. For example, with the recycler present but the refresh layout absent, i becomes
        // R.id.mRefreshLayout and the skeleton is never searched.
        int i;
        MyRecyclerView myRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(view, R.id.mRecyclerView);
        if (myRecyclerView != null) {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.mRefreshLayout);
            if (smartRefreshLayout != null) {
                SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(view, R.id.mSkeletonView);
                if (skeletonView != null) {
                    // The root is cast only after all three children are found, so a root that is
                    // not a ConstraintLayout raises ClassCastException instead of the missing-view
                    // error.
                    return new FragmentWatchlistItemBinding((ConstraintLayout) view, myRecyclerView, smartRefreshLayout, skeletonView);
                }
                i = R.id.mSkeletonView;
            } else {
                i = R.id.mRefreshLayout;
            }
        } else {
            i = R.id.mRecyclerView;
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentWatchlistItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentWatchlistItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build the root's layout
        // params from the parent while leaving the add to the next step. A null parent is accepted
        // here.
        View inflate = layoutInflater.inflate(R.layout.fragment_watchlist_item, viewGroup, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
