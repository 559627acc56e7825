/*
 * Binds the activity_manage_funds layout, whose root must be a ConstraintLayout, to final typed
 * fields. The inflate overloads create the tree and pass its root to bind. bind finds each child
 * by id, wraps the included title layout in its own IncludeMainTitleBinding, and calls the private
 * constructor only after every view lookup has returned non-null. If any lookup comes back null,
 * it throws a NullPointerException naming that id, so no instance exists with a view left unfound.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VAUBesselChart;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

/**
 * Exposes the layout root through getRoot and every other bound view as a public final field.
 */
public final class ActivityManageFundsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAccountFund;

    @NonNull
    public final ConstraintLayout ctlBottom;

    /**
     * A Guideline only positions other views and draws nothing, yet bind still requires it;
     * deleting it from the layout makes every bind throw.
     */
    @NonNull
    public final Guideline guideline7;

    @NonNull
    public final ImageView ivEvent;

    @NonNull
    public final ImageView ivLeftChart;

    @NonNull
    public final ImageView ivRightChart;

    @NonNull
    public final LinearLayout llAccountInfoTop;

    @NonNull
    public final LinearLayout llEmptyFunds;

    /**
     * Holds a binding object, not a View. The included title layout's own views are reached
     * through it, for example loginTitleView.getRoot().
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    /**
     * A custom chart view from this app. The generic lookup result is cast to VAUBesselChart on
     * assignment, so the view with this id in the layout must be that class or a subclass.
     */
    @NonNull
    public final VAUBesselChart mBesselChart;

    /**
     * Typed as the library's MyRecyclerView, not the plain RecyclerView, so any extra members it
     * adds are reachable without a cast.
     */
    @NonNull
    public final MyRecyclerView mRecyclerView;

    @NonNull
    public final TextView tvCreditAmount;

    @NonNull
    public final TextView tvCurrencyType;

    @NonNull
    public final TextView tvDeposit;

    @NonNull
    public final TextView tvEquity;

    @NonNull
    public final TextView tvFloatingProfit;

    @NonNull
    public final TextView tvFreeMargin;

    @NonNull
    public final TextView tvProfit;

    @NonNull
    public final TextView tvTotalProfit;

    @NonNull
    public final TextView tvWithdraw;

    /**
     * Private; only bind calls it, after every lookup has succeeded. Fields of the same type sit
     * side by side, so the argument order in bind must match this list.
     */
    private ActivityManageFundsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAccountFund, @NonNull ConstraintLayout ctlBottom,
            @NonNull Guideline guideline7, @NonNull ImageView ivEvent,
            @NonNull ImageView ivLeftChart, @NonNull ImageView ivRightChart,
            @NonNull LinearLayout llAccountInfoTop, @NonNull LinearLayout llEmptyFunds,
            @NonNull IncludeMainTitleBinding loginTitleView, @NonNull VAUBesselChart mBesselChart,
            @NonNull MyRecyclerView mRecyclerView, @NonNull TextView tvCreditAmount,
            @NonNull TextView tvCurrencyType, @NonNull TextView tvDeposit, @NonNull TextView tvEquity,
            @NonNull TextView tvFloatingProfit, @NonNull TextView tvFreeMargin,
            @NonNull TextView tvProfit, @NonNull TextView tvTotalProfit,
            @NonNull TextView tvWithdraw) {
        this.rootView = rootView;
        this.clAccountFund = clAccountFund;
        this.ctlBottom = ctlBottom;
        this.guideline7 = guideline7;
        this.ivEvent = ivEvent;
        this.ivLeftChart = ivLeftChart;
        this.ivRightChart = ivRightChart;
        this.llAccountInfoTop = llAccountInfoTop;
        this.llEmptyFunds = llEmptyFunds;
        this.loginTitleView = loginTitleView;
        this.mBesselChart = mBesselChart;
        this.mRecyclerView = mRecyclerView;
        this.tvCreditAmount = tvCreditAmount;
        this.tvCurrencyType = tvCurrencyType;
        this.tvDeposit = tvDeposit;
        this.tvEquity = tvEquity;
        this.tvFloatingProfit = tvFloatingProfit;
        this.tvFreeMargin = tvFreeMargin;
        this.tvProfit = tvProfit;
        this.tvTotalProfit = tvTotalProfit;
        this.tvWithdraw = tvWithdraw;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent; see the three-argument overload for how parent and attachment are
     * handled.
     */
    @NonNull
    public static ActivityManageFundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManageFundsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, which bind needs. parent
        // still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_manage_funds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout; its root is cast to ConstraintLayout on success.
     */
    @NonNull
    public static ActivityManageFundsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Every break leaves the block with id holding the lookup that failed. Normal completion
        // never happens because the block ends in return.
        missingId: {
            id = R.id.clAccountFund;
            ConstraintLayout clAccountFund = ViewBindings.findChildViewById(rootView, id);
            if (clAccountFund == null) {
                break missingId;
            }

            id = R.id.ctlBottom;
            ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, id);
            if (ctlBottom == null) {
                break missingId;
            }

            // Lookup order follows the fields. The first missing view is the only one reported,
            // even if later ones are absent as well.
            id = R.id.guideline7;
            Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
            if (guideline7 == null) {
                break missingId;
            }

            id = R.id.ivEvent;
            ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivEvent == null) {
                break missingId;
            }

            id = R.id.ivLeftChart;
            ImageView ivLeftChart = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftChart == null) {
                break missingId;
            }

            id = R.id.ivRightChart;
            ImageView ivRightChart = ViewBindings.findChildViewById(rootView, id);
            if (ivRightChart == null) {
                break missingId;
            }

            id = R.id.llAccountInfoTop;
            LinearLayout llAccountInfoTop = ViewBindings.findChildViewById(rootView, id);
            if (llAccountInfoTop == null) {
                break missingId;
            }

            id = R.id.llEmptyFunds;
            LinearLayout llEmptyFunds = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyFunds == null) {
                break missingId;
            }

            id = R.id.loginTitleView;
            // Looked up as a plain View, because only the included layout's binding needs its
            // children.
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Called only after the null check above, so it never receives null from here. It also
            // runs before the lookups below, so a failure inside it would surface before any later
            // missing view is reported.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.mBesselChart;
            VAUBesselChart mBesselChart = ViewBindings.findChildViewById(rootView, id);
            if (mBesselChart == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvCreditAmount;
            TextView tvCreditAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditAmount == null) {
                break missingId;
            }

            id = R.id.tvCurrencyType;
            TextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyType == null) {
                break missingId;
            }

            id = R.id.tvDeposit;
            TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvDeposit == null) {
                break missingId;
            }

            id = R.id.tvEquity;
            TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
            if (tvEquity == null) {
                break missingId;
            }

            id = R.id.tvFloatingProfit;
            TextView tvFloatingProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvFloatingProfit == null) {
                break missingId;
            }

            id = R.id.tvFreeMargin;
            TextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMargin == null) {
                break missingId;
            }

            id = R.id.tvProfit;
            TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvProfit == null) {
                break missingId;
            }

            id = R.id.tvTotalProfit;
            TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProfit == null) {
                break missingId;
            }

            id = R.id.tvWithdraw;
            TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            // The nested binding is passed where the other arguments are views, and becomes the
            // loginTitleView field.
            return new ActivityManageFundsBinding((ConstraintLayout) rootView, clAccountFund,
                    ctlBottom, guideline7, ivEvent, ivLeftChart, ivRightChart, llAccountInfoTop,
                    llEmptyFunds, binding_loginTitleView, mBesselChart, mRecyclerView,
                    tvCreditAmount, tvCurrencyType, tvDeposit, tvEquity, tvFloatingProfit,
                    tvFreeMargin, tvProfit, tvTotalProfit, tvWithdraw);
        }
        // Turns the failing int id back into its package:id/name form. For example, a missing
        // tvWithdraw gives a message ending in id/tvWithdraw.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so code holding an instance never meets a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
