/*
 * Holds typed references to the views of the fragment_kline_chart_new layout, whose root is a
 * ConstraintLayout, including the chart container, the refresh and scroll containers, text views
 * and three ViewStub placeholders. inflate builds the tree from the layout resource and passes it
 * to bind, and bind can also be called on a tree inflated elsewhere. bind resolves twenty-four
 * required ids in a fixed order and throws, naming the first absent one. Otherwise it passes every
 * found view to the private constructor, which only stores them.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.KlineBottomBuySellOrderView;
import com.quavalor.vau.trade.widget.PriceChangeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike smartRefreshLayout, which is an ordinary child found by id, the root is never looked up;
 * it is only cast when the instance is built.
 */
public final class FragmentKlineChartNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KlineBottomBuySellOrderView buySellView;

    @NonNull
    public final ConstraintLayout clChart;

    /**
     * Bound from the id kline_container, whose spelling differs from the field name, so renaming
     * that id in the layout means editing the lookup in bind.
     */
    @NonNull
    public final FrameLayout klineContainer;

    @NonNull
    public final AppCompatImageView loadingView;

    @NonNull
    public final NestedScrollView mNestedScrollView;

    /**
     * Typed as plain View, so bind stores whatever view carries this id without a cast, and this
     * lookup cannot fail with ClassCastException.
     */
    @NonNull
    public final View maskTop;

    @NonNull
    public final PriceChangeView priceChangeView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final Space spaceTipTopAnchor;

    @NonNull
    public final AuDivider splitView;

    @NonNull
    public final AuDivider splitView2;

    @NonNull
    public final TextView tv1D;

    @NonNull
    public final TextView tv1DValue;

    @NonNull
    public final TextView tv30D;

    @NonNull
    public final TextView tv30DValue;

    @NonNull
    public final TextView tv7D;

    @NonNull
    public final TextView tv7DValue;

    @NonNull
    public final TextView tvBoardDiff;

    @NonNull
    public final TextView tvBoardSellPrice;

    @NonNull
    public final AppCompatTextView tvDragTip;

    @NonNull
    public final TextView tvTradeTime;

    /**
     * Refers to the ViewStub placeholder itself. Once the stub is inflated it leaves the
     * hierarchy, and this field still points at the stub rather than at the inflated content,
     * which has to be taken from the stub's inflate result.
     */
    @NonNull
    public final ViewStub vsChartTipFloat;

    @NonNull
    public final ViewStub vsChartTipTop;

    @NonNull
    public final ViewStub vsMarketStateLayout;

    /**
     * Stores the references without checking them, relying on bind to have found each one.
     */
    private FragmentKlineChartNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull KlineBottomBuySellOrderView buySellView, @NonNull ConstraintLayout clChart,
            @NonNull FrameLayout klineContainer, @NonNull AppCompatImageView loadingView,
            @NonNull NestedScrollView mNestedScrollView, @NonNull View maskTop,
            @NonNull PriceChangeView priceChangeView, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull Space spaceTipTopAnchor, @NonNull AuDivider splitView, @NonNull AuDivider splitView2,
            @NonNull TextView tv1D, @NonNull TextView tv1DValue, @NonNull TextView tv30D,
            @NonNull TextView tv30DValue, @NonNull TextView tv7D, @NonNull TextView tv7DValue,
            @NonNull TextView tvBoardDiff, @NonNull TextView tvBoardSellPrice, @NonNull AppCompatTextView tvDragTip,
            @NonNull TextView tvTradeTime, @NonNull ViewStub vsChartTipFloat, @NonNull ViewStub vsChartTipTop,
            @NonNull ViewStub vsMarketStateLayout) {
        this.rootView = rootView;
        this.buySellView = buySellView;
        this.clChart = clChart;
        this.klineContainer = klineContainer;
        this.loadingView = loadingView;
        this.mNestedScrollView = mNestedScrollView;
        this.maskTop = maskTop;
        this.priceChangeView = priceChangeView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.spaceTipTopAnchor = spaceTipTopAnchor;
        this.splitView = splitView;
        this.splitView2 = splitView2;
        this.tv1D = tv1D;
        this.tv1DValue = tv1DValue;
        this.tv30D = tv30D;
        this.tv30DValue = tv30DValue;
        this.tv7D = tv7D;
        this.tv7DValue = tv7DValue;
        this.tvBoardDiff = tvBoardDiff;
        this.tvBoardSellPrice = tvBoardSellPrice;
        this.tvDragTip = tvDragTip;
        this.tvTradeTime = tvTradeTime;
        this.vsChartTipFloat = vsChartTipFloat;
        this.vsChartTipTop = vsChartTipTop;
        this.vsMarketStateLayout = vsMarketStateLayout;
    }

    /**
     * Returns the ConstraintLayout root, which is a different object from smartRefreshLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKlineChartNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params from the root's layout attributes,
        // and the returned view is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKlineChartNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used by the inflater only for layout params; attaching is done by
        // the explicit addView below when requested.
        View root = inflater.inflate(R.layout.fragment_kline_chart_new, parent, false);
        // A true attachToParent with a null parent makes the addView call throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Must run before any of the three ViewStubs is inflated. Inflating a stub removes it from its
     * parent, so a later bind would not find that id and would throw as if the view were missing.
     */
    @NonNull
    public static FragmentKlineChartNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // For example, with every view up to splitView present but splitView2 absent, the break
        // leaves id at R.id.splitView2, and that is the name placed in the exception.
        missingId: {
            id = R.id.buySellView;
            KlineBottomBuySellOrderView buySellView = (KlineBottomBuySellOrderView) ViewBindings.findChildViewById(rootView, id);
            if (buySellView == null) {
                break missingId;
            }

            id = R.id.clChart;
            ConstraintLayout clChart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clChart == null) {
                break missingId;
            }

            id = R.id.kline_container;
            FrameLayout klineContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (klineContainer == null) {
                break missingId;
            }

            id = R.id.loadingView;
            AppCompatImageView loadingView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.mNestedScrollView;
            NestedScrollView mNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (mNestedScrollView == null) {
                break missingId;
            }

            id = R.id.maskTop;
            // No cast here, since the field type is View.
            View maskTop = ViewBindings.findChildViewById(rootView, id);
            if (maskTop == null) {
                break missingId;
            }

            id = R.id.priceChangeView;
            PriceChangeView priceChangeView = (PriceChangeView) ViewBindings.findChildViewById(rootView, id);
            if (priceChangeView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.spaceTipTopAnchor;
            Space spaceTipTopAnchor = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceTipTopAnchor == null) {
                break missingId;
            }

            id = R.id.splitView;
            AuDivider splitView = (AuDivider) ViewBindings.findChildViewById(rootView, id);
            if (splitView == null) {
                break missingId;
            }

            id = R.id.splitView2;
            AuDivider splitView2 = (AuDivider) ViewBindings.findChildViewById(rootView, id);
            if (splitView2 == null) {
                break missingId;
            }

            id = R.id.tv1D;
            TextView tv1D = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1D == null) {
                break missingId;
            }

            id = R.id.tv1DValue;
            TextView tv1DValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1DValue == null) {
                break missingId;
            }

            id = R.id.tv30D;
            TextView tv30D = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv30D == null) {
                break missingId;
            }

            id = R.id.tv30DValue;
            TextView tv30DValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv30DValue == null) {
                break missingId;
            }

            id = R.id.tv7D;
            TextView tv7D = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv7D == null) {
                break missingId;
            }

            id = R.id.tv7DValue;
            TextView tv7DValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv7DValue == null) {
                break missingId;
            }

            id = R.id.tvBoardDiff;
            TextView tvBoardDiff = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBoardDiff == null) {
                break missingId;
            }

            id = R.id.tvBoardSellPrice;
            TextView tvBoardSellPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBoardSellPrice == null) {
                break missingId;
            }

            id = R.id.tvDragTip;
            AppCompatTextView tvDragTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDragTip == null) {
                break missingId;
            }

            id = R.id.tvTradeTime;
            TextView tvTradeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTime == null) {
                break missingId;
            }

            // The three stubs are looked up last, so a missing stub is reported only if every view
            // before it was found.
            id = R.id.vsChartTipFloat;
            ViewStub vsChartTipFloat = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (vsChartTipFloat == null) {
                break missingId;
            }

            id = R.id.vsChartTipTop;
            ViewStub vsChartTipTop = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (vsChartTipTop == null) {
                break missingId;
            }

            id = R.id.vsMarketStateLayout;
            ViewStub vsMarketStateLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (vsMarketStateLayout == null) {
                break missingId;
            }

            // The root cast happens only here. A root that is not a ConstraintLayout is therefore
            // detected after all twenty-four child lookups have succeeded, as a ClassCastException
            // rather than the missing-view error.
            return new FragmentKlineChartNewBinding((ConstraintLayout) rootView, buySellView, clChart,
                    klineContainer, loadingView, mNestedScrollView, maskTop, priceChangeView, smartRefreshLayout,
                    spaceTipTopAnchor, splitView, splitView2, tv1D, tv1DValue, tv30D, tv30DValue, tv7D, tv7DValue,
                    tvBoardDiff, tvBoardSellPrice, tvDragTip, tvTradeTime, vsChartTipFloat, vsChartTipTop,
                    vsMarketStateLayout);
        }
        // Turns the numeric id into its package:type/entry resource name for the message; this
        // call throws its own exception if the id is not known to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind and both inflate methods, and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
