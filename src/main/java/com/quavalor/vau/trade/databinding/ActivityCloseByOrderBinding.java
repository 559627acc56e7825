/*
 * View binding for the close-by-order layout: inflate turns the layout into a view tree and bind
 * looks up its twenty required child views by id, failing on the first one missing. The resulting
 * object is immutable, and each public final field is a direct reference into the tree rooted at
 * the ConstraintLayout returned by getRoot(). The fields are a header bar, a refresh layout and
 * list, two guidelines, title and value text views for price, volume and profit figures, an
 * order-type badge and a next button.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCloseByOrderBinding implements ViewBinding {
    /**
     * The layout's own root, cast from the inflated View in bind; private, so callers reach it
     * only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline is a ConstraintLayout helper that draws nothing, yet it is bound like any other
     * view and its absence fails bind just the same.
     */
    @NonNull
    public final Guideline guidelineV33;

    @NonNull
    public final Guideline guidelineV66;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Required like every field here; bind does not check that mRecyclerView sits inside this
     * refresh layout, only that both exist somewhere under the root.
     */
    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    @NonNull
    public final AuFontTextView tvCurrentPrice;

    @NonNull
    public final AuFontTextView tvCurrentPriceTitle;

    @NonNull
    public final AuFontTextView tvEstimatedTotalPnl;

    /**
     * Title views are checked as strictly as value views, so dropping a label from the layout
     * breaks binding for the whole screen.
     */
    @NonNull
    public final AuFontTextView tvEstimatedTotalPnlTitle;

    @NonNull
    public final AuFontTextView tvIntro;

    /**
     * Despite its tv prefix this is an AuButton, so the lookup in bind casts to that class.
     */
    @NonNull
    public final AuButton tvNext;

    @NonNull
    public final AuFontTextView tvOpenPrice;

    @NonNull
    public final AuFontTextView tvOpenPriceTitle;

    @NonNull
    public final AuFontTextView tvOrderId;

    /**
     * An AuBadge, not a text view; the layout must declare that class for the cast in bind to
     * succeed.
     */
    @NonNull
    public final AuBadge tvOrderType;

    @NonNull
    public final AuFontTextView tvPnl;

    @NonNull
    public final AuFontTextView tvPnlTitle;

    @NonNull
    public final AuFontTextView tvProdName;

    @NonNull
    public final AuFontTextView tvVolTitle;

    @NonNull
    public final AuFontTextView tvVolume;

    /**
     * Private: instances come only from bind, which has checked every argument for null before
     * calling it.
     */
    private ActivityCloseByOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineV33, @NonNull Guideline guidelineV66, @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull AuFontTextView tvCurrentPrice, @NonNull AuFontTextView tvCurrentPriceTitle, @NonNull AuFontTextView tvEstimatedTotalPnl, @NonNull AuFontTextView tvEstimatedTotalPnlTitle, @NonNull AuFontTextView tvIntro, @NonNull AuButton tvNext, @NonNull AuFontTextView tvOpenPrice, @NonNull AuFontTextView tvOpenPriceTitle, @NonNull AuFontTextView tvOrderId, @NonNull AuBadge tvOrderType, @NonNull AuFontTextView tvPnl, @NonNull AuFontTextView tvPnlTitle, @NonNull AuFontTextView tvProdName, @NonNull AuFontTextView tvVolTitle, @NonNull AuFontTextView tvVolume) {
        this.rootView = rootView;
        this.guidelineV33 = guidelineV33;
        this.guidelineV66 = guidelineV66;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvCurrentPriceTitle = tvCurrentPriceTitle;
        this.tvEstimatedTotalPnl = tvEstimatedTotalPnl;
        this.tvEstimatedTotalPnlTitle = tvEstimatedTotalPnlTitle;
        this.tvIntro = tvIntro;
        this.tvNext = tvNext;
        this.tvOpenPrice = tvOpenPrice;
        this.tvOpenPriceTitle = tvOpenPriceTitle;
        this.tvOrderId = tvOrderId;
        this.tvOrderType = tvOrderType;
        this.tvPnl = tvPnl;
        this.tvPnlTitle = tvPnlTitle;
        this.tvProdName = tvProdName;
        this.tvVolTitle = tvVolTitle;
        this.tvVolume = tvVolume;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call; all the public fields are its descendants.
        return this.rootView;
    }

    @NonNull
    public static ActivityCloseByOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root gets no parent layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloseByOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take the parent's layout
        // params, while attaching is done explicitly below under the caller's flag.
        View root = inflater.inflate(R.layout.activity_close_by_order, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing view the inflated
        // root has already been added to parent.
        if (attachToParent) {
            // Only reached with attachToParent true; a null parent in that case throws
            // NullPointerException here.
            parent.addView(root);
        }
        // bind performs all the id checks, so a layout missing a view throws only after inflation
        // has finished.
        return bind(root);
    }

    @NonNull
    public static ActivityCloseByOrderBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so that, when a lookup fails, the error below names
        // exactly that view.
        int id;
        id = R.id.guideline_v33;
        // findChildViewById searches below rootView; a view found with the right id but another
        // class makes this cast throw ClassCastException rather than the missing-view error.
        Guideline guidelineV33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
        // Each level runs only if the previous lookup succeeded, so lookups happen in field
        // declaration order and stop at the first null.
        if (guidelineV33 != null) {
            id = R.id.guideline_v66;
            Guideline guidelineV66 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineV66 != null) {
                id = R.id.mHeaderBar;
                HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
                if (mHeaderBar != null) {
                    id = R.id.mRecyclerView;
                    // A subclass of RecyclerView declared in the layout also passes this cast.
                    RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (mRecyclerView != null) {
                        id = R.id.mSmartRefreshLayout;
                        SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                        if (mSmartRefreshLayout != null) {
                            id = R.id.tvCurrentPrice;
                            AuFontTextView tvCurrentPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvCurrentPrice != null) {
                                id = R.id.tvCurrentPriceTitle;
                                AuFontTextView tvCurrentPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvCurrentPriceTitle != null) {
                                    id = R.id.tvEstimatedTotalPnl;
                                    AuFontTextView tvEstimatedTotalPnl = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvEstimatedTotalPnl != null) {
                                        id = R.id.tvEstimatedTotalPnlTitle;
                                        AuFontTextView tvEstimatedTotalPnlTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvEstimatedTotalPnlTitle != null) {
                                            id = R.id.tvIntro;
                                            AuFontTextView tvIntro = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvIntro != null) {
                                                id = R.id.tvNext;
                                                AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
                                                if (tvNext != null) {
                                                    id = R.id.tvOpenPrice;
                                                    AuFontTextView tvOpenPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvOpenPrice != null) {
                                                        id = R.id.tvOpenPriceTitle;
                                                        AuFontTextView tvOpenPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvOpenPriceTitle != null) {
                                                            id = R.id.tvOrderId;
                                                            AuFontTextView tvOrderId = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvOrderId != null) {
                                                                id = R.id.tvOrderType;
                                                                AuBadge tvOrderType = (AuBadge) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvOrderType != null) {
                                                                    id = R.id.tvPnl;
                                                                    AuFontTextView tvPnl = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvPnl != null) {
                                                                        id = R.id.tvPnlTitle;
                                                                        AuFontTextView tvPnlTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvPnlTitle != null) {
                                                                            id = R.id.tvProdName;
                                                                            AuFontTextView tvProdName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvProdName != null) {
                                                                                id = R.id.tvVolTitle;
                                                                                AuFontTextView tvVolTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvVolTitle != null) {
                                                                                    id = R.id.tvVolume;
                                                                                    AuFontTextView tvVolume = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvVolume != null) {
                                                                                        // Reached only when all twenty lookups succeeded;
                                                                                        // the root cast needs the layout's top element to be
                                                                                        // a ConstraintLayout.
                                                                                        return new ActivityCloseByOrderBinding((ConstraintLayout) rootView, guidelineV33, guidelineV66, mHeaderBar, mRecyclerView, mSmartRefreshLayout, tvCurrentPrice, tvCurrentPriceTitle, tvEstimatedTotalPnl, tvEstimatedTotalPnlTitle, tvIntro, tvNext, tvOpenPrice, tvOpenPriceTitle, tvOrderId, tvOrderType, tvPnl, tvPnlTitle, tvProdName, tvVolTitle, tvVolume);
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
                    }
                }
            }
        }
        // Any failed check falls through to here with id still set to that view; for example, if
        // tvIntro is absent, id holds R.id.tvIntro, the nine lookups before it have succeeded, the
        // ten after it never run, and the message carries its resource name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so a layout lacking a required id fails at runtime at
        // the call to bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
