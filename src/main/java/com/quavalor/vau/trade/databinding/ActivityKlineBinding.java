/*
 * Gives typed, final references to seventeen views of R.layout.activity_kline, whose root is a
 * FrameLayout: image and text views, containers, a badge, two plain Views and a ViewStub. Both
 * inflate overloads create the layout detached, attach it to a parent only when asked, and pass
 * the root to bind. bind checks sixteen children by id in a fixed order and throws with the
 * resource name of the first missing one, so a returned instance has no null fields. The root is
 * exposed twice, through getRoot and the public root field.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKlineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AuBadge abProductType;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final FrameLayout flHost;

    @NonNull
    public final FrameLayout flLandKLineContainer;

    @NonNull
    public final ImageView ivAlert;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivOptional;

    @NonNull
    public final AppCompatImageView ivProductArrow;

    @NonNull
    public final ImageView ivShare;

    /**
     * Typed only as View, so bind does no cast on it and any view class with this id is accepted.
     */
    @NonNull
    public final View loadingClickInterceptorView;

    @NonNull
    public final AppCompatImageView loadingView;

    /**
     * Same object as rootView; bind takes it from the root itself, not from a child lookup, so it
     * is never searched for by id.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView tvDiffPercent;

    @NonNull
    public final AppCompatTextView tvProductName;

    @NonNull
    public final AppCompatTextView tvSellPrice;

    /**
     * Like loadingClickInterceptorView, kept as a plain View with no cast in bind.
     */
    @NonNull
    public final View viewChangeProduct;

    /**
     * References the stub itself; ViewStub.inflate replaces the stub in the hierarchy with its
     * layout, so the inflated views are not reached through this field.
     */
    @NonNull
    public final ViewStub vsMaintenance;

    /**
     * Private so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityKlineBinding(@NonNull FrameLayout rootView, @NonNull AuBadge abProductType,
            @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flHost,
            @NonNull FrameLayout flLandKLineContainer, @NonNull ImageView ivAlert,
            @NonNull ImageView ivLeft, @NonNull ImageView ivOptional,
            @NonNull AppCompatImageView ivProductArrow, @NonNull ImageView ivShare,
            @NonNull View loadingClickInterceptorView, @NonNull AppCompatImageView loadingView,
            @NonNull FrameLayout root, @NonNull AppCompatTextView tvDiffPercent,
            @NonNull AppCompatTextView tvProductName, @NonNull AppCompatTextView tvSellPrice,
            @NonNull View viewChangeProduct, @NonNull ViewStub vsMaintenance) {
        this.rootView = rootView;
        this.abProductType = abProductType;
        this.clTitle = clTitle;
        this.flHost = flHost;
        this.flLandKLineContainer = flLandKLineContainer;
        this.ivAlert = ivAlert;
        this.ivLeft = ivLeft;
        this.ivOptional = ivOptional;
        this.ivProductArrow = ivProductArrow;
        this.ivShare = ivShare;
        this.loadingClickInterceptorView = loadingClickInterceptorView;
        this.loadingView = loadingView;
        this.root = root;
        this.tvDiffPercent = tvDiffPercent;
        this.tvProductName = tvProductName;
        this.tvSellPrice = tvSellPrice;
        this.viewChangeProduct = viewChangeProduct;
        this.vsMaintenance = vsMaintenance;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKlineBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root rather than the parent; addView below does
        // the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKlineBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.abProductType;
            // Each lookup first stores its id, so a break leaves id naming this exact view;
            // abProductType goes first, so a layout missing it fails before any other check.
            AuBadge abProductType = (AuBadge) ViewBindings.findChildViewById(rootView, id);
            if (abProductType == null) {
                break missingId;
            }

            id = R.id.clTitle;
            ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.flHost;
            FrameLayout flHost = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flHost == null) {
                break missingId;
            }

            id = R.id.flLandKLineContainer;
            FrameLayout flLandKLineContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flLandKLineContainer == null) {
                break missingId;
            }

            id = R.id.ivAlert;
            ImageView ivAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlert == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivOptional;
            ImageView ivOptional = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOptional == null) {
                break missingId;
            }

            id = R.id.ivProductArrow;
            AppCompatImageView ivProductArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProductArrow == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.loadingClickInterceptorView;
            // No cast here, since the field is a plain View.
            View loadingClickInterceptorView = ViewBindings.findChildViewById(rootView, id);
            if (loadingClickInterceptorView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            AppCompatImageView loadingView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Cast after the first eleven lookups succeed, so a root that is not a FrameLayout
            // throws ClassCastException only once those views are found.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tvDiffPercent;
            AppCompatTextView tvDiffPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiffPercent == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            AppCompatTextView tvProductName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvSellPrice;
            AppCompatTextView tvSellPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSellPrice == null) {
                break missingId;
            }

            id = R.id.viewChangeProduct;
            View viewChangeProduct = ViewBindings.findChildViewById(rootView, id);
            if (viewChangeProduct == null) {
                break missingId;
            }

            id = R.id.vsMaintenance;
            ViewStub vsMaintenance = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (vsMaintenance == null) {
                break missingId;
            }

            // rootView is passed twice, cast for getRoot and as the local root, so both hold the
            // same FrameLayout.
            return new ActivityKlineBinding((FrameLayout) rootView, abProductType, clTitle, flHost,
                    flLandKLineContainer, ivAlert, ivLeft, ivOptional, ivProductArrow, ivShare,
                    loadingClickInterceptorView, loadingView, root, tvDiffPercent, tvProductName,
                    tvSellPrice, viewChangeProduct, vsMaintenance);
        }
        // Reached only through a break; e.g. if all views up to tvSellPrice are found but
        // viewChangeProduct is missing, id holds R.id.viewChangeProduct and its full resource name
        // ends the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
