/*
 * Binds the activity_personal_details layout, a LinearLayout root holding a fragment container, an
 * avatar image, a divider view, a header bar and three text views, to typed final fields. Both
 * inflate overloads inflate the layout and hand the root to bind. bind runs seven lookups in a
 * fixed order, stops at the first that returns null and throws a NullPointerException naming that
 * id. Only when all seven succeed does it cast the root and build the binding.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPersonalDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView fragment;

    @NonNull
    public final ShapeableImageView ivAvatar;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Same object as rootView: bind casts the root for this field rather than looking up a child.
     */
    @NonNull
    public final LinearLayout view;

    private ActivityPersonalDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView fragment, @NonNull ShapeableImageView ivAvatar,
            @NonNull View line, @NonNull HeaderBar mHeaderBar,
            @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout view) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.ivAvatar = ivAvatar;
        this.line = line;
        this.mHeaderBar = mHeaderBar;
        this.tvLocation = tvLocation;
        this.tvNickname = tvNickname;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the explicit addView below does, and it throws
        // NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.activity_personal_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Seven lookups in this order; if ivAvatar and tvTitle were both absent, the ivAvatar
            // check breaks first and the message names ivAvatar.
            id = R.id.fragment;
            FragmentContainerView fragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.line;
            // No cast here, so unlike the other lookups this one cannot throw ClassCastException.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            AppCompatTextView tvLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Cast after all lookups, so a root that is not a LinearLayout gets past them and then
            // throws ClassCastException.
            LinearLayout view = (LinearLayout) rootView;

            return new ActivityPersonalDetailsBinding((LinearLayout) rootView, fragment, ivAvatar,
                    line, mHeaderBar, tvLocation, tvNickname, tvTitle, view);
        }
        // Each id is assigned just before its lookup, so at this point id is the one that came
        // back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
