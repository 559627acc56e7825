/*
 * Binds the recycler list and skeleton view of the kingkong home section, inflating that layout
 * directly into a given container. inflate attaches the layout's children to parent and binds
 * parent, so parent becomes the root. bind checks the two views in order and throws if either is
 * missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.NoScrollRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeGroupKingkongViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NoScrollRecyclerView mRecyclerView;

    @NonNull
    public final SkeletonView mSkeletonView;

    private LayoutHomeGroupKingkongViewBinding(@NonNull View rootView, @NonNull final NoScrollRecyclerView mRecyclerView, @NonNull final SkeletonView mSkeletonView) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mSkeletonView = mSkeletonView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required, and it is the root that getRoot returns, because the layout is added
     * into it instead of producing its own top view.
     */
    @NonNull
    public static LayoutHomeGroupKingkongViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_home_group_kingkong_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutHomeGroupKingkongViewBinding bind(@NonNull View rootView) {
        int id;
        // If mRecyclerView is missing, id is R.id.mRecyclerView at the break and the mSkeletonView
        // lookup never runs. The second view is checked only when the first is found.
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
            return new LayoutHomeGroupKingkongViewBinding(rootView, mRecyclerView, mSkeletonView);
        }
        // The resource name, not the number, goes into the message so the failure can be traced to
        // a layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
