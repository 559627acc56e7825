/*
 * Holds direct references to the views of the upgrade card result layout under a ConstraintLayout
 * root: an AuButton, a progress arc, two images, result and limit texts and two line views.
 * Callers either inflate the layout through one of the inflate overloads or wrap an existing view
 * with bind, and both routes end in bind. bind looks up each required child by ID in a fixed order
 * and builds the binding only when all thirteen are found. If any lookup fails, it throws with the
 * resource name of the first missing ID.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.GradientArcProgressView;
import com.torrovo.ui.component.AuButton;

public final class ActivityUpgradeCardResultBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, the method the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuButton auBtnNext;

    @NonNull
    public final ConstraintLayout clUpgradeContainer;

    @NonNull
    public final GradientArcProgressView gradientArcProgressView;

    @NonNull
    public final ImageView ivHeaderIcon;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final AppCompatTextView tvAnnually;

    @NonNull
    public final TextView tvLimitAmount;

    @NonNull
    public final TextView tvLimitMaxAmount;

    @NonNull
    public final TextView tvResultDesc;

    @NonNull
    public final TextView tvResultTips;

    @NonNull
    public final TextView tvResultTitle;

    @NonNull
    public final View viewTipsEndLine;

    @NonNull
    public final View viewTipsStartLine;

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityUpgradeCardResultBinding(@NonNull ConstraintLayout rootView,
        @NonNull AuButton auBtnNext, @NonNull ConstraintLayout clUpgradeContainer,
        @NonNull GradientArcProgressView gradientArcProgressView,
        @NonNull ImageView ivHeaderIcon, @NonNull ImageView ivTopBg,
        @NonNull AppCompatTextView tvAnnually, @NonNull TextView tvLimitAmount,
        @NonNull TextView tvLimitMaxAmount, @NonNull TextView tvResultDesc,
        @NonNull TextView tvResultTips, @NonNull TextView tvResultTitle,
        @NonNull View viewTipsEndLine, @NonNull View viewTipsStartLine) {
        this.rootView = rootView;
        this.auBtnNext = auBtnNext;
        this.clUpgradeContainer = clUpgradeContainer;
        this.gradientArcProgressView = gradientArcProgressView;
        this.ivHeaderIcon = ivHeaderIcon;
        this.ivTopBg = ivTopBg;
        this.tvAnnually = tvAnnually;
        this.tvLimitAmount = tvLimitAmount;
        this.tvLimitMaxAmount = tvLimitMaxAmount;
        this.tvResultDesc = tvResultDesc;
        this.tvResultTips = tvResultTips;
        this.tvResultTitle = tvResultTitle;
        this.viewTipsEndLine = viewTipsEndLine;
        this.viewTipsStartLine = viewTipsStartLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpgradeCardResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the XML root's layout attributes are not resolved against
        // any container; the three-argument form covers the case where a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpgradeCardResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so its layout params are used, with attach set to false, then adds
        // the view itself when asked; a null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_upgrade_card_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads funnel into bind, so inflated views go through the same ID checks as
        // views bound directly.
        return bind(root);
    }

    @NonNull
    public static ActivityUpgradeCardResultBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives a break and identifies the
        // view that was not found.
        int id;
        // Each break leaves the block with id still set to the failed lookup; checks run in
        // declaration order, so if both auBtnNext and ivTopBg are absent, auBtnNext is the one
        // reported.
        missingId: {
            id = R.id.auBtnNext;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // carries the ID; the generic return is cast to the declared type, so a view of
            // another class here throws ClassCastException.
            AuButton auBtnNext = ViewBindings.findChildViewById(rootView, id);
            if (auBtnNext == null) {
                break missingId;
            }

            id = R.id.clUpgradeContainer;
            ConstraintLayout clUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
            if (clUpgradeContainer == null) {
                break missingId;
            }

            id = R.id.gradientArcProgressView;
            GradientArcProgressView gradientArcProgressView = ViewBindings.findChildViewById(
                    rootView, id);
            if (gradientArcProgressView == null) {
                break missingId;
            }

            id = R.id.ivHeaderIcon;
            ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderIcon == null) {
                break missingId;
            }

            id = R.id.ivTopBg;
            ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.tvAnnually;
            AppCompatTextView tvAnnually = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnually == null) {
                break missingId;
            }

            id = R.id.tvLimitAmount;
            TextView tvLimitAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitAmount == null) {
                break missingId;
            }

            id = R.id.tvLimitMaxAmount;
            TextView tvLimitMaxAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitMaxAmount == null) {
                break missingId;
            }

            id = R.id.tvResultDesc;
            TextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvResultDesc == null) {
                break missingId;
            }

            id = R.id.tvResultTips;
            TextView tvResultTips = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTips == null) {
                break missingId;
            }

            id = R.id.tvResultTitle;
            TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTitle == null) {
                break missingId;
            }

            id = R.id.viewTipsEndLine;
            View viewTipsEndLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTipsEndLine == null) {
                break missingId;
            }

            id = R.id.viewTipsStartLine;
            View viewTipsStartLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTipsStartLine == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned a view; the root itself is cast to
            // ConstraintLayout, so calling bind on a root of another type throws
            // ClassCastException.
            return new ActivityUpgradeCardResultBinding((ConstraintLayout) rootView, auBtnNext,
                    clUpgradeContainer, gradientArcProgressView, ivHeaderIcon, ivTopBg, tvAnnually,
                    tvLimitAmount, tvLimitMaxAmount, tvResultDesc, tvResultTips, tvResultTitle,
                    viewTipsEndLine, viewTipsStartLine);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the exception
        // message names the absent view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
