/*
 * Binds the fragment_st_trades layout to one typed field per required view. The layout has a
 * RelativeLayout root holding toolbar, image, text and layout children plus two included layouts.
 * inflate creates the view tree and passes its root to bind, which looks up each id in a fixed
 * order, wraps each included layout in its own binding class, and hands everything to the private
 * constructor. The first id not found ends the lookups and raises a NullPointerException naming
 * it. A caller therefore gets either a binding with every field set or no binding at all.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once there.
 */
public final class FragmentStTradesBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which implements the ViewBinding interface.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The app bar and collapsingToolbarLayout are separate lookups, each made from rootView rather
     * than from one another.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clAssetsEmpty;

    @NonNull
    public final ConstraintLayout clFollowEquityEmpty;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ConstraintLayout ctlAccountInfo;

    /**
     * Not a view but a nested binding, built in bind from the included layout whose root carries
     * the fragmentDeal id. That layout's views are reached through this binding rather than looked
     * up here.
     */
    @NonNull
    public final FragmentDealStBinding fragmentDeal;

    /**
     * A ConstraintLayout Group: changing its visibility changes that of each view it references,
     * so the referenced views can be shown or hidden through this one field.
     */
    @NonNull
    public final Group groupAmountBoard;

    /**
     * A Guideline only positions constrained siblings and draws nothing. The field name comes from
     * the id guideline_t_v50, so search the resources for that id, not for the field name.
     */
    @NonNull
    public final Guideline guidelineTV50;

    @NonNull
    public final ImageView ivBg;

    /**
     * 跟单我的浮动盈亏
     **/
    @NonNull
    public final ImageView ivCopyTradingFloatingPnL;

    /**
     * 跟单我的股权问号
     **/
    @NonNull
    public final ImageView ivCopyTradingQuestion;

    @NonNull
    public final ImageView ivCustomerService;

    @NonNull
    public final ImageView ivLogo;

    /**
     * 我的浮动盈亏
     **/
    @NonNull
    public final ImageView ivManualTradingFloatingPnL;

    /**
     * 我的股权问号
     **/
    @NonNull
    public final ImageView ivManualTradingQuestion;

    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final ImageView ivProductSearch;

    /**
     * 状态栏
     **/
    @NonNull
    public final View mStatusBarView;

    /**
     * 行情维护
     **/
    @NonNull
    public final LayoutMarketMaintenanceBinding marketMaintenance;

    /**
     * 表头
     **/
    @NonNull
    public final ConstraintLayout titleBar;

    /**
     * Toolbar
     **/
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout topInfo;

    @NonNull
    public final TextView tvCopyEmptyTip;

    /**
     * 我的跟单-立即跟单
     **/
    @NonNull
    public final TextView tvCopyNow;

    /**
     * 我的跟单-跟单股权
     **/
    @NonNull
    public final TextView tvCopyTradingEquity;

    /**
     * 我的跟单-浮动盈亏
     **/
    @NonNull
    public final TextView tvCopyTradingFloatingPnL;

    /**
     * 我的跟单-标题
     **/
    @NonNull
    public final TextView tvCopyTradingTitle;

    /**
     * 总权益-币种
     **/
    @NonNull
    public final TextView tvCurrency;

    /**
     * 存款
     **/
    @NonNull
    public final TextView tvDeposit;

    @NonNull
    public final TextView tvGuideOperation;

    @NonNull
    public final TextView tvGuideTip;

    /**
     * 我的股权
     **/
    @NonNull
    public final TextView tvManualTradingEquity;

    /**
     * 我的浮动盈亏
     **/
    @NonNull
    public final TextView tvManualTradingFloatingPnL;

    /**
     * 我的人工-标题
     **/
    @NonNull
    public final TextView tvManualTradingTitle;

    @NonNull
    public final TextView tvSocialTrading;

    @NonNull
    public final TextView tvTotalAssets;

    /**
     * 总权益-数值
     **/
    @NonNull
    public final TextView tvTotalEquity;

    /**
     * Only stores references. All null checks happen in bind before this runs, so each parameter
     * arrives non-null, in the same order as the fields are declared.
     */
    private FragmentStTradesBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clAssetsEmpty,
            @NonNull ConstraintLayout clFollowEquityEmpty,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull ConstraintLayout ctlAccountInfo, @NonNull FragmentDealStBinding fragmentDeal,
            @NonNull Group groupAmountBoard, @NonNull Guideline guidelineTV50,
            @NonNull ImageView ivBg, @NonNull ImageView ivCopyTradingFloatingPnL,
            @NonNull ImageView ivCopyTradingQuestion, @NonNull ImageView ivCustomerService,
            @NonNull ImageView ivLogo, @NonNull ImageView ivManualTradingFloatingPnL,
            @NonNull ImageView ivManualTradingQuestion, @NonNull ImageView ivMessage,
            @NonNull ImageView ivProductSearch, @NonNull View mStatusBarView,
            @NonNull LayoutMarketMaintenanceBinding marketMaintenance,
            @NonNull ConstraintLayout titleBar, @NonNull Toolbar toolbar,
            @NonNull ConstraintLayout topInfo, @NonNull TextView tvCopyEmptyTip,
            @NonNull TextView tvCopyNow, @NonNull TextView tvCopyTradingEquity,
            @NonNull TextView tvCopyTradingFloatingPnL, @NonNull TextView tvCopyTradingTitle,
            @NonNull TextView tvCurrency, @NonNull TextView tvDeposit,
            @NonNull TextView tvGuideOperation, @NonNull TextView tvGuideTip,
            @NonNull TextView tvManualTradingEquity, @NonNull TextView tvManualTradingFloatingPnL,
            @NonNull TextView tvManualTradingTitle, @NonNull TextView tvSocialTrading,
            @NonNull TextView tvTotalAssets, @NonNull TextView tvTotalEquity) {
        // Plain assignments with no checks or copies; because the fields are final, the references
        // cannot change after construction.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clAssetsEmpty = clAssetsEmpty;
        this.clFollowEquityEmpty = clFollowEquityEmpty;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.ctlAccountInfo = ctlAccountInfo;
        this.fragmentDeal = fragmentDeal;
        this.groupAmountBoard = groupAmountBoard;
        this.guidelineTV50 = guidelineTV50;
        this.ivBg = ivBg;
        this.ivCopyTradingFloatingPnL = ivCopyTradingFloatingPnL;
        this.ivCopyTradingQuestion = ivCopyTradingQuestion;
        this.ivCustomerService = ivCustomerService;
        this.ivLogo = ivLogo;
        this.ivManualTradingFloatingPnL = ivManualTradingFloatingPnL;
        this.ivManualTradingQuestion = ivManualTradingQuestion;
        this.ivMessage = ivMessage;
        this.ivProductSearch = ivProductSearch;
        this.mStatusBarView = mStatusBarView;
        this.marketMaintenance = marketMaintenance;
        this.titleBar = titleBar;
        this.toolbar = toolbar;
        this.topInfo = topInfo;
        this.tvCopyEmptyTip = tvCopyEmptyTip;
        this.tvCopyNow = tvCopyNow;
        this.tvCopyTradingEquity = tvCopyTradingEquity;
        this.tvCopyTradingFloatingPnL = tvCopyTradingFloatingPnL;
        this.tvCopyTradingTitle = tvCopyTradingTitle;
        this.tvCurrency = tvCurrency;
        this.tvDeposit = tvDeposit;
        this.tvGuideOperation = tvGuideOperation;
        this.tvGuideTip = tvGuideTip;
        this.tvManualTradingEquity = tvManualTradingEquity;
        this.tvManualTradingFloatingPnL = tvManualTradingFloatingPnL;
        this.tvManualTradingTitle = tvManualTradingTitle;
        this.tvSocialTrading = tvSocialTrading;
        this.tvTotalAssets = tvTotalAssets;
        this.tvTotalEquity = tvTotalEquity;
    }

    /**
     * Returns the same view that bind cast to RelativeLayout, so it is always the layout's root,
     * never the parent passed to inflate.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Form for a tree with no parent. With a null parent, the inflated root takes no layout params
     * from a container, and nothing is attached.
     */
    @NonNull
    public static FragmentStTradesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStTradesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent generate layout params for the root while
        // inflate still returns the root itself. With true, it would return parent, and bind would
        // then search from the wrong view.
        View root = inflater.inflate(R.layout.fragment_st_trades, parent, false);
        // Precondition: parent is non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required view from rootView in the order the ids appear below. When several
     * views are absent, only the first in that order is reported.
     */
    @NonNull
    public static FragmentStTradesBinding bind(@NonNull View rootView) {
        // Breaks out to the error below at the first missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after any break it still holds the id that
            // failed, for use in the message below.
            id = R.id.appBarLayout;
            // findChildViewById searches beneath rootView, and the root itself is taken by the
            // cast at the end. The return type is inferred from this assignment, so a view of
            // another class under this id fails with a ClassCastException here, not with the
            // missing-view error.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // clAssetsEmpty and clFollowEquityEmpty share the type ConstraintLayout, so swapping
            // their ids would still compile and would bind each field to the other view.
            id = R.id.clAssetsEmpty;
            ConstraintLayout clAssetsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clAssetsEmpty == null) {
                break missingId;
            }

            id = R.id.clFollowEquityEmpty;
            ConstraintLayout clFollowEquityEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clFollowEquityEmpty == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.ctlAccountInfo;
            ConstraintLayout ctlAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (ctlAccountInfo == null) {
                break missingId;
            }

            id = R.id.fragmentDeal;
            // Looked up as a plain View because this id sits on the root of an included layout. It
            // is wrapped only after the null check, so the nested bind never receives null.
            View fragmentDeal = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDeal == null) {
                break missingId;
            }
            // Hands this subtree, not rootView, to FragmentDealStBinding.bind. Any exception that
            // call raises is not caught here and propagates out of this bind.
            FragmentDealStBinding binding_fragmentDeal = FragmentDealStBinding.bind(fragmentDeal);

            id = R.id.groupAmountBoard;
            Group groupAmountBoard = ViewBindings.findChildViewById(rootView, id);
            if (groupAmountBoard == null) {
                break missingId;
            }

            id = R.id.guideline_t_v50;
            Guideline guidelineTV50 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTV50 == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivCopyTradingFloatingPnL;
            ImageView ivCopyTradingFloatingPnL = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyTradingFloatingPnL == null) {
                break missingId;
            }

            id = R.id.ivCopyTradingQuestion;
            ImageView ivCopyTradingQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyTradingQuestion == null) {
                break missingId;
            }

            id = R.id.ivCustomerService;
            ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomerService == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivManualTradingFloatingPnL;
            ImageView ivManualTradingFloatingPnL = ViewBindings.findChildViewById(rootView, id);
            if (ivManualTradingFloatingPnL == null) {
                break missingId;
            }

            id = R.id.ivManualTradingQuestion;
            ImageView ivManualTradingQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivManualTradingQuestion == null) {
                break missingId;
            }

            id = R.id.ivMessage;
            ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.ivProductSearch;
            ImageView ivProductSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivProductSearch == null) {
                break missingId;
            }

            id = R.id.mStatusBarView;
            // The field type is plain View, so any view class in the layout satisfies this lookup.
            View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (mStatusBarView == null) {
                break missingId;
            }

            id = R.id.marketMaintenance;
            // Same pattern as fragmentDeal: find the include's root as a View, check it for null,
            // then wrap it.
            View marketMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (marketMaintenance == null) {
                break missingId;
            }
            // Because the nested binding is built before the remaining lookups, a failure inside
            // it surfaces before any later missing id, such as titleBar, would be reported.
            LayoutMarketMaintenanceBinding binding_marketMaintenance = LayoutMarketMaintenanceBinding.bind(marketMaintenance);

            id = R.id.titleBar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // This is the AppCompat Toolbar from androidx.appcompat.widget, so a layout using the
            // platform android.widget.Toolbar under this id would fail the inferred cast.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topInfo;
            ConstraintLayout topInfo = ViewBindings.findChildViewById(rootView, id);
            if (topInfo == null) {
                break missingId;
            }

            id = R.id.tvCopyEmptyTip;
            TextView tvCopyEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyEmptyTip == null) {
                break missingId;
            }

            id = R.id.tvCopyNow;
            TextView tvCopyNow = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyNow == null) {
                break missingId;
            }

            id = R.id.tvCopyTradingEquity;
            TextView tvCopyTradingEquity = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyTradingEquity == null) {
                break missingId;
            }

            id = R.id.tvCopyTradingFloatingPnL;
            TextView tvCopyTradingFloatingPnL = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyTradingFloatingPnL == null) {
                break missingId;
            }

            id = R.id.tvCopyTradingTitle;
            TextView tvCopyTradingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyTradingTitle == null) {
                break missingId;
            }

            id = R.id.tvCurrency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tvDeposit;
            TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvDeposit == null) {
                break missingId;
            }

            id = R.id.tvGuideOperation;
            TextView tvGuideOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideOperation == null) {
                break missingId;
            }

            id = R.id.tvGuideTip;
            TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTip == null) {
                break missingId;
            }

            id = R.id.tvManualTradingEquity;
            TextView tvManualTradingEquity = ViewBindings.findChildViewById(rootView, id);
            if (tvManualTradingEquity == null) {
                break missingId;
            }

            id = R.id.tvManualTradingFloatingPnL;
            TextView tvManualTradingFloatingPnL = ViewBindings.findChildViewById(rootView, id);
            if (tvManualTradingFloatingPnL == null) {
                break missingId;
            }

            id = R.id.tvManualTradingTitle;
            TextView tvManualTradingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvManualTradingTitle == null) {
                break missingId;
            }

            id = R.id.tvSocialTrading;
            TextView tvSocialTrading = ViewBindings.findChildViewById(rootView, id);
            if (tvSocialTrading == null) {
                break missingId;
            }

            id = R.id.tvTotalAssets;
            TextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAssets == null) {
                break missingId;
            }

            // Last lookup. Adding a view means adding another block before the return, a field, a
            // constructor parameter and an assignment, all in matching positions.
            id = R.id.tvTotalEquity;
            TextView tvTotalEquity = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalEquity == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root cast fails with a
            // ClassCastException if the layout's root is not a RelativeLayout. Arguments must
            // follow the constructor's parameter order exactly, because many share the type
            // TextView or ImageView and a swap would still compile.
            return new FragmentStTradesBinding((RelativeLayout) rootView, appBarLayout,
                    clAssetsEmpty, clFollowEquityEmpty, collapsingToolbarLayout, ctlAccountInfo,
                    binding_fragmentDeal, groupAmountBoard, guidelineTV50, ivBg,
                    ivCopyTradingFloatingPnL, ivCopyTradingQuestion, ivCustomerService, ivLogo,
                    ivManualTradingFloatingPnL, ivManualTradingQuestion, ivMessage,
                    ivProductSearch, mStatusBarView, binding_marketMaintenance, titleBar, toolbar,
                    topInfo, tvCopyEmptyTip, tvCopyNow, tvCopyTradingEquity,
                    tvCopyTradingFloatingPnL, tvCopyTradingTitle, tvCurrency, tvDeposit,
                    tvGuideOperation, tvGuideTip, tvManualTradingEquity,
                    tvManualTradingFloatingPnL, tvManualTradingTitle, tvSocialTrading, tvTotalAssets,
                    tvTotalEquity);
        }
        // Runs only after a break. getResourceName turns the failed integer id into its
        // package:type/entry name; for example, a missing tvDeposit is reported under the entry
        // name tvDeposit.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a layout that no longer matches this class fails
        // at bind time instead of at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
