/*
 * Binds an item layout whose root is a FrameLayout holding a RecyclerView, a SkeletonView and a
 * ViewStub, giving callers typed, non-null access to each. Both inflate overloads feed the
 * inflated root into bind. bind looks up the three children in order and returns the binding only
 * if all are present, otherwise throwing with the first missing id. Unlike the other bindings
 * here, the root is a FrameLayout, so the children overlap rather than being arranged by
 * constraints.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentMarketFirstlevelItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Holds the list; its adapter and data are supplied by callers.
     */
    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SkeletonView mSkeletonView;

    /**
     * Once inflated, this stub leaves the view tree and the field still references the detached
     * stub, so inflate works only once through it.
     */
    @NonNull
    public final ViewStub mVsNoData;

    private TradeFragmentMarketFirstlevelItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mRecyclerView, @NonNull SkeletonView mSkeletonView, @NonNull ViewStub mVsNoData) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mSkeletonView = mSkeletonView;
        this.mVsNoData = mVsNoData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeFragmentMarketFirstlevelItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, leaving the root without container layout params until it is
        // added somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TradeFragmentMarketFirstlevelItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so bind gets this layout's root, and addView attaches it only when
        // asked. A null parent together with attachToParent true is not allowed.
        View root = layoutInflater.inflate(R.layout.trade_fragment_market_firstlevel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeFragmentMarketFirstlevelItemBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its id.
        int id;
        // If mSkeletonView is missing, mRecyclerView was already found, mVsNoData is never
        // searched, and the exception names mSkeletonView because id still holds its value.
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }
            id = R.id.mSkeletonView;
            SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
            if (mSkeletonView == null) {
                break missingId;
            }
            id = R.id.mVsNoData;
            ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mVsNoData == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout, or this throws
            // ClassCastException.
            return new TradeFragmentMarketFirstlevelItemBinding((FrameLayout) rootView, mRecyclerView, mSkeletonView, mVsNoData);
        }
        // getResourceName turns the failed id into its resource name, so the message identifies
        // which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
