/*
 * Wraps the mute-switch layout, whose root is itself an AppCompatImageView. inflate builds it and
 * optionally adds it to parent. bind casts the root and stores the same image view as both
 * rootView and fakeSoundSwitch.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubVideoMuteViewBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView rootView;

    /**
     * Alias of rootView, so changes made through either field act on the one image view.
     */
    @NonNull
    public final AppCompatImageView fakeSoundSwitch;

    private LayoutHomeViewStubVideoMuteViewBinding(@NonNull AppCompatImageView rootView,
            @NonNull final AppCompatImageView fakeSoundSwitch) {
        this.rootView = rootView;
        this.fakeSoundSwitch = fakeSoundSwitch;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeViewStubVideoMuteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeViewStubVideoMuteViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the image view itself; addView attaches it only when
        // asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.layout_home_view_stub_video_mute_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeViewStubVideoMuteViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No search by ID: the root must itself be an AppCompatImageView, or this cast throws
        // ClassCastException. For example, passing a FrameLayout that merely contains the image
        // view fails here.
        AppCompatImageView fakeSoundSwitch = (AppCompatImageView) rootView;

        return new LayoutHomeViewStubVideoMuteViewBinding((AppCompatImageView) rootView, fakeSoundSwitch);
    }
}
