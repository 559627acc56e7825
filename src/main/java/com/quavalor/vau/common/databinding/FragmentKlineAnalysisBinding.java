/*
 * Binds the fragment_kline_analysis layout, whose root is a SmartRefreshLayout, to the recycler
 * view inside it and to the refresh layout itself. The refresh field is the root object rather
 * than a separate lookup, so getRoot and mRefreshLayout return the same instance. bind throws an
 * exception naming the id only when the recycler view is absent.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineAnalysisBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    private FragmentKlineAnalysisBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKlineAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKlineAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the refresh layout itself. attachToParent true
        // needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_kline_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKlineAnalysisBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            // The root view itself is the refresh layout
            SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

            // The refresh layout comes from the root because findChildViewById only searches the
            // root's descendants. Both uses of the root depend on the SmartRefreshLayout cast,
            // which throws ClassCastException for any other root class.
            return new FragmentKlineAnalysisBinding((SmartRefreshLayout) rootView, mRecyclerView,
                    mRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
