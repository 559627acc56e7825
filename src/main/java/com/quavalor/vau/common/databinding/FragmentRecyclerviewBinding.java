/*
 * Binds the fragment_recyclerview layout, whose whole tree is one RecyclerView. No child lookups
 * happen, and both fields point at the root.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as rootView, so changes through either reference affect one view.
     */
    @NonNull
    public final RecyclerView mRecyclerView;

    private FragmentRecyclerviewBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView mRecyclerView) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
        // This is the only failure path with its own message: a null root throws
        // NullPointerException with the message rootView. A root that is not a RecyclerView throws
        // ClassCastException at the cast below. No missing-id message exists, because nothing is
        // looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentRecyclerviewBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
