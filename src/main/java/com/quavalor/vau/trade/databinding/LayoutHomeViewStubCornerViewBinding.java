/*
 * Wraps the single-view layout layout_home_view_stub_corner_view, whose root is the only view
 * exposed. inflate creates the view and optionally adds it to parent. bind stores it twice: as
 * rootView and as cornerView.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubCornerViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Same object as rootView. bind does no ID lookup, so any view passed in is accepted as the
     * corner view.
     */
    @NonNull
    public final View cornerView;

    private LayoutHomeViewStubCornerViewBinding(@NonNull View rootView, @NonNull final View cornerView) {
        this.rootView = rootView;
        this.cornerView = cornerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeViewStubCornerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeViewStubCornerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false and addView is used instead, so the returned root is the new
        // view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_home_view_stub_corner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeViewStubCornerViewBinding bind(@NonNull View rootView) {
        // The only failure bind can raise, since there is no child lookup that could fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutHomeViewStubCornerViewBinding(rootView, rootView);
    }
}
