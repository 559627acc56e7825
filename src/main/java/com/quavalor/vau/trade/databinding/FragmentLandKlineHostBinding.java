/*
 * Wraps the inflated fragment_land_kline_host layout, whose root is a FrameLayout, and exposes
 * that one FrameLayout twice: as the root and as landProductContainer. Both inflate overloads end
 * in bind, which looks up no children, so it can fail in only two ways: a null view, or a root
 * that is not a FrameLayout.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavalor.vau.trade.R;

public final class FragmentLandKlineHostBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the root for both constructor
     * arguments.
     */
    @NonNull
    public final FrameLayout landProductContainer;

    private FragmentLandKlineHostBinding(@NonNull FrameLayout rootView,
                                        @NonNull FrameLayout landProductContainer) {
        this.rootView = rootView;
        this.landProductContainer = landProductContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLandKlineHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLandKlineHostBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets LayoutInflater take layout params from
        // parent without attaching; attaching is done next, so a true flag needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_land_kline_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLandKlineHostBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself serves as the container.
        FrameLayout root = (FrameLayout) rootView;
        FrameLayout landProductContainer = root;
        return new FragmentLandKlineHostBinding(root, landProductContainer);
    }
}
