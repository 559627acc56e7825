/*
 * Wraps the video layout, whose root is a HomeTopVideoView. The inflate overloads create that view
 * and optionally attach it to parent. bind then casts it and stores it as both rootView and
 * videoView.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeTopVideoView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubVideoViewBinding implements ViewBinding {
    @NonNull
    private final HomeTopVideoView rootView;

    /**
     * Same instance as rootView and as the value getRoot returns.
     */
    @NonNull
    public final HomeTopVideoView videoView;

    private LayoutHomeViewStubVideoViewBinding(@NonNull HomeTopVideoView rootView,
            @NonNull final HomeTopVideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public HomeTopVideoView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeViewStubVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeViewStubVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps root as the video view itself. With
        // attachToParent true, a null parent would fail at addView.
        View root = inflater.inflate(R.layout.layout_home_view_stub_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeViewStubVideoViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself must be a HomeTopVideoView. A container that only holds one is rejected
        // by this cast with ClassCastException.
        HomeTopVideoView videoView = (HomeTopVideoView) rootView;

        return new LayoutHomeViewStubVideoViewBinding((HomeTopVideoView) rootView, videoView);
    }
}
