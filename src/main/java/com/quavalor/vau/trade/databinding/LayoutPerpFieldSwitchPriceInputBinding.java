/*
 * Binds the six child views of layout_perp_field_switch_price_input by ID and keeps them, together
 * with the view they were found under, in final fields. inflate adds the layout to a given parent
 * and hands that parent to bind. bind looks each ID up in turn and throws a NullPointerException
 * with the resource name of the first one it cannot find, so a returned binding always has every
 * field set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.perp.widget.field.PerpFieldInputView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpFieldSwitchPriceInputBinding implements ViewBinding {
    /**
     * Holds the argument given to bind, which for inflate is the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivOrderTypeArrow;

    @NonNull
    public final LinearLayoutCompat llOrderTypeSelector;

    /**
     * Declared as PerpFieldInputView, so the view with this ID must be of that class or a
     * subclass, or the assignment during bind throws a ClassCastException.
     */
    @NonNull
    public final PerpFieldInputView tvLimitPrice;

    @NonNull
    public final AppCompatTextView tvMarketPrice;

    @NonNull
    public final AppCompatTextView tvOrderTypeLabel;

    @NonNull
    public final AppCompatTextView tvTpSlTips;

    private LayoutPerpFieldSwitchPriceInputBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivOrderTypeArrow,
            @NonNull LinearLayoutCompat llOrderTypeSelector,
            @NonNull PerpFieldInputView tvLimitPrice, @NonNull AppCompatTextView tvMarketPrice,
            @NonNull AppCompatTextView tvOrderTypeLabel, @NonNull AppCompatTextView tvTpSlTips) {
        this.rootView = rootView;
        this.ivOrderTypeArrow = ivOrderTypeArrow;
        this.llOrderTypeSelector = llOrderTypeSelector;
        this.tvLimitPrice = tvLimitPrice;
        this.tvMarketPrice = tvMarketPrice;
        this.tvOrderTypeLabel = tvOrderTypeLabel;
        this.tvTpSlTips = tvTpSlTips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpFieldSwitchPriceInputBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // Any failed lookup breaks out with id still set to the ID that failed, skipping every
        // later lookup and the constructor call.
        missingId: {
            // With both ivOrderTypeArrow and tvTpSlTips absent, the error names only
            // ivOrderTypeArrow, because it is checked first.
            id = R.id.ivOrderTypeArrow;
            AppCompatImageView ivOrderTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderTypeArrow == null) {
                break missingId;
            }

            id = R.id.llOrderTypeSelector;
            LinearLayoutCompat llOrderTypeSelector = ViewBindings.findChildViewById(rootView, id);
            if (llOrderTypeSelector == null) {
                break missingId;
            }

            id = R.id.tvLimitPrice;
            PerpFieldInputView tvLimitPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitPrice == null) {
                break missingId;
            }

            id = R.id.tvMarketPrice;
            AppCompatTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketPrice == null) {
                break missingId;
            }

            id = R.id.tvOrderTypeLabel;
            AppCompatTextView tvOrderTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTypeLabel == null) {
                break missingId;
            }

            id = R.id.tvTpSlTips;
            AppCompatTextView tvTpSlTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTpSlTips == null) {
                break missingId;
            }

            return new LayoutPerpFieldSwitchPriceInputBinding(rootView, ivOrderTypeArrow, llOrderTypeSelector, tvLimitPrice, tvMarketPrice, tvOrderTypeLabel, tvTpSlTips);
        }
        // The ID reaches this point only through a break, so it is always the first view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPerpFieldSwitchPriceInputBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated layout to parent instead of returning a detached view, so the
        // binding's root is the caller's container.
        inflater.inflate(R.layout.layout_perp_field_switch_price_input, parent);
        // Lookups cover all of parent, so views already in it with the same IDs can be matched
        // ahead of the newly inflated ones.
        return bind(parent);
    }
}
