/*
 * Binds the vs_fx_tv_refresh_view layout, a SmartRefreshLayout root holding a RecyclerView, to
 * typed fields. bind searches only for the list, then casts the root and shares it between
 * rootView and mRefreshLayout. Both inflate forms create a fresh root and bind it. One form
 * returns the root detached, and the other can add it to a parent first.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VsFxTvRefreshViewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    private final SmartRefreshLayout rootView;

    private VsFxTvRefreshViewBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
    }

    @NonNull
    public static VsFxTvRefreshViewBinding bind(@NonNull View view) {
        // Only mRecyclerView is searched for; if it is absent the message names its ID and the
        // root is never cast.
        int id = R.id.mRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
            return new VsFxTvRefreshViewBinding(smartRefreshLayout, recyclerView, smartRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VsFxTvRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root is detached and the caller must add
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VsFxTvRefreshViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.vs_fx_tv_refresh_view, parent, false);
        // Requires a non-null parent when true; addView happens before bind, so a missing list
        // still throws after the view is attached.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }
}
