/*
 * Binds the price change view layout, which holds a current-price icon, min, max and unit labels,
 * and a progress bar. Unlike a standalone layout, inflate adds the layout's children directly into
 * the given parent and then binds the parent itself. The parent therefore becomes the root this
 * binding returns. bind looks up each required child by id and throws a NullPointerException that
 * names the first one it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPriceChangeViewBinding implements ViewBinding {
    @NonNull
    public final ImageView mIvCurrent;

    @NonNull
    public final TextView mTvMax;

    @NonNull
    public final TextView mTvMin;

    @NonNull
    public final TextView mTvUnit;

    @NonNull
    public final ProgressBar priceProgressBar;

    /**
     * Typed as a plain View because the root is whatever view was passed to bind, usually the
     * parent given to inflate.
     */
    @NonNull
    private final View rootView;

    private LayoutPriceChangeViewBinding(@NonNull View rootView, @NonNull ImageView mIvCurrent,
            @NonNull TextView mTvMax, @NonNull TextView mTvMin, @NonNull TextView mTvUnit,
            @NonNull ProgressBar priceProgressBar) {
        this.rootView = rootView;
        this.mIvCurrent = mIvCurrent;
        this.mTvMax = mTvMax;
        this.mTvMin = mTvMin;
        this.mTvUnit = mTvUnit;
        this.priceProgressBar = priceProgressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPriceChangeViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with the message "parent". Without a parent, the layout's
        // children would have no view to be added to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so the parent, not a
        // new view, is bound on the next line.
        inflater.inflate(R.layout.layout_price_change_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutPriceChangeViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The lookups run in field order: icon, max, min, unit, then progress bar. If mTvMin is
        // missing, for example, id holds R.id.mTvMin when the block is left.
        missingId: {
            id = R.id.mIvCurrent;
            ImageView mIvCurrent = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mIvCurrent == null) {
                break missingId;
            }

            id = R.id.mTvMax;
            TextView mTvMax = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mTvMax == null) {
                break missingId;
            }

            id = R.id.mTvMin;
            TextView mTvMin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mTvMin == null) {
                break missingId;
            }

            id = R.id.mTvUnit;
            TextView mTvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mTvUnit == null) {
                break missingId;
            }

            id = R.id.priceProgressBar;
            ProgressBar priceProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (priceProgressBar == null) {
                break missingId;
            }

            // No cast is applied to the root, so any view type that contains these children can be
            // bound.
            return new LayoutPriceChangeViewBinding(rootView, mIvCurrent, mTvMax, mTvMin, mTvUnit,
                    priceProgressBar);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
