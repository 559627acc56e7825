/*
 * Inflates or wraps a layout rooted in a ConstraintLayout and holds its MyRecyclerView,
 * SmartRefreshLayout, SkeletonView and ViewStub descendants. It uses the same view set and lookup
 * order as the instruments item binding, but over a different layout. inflate always delegates to
 * bind, and bind either returns an instance with every field non-null or throws
 * NullPointerException naming the first id it could not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.RootProvider;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentMarketMoversItemBinding implements RootProvider {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyRecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    @NonNull
    public final SkeletonView mSkeletonView;

    /**
     * Lookup by id finds this stub only while it is still in the hierarchy. Once inflated, the
     * stub removes itself from its parent, and this field keeps the detached object.
     */
    @NonNull
    public final ViewStub mVsNoData;

    private TradeFragmentMarketMoversItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyRecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
            @NonNull SkeletonView mSkeletonView, @NonNull ViewStub mVsNoData) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
        this.mSkeletonView = mSkeletonView;
        this.mVsNoData = mVsNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeFragmentMarketMoversItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are dropped and the returned view is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeFragmentMarketMoversItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params can be built for the root. attachToRoot stays
        // false so the call returns the layout's root, which bind needs, instead of parent.
        View root = inflater.inflate(R.layout.trade_fragment_market_movers_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeFragmentMarketMoversItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
            // Ids are tried in this order: recycler, refresh layout, skeleton, stub. The first
            // null ends the block with id still set to that view's id.
            id = R.id.mRecyclerView;
            MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mRefreshLayout;
            SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mRefreshLayout == null) {
                break missingId;
            }

            id = R.id.mSkeletonView;
            SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
            if (mSkeletonView == null) {
                break missingId;
            }

            id = R.id.mVsNoData;
            ViewStub mVsNoData = ViewBindings.findChildViewById(rootView, id);
            if (mVsNoData == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new TradeFragmentMarketMoversItemBinding((ConstraintLayout) rootView, mRecyclerView,
                    mRefreshLayout, mSkeletonView, mVsNoData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
