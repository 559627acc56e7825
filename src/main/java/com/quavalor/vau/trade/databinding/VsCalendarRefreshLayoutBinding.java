/*
 * Binds a pull-to-refresh layout whose root SmartRefreshLayout holds a RecyclerView. bind first
 * finds the list, then casts the given view to SmartRefreshLayout. It stores that one object as
 * both rootView and mRefreshLayout, so the two fields always refer to the same instance. inflate
 * creates the root, optionally adds it to a parent, and then binds it.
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

public final class VsCalendarRefreshLayoutBinding implements ViewBinding {
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    private final SmartRefreshLayout rootView;

    private VsCalendarRefreshLayoutBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
    }

    @NonNull
    public static VsCalendarRefreshLayoutBinding bind(@NonNull View view) {
        int id = R.id.mRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The cast runs only after the list is found, so a root that is not a
            // SmartRefreshLayout throws ClassCastException here.
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
            return new VsCalendarRefreshLayoutBinding(smartRefreshLayout, recyclerView, smartRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VsCalendarRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VsCalendarRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new SmartRefreshLayout itself, which bind
        // needs as its root; attaching happens by hand below and needs a non-null parent.
        View v = inflater.inflate(R.layout.vs_calendar_refresh_layout, parent, false);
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
