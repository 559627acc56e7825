/*
 * Inflates or wraps a layout with a ConstraintLayout root and holds ten of its descendants: a
 * Guideline, three AppCompatImageViews, a MarketTrendEffectView, an AuTrendLineView and four
 * AppCompatTextViews. Both inflate overloads pass the inflated root to bind, and bind alone calls
 * the private constructor, after every lookup succeeds. A missing view stops binding with a
 * NullPointerException naming the first absent id in lookup order. The class sets no text, images
 * or data; it only gathers the references.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MarketTrendEffectView;
import com.torrovo.ui.component.AuTrendLineView;

import unnamed.RootProvider;
import androidx.viewbinding.ViewBindings;

public final class TradeItemMarketExploreEssentialsBinding implements RootProvider {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline draws nothing but is still a view with an id in the layout, so bind requires it
     * like the others and fails if it is absent.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivClassicProductIcon;

    @NonNull
    public final AppCompatImageView ivClassicTradeTypeIcon;

    @NonNull
    public final AppCompatImageView ivNewProductIcon;

    /**
     * The lookup result is cast to this type on assignment. If the layout puts a different view
     * class under this id, binding fails with ClassCastException rather than the missing-view
     * NullPointerException.
     */
    @NonNull
    public final MarketTrendEffectView mBgView;

    @NonNull
    public final AuTrendLineView trendChartLine;

    @NonNull
    public final AppCompatTextView tvClassicBid;

    @NonNull
    public final AppCompatTextView tvClassicFullName;

    @NonNull
    public final AppCompatTextView tvClassicRose;

    @NonNull
    public final AppCompatTextView tvClassicSymbol;

    private TradeItemMarketExploreEssentialsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull AppCompatImageView ivClassicProductIcon,
            @NonNull AppCompatImageView ivClassicTradeTypeIcon, @NonNull AppCompatImageView ivNewProductIcon,
            @NonNull MarketTrendEffectView mBgView, @NonNull AuTrendLineView trendChartLine,
            @NonNull AppCompatTextView tvClassicBid, @NonNull AppCompatTextView tvClassicFullName,
            @NonNull AppCompatTextView tvClassicRose, @NonNull AppCompatTextView tvClassicSymbol) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivClassicProductIcon = ivClassicProductIcon;
        this.ivClassicTradeTypeIcon = ivClassicTradeTypeIcon;
        this.ivNewProductIcon = ivNewProductIcon;
        this.mBgView = mBgView;
        this.trendChartLine = trendChartLine;
        this.tvClassicBid = tvClassicBid;
        this.tvClassicFullName = tvClassicFullName;
        this.tvClassicRose = tvClassicRose;
        this.tvClassicSymbol = tvClassicSymbol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeItemMarketExploreEssentialsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout_* attributes are dropped and the view is returned detached,
        // for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeItemMarketExploreEssentialsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the layout's root as the return value for bind. parent, if
        // given, only supplies the root's layout params until addView below attaches it.
        View root = inflater.inflate(R.layout.trade_item_market_explore_essentials, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeItemMarketExploreEssentialsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
            // Lookups run in field order, guideline first and tvClassicSymbol last. Each search
            // covers all descendants of rootView but not rootView itself.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivClassicProductIcon;
            AppCompatImageView ivClassicProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClassicProductIcon == null) {
                break missingId;
            }

            id = R.id.ivClassicTradeTypeIcon;
            AppCompatImageView ivClassicTradeTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClassicTradeTypeIcon == null) {
                break missingId;
            }

            id = R.id.ivNewProductIcon;
            AppCompatImageView ivNewProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNewProductIcon == null) {
                break missingId;
            }

            id = R.id.mBgView;
            MarketTrendEffectView mBgView = ViewBindings.findChildViewById(rootView, id);
            if (mBgView == null) {
                break missingId;
            }

            id = R.id.trendChartLine;
            AuTrendLineView trendChartLine = ViewBindings.findChildViewById(rootView, id);
            if (trendChartLine == null) {
                break missingId;
            }

            id = R.id.tvClassicBid;
            AppCompatTextView tvClassicBid = ViewBindings.findChildViewById(rootView, id);
            if (tvClassicBid == null) {
                break missingId;
            }

            id = R.id.tvClassicFullName;
            AppCompatTextView tvClassicFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvClassicFullName == null) {
                break missingId;
            }

            id = R.id.tvClassicRose;
            AppCompatTextView tvClassicRose = ViewBindings.findChildViewById(rootView, id);
            if (tvClassicRose == null) {
                break missingId;
            }

            id = R.id.tvClassicSymbol;
            AppCompatTextView tvClassicSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvClassicSymbol == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all ten lookups; a different root type
            // throws ClassCastException instead of the NullPointerException below.
            return new TradeItemMarketExploreEssentialsBinding((ConstraintLayout) rootView, guideline,
                    ivClassicProductIcon, ivClassicTradeTypeIcon, ivNewProductIcon, mBgView, trendChartLine,
                    tvClassicBid, tvClassicFullName, tvClassicRose, tvClassicSymbol);
        }
        // Example: if only tvClassicRose is missing, nine lookups run and the block exits at the
        // ninth check with id set to tvClassicRose's id. The message then names that resource in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
