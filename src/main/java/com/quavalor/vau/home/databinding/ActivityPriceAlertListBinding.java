/*
 * Binds the activity_price_alert_list layout to typed fields: a ConstraintLayout root and eleven
 * children, among them a notice container with three images and two texts, a title, a refresh
 * layout, a list, a skeleton view and a button. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the eleven children by id in a fixed order, and the first lookup
 * that returns null ends the labelled block and leads to a NullPointerException naming that id.
 * After all eleven succeed, the root is cast and the binding is built.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPriceAlertListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNoticeContainer;

    @NonNull
    public final AppCompatImageView ivAlertArrow;

    @NonNull
    public final AppCompatImageView ivAlertClose;

    @NonNull
    public final AppCompatImageView ivAlertIcon;

    /**
     * Typed as AuTitle here, so the view with this id in this layout must be an AuTitle or the
     * lookup cast throws ClassCastException.
     */
    @NonNull
    public final AuTitle mHeaderBar;

    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SkeletonView skeletonView;

    @NonNull
    public final AppCompatTextView tvAlertAction;

    @NonNull
    public final AppCompatTextView tvAlertText;

    /**
     * Declared as AuButton, not a text view, so the view with id tvNext must be an AuButton for
     * the cast in bind to succeed.
     */
    @NonNull
    public final AuButton tvNext;

    private ActivityPriceAlertListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNoticeContainer, @NonNull AppCompatImageView ivAlertArrow,
            @NonNull AppCompatImageView ivAlertClose, @NonNull AppCompatImageView ivAlertIcon,
            @NonNull AuTitle mHeaderBar, @NonNull SmartRefreshLayout mRefreshLayout,
            @NonNull RecyclerView recyclerview, @NonNull SkeletonView skeletonView,
            @NonNull AppCompatTextView tvAlertAction, @NonNull AppCompatTextView tvAlertText,
            @NonNull AuButton tvNext) {
        this.rootView = rootView;
        this.clNoticeContainer = clNoticeContainer;
        this.ivAlertArrow = ivAlertArrow;
        this.ivAlertClose = ivAlertClose;
        this.ivAlertIcon = ivAlertIcon;
        this.mHeaderBar = mHeaderBar;
        this.mRefreshLayout = mRefreshLayout;
        this.recyclerview = recyclerview;
        this.skeletonView = skeletonView;
        this.tvAlertAction = tvAlertAction;
        this.tvAlertText = tvAlertText;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPriceAlertListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPriceAlertListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the explicit addView below does, and it throws
        // NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_price_alert_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPriceAlertListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The only normal exit from this block is the return at its end; any break skips the
        // return and falls through to the throw below.
        missingId: {
            // Eleven lookups in this order; if ivAlertClose and tvNext were both absent, the
            // ivAlertClose check breaks first and the message names ivAlertClose.
            id = R.id.clNoticeContainer;
            ConstraintLayout clNoticeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clNoticeContainer == null) {
                break missingId;
            }

            id = R.id.ivAlertArrow;
            AppCompatImageView ivAlertArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlertArrow == null) {
                break missingId;
            }

            id = R.id.ivAlertClose;
            AppCompatImageView ivAlertClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlertClose == null) {
                break missingId;
            }

            id = R.id.ivAlertIcon;
            AppCompatImageView ivAlertIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlertIcon == null) {
                break missingId;
            }

            id = R.id.mHeaderBar;
            AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mRefreshLayout;
            SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (mRefreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.skeletonView;
            // The cast sits on the lookup line, so a view with this id but of another class throws
            // ClassCastException rather than the missing-view NullPointerException.
            SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
            if (skeletonView == null) {
                break missingId;
            }

            id = R.id.tvAlertAction;
            AppCompatTextView tvAlertAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlertAction == null) {
                break missingId;
            }

            id = R.id.tvAlertText;
            AppCompatTextView tvAlertText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlertText == null) {
                break missingId;
            }

            id = R.id.tvNext;
            AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // The root is cast only after every lookup has passed, so a root that is not a
            // ConstraintLayout fails with ClassCastException here.
            return new ActivityPriceAlertListBinding((ConstraintLayout) rootView, clNoticeContainer,
                    ivAlertArrow, ivAlertClose, ivAlertIcon, mHeaderBar, mRefreshLayout,
                    recyclerview, skeletonView, tvAlertAction, tvAlertText, tvNext);
        }
        // id holds the id assigned just before the failed lookup, and getResourceName expands it
        // to package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
