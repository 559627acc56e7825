/*
 * Wraps the views of the fragment_st_signal_data layout in one object whose public final fields
 * give typed access to each child view, sparing callers repeated lookups. Callers reach it through
 * inflate, which inflates the layout and passes the root to bind, or call bind directly on a root
 * that already exists. bind finds every child by id, wraps the three included sub-layouts in their
 * own binding classes, and hands everything to the private constructor. When any lookup fails,
 * bind throws a NullPointerException naming the missing id. So every instance it returns has all
 * fields filled.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.RoundedBarChart;

public final class FragmentStSignalDataBinding implements ViewBinding {
    /**
     * The inflated root view that getRoot returns; bind casts the view it is given to
     * ConstraintLayout, so the layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The first of two RoundedBarChart views; bind looks both up by their own ids and fails if
     * either is absent.
     */
    @NonNull
    public final RoundedBarChart barChart1;

    @NonNull
    public final RoundedBarChart barChart2;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clBottomMaxDrawDown;

    @NonNull
    public final ConstraintLayout clBottomTitle;

    @NonNull
    public final ConstraintLayout clLevel;

    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * Holds the binding of an included sub-layout rather than a plain View, so views inside that
     * sub-layout are reached through this object's own fields.
     */
    @NonNull
    public final LayoutDocumentarySituationBinding documentarySituation;

    @NonNull
    public final ImageView ivDailyDrawDown;

    @NonNull
    public final ImageView ivLevelQuestion;

    @NonNull
    public final ImageView ivMonthlyDrawDownCount;

    @NonNull
    public final ImageView ivRiskBandLevel;

    @NonNull
    public final ImageView ivRiskBankQuestion;

    @NonNull
    public final ImageView ivYearlyDrawDownCount;

    /**
     * Another included sub-layout held as its binding rather than as its root View.
     */
    @NonNull
    public final LayoutOtherBinding layoutOther;

    @NonNull
    public final ConstraintLayout mBottomCardView;

    @NonNull
    public final ConstraintLayout mTopCardView;

    @NonNull
    public final NestedScrollView nsvTop;

    /**
     * Binding of the included sub-layout found under R.id.trade.
     */
    @NonNull
    public final LayoutTradeBinding trade;

    @NonNull
    public final TextView tvBottomRiskBand;

    @NonNull
    public final TextView tvBottomTitle;

    @NonNull
    public final TextView tvDailyDrawDown;

    @NonNull
    public final TextView tvDailyDrawDownCount;

    @NonNull
    public final TextView tvDailyDrawDownTitle;

    @NonNull
    public final TextView tvMaxLoss;

    @NonNull
    public final TextView tvMaxLossCount;

    @NonNull
    public final TextView tvMaxReturn;

    @NonNull
    public final TextView tvMaxReturnCount;

    @NonNull
    public final TextView tvMonthlyDrawDown;

    @NonNull
    public final TextView tvMonthlyDrawDownCount;

    @NonNull
    public final TextView tvRegularBottomTitle;

    @NonNull
    public final TextView tvRegularTitle;

    @NonNull
    public final TextView tvReturn;

    @NonNull
    public final TextView tvReturnCount;

    @NonNull
    public final TextView tvRiskBand;

    @NonNull
    public final TextView tvRiskBandCount;

    @NonNull
    public final TextView tvTimePeriodCount;

    @NonNull
    public final TextView tvTimeRiskBandCount;

    @NonNull
    public final TextView tvYearlyDrawDown;

    @NonNull
    public final TextView tvYearlyDrawDownCount;

    /**
     * A plain View looked up under the id R.id.view; it is the last view bind checks.
     */
    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded; each
     * argument is stored unchanged, which keeps every field non-null.
     */
    private FragmentStSignalDataBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedBarChart barChart1,
            @NonNull RoundedBarChart barChart2, @NonNull View bottomView, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clBottomMaxDrawDown, @NonNull ConstraintLayout clBottomTitle,
            @NonNull ConstraintLayout clLevel, @NonNull ConstraintLayout clTitle,
            @NonNull LayoutDocumentarySituationBinding documentarySituation, @NonNull ImageView ivDailyDrawDown,
            @NonNull ImageView ivLevelQuestion, @NonNull ImageView ivMonthlyDrawDownCount,
            @NonNull ImageView ivRiskBandLevel, @NonNull ImageView ivRiskBankQuestion,
            @NonNull ImageView ivYearlyDrawDownCount, @NonNull LayoutOtherBinding layoutOther,
            @NonNull ConstraintLayout mBottomCardView, @NonNull ConstraintLayout mTopCardView,
            @NonNull NestedScrollView nsvTop, @NonNull LayoutTradeBinding trade,
            @NonNull TextView tvBottomRiskBand, @NonNull TextView tvBottomTitle, @NonNull TextView tvDailyDrawDown,
            @NonNull TextView tvDailyDrawDownCount, @NonNull TextView tvDailyDrawDownTitle,
            @NonNull TextView tvMaxLoss, @NonNull TextView tvMaxLossCount, @NonNull TextView tvMaxReturn,
            @NonNull TextView tvMaxReturnCount, @NonNull TextView tvMonthlyDrawDown,
            @NonNull TextView tvMonthlyDrawDownCount, @NonNull TextView tvRegularBottomTitle,
            @NonNull TextView tvRegularTitle, @NonNull TextView tvReturn, @NonNull TextView tvReturnCount,
            @NonNull TextView tvRiskBand, @NonNull TextView tvRiskBandCount, @NonNull TextView tvTimePeriodCount,
            @NonNull TextView tvTimeRiskBandCount, @NonNull TextView tvYearlyDrawDown,
            @NonNull TextView tvYearlyDrawDownCount, @NonNull View view) {
        this.rootView = rootView;
        this.barChart1 = barChart1;
        this.barChart2 = barChart2;
        this.bottomView = bottomView;
        this.clBottom = clBottom;
        this.clBottomMaxDrawDown = clBottomMaxDrawDown;
        this.clBottomTitle = clBottomTitle;
        this.clLevel = clLevel;
        this.clTitle = clTitle;
        this.documentarySituation = documentarySituation;
        this.ivDailyDrawDown = ivDailyDrawDown;
        this.ivLevelQuestion = ivLevelQuestion;
        this.ivMonthlyDrawDownCount = ivMonthlyDrawDownCount;
        this.ivRiskBandLevel = ivRiskBandLevel;
        this.ivRiskBankQuestion = ivRiskBankQuestion;
        this.ivYearlyDrawDownCount = ivYearlyDrawDownCount;
        this.layoutOther = layoutOther;
        this.mBottomCardView = mBottomCardView;
        this.mTopCardView = mTopCardView;
        this.nsvTop = nsvTop;
        this.trade = trade;
        this.tvBottomRiskBand = tvBottomRiskBand;
        this.tvBottomTitle = tvBottomTitle;
        this.tvDailyDrawDown = tvDailyDrawDown;
        this.tvDailyDrawDownCount = tvDailyDrawDownCount;
        this.tvDailyDrawDownTitle = tvDailyDrawDownTitle;
        this.tvMaxLoss = tvMaxLoss;
        this.tvMaxLossCount = tvMaxLossCount;
        this.tvMaxReturn = tvMaxReturn;
        this.tvMaxReturnCount = tvMaxReturnCount;
        this.tvMonthlyDrawDown = tvMonthlyDrawDown;
        this.tvMonthlyDrawDownCount = tvMonthlyDrawDownCount;
        this.tvRegularBottomTitle = tvRegularBottomTitle;
        this.tvRegularTitle = tvRegularTitle;
        this.tvReturn = tvReturn;
        this.tvReturnCount = tvReturnCount;
        this.tvRiskBand = tvRiskBand;
        this.tvRiskBandCount = tvRiskBandCount;
        this.tvTimePeriodCount = tvTimePeriodCount;
        this.tvTimeRiskBandCount = tvTimeRiskBandCount;
        this.tvYearlyDrawDown = tvYearlyDrawDown;
        this.tvYearlyDrawDownCount = tvYearlyDrawDownCount;
        this.view = view;
    }

    /**
     * Returns the same root instance on every call; this is the view a caller attaches to the
     * screen, and all other fields are descendants of it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent, so the root gets no layout params from
     * a parent and is left unattached.
     */
    @NonNull
    public static FragmentStSignalDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStSignalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested; the parent is used
        // only to build layout params for the root, and the view is added by hand on the next
        // lines.
        View root = inflater.inflate(R.layout.fragment_st_signal_data, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is then called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an existing root by looking up each required child in a fixed order;
     * it returns a fully populated instance or throws, never returning null.
     */
    @NonNull
    public static FragmentStSignalDataBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it holding the id that failed; for
            // example, if barChart1 is found but barChart2 is not, the block exits with id equal
            // to R.id.barChart2 and that name goes into the exception.
            id = R.id.barChart1;
            RoundedBarChart barChart1 = ViewBindings.findChildViewById(rootView, id);
            if (barChart1 == null) {
                break missingId;
            }

            id = R.id.barChart2;
            RoundedBarChart barChart2 = ViewBindings.findChildViewById(rootView, id);
            if (barChart2 == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clBottomMaxDrawDown;
            ConstraintLayout clBottomMaxDrawDown = ViewBindings.findChildViewById(rootView, id);
            if (clBottomMaxDrawDown == null) {
                break missingId;
            }

            // Field names are camelCase, but the lookup uses each resource id exactly as the
            // layout spells it, here cl_bottom_title; renaming an id in the layout means changing
            // the R.id reference on lines like this.
            id = R.id.cl_bottom_title;
            ConstraintLayout clBottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (clBottomTitle == null) {
                break missingId;
            }

            id = R.id.clLevel;
            ConstraintLayout clLevel = ViewBindings.findChildViewById(rootView, id);
            if (clLevel == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            // An included layout is first found as a plain View and checked for null like any
            // other child.
            id = R.id.documentary_situation;
            View documentarySituation = ViewBindings.findChildViewById(rootView, id);
            if (documentarySituation == null) {
                break missingId;
            }
            // The included root is handed to that layout's own binding class at once, before the
            // next lookup, and the resulting binding object is what the constructor receives.
            LayoutDocumentarySituationBinding binding_documentarySituation = LayoutDocumentarySituationBinding.bind(documentarySituation);

            id = R.id.iv_daily_draw_down;
            ImageView ivDailyDrawDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDailyDrawDown == null) {
                break missingId;
            }

            id = R.id.iv_level_question;
            ImageView ivLevelQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelQuestion == null) {
                break missingId;
            }

            id = R.id.iv_monthly_draw_down_count;
            ImageView ivMonthlyDrawDownCount = ViewBindings.findChildViewById(rootView, id);
            if (ivMonthlyDrawDownCount == null) {
                break missingId;
            }

            id = R.id.iv_risk_band_level;
            ImageView ivRiskBandLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivRiskBandLevel == null) {
                break missingId;
            }

            id = R.id.iv_risk_bank_question;
            ImageView ivRiskBankQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivRiskBankQuestion == null) {
                break missingId;
            }

            id = R.id.iv_yearly_draw_down_count;
            ImageView ivYearlyDrawDownCount = ViewBindings.findChildViewById(rootView, id);
            if (ivYearlyDrawDownCount == null) {
                break missingId;
            }

            // Same pattern as documentary_situation: look up the included root, then wrap it in
            // LayoutOtherBinding.
            id = R.id.layoutOther;
            View layoutOther = ViewBindings.findChildViewById(rootView, id);
            if (layoutOther == null) {
                break missingId;
            }
            LayoutOtherBinding binding_layoutOther = LayoutOtherBinding.bind(layoutOther);

            id = R.id.mBottomCardView;
            ConstraintLayout mBottomCardView = ViewBindings.findChildViewById(rootView, id);
            if (mBottomCardView == null) {
                break missingId;
            }

            id = R.id.mTopCardView;
            ConstraintLayout mTopCardView = ViewBindings.findChildViewById(rootView, id);
            if (mTopCardView == null) {
                break missingId;
            }

            id = R.id.nsv_top;
            NestedScrollView nsvTop = ViewBindings.findChildViewById(rootView, id);
            if (nsvTop == null) {
                break missingId;
            }

            // Third included sub-layout, wrapped in LayoutTradeBinding once found.
            id = R.id.trade;
            View trade = ViewBindings.findChildViewById(rootView, id);
            if (trade == null) {
                break missingId;
            }
            LayoutTradeBinding binding_trade = LayoutTradeBinding.bind(trade);

            // From here on the lookups are TextViews; the checks run in this fixed order, so when
            // several views are missing only the first one in this order is named in the
            // exception.
            id = R.id.tvBottomRiskBand;
            TextView tvBottomRiskBand = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomRiskBand == null) {
                break missingId;
            }

            id = R.id.tv_bottom_title;
            TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTitle == null) {
                break missingId;
            }

            id = R.id.tvDailyDrawDown;
            TextView tvDailyDrawDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyDrawDown == null) {
                break missingId;
            }

            id = R.id.tv_daily_draw_down_count;
            TextView tvDailyDrawDownCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyDrawDownCount == null) {
                break missingId;
            }

            id = R.id.tvDailyDrawDownTitle;
            TextView tvDailyDrawDownTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyDrawDownTitle == null) {
                break missingId;
            }

            id = R.id.tvMaxLoss;
            TextView tvMaxLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLoss == null) {
                break missingId;
            }

            id = R.id.tv_max_loss_count;
            TextView tvMaxLossCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLossCount == null) {
                break missingId;
            }

            id = R.id.tvMaxReturn;
            TextView tvMaxReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxReturn == null) {
                break missingId;
            }

            id = R.id.tv_max_return_count;
            TextView tvMaxReturnCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxReturnCount == null) {
                break missingId;
            }

            id = R.id.tvMonthlyDrawDown;
            TextView tvMonthlyDrawDown = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyDrawDown == null) {
                break missingId;
            }

            id = R.id.tv_monthly_draw_down_count;
            TextView tvMonthlyDrawDownCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyDrawDownCount == null) {
                break missingId;
            }

            id = R.id.tvRegularBottomTitle;
            TextView tvRegularBottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRegularBottomTitle == null) {
                break missingId;
            }

            id = R.id.tvRegularTitle;
            TextView tvRegularTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRegularTitle == null) {
                break missingId;
            }

            id = R.id.tvReturn;
            TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvReturn == null) {
                break missingId;
            }

            id = R.id.tv_return_count;
            TextView tvReturnCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnCount == null) {
                break missingId;
            }

            id = R.id.tvRiskBand;
            TextView tvRiskBand = ViewBindings.findChildViewById(rootView, id);
            if (tvRiskBand == null) {
                break missingId;
            }

            id = R.id.tvRiskBandCount;
            TextView tvRiskBandCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRiskBandCount == null) {
                break missingId;
            }

            id = R.id.tv_time_period_count;
            TextView tvTimePeriodCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTimePeriodCount == null) {
                break missingId;
            }

            id = R.id.tv_time_risk_band_count;
            TextView tvTimeRiskBandCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeRiskBandCount == null) {
                break missingId;
            }

            id = R.id.tvYearlyDrawDown;
            TextView tvYearlyDrawDown = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyDrawDown == null) {
                break missingId;
            }

            id = R.id.tv_yearly_draw_down_count;
            TextView tvYearlyDrawDownCount = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyDrawDownCount == null) {
                break missingId;
            }

            // Last of 42 lookups; getting past this check means every required child was found, so
            // the constructor can be called.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the root is not a ConstraintLayout;
            // the three included sub-layouts are passed as their binding objects, not as the raw
            // Views found above.
            return new FragmentStSignalDataBinding((ConstraintLayout) rootView, barChart1, barChart2, bottomView,
                    clBottom, clBottomMaxDrawDown, clBottomTitle, clLevel, clTitle, binding_documentarySituation,
                    ivDailyDrawDown, ivLevelQuestion, ivMonthlyDrawDownCount, ivRiskBandLevel, ivRiskBankQuestion,
                    ivYearlyDrawDownCount, binding_layoutOther, mBottomCardView, mTopCardView, nsvTop, binding_trade,
                    tvBottomRiskBand, tvBottomTitle, tvDailyDrawDown, tvDailyDrawDownCount, tvDailyDrawDownTitle,
                    tvMaxLoss, tvMaxLossCount, tvMaxReturn, tvMaxReturnCount, tvMonthlyDrawDown,
                    tvMonthlyDrawDownCount, tvRegularBottomTitle, tvRegularTitle, tvReturn, tvReturnCount, tvRiskBand,
                    tvRiskBandCount, tvTimePeriodCount, tvTimeRiskBandCount, tvYearlyDrawDown, tvYearlyDrawDownCount,
                    view);
        }
        // Reached only through a break, with id holding the first missing view; getResourceName
        // turns the int id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an exception rather than returned as null, so code that
        // gets a binding back can use every field without checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
