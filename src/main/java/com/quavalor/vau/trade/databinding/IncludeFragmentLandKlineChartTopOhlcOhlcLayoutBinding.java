/*
 * Holds typed references to the views of one inflated layout: two Barriers, a Group, a plain View
 * and twelve TextViews, plus the root. Instances come only from bind, which looks up each child by
 * id and passes them all to the private constructor. inflate puts the layout's content into a
 * parent the caller supplies and then binds against that parent. Every field is final and set
 * once, so a binding stays tied to the views it was built from.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentLandKlineChartTopOhlcOhlcLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Barrier barrier1;
    @NonNull
    public final Barrier barrierName;
    @NonNull
    public final Group gpHeadPrice;
    @NonNull
    public final View landKlineChatOhlcBg;
    @NonNull
    public final TextView tvBoardClose;
    @NonNull
    public final TextView tvBoardCloseTitle;
    @NonNull
    public final TextView tvBoardDiff;
    @NonNull
    public final TextView tvBoardHigh;
    @NonNull
    public final TextView tvBoardHighTitle;
    @NonNull
    public final TextView tvBoardLow;
    @NonNull
    public final TextView tvBoardLowTitle;
    @NonNull
    public final TextView tvBoardOpen;
    @NonNull
    public final TextView tvBoardOpenTitle;
    @NonNull
    public final TextView tvBoardSellPrice;
    @NonNull
    public final TextView tvBoardTime;
    @NonNull
    public final TextView tvName;

    /**
     * Private, so bind is the only way to build an instance; it checks nothing itself and relies
     * on bind having found every view.
     */
    private IncludeFragmentLandKlineChartTopOhlcOhlcLayoutBinding(@NonNull View rootView, @NonNull Barrier barrier1, @NonNull Barrier barrierName, @NonNull Group gpHeadPrice, @NonNull View landKlineChatOhlcBg, @NonNull TextView tvBoardClose, @NonNull TextView tvBoardCloseTitle, @NonNull TextView tvBoardDiff, @NonNull TextView tvBoardHigh, @NonNull TextView tvBoardHighTitle, @NonNull TextView tvBoardLow, @NonNull TextView tvBoardLowTitle, @NonNull TextView tvBoardOpen, @NonNull TextView tvBoardOpenTitle, @NonNull TextView tvBoardSellPrice, @NonNull TextView tvBoardTime, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.barrierName = barrierName;
        this.gpHeadPrice = gpHeadPrice;
        this.landKlineChatOhlcBg = landKlineChatOhlcBg;
        this.tvBoardClose = tvBoardClose;
        this.tvBoardCloseTitle = tvBoardCloseTitle;
        this.tvBoardDiff = tvBoardDiff;
        this.tvBoardHigh = tvBoardHigh;
        this.tvBoardHighTitle = tvBoardHighTitle;
        this.tvBoardLow = tvBoardLow;
        this.tvBoardLowTitle = tvBoardLowTitle;
        this.tvBoardOpen = tvBoardOpen;
        this.tvBoardOpenTitle = tvBoardOpenTitle;
        this.tvBoardSellPrice = tvBoardSellPrice;
        this.tvBoardTime = tvBoardTime;
        this.tvName = tvName;
    }

    /**
     * Returns the view that was passed to bind; after inflate this is the parent ViewGroup, not a
     * view created from this layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the sixteen children in a fixed order, each lookup nested inside the success of the
     * previous one, and builds the binding only when all are present. id is reassigned before each
     * lookup, so when one returns null, control drops to the throw with id still naming that first
     * missing view.
     */
    @NonNull
    public static IncludeFragmentLandKlineChartTopOhlcOhlcLayoutBinding bind(@NonNull View view) {
        int id = R.id.barrier1;
        // findChildViewById searches only the descendants of view, not view itself. A match of the
        // wrong class throws ClassCastException at this cast rather than the missing-view
        // exception below.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.barrierName;
            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, id);
            if (barrier2 != null) {
                id = R.id.gpHeadPrice;
                Group group = (Group) ViewBindings.findChildViewById(view, id);
                if (group != null) {
                    id = R.id.land_kline_chat_ohlc_bg;
                    // This slot is a plain View, so there is no cast and a widget of any class
                    // with this id is accepted.
                    View findViewById = ViewBindings.findChildViewById(view, id);
                    if (findViewById != null) {
                        id = R.id.tvBoardClose;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tvBoardCloseTitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tvBoardDiff;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tvBoardHigh;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.tvBoardHighTitle;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView5 != null) {
                                            id = R.id.tvBoardLow;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView6 != null) {
                                                id = R.id.tvBoardLowTitle;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView7 != null) {
                                                    id = R.id.tvBoardOpen;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView8 != null) {
                                                        id = R.id.tvBoardOpenTitle;
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView9 != null) {
                                                            id = R.id.tvBoardSellPrice;
                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView10 != null) {
                                                                id = R.id.tvBoardTime;
                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView11 != null) {
                                                                    id = R.id.tvName;
                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView12 != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null; view goes in uncast as the root.
                                                                        return new IncludeFragmentLandKlineChartTopOhlcOhlcLayoutBinding(view, barrier, barrier2, group, findViewById, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if barrier1, barrierName and gpHeadPrice are found but land_kline_chat_ohlc_bg
        // is not, id still holds R.id.land_kline_chat_ohlc_bg, and the message ends with that id's
        // full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Requires a parent. The two-argument LayoutInflater.inflate attaches the inflated content to
     * viewGroup and returns viewGroup; its return value is ignored here. bind then searches the
     * whole parent, so the binding's root is the parent itself.
     */
    @NonNull
    public static IncludeFragmentLandKlineChartTopOhlcOhlcLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The @NonNull annotation is not checked at runtime, so this explicit test is what rejects
        // a null parent, throwing NullPointerException with message "parent" before anything is
        // inflated.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.include_fragment_land_kline_chart_top_ohlc_ohlc_layout, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
