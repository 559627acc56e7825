/*
 * View binding for the leverage screen layout, whose root is a ConstraintLayout. It holds two
 * selectors, an agreement checkbox, a header bar, a refresh layout, a confirm button and several
 * text views. inflate inflates without attaching, optionally adds the root to the given parent,
 * and passes it to bind. bind resolves the twelve child references in a fixed order: eleven come
 * from id lookups, while clParent is the root itself. A missing view stops the chain and raises a
 * NullPointerException naming its id, so no partially filled instance is ever created.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.copytrading.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuSelect;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLeverageStBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as clParent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuSelect asCurrencyLeverage;

    @NonNull
    public final AuSelect asLeverageChange;

    @NonNull
    public final AuCheckBox cbAgreement;

    /**
     * Not looked up: bind assigns the root view here, so clParent and getRoot() refer to one view.
     */
    @NonNull
    public final ConstraintLayout clParent;

    /**
     * Typed as HeaderBar here, unlike the AuTitle header used by the other bindings in this
     * package.
     */
    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    @NonNull
    public final AppCompatTextView textView6;

    @NonNull
    public final AppCompatTextView textView7;

    @NonNull
    public final AppCompatTextView textView8;

    @NonNull
    public final AuButton tvConfirm;

    @NonNull
    public final AppCompatTextView tvCurrencyLeverageTitle;

    @NonNull
    public final AppCompatTextView tvLeverageChangeTitle;

    /**
     * Private, so only bind can build an instance, and only with every reference resolved.
     */
    private ActivityLeverageStBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuSelect asCurrencyLeverage, @NonNull AuSelect asLeverageChange,
            @NonNull AuCheckBox cbAgreement, @NonNull ConstraintLayout clParent,
            @NonNull HeaderBar mHeaderBar, @NonNull SmartRefreshLayout mSmartRefreshLayout,
            @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
            @NonNull AppCompatTextView textView8, @NonNull AuButton tvConfirm,
            @NonNull AppCompatTextView tvCurrencyLeverageTitle,
            @NonNull AppCompatTextView tvLeverageChangeTitle) {
        this.rootView = rootView;
        this.asCurrencyLeverage = asCurrencyLeverage;
        this.asLeverageChange = asLeverageChange;
        this.cbAgreement = cbAgreement;
        this.clParent = clParent;
        this.mHeaderBar = mHeaderBar;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.tvConfirm = tvConfirm;
        this.tvCurrencyLeverageTitle = tvCurrencyLeverageTitle;
        this.tvLeverageChangeTitle = tvLeverageChangeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLeverageStBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so there is no attachment and no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLeverageStBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; attaching happens below through addView.
        View root = inflater.inflate(R.layout.activity_leverage_st, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLeverageStBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Any failed lookup breaks out of this block to the error path after it. Reaching the
        // return inside means all eleven lookups succeeded.
        missingId: {
            // id is set before each lookup so that, after a break, it identifies the view that was
            // not found.
            id = R.id.asCurrencyLeverage;
            AuSelect asCurrencyLeverage = ViewBindings.findChildViewById(rootView, id);
            if (asCurrencyLeverage == null) {
                break missingId;
            }

            id = R.id.asLeverageChange;
            AuSelect asLeverageChange = ViewBindings.findChildViewById(rootView, id);
            if (asLeverageChange == null) {
                break missingId;
            }

            id = R.id.cbAgreement;
            AuCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            // No lookup and no check: the root itself is the clParent view, and the cast throws a
            // ClassCastException if it is not a ConstraintLayout. id still holds cbAgreement's id
            // here, but no break can happen on this step.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mSmartRefreshLayout;
            SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mSmartRefreshLayout == null) {
                break missingId;
            }

            // textView6 through textView8 are required like the rest, so a layout without any one
            // of them cannot be bound.
            id = R.id.textView6;
            AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            AuButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvCurrencyLeverageTitle;
            AppCompatTextView tvCurrencyLeverageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyLeverageTitle == null) {
                break missingId;
            }

            id = R.id.tvLeverageChangeTitle;
            AppCompatTextView tvLeverageChangeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageChangeTitle == null) {
                break missingId;
            }

            // The root is cast a second time for rootView; both casts give the same object.
            return new ActivityLeverageStBinding((ConstraintLayout) rootView, asCurrencyLeverage,
                    asLeverageChange, cbAgreement, clParent, mHeaderBar, mSmartRefreshLayout,
                    textView6, textView7, textView8, tvConfirm, tvCurrencyLeverageTitle,
                    tvLeverageChangeTitle);
        }
        // For example, if cbAgreement is missing, the lookups stop at it, id holds
        // R.id.cbAgreement, and the message ends with ":id/cbAgreement" after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
