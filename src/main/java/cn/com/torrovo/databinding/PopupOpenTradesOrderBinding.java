/*
 * Gives typed, non-null references to the 32 child views of the popup_open_trades_order layout,
 * held in one object whose root is a LinearLayout. Callers either call inflate, which inflates
 * that layout through a LayoutInflater, optionally adds the root to a parent and passes it to
 * bind, or call bind directly on a view they inflated themselves. bind looks each child up by ID
 * in a fixed order and builds the object only when every lookup succeeds; otherwise it throws,
 * naming the first ID that was not found. The only state is the set of final fields, filled once
 * by the private constructor.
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
 * Instances come only from bind, so every public field refers to a view that was present under the
 * root when bind ran; all fields are final and none is ever reassigned or null.
 */
public final class PopupOpenTradesOrderBinding implements ViewBinding {
    /**
     * Six TextView fields with the btn prefix; nothing in this class attaches listeners or text to
     * them, so any behaviour has to be set by the code holding the binding.
     */
    public final TextView btnCancel;
    public final TextView btnChart;
    public final TextView btnClose;
    public final TextView btnMarketDepth;
    public final TextView btnSetStopLoss;
    public final TextView btnTrade;
    /**
     * The ConstraintLayout found under ctl_parent, kept separately from the root, which is stored
     * in rootView as a LinearLayout.
     */
    public final ConstraintLayout ctlParent;
    /**
     * The Guideline and the two Barrier fields are ConstraintLayout helpers that draw no content,
     * yet bind requires them like any other view, so removing one from the layout makes bind
     * throw.
     */
    public final Guideline guidelineV50;
    /**
     * Private and exposed only through getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final Barrier mBarrierLeft;
    public final Barrier mBarrierRight;
    /**
     * textView11 to textView15 are filled from the IDs of the same names, looked up in that order
     * right after the two barriers.
     */
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView tvArrows;
    public final TextView tvCharges;
    public final TextView tvClosePrice;
    public final TextView tvFloatingPnL;
    /**
     * The only TextView field whose view bind finds through a raw integer ID instead of an R.id
     * constant.
     */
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
     * view2 to view5 are typed as plain View, so bind applies no cast to them and accepts any view
     * class at their IDs; view2, view3 and view4 come from raw integer IDs, view5 from R.id.view5.
     */
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;

    /**
     * Private so that bind is the only place an instance is made, which is what keeps every field
     * non-null. The list has 33 parameters, most of the same type, so an argument moved to the
     * wrong slot in bind would still compile and silently bind the wrong view; this order must
     * match both the call in bind and the assignments below.
     */
    private PopupOpenTradesOrderBinding(LinearLayout rootView, TextView btnCancel, TextView btnChart, TextView btnClose, TextView btnMarketDepth, TextView btnSetStopLoss, TextView btnTrade, ConstraintLayout ctlParent, Guideline guidelineV50, Barrier mBarrierLeft, Barrier mBarrierRight, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView tvArrows, TextView tvCharges, TextView tvClosePrice, TextView tvFloatingPnL, TextView tvOpenPrice, TextView tvOpenTime, TextView tvOrderId, TextView tvOrderType, TextView tvProdName, TextView tvStopLoss, TextView tvSwap, TextView tvTakeProfit, TextView tvVolume, View view2, View view3, View view4, View view5) {
        // Each argument is stored as given with no null check; the guarantee that none is null
        // comes from bind.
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
     * Returns the root as its concrete LinearLayout type, narrowing the View return type declared
     * by the ViewBinding interface.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML root are not turned into
     * LayoutParams and the root is not attached; the caller must place it in a window or container
     * itself.
     */
    public static PopupOpenTradesOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build LayoutParams for the root from its layout_
     * attributes; whether the root is then added to parent depends only on attachToParent.
     */
    public static PopupOpenTradesOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated root rather than parent, so bind
        // receives the layout's own root view.
        View root = inflater.inflate(R.layout.popup_open_trades_order, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws, the root stays in parent
            // even though no binding is returned.
            parent.addView(root);
        }
        // A missing child view surfaces here as the NullPointerException thrown by bind.
        return bind(root);
    }

    /**
     * Each lookup is nested inside the success of the previous one, so the first null stops the
     * search. On success rootView is cast to LinearLayout, which throws ClassCastException for a
     * root of another class; the TextView, ConstraintLayout, Guideline and Barrier results are
     * cast too, so a view of the wrong class under a right ID also throws.
     */
    public static PopupOpenTradesOrderBinding bind(View rootView) {
        // Holds the ID of the first view that could not be found; it is assigned only on the
        // failure path and read once, by the throw at the end.
        int i;
        // ViewBindings.findChildViewById returns null when no view with the ID exists under
        // rootView, and each following null check tests exactly that.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        // Example: if btn_cancel and btn_chart are both missing, this test fails first, i becomes
        // R.id.btn_cancel and btn_chart is never looked up, so only btn_cancel appears in the
        // message.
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
                                // When several views are absent, this lookup order, not the order
                                // of the views in the XML, decides which ID is reported.
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ctl_parent);
                                if (constraintLayout != null) {
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_v50);
                                    if (guideline != null) {
                                        // Barriers are looked up and cast like ordinary views even
                                        // though they are ConstraintLayout helpers.
                                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.mBarrierLeft);
                                        if (barrier != null) {
                                            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, R.id.mBarrierRight);
                                            if (barrier2 != null) {
                                                // The five textView lookups run in numeric-name
                                                // order; the first one missing among them is the one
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
                                                                                // Looked up by a raw integer ID instead of an R.id
                                                                                // constant; the view found becomes tvFloatingPnL, as
                                                                                // its slot in the constructor call shows. If no view
                                                                                // carries it, the failure path passes the same
                                                                                // number to getResourceName, which throws
                                                                                // Resources.NotFoundException instead of the usual
                                                                                // message when the number names no resource.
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
                                                                                                                        // A plain View lookup needs no cast, so any view
                                                                                                                        // class at this raw integer ID is accepted; the
                                                                                                                        // result becomes view2.
                                                                                                                        View findChildViewById = ViewBindings.findChildViewById(rootView, 2131364776);
                                                                                                                        if (findChildViewById != null) {
                                                                                                                            // Raw integer ID again, with no cast; the result
                                                                                                                            // becomes view3.
                                                                                                                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, 2131364777);
                                                                                                                            if (findChildViewById2 != null) {
                                                                                                                                // Raw integer ID with no cast; the result becomes
                                                                                                                                // view4.
                                                                                                                                View findChildViewById3 = ViewBindings.findChildViewById(rootView, 2131364779);
                                                                                                                                if (findChildViewById3 != null) {
                                                                                                                                    // The last of the 32 lookups; view5 uses a named
                                                                                                                                    // R.id constant like most of the others.
                                                                                                                                    View findChildViewById4 = ViewBindings.findChildViewById(rootView, R.id.view5);
                                                                                                                                    if (findChildViewById4 != null) {
                                                                                                                                        // Arguments follow the constructor's parameter list
                                                                                                                                        // exactly: the root first, then the views in lookup
                                                                                                                                        // order, with textView15 from the raw-ID lookup
                                                                                                                                        // landing in the tvFloatingPnL slot and the four
                                                                                                                                        // findChildViewById results in view2 to view5.
                                                                                                                                        return new PopupOpenTradesOrderBinding((LinearLayout) rootView, textView, textView2, textView3, textView4, textView5, textView6, constraintLayout, guideline, barrier, barrier2, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4);
                                                                                                                                    }
                                                                                                                                    // Reached only when all 31 earlier views were found
                                                                                                                                    // and view5 alone is missing; control falls out of
                                                                                                                                    // every enclosing if to the throw with i set.
                                                                                                                                    i = R.id.view5;
                                                                                                                                } else {
                                                                                                                                    // Records the raw number itself, so the message
                                                                                                                                    // names whatever resource that number resolves to.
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
                                                                                    // Same raw number as the lookup it reports, so the
                                                                                    // failure message and the lookup always agree on the
                                                                                    // ID.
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
            // btn_cancel is checked first, so a root with no child views at all ends here and
            // reports btn_cancel.
            i = R.id.btn_cancel;
        }
        // Builds the message from the resource name of i, which has the package:type/entry form; a
        // missing tv_swap, for example, gives a name ending in id/tv_swap. getResourceName throws
        // Resources.NotFoundException when i names no resource, which would replace this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
