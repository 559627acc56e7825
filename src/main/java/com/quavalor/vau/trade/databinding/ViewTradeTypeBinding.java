/*
 * Gives typed access to the buy and sell panels of the trade-type layout, along with their labels,
 * their prices and the spread text. inflate adds the layout's content to a given parent, then bind
 * searches that parent for seven children by id. A binding is built only if all seven are found;
 * otherwise the first missing id is reported by resource name in a NullPointerException.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTradeTypeBinding implements ViewBinding {
    /**
     * Set to the view bind searched; when created through inflate it is the parent, not a
     * separately inflated root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clBuy;

    @NonNull
    public final ConstraintLayout clSell;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvBuyPrice;

    @NonNull
    public final TextView tvSell;

    @NonNull
    public final TextView tvSellPrice;

    @NonNull
    public final TextView tvSpread;

    private ViewTradeTypeBinding(@NonNull View rootView, @NonNull ConstraintLayout clBuy,
            @NonNull ConstraintLayout clSell, @NonNull TextView tvBuy,
            @NonNull TextView tvBuyPrice, @NonNull TextView tvSell, @NonNull TextView tvSellPrice,
            @NonNull TextView tvSpread) {
        this.rootView = rootView;
        this.clBuy = clBuy;
        this.clSell = clSell;
        this.tvBuy = tvBuy;
        this.tvBuyPrice = tvBuyPrice;
        this.tvSell = tvSell;
        this.tvSellPrice = tvSellPrice;
        this.tvSpread = tvSpread;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTradeTypeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails before inflating, because the content is attached into parent and parent is the
        // search root for bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the content to parent. The return value goes unused, since bind looks the views
        // up inside parent.
        inflater.inflate(R.layout.view_trade_type, parent);
        return ViewTradeTypeBinding.bind(parent);
    }

    @NonNull
    public static ViewTradeTypeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed check breaks out with id left at that lookup. If clBuy and clSell are both
        // absent, only clBuy is named, because it is checked first.
        missingId: {
            id = R.id.clBuy;
            ConstraintLayout clBuy = ViewBindings.findChildViewById(rootView, id);
            if (clBuy == null) {
                break missingId;
            }

            id = R.id.clSell;
            ConstraintLayout clSell = ViewBindings.findChildViewById(rootView, id);
            if (clSell == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tvBuyPrice;
            TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyPrice == null) {
                break missingId;
            }

            id = R.id.tvSell;
            TextView tvSell = ViewBindings.findChildViewById(rootView, id);
            if (tvSell == null) {
                break missingId;
            }

            id = R.id.tvSellPrice;
            TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSellPrice == null) {
                break missingId;
            }

            id = R.id.tvSpread;
            TextView tvSpread = ViewBindings.findChildViewById(rootView, id);
            if (tvSpread == null) {
                break missingId;
            }

            return new ViewTradeTypeBinding(rootView, clBuy, clSell, tvBuy, tvBuyPrice, tvSell,
                    tvSellPrice, tvSpread);
        }
        // Turns the failed id into its full resource name so the error shows which required view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
