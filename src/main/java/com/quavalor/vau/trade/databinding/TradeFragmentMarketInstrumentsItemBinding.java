/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and holds typed references to four
 * of its descendants: a MyRecyclerView, a SmartRefreshLayout, a SkeletonView and a ViewStub. Both
 * inflate overloads pass the inflated root to bind, and bind is the only caller of the private
 * constructor. As a result, every instance has all four views found and non-null. bind looks the
 * views up in a fixed order and throws NullPointerException naming the first id it cannot find.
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

public final class TradeFragmentMarketInstrumentsItemBinding implements RootProvider {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyRecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    @NonNull
    public final SkeletonView mSkeletonView;

    /**
     * Holds the stub itself. After ViewStub.inflate replaces it in the hierarchy, this reference
     * still points at the detached stub, not at the inflated layout.
     */
    @NonNull
    public final ViewStub mVsNoData;

    private TradeFragmentMarketInstrumentsItemBinding(@NonNull ConstraintLayout rootView,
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
    public static TradeFragmentMarketInstrumentsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the root's layout_* attributes, and the view stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeFragmentMarketInstrumentsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here because with true the inflater would return parent instead of
        // the layout's root, and bind would then search and cast the wrong view. parent is still
        // passed so the root gets layout params built for it.
        View root = inflater.inflate(R.layout.trade_fragment_market_instruments_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeFragmentMarketInstrumentsItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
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

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all four lookups have succeeded.
            return new TradeFragmentMarketInstrumentsItemBinding((ConstraintLayout) rootView, mRecyclerView,
                    mRefreshLayout, mSkeletonView, mVsNoData);
        }
        // Example: if both mRefreshLayout and mVsNoData are absent, the block exits at the
        // mRefreshLayout check, so the message names only that id, in its full package:id/entry
        // resource form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
