/*
 * Binds the 32 child views of the popup_open_trades_order_dark layout to typed final fields, with
 * the same field set, lookup order and failure behaviour as PopupOpenTradesOrderBinding; only the
 * layout resource that inflate reads differs. inflate inflates that resource, may add the root to
 * a parent, and then calls bind, which checks every ID in turn and constructs the object only when
 * all are present. Because bind here expects the same IDs and view classes, the dark layout must
 * define all 32 with matching types or bind throws. The object holds nothing but the views it was
 * built with.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * The private constructor is reachable only from bind, so any instance that exists has every field
 * pointing at a view found under the root.
 */
public final class PopupOpenTradesOrderDarkBinding implements ViewBinding {
    /**
     * The btn fields are TextViews; this class gives them no listeners or text, leaving that to
     * whoever holds the binding.
     */
    public final TextView btnCancel;
    public final TextView btnChart;
    public final TextView btnClose;
    public final TextView btnMarketDepth;
    public final TextView btnSetStopLoss;
    public final TextView btnTrade;
    /**
     * Found under ctl_parent and held apart from the LinearLayout root in rootView.
     */
    public final ConstraintLayout ctlParent;
    /**
     * Guideline and both Barrier fields draw nothing but are still required by bind, so the dark
     * layout has to keep all three.
     */
    public final Guideline guidelineV50;
    /**
     * Reachable only through getRoot; the same object bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final Barrier mBarrierLeft;
    public final Barrier mBarrierRight;
    /**
     * Filled from IDs textView11 to textView15, looked up in that order just after the barriers.
     */
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView tvArrows;
    public final TextView tvCharges;
    public final TextView tvClosePrice;
    /**
     * Its view is the one bind finds through a raw integer ID rather than an R.id constant.
     */
    public final TextView tvFloatingPnL;
    public final TextView tvOpenPrice;
    public final TextView tvOpenTime;
    public final TextView tvOrderId;
    public final TextView tvOrderType;
    public final TextView tvProdName;
    public final TextView tvStopLoss;
    public final TextView tvSwap;
    public final TextView tvTakeProfit;
    public final TextView tvVolume;
    /**
     * Plain View fields take whatever view class sits at their IDs, since bind casts none of them;
     * three of the four come from raw integer IDs.
     */
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;

    /**
     * Thirty-three parameters, mostly of the same type, so swapping two arguments in bind would
     * still compile and bind the wrong views; keep this order in step with bind and with the
     * assignments below.
     */
    private PopupOpenTradesOrderDarkBinding(LinearLayout rootView, TextView btnCancel, TextView btnChart, TextView btnClose, TextView btnMarketDepth, TextView btnSetStopLoss, TextView btnTrade, ConstraintLayout ctlParent, Guideline guidelineV50, Barrier mBarrierLeft, Barrier mBarrierRight, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView tvArrows, TextView tvCharges, TextView tvClosePrice, TextView tvFloatingPnL, TextView tvOpenPrice, TextView tvOpenTime, TextView tvOrderId, TextView tvOrderType, TextView tvProdName, TextView tvStopLoss, TextView tvSwap, TextView tvTakeProfit, TextView tvVolume, View view2, View view3, View view4, View view5) {
        // Values are stored without any null check, relying on bind having rejected every missing
        // view.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnChart = btnChart;
        this.btnClose = btnClose;
        this.btnMarketDepth = btnMarketDepth;
        this.btnSetStopLoss = btnSetStopLoss;
        this.btnTrade = btnTrade;
        this.ctlParent = ctlParent;
        this.guidelineV50 = guidelineV50;
        this.mBarrierLeft = mBarrierLeft;
        this.mBarrierRight = mBarrierRight;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.tvArrows = tvArrows;
        this.tvCharges = tvCharges;
        this.tvClosePrice = tvClosePrice;
        this.tvFloatingPnL = tvFloatingPnL;
        this.tvOpenPrice = tvOpenPrice;
        this.tvOpenTime = tvOpenTime;
        this.tvOrderId = tvOrderId;
        this.tvOrderType = tvOrderType;
        this.tvProdName = tvProdName;
        this.tvStopLoss = tvStopLoss;
        this.tvSwap = tvSwap;
        this.tvTakeProfit = tvTakeProfit;
        this.tvVolume = tvVolume;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    /**
     * Narrows the View type of ViewBinding.getRoot to the LinearLayout the dark layout's root is
     * cast to.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes produce no LayoutParams and the root is
     * left unattached for the caller to place.
     */
    public static PopupOpenTradesOrderDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies LayoutParams for the root during inflation; attachment is
     * decided separately by attachToParent.
     */
    public static PopupOpenTradesOrderDarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false argument makes the inflater return the dark layout's root instead of parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.popup_open_trades_order_dark, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers must pass a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            // Added before binding, so a later failure in bind leaves the root attached to parent
            // with no binding returned.
            parent.addView(root);
        }
        // Any absent child turns into the NullPointerException thrown from bind.
        return bind(root);
    }

    /**
     * Walks the 32 lookups as a chain of nested null checks, stopping at the first absent view. A
     * root that is not a LinearLayout fails the final cast with ClassCastException, and a view of
     * the wrong class under an expected ID fails its own cast the same way.
     */
    public static PopupOpenTradesOrderDarkBinding bind(View rootView) {
        // Set only when a lookup returns null, to that lookup's ID, and used only in the message
        // thrown at the end.
        int i;
        // findChildViewById searches under rootView and yields null when the ID is absent, which
        // each following if then checks.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        // Example: a dark layout lacking both btn_cancel and tv_swap fails here, sets i to
        // R.id.btn_cancel and never reaches the tv_swap lookup, so the message names btn_cancel
        // alone.
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_chart);
            if (textView2 != null) {
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_close);
                if (textView3 != null) {
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_marketDepth);
                    if (textView4 != null) {
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_set_stop_loss);
                        if (textView5 != null) {
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_trade);
                            if (textView6 != null) {
                                // With several views absent, the order of these lookups rather
                                // than the XML order picks which one is reported.
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ctl_parent);
                                if (constraintLayout != null) {
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_v50);
                                    if (guideline != null) {
                                        // Both barriers are found and cast the same way as the
                                        // text and layout views.
                                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.mBarrierLeft);
                                        if (barrier != null) {
                                            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, R.id.mBarrierRight);
                                            if (barrier2 != null) {
                                                // textView11 through textView15 are checked in
                                                // order; the lowest-named one that is missing is
                                                // reported.
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView11);
                                                if (textView7 != null) {
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView12);
                                                    if (textView8 != null) {
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView13);
                                                        if (textView9 != null) {
                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView14);
                                                            if (textView10 != null) {
                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView15);
                                                                if (textView11 != null) {
                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_arrows);
                                                                    if (textView12 != null) {
                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_charges);
                                                                        if (textView13 != null) {
                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_close_price);
                                                                            if (textView14 != null) {
                                                                                // This lookup uses a raw integer ID, and its result
                                                                                // fills the tvFloatingPnL slot of the constructor
                                                                                // call. On failure the same number goes to
                                                                                // getResourceName, which throws
                                                                                // Resources.NotFoundException rather than producing
                                                                                // the usual message if the number matches no
                                                                                // resource.
                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, 2131363972);
                                                                                if (textView15 != null) {
                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_open_price);
                                                                                    if (textView16 != null) {
                                                                                        TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_open_time);
                                                                                        if (textView17 != null) {
                                                                                            TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_order_id);
                                                                                            if (textView18 != null) {
                                                                                                TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_order_type);
                                                                                                if (textView19 != null) {
                                                                                                    TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_prod_name);
                                                                                                    if (textView20 != null) {
                                                                                                        TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stop_loss);
                                                                                                        if (textView21 != null) {
                                                                                                            TextView textView22 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_swap);
                                                                                                            if (textView22 != null) {
                                                                                                                TextView textView23 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_take_profit);
                                                                                                                if (textView23 != null) {
                                                                                                                    TextView textView24 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_volume);
                                                                                                                    if (textView24 != null) {
                                                                                                                        // No cast is applied, so any view class is accepted
                                                                                                                        // here; the raw integer ID's result becomes view2.
                                                                                                                        View findChildViewById = ViewBindings.findChildViewById(rootView, 2131364776);
                                                                                                                        if (findChildViewById != null) {
                                                                                                                            // Also a raw integer ID with no cast; the result
                                                                                                                            // becomes view3.
                                                                                                                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, 2131364777);
                                                                                                                            if (findChildViewById2 != null) {
                                                                                                                                // Raw integer ID, uncast; the result becomes view4.
                                                                                                                                View findChildViewById3 = ViewBindings.findChildViewById(rootView, 2131364779);
                                                                                                                                if (findChildViewById3 != null) {
                                                                                                                                    // Final lookup of the chain, using the named
                                                                                                                                    // R.id.view5 constant.
                                                                                                                                    View findChildViewById4 = ViewBindings.findChildViewById(rootView, R.id.view5);
                                                                                                                                    if (findChildViewById4 != null) {
                                                                                                                                        // Root first, then the views in lookup order; the
                                                                                                                                        // raw-ID TextView lands in the tvFloatingPnL slot
                                                                                                                                        // and the four uncast results become view2 to view5.
                                                                                                                                        return new PopupOpenTradesOrderDarkBinding((LinearLayout) rootView, textView, textView2, textView3, textView4, textView5, textView6, constraintLayout, guideline, barrier, barrier2, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4);
                                                                                                                                    }
                                                                                                                                    // Only reached when the first 31 lookups succeeded
                                                                                                                                    // and view5 is the sole missing view; control leaves
                                                                                                                                    // every enclosing if and reaches the throw.
                                                                                                                                    i = R.id.view5;
                                                                                                                                } else {
                                                                                                                                    // Stores the raw number directly, so the reported
                                                                                                                                    // name is whatever resource that number resolves to.
                                                                                                                                    i = 2131364779;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i = 2131364777;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i = 2131364776;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i = R.id.tv_volume;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = R.id.tv_take_profit;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = R.id.tv_swap;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = R.id.tv_stop_loss;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = R.id.tv_prod_name;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.tv_order_type;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.tv_order_id;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.tv_open_time;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.tv_open_price;
                                                                                    }
                                                                                } else {
                                                                                    // Reuses the number from the matching lookup,
                                                                                    // keeping the reported ID identical to the one
                                                                                    // searched for.
                                                                                    i = 2131363972;
                                                                                }
                                                                            } else {
                                                                                i = R.id.tv_close_price;
                                                                            }
                                                                        } else {
                                                                            i = R.id.tv_charges;
                                                                        }
                                                                    } else {
                                                                        i = R.id.tv_arrows;
                                                                    }
                                                                } else {
                                                                    i = R.id.textView15;
                                                                }
                                                            } else {
                                                                i = R.id.textView14;
                                                            }
                                                        } else {
                                                            i = R.id.textView13;
                                                        }
                                                    } else {
                                                        i = R.id.textView12;
                                                    }
                                                } else {
                                                    i = R.id.textView11;
                                                }
                                            } else {
                                                i = R.id.mBarrierRight;
                                            }
                                        } else {
                                            i = R.id.mBarrierLeft;
                                        }
                                    } else {
                                        i = R.id.guideline_v50;
                                    }
                                } else {
                                    i = R.id.ctl_parent;
                                }
                            } else {
                                i = R.id.btn_trade;
                            }
                        } else {
                            i = R.id.btn_set_stop_loss;
                        }
                    } else {
                        i = R.id.btn_marketDepth;
                    }
                } else {
                    i = R.id.btn_close;
                }
            } else {
                i = R.id.btn_chart;
            }
        } else {
            // As the first check, this is where a root with no child views at all ends up,
            // reporting btn_cancel.
            i = R.id.btn_cancel;
        }
        // The resource name of i is appended in package:type/entry form; a missing tv_volume, for
        // example, yields a name ending in id/tv_volume. Should i name no resource,
        // getResourceName throws Resources.NotFoundException and that exception replaces this one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
