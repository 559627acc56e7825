/*
 * Gives typed access to the twelve views of the trade-title layout, from the account containers to
 * the text and image views inside them. inflate places the layout's content in a caller-supplied
 * parent and binds against that parent, which then serves as the root. bind resolves every child
 * by id in the order the fields are declared, and the binding exists only if all twelve resolve.
 * Otherwise the first missing id is turned into its resource name and thrown in a
 * NullPointerException.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTradeTitleBinding implements ViewBinding {
    /**
     * Holds the view bind searched, which after inflate is the parent passed in, so getRoot hands
     * back the caller's own container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout accountContainer;

    /**
     * Barrier and Guideline are ConstraintLayout helpers that position other views, yet bind still
     * treats them as required children, so dropping either from the layout makes bind throw.
     */
    @NonNull
    public final Barrier arrowBarrier;

    @NonNull
    public final ConstraintLayout clAccountInfo;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final ImageView ivRisk;

    @NonNull
    public final ImageView ivTriangleDown;

    @NonNull
    public final AuFontTextView tvAccountId;

    @NonNull
    public final AuFontTextView tvAccountStatus;

    @NonNull
    public final AuFontTextView tvConnecting;

    @NonNull
    public final AuFontTextView tvCurrentInfo;

    @NonNull
    public final AuFontTextView tvCurrentInfoTitle;

    /**
     * Private; only bind calls it, after each of the twelve lookups has returned a non-null view.
     */
    private ViewTradeTitleBinding(@NonNull View rootView,
            @NonNull ConstraintLayout accountContainer, @NonNull Barrier arrowBarrier,
            @NonNull ConstraintLayout clAccountInfo, @NonNull Guideline guideLine,
            @NonNull AppCompatImageView ivArrow, @NonNull ImageView ivRisk,
            @NonNull ImageView ivTriangleDown, @NonNull AuFontTextView tvAccountId,
            @NonNull AuFontTextView tvAccountStatus, @NonNull AuFontTextView tvConnecting,
            @NonNull AuFontTextView tvCurrentInfo, @NonNull AuFontTextView tvCurrentInfoTitle) {
        this.rootView = rootView;
        this.accountContainer = accountContainer;
        this.arrowBarrier = arrowBarrier;
        this.clAccountInfo = clAccountInfo;
        this.guideLine = guideLine;
        this.ivArrow = ivArrow;
        this.ivRisk = ivRisk;
        this.ivTriangleDown = ivTriangleDown;
        this.tvAccountId = tvAccountId;
        this.tvAccountStatus = tvAccountStatus;
        this.tvConnecting = tvConnecting;
        this.tvCurrentInfo = tvCurrentInfo;
        this.tvCurrentInfoTitle = tvCurrentInfoTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTradeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating, because the layout's content is added into
        // parent and bind then searches parent for every id.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new content to parent. bind below reads the views
        // back out of parent, so the returned view is not kept.
        inflater.inflate(R.layout.view_trade_title, parent);
        return ViewTradeTitleBinding.bind(parent);
    }

    @NonNull
    public static ViewTradeTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup break straight to the throw below, with id
        // naming that lookup. Because lookups run in declaration order, only the first gap is
        // reported: if guide_line and ivRisk are both absent, the message names guide_line, and
        // ivRisk is reported only once guide_line exists.
        missingId: {
            id = R.id.account_container;
            ConstraintLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountContainer == null) {
                break missingId;
            }

            id = R.id.arrow_barrier;
            Barrier arrowBarrier = ViewBindings.findChildViewById(rootView, id);
            if (arrowBarrier == null) {
                break missingId;
            }

            id = R.id.clAccountInfo;
            ConstraintLayout clAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (clAccountInfo == null) {
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivRisk;
            ImageView ivRisk = ViewBindings.findChildViewById(rootView, id);
            if (ivRisk == null) {
                break missingId;
            }

            id = R.id.ivTriangleDown;
            ImageView ivTriangleDown = ViewBindings.findChildViewById(rootView, id);
            if (ivTriangleDown == null) {
                break missingId;
            }

            id = R.id.tvAccountId;
            AuFontTextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountId == null) {
                break missingId;
            }

            id = R.id.tvAccountStatus;
            AuFontTextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountStatus == null) {
                break missingId;
            }

            id = R.id.tvConnecting;
            AuFontTextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
            if (tvConnecting == null) {
                break missingId;
            }

            id = R.id.tvCurrentInfo;
            AuFontTextView tvCurrentInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentInfo == null) {
                break missingId;
            }

            id = R.id.tvCurrentInfoTitle;
            AuFontTextView tvCurrentInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentInfoTitle == null) {
                break missingId;
            }

            // Only reached when all twelve lookups succeeded, so no constructor argument is null.
            return new ViewTradeTitleBinding(rootView, accountContainer, arrowBarrier, clAccountInfo, guideLine,
                    ivArrow, ivRisk, ivTriangleDown, tvAccountId, tvAccountStatus, tvConnecting, tvCurrentInfo,
                    tvCurrentInfoTitle);
        }
        // id still holds the failed lookup, and getResourceName expands it to the full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
