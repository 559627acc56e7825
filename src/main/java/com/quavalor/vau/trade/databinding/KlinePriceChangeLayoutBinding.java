/*
 * Binds the kline_price_change_layout views into an existing parent: three KLinePriceChangeBar
 * widgets and high and low text labels. Unlike the other holders, inflate requires a parent, adds
 * the layout's views directly to it, and then runs bind on that parent. As a result, getRoot
 * returns the caller's container, not a separate inflated root. bind still looks up each child in
 * a fixed order and reports the first absent id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.KLinePriceChangeBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KlinePriceChangeLayoutBinding implements ViewBinding {
    @NonNull
    public final KLinePriceChangeBar priceBar1D;

    @NonNull
    public final KLinePriceChangeBar priceBar1H;

    @NonNull
    public final KLinePriceChangeBar priceBar30D;

    /**
     * Typed as plain View because it stores whatever view was passed to bind, uncast. When created
     * through inflate, this is the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvHigh;

    @NonNull
    public final TextView tvLow;

    private KlinePriceChangeLayoutBinding(@NonNull View rootView, @NonNull KLinePriceChangeBar priceBar1D,
            @NonNull KLinePriceChangeBar priceBar1H, @NonNull KLinePriceChangeBar priceBar30D, @NonNull TextView tvHigh,
            @NonNull TextView tvLow) {
        this.rootView = rootView;
        this.priceBar1D = priceBar1D;
        this.priceBar1H = priceBar1H;
        this.priceBar30D = priceBar30D;
        this.tvHigh = tvHigh;
        this.tvLow = tvLow;
    }

    @NonNull
    public static KlinePriceChangeLayoutBinding bind(@NonNull View rootView) {
        // Lookups run 1D, 1H, 30D, high, low, and stop at the first null. id then names that view
        // in the exception.
        int id = R.id.priceBar1D;
        KLinePriceChangeBar priceBar1D = (KLinePriceChangeBar) ViewBindings.findChildViewById(rootView, id);
        if (priceBar1D != null) {
            id = R.id.priceBar1H;
            KLinePriceChangeBar priceBar1H = (KLinePriceChangeBar) ViewBindings.findChildViewById(rootView, id);
            if (priceBar1H != null) {
                id = R.id.priceBar30D;
                KLinePriceChangeBar priceBar30D = (KLinePriceChangeBar) ViewBindings.findChildViewById(rootView, id);
                if (priceBar30D != null) {
                    id = R.id.tvHigh;
                    TextView tvHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvHigh != null) {
                        id = R.id.tvLow;
                        TextView tvLow = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvLow != null) {
                            // No cast is applied to rootView, so any view type works as the root
                            // as long as the five children are found beneath it.
                            return new KlinePriceChangeLayoutBinding(rootView, priceBar1D, priceBar1H, priceBar30D, tvHigh, tvLow);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static KlinePriceChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail at once with the message "parent", before
        // anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent.
        // That is why the next step binds parent itself instead of a returned child root.
        inflater.inflate(R.layout.kline_price_change_layout, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
