/*
 * Binds the market spotlight layout's back image, list and title to typed fields so callers can
 * skip repeated ID lookups. The static inflate adds the layout's views into a parent the caller
 * supplies, then passes that parent to bind. bind resolves the three child views in a fixed order.
 * It either builds the binding or throws an exception naming the first ID it could not find.
 * getRoot returns whatever view bind was given.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeLayoutMarketSpotlightBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView backImg;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView spotlightTitleView;

    private TradeLayoutMarketSpotlightBinding(@NonNull View rootView, @NonNull AppCompatImageView backImg, @NonNull RecyclerView mRecyclerView, @NonNull TextView spotlightTitleView) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.mRecyclerView = mRecyclerView;
        this.spotlightTitleView = spotlightTitleView;
    }

    @NonNull
    public static TradeLayoutMarketSpotlightBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on failure it names the view that was missing;
        // e.g. if backImg resolves but the list does not, the message names mRecyclerView and the
        // title is never looked up.
        int id = R.id.backImg;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.mRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.spotlightTitleView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new TradeLayoutMarketSpotlightBinding(view, appCompatImageView, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TradeLayoutMarketSpotlightBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate attaches the inflated views to parent, which is why bind
            // must search parent for them.
            inflater.inflate(R.layout.trade_layout_market_spotlight, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
