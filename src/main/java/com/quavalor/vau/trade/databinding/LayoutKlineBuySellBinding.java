/*
 * Wraps the inflated kline buy/sell layout and holds typed references to its bid, ask, spread and
 * disable views. Callers either inflate the layout through one of the two inflate overloads or
 * hand an already inflated view to bind. Both paths end in bind, which looks up each child by id
 * and builds the instance only when all of them are present. If any child is missing, bind throws
 * instead of returning a partial binding.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutKlineBuySellBinding implements ViewBinding {
    /**
     * Group that controls the visibility of the bid and ask views together, found by id under the
     * root.
     */
    @NonNull
    public final Group bidAskGP;

    /**
     * The same object as the root view: bind casts rootView to this field rather than looking it
     * up, so it and getRoot() always refer to one view.
     */
    @NonNull
    public final ConstraintLayout clBuySell;

    @NonNull
    public final LinearLayout llAsk;

    @NonNull
    public final LinearLayout llBid;

    @NonNull
    public final TextView tvAsk;

    @NonNull
    public final TextView tvAskTitle;

    @NonNull
    public final TextView tvBid;

    @NonNull
    public final TextView tvBidTitle;

    @NonNull
    public final TextView tvDisable;

    @NonNull
    public final TextView tvSpread;

    /**
     * Held privately and exposed only through getRoot(); it is the view that bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutKlineBuySellBinding(@NonNull ConstraintLayout rootView, @NonNull Group bidAskGP,
            @NonNull ConstraintLayout clBuySell, @NonNull LinearLayout llAsk,
            @NonNull LinearLayout llBid, @NonNull TextView tvAsk, @NonNull TextView tvAskTitle,
            @NonNull TextView tvBid, @NonNull TextView tvBidTitle, @NonNull TextView tvDisable,
            @NonNull TextView tvSpread) {
        this.rootView = rootView;
        this.bidAskGP = bidAskGP;
        this.clBuySell = clBuySell;
        this.llAsk = llAsk;
        this.llBid = llBid;
        this.tvAsk = tvAsk;
        this.tvAskTitle = tvAskTitle;
        this.tvBid = tvBid;
        this.tvBidTitle = tvBidTitle;
        this.tvDisable = tvDisable;
        this.tvSpread = tvSpread;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutKlineBuySellBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutKlineBuySellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when a parent is given, so the parent still supplies layout params but
        // the view is attached by hand on the next line. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_kline_buy_sell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutKlineBuySellBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the id that failed. For example, if tvAsk is absent, id equals R.id.tvAsk when
        // the break runs, and the message names that id.
        missingId: {
            id = R.id.bidAskGP;
            Group bidAskGP = (Group) ViewBindings.findChildViewById(rootView, id);
            if (bidAskGP == null) {
                break missingId;
            }

            ConstraintLayout clBuySell = (ConstraintLayout) rootView;

            id = R.id.llAsk;
            LinearLayout llAsk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAsk == null) {
                break missingId;
            }

            id = R.id.llBid;
            LinearLayout llBid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBid == null) {
                break missingId;
            }

            id = R.id.tvAsk;
            TextView tvAsk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAsk == null) {
                break missingId;
            }

            id = R.id.tvAskTitle;
            TextView tvAskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAskTitle == null) {
                break missingId;
            }

            id = R.id.tvBid;
            TextView tvBid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBid == null) {
                break missingId;
            }

            id = R.id.tvBidTitle;
            TextView tvBidTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBidTitle == null) {
                break missingId;
            }

            id = R.id.tvDisable;
            TextView tvDisable = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDisable == null) {
                break missingId;
            }

            id = R.id.tvSpread;
            TextView tvSpread = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpread == null) {
                break missingId;
            }

            // This cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new LayoutKlineBuySellBinding((ConstraintLayout) rootView, bidAskGP,
                    clBuySell, llAsk, llBid, tvAsk, tvAskTitle, tvBid, tvBidTitle, tvDisable,
                    tvSpread);
        }
        // Turns the failing numeric id into its resource name so the exception text names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
