/*
 * Binds the view_search_bar layout, under a ConstraintLayout root, to typed fields for its edit
 * text, three image views and cancel text view. The inflate overloads create the view from the
 * layout and hand it to bind, and bind can also be called with a root inflated elsewhere. The
 * constructor is private, so bind is the only way to build an instance. Every lookup in bind must
 * succeed, because every field is declared non-null.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSearchBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final AppCompatImageView ivSearch;

    /**
     * Declared as an image view, so the layout's searchContainer element must be an
     * AppCompatImageView for the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView searchContainer;

    @NonNull
    public final AppCompatTextView tvCancel;

    private ViewSearchBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivClear,
            @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView searchContainer,
            @NonNull AppCompatTextView tvCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.searchContainer = searchContainer;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchBarBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block and is reported below.
        int id;
        // Children are checked in the order etSearch, ivClear, ivSearch, searchContainer,
        // tvCancel. The first one missing stops the search and leaves id set to it for the error
        // message.
        missingId: {
            id = R.id.etSearch;
            AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivClear;
            AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.searchContainer;
            AppCompatImageView searchContainer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Every child was found, so this is the only path that returns. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ViewSearchBarBinding((ConstraintLayout) rootView, etSearch, ivClear, ivSearch, searchContainer, tvCancel);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root's layout attributes are not turned into layout
        // params and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
