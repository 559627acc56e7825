/*
 * Gives typed access to the views of the activity_main_new_comer_event layout, so callers need no
 * findViewById of their own. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each of the 23 named children in a fixed order and passes them all to the
 * private constructor. If any lookup comes back null, bind throws a NullPointerException naming
 * that id instead of returning a partly filled object. Every field is final and set once, so an
 * instance stays tied to the one tree it was bound to.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Implementing ViewBinding lets generic screen code reach the layout root through getRoot without
 * knowing any of the concrete view types below.
 */
public final class ActivityMainNewComerEventBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts whatever root it is given to
     * ConstraintLayout, so a layout whose top tag is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is non-null once the object exists, because the constructor is
     * reached only after bind has null-checked every lookup.
     */
    @NonNull
    public final ConstraintLayout ctlDeposit;

    @NonNull
    public final ConstraintLayout ctlOpenAccount;

    @NonNull
    public final ConstraintLayout ctlRefer;

    @NonNull
    public final ConstraintLayout ctlTimeLimitedPromo;

    @NonNull
    public final ConstraintLayout ctlTop;

    @NonNull
    public final ConstraintLayout ctlTrade;

    /**
     * Nothing in this class sets an adapter or layout manager on the four RecyclerViews; the
     * caller has to attach those before any rows appear.
     */
    @NonNull
    public final RecyclerView depositRecyclerView;

    /**
     * Typed as ImageFilterView rather than ImageView, so that widget's extra image properties are
     * reachable without a cast.
     */
    @NonNull
    public final ImageFilterView ifvBack;

    @NonNull
    public final ImageFilterView ivEvent;

    @NonNull
    public final RecyclerView openRecyclerView;

    @NonNull
    public final RecyclerView referRecyclerView;

    @NonNull
    public final RecyclerView tradeRecyclerView;

    @NonNull
    public final TextView tvDepositInfo;

    @NonNull
    public final TextView tvDepositTitle;

    @NonNull
    public final TextView tvOpenAccountInfo;

    @NonNull
    public final TextView tvOpenAccountTitle;

    @NonNull
    public final TextView tvReferInfo;

    @NonNull
    public final TextView tvReferTitle;

    @NonNull
    public final TextView tvTc;

    @NonNull
    public final TextView tvTimeLimitedPromo;

    @NonNull
    public final TextView tvTimeLimitedPromoContent;

    @NonNull
    public final TextView tvTradeInfo;

    @NonNull
    public final TextView tvTradeTitle;

    /**
     * Private, so instances come only from bind. Many parameters share a type, so swapping two
     * TextView or RecyclerView arguments here or in bind would still compile but wire the wrong
     * view to a field; the order must match the call in bind exactly.
     */
    private ActivityMainNewComerEventBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctlDeposit, @NonNull ConstraintLayout ctlOpenAccount,
            @NonNull ConstraintLayout ctlRefer, @NonNull ConstraintLayout ctlTimeLimitedPromo,
            @NonNull ConstraintLayout ctlTop, @NonNull ConstraintLayout ctlTrade,
            @NonNull RecyclerView depositRecyclerView, @NonNull ImageFilterView ifvBack,
            @NonNull ImageFilterView ivEvent, @NonNull RecyclerView openRecyclerView,
            @NonNull RecyclerView referRecyclerView, @NonNull RecyclerView tradeRecyclerView,
            @NonNull TextView tvDepositInfo, @NonNull TextView tvDepositTitle,
            @NonNull TextView tvOpenAccountInfo, @NonNull TextView tvOpenAccountTitle,
            @NonNull TextView tvReferInfo, @NonNull TextView tvReferTitle, @NonNull TextView tvTc,
            @NonNull TextView tvTimeLimitedPromo, @NonNull TextView tvTimeLimitedPromoContent,
            @NonNull TextView tvTradeInfo, @NonNull TextView tvTradeTitle) {
        // Plain assignments with no checks; validity rests entirely on bind.
        this.rootView = rootView;
        this.ctlDeposit = ctlDeposit;
        this.ctlOpenAccount = ctlOpenAccount;
        this.ctlRefer = ctlRefer;
        this.ctlTimeLimitedPromo = ctlTimeLimitedPromo;
        this.ctlTop = ctlTop;
        this.ctlTrade = ctlTrade;
        this.depositRecyclerView = depositRecyclerView;
        this.ifvBack = ifvBack;
        this.ivEvent = ivEvent;
        this.openRecyclerView = openRecyclerView;
        this.referRecyclerView = referRecyclerView;
        this.tradeRecyclerView = tradeRecyclerView;
        this.tvDepositInfo = tvDepositInfo;
        this.tvDepositTitle = tvDepositTitle;
        this.tvOpenAccountInfo = tvOpenAccountInfo;
        this.tvOpenAccountTitle = tvOpenAccountTitle;
        this.tvReferInfo = tvReferInfo;
        this.tvReferTitle = tvReferTitle;
        this.tvTc = tvTc;
        this.tvTimeLimitedPromo = tvTimeLimitedPromo;
        this.tvTimeLimitedPromoContent = tvTimeLimitedPromoContent;
        this.tvTradeInfo = tvTradeInfo;
        this.tvTradeTitle = tvTradeTitle;
    }

    /**
     * Returns the same object bind received, cast to ConstraintLayout, so it is the view to hand
     * to setContentView or to add to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container from which to build LayoutParams for the root;
     * that suits setContentView, which supplies its own.
     */
    @NonNull
    public static ActivityMainNewComerEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityMainNewComerEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets LayoutParams suited to that container type.
        // attachToRoot is false so that inflate returns the layout root itself, which bind needs,
        // rather than parent; adding is left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_main_new_comer_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as it came from this layout and its root
     * is a ConstraintLayout.
     */
    @NonNull
    public static ActivityMainNewComerEventBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Any break jumps past the return to the code after the block. The block itself always
        // ends in return, so the throw below is reached only through a break.
        missingId: {
            id = R.id.ctlDeposit;
            // findChildViewById is generic, so the cast to ConstraintLayout happens on assignment.
            // A view with this id but of another class throws ClassCastException here rather than
            // breaking out.
            ConstraintLayout ctlDeposit = ViewBindings.findChildViewById(rootView, id);
            if (ctlDeposit == null) {
                break missingId;
            }

            id = R.id.ctlOpenAccount;
            ConstraintLayout ctlOpenAccount = ViewBindings.findChildViewById(rootView, id);
            if (ctlOpenAccount == null) {
                break missingId;
            }

            id = R.id.ctlRefer;
            ConstraintLayout ctlRefer = ViewBindings.findChildViewById(rootView, id);
            if (ctlRefer == null) {
                break missingId;
            }

            id = R.id.ctlTimeLimitedPromo;
            ConstraintLayout ctlTimeLimitedPromo = ViewBindings.findChildViewById(rootView, id);
            if (ctlTimeLimitedPromo == null) {
                break missingId;
            }

            id = R.id.ctlTop;
            ConstraintLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
            if (ctlTop == null) {
                break missingId;
            }

            id = R.id.ctlTrade;
            ConstraintLayout ctlTrade = ViewBindings.findChildViewById(rootView, id);
            if (ctlTrade == null) {
                break missingId;
            }

            // Lookups run in field order, and the first break ends the search. If both
            // depositRecyclerView and tvTc were missing, only depositRecyclerView would be
            // reported.
            id = R.id.depositRecyclerView;
            RecyclerView depositRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (depositRecyclerView == null) {
                break missingId;
            }

            id = R.id.ifvBack;
            ImageFilterView ifvBack = ViewBindings.findChildViewById(rootView, id);
            if (ifvBack == null) {
                break missingId;
            }

            id = R.id.ivEvent;
            ImageFilterView ivEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivEvent == null) {
                break missingId;
            }

            id = R.id.openRecyclerView;
            RecyclerView openRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (openRecyclerView == null) {
                break missingId;
            }

            id = R.id.referRecyclerView;
            RecyclerView referRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (referRecyclerView == null) {
                break missingId;
            }

            id = R.id.tradeRecyclerView;
            RecyclerView tradeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tradeRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvDepositInfo;
            TextView tvDepositInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositInfo == null) {
                break missingId;
            }

            id = R.id.tvDepositTitle;
            TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositTitle == null) {
                break missingId;
            }

            id = R.id.tvOpenAccountInfo;
            TextView tvOpenAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAccountInfo == null) {
                break missingId;
            }

            id = R.id.tvOpenAccountTitle;
            TextView tvOpenAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAccountTitle == null) {
                break missingId;
            }

            id = R.id.tvReferInfo;
            TextView tvReferInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvReferInfo == null) {
                break missingId;
            }

            id = R.id.tvReferTitle;
            TextView tvReferTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReferTitle == null) {
                break missingId;
            }

            // tvTc is checked like the rest, so it is required too; removing it from the layout
            // makes every bind fail.
            id = R.id.tvTc;
            TextView tvTc = ViewBindings.findChildViewById(rootView, id);
            if (tvTc == null) {
                break missingId;
            }

            id = R.id.tvTimeLimitedPromo;
            TextView tvTimeLimitedPromo = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLimitedPromo == null) {
                break missingId;
            }

            id = R.id.tvTimeLimitedPromoContent;
            TextView tvTimeLimitedPromoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLimitedPromoContent == null) {
                break missingId;
            }

            id = R.id.tvTradeInfo;
            TextView tvTradeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeInfo == null) {
                break missingId;
            }

            id = R.id.tvTradeTitle;
            TextView tvTradeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTitle == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The argument list repeats the constructor's
            // order.
            return new ActivityMainNewComerEventBinding((ConstraintLayout) rootView, ctlDeposit,
                    ctlOpenAccount, ctlRefer, ctlTimeLimitedPromo, ctlTop, ctlTrade,
                    depositRecyclerView, ifvBack, ivEvent, openRecyclerView, referRecyclerView,
                    tradeRecyclerView, tvDepositInfo, tvDepositTitle, tvOpenAccountInfo,
                    tvOpenAccountTitle, tvReferInfo, tvReferTitle, tvTc, tvTimeLimitedPromo,
                    tvTimeLimitedPromoContent, tvTradeInfo, tvTradeTitle);
        }
        // getResourceName turns the int id into its full package:id/name form. For example, a
        // missing tvTc yields a message ending in id/tvTc.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no try block. A layout that lacks a view fails at bind time,
        // not at the first later use of that field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
