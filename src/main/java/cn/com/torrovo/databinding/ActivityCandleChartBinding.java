/*
 * Holds typed references to the views of the activity_candle_chart layout, so callers can reach
 * them without calling findViewById themselves. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes a root it has already inflated to
 * bind. bind looks up each required child by id in a fixed order and calls the private constructor
 * only when every lookup succeeds. Otherwise it throws with the resource name of the first id it
 * could not find. Every field is final and set once, so a binding keeps the views that were
 * present when bind ran.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The constructor
 * is private, so every instance comes from bind.
 */
public final class ActivityCandleChartBinding implements ViewBinding {
    /**
     * The layout's top view; bind requires it to be a ConstraintLayout, and clParent refers to
     * this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarlayout;

    /**
     * Not looked up by id: bind sets it by casting the root, so clParent and getRoot() return the
     * same object for every instance.
     */
    @NonNull
    public final ConstraintLayout clParent;

    /**
     * Typed only as View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View hView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEditProd;

    @NonNull
    public final ImageView ivProdDetail;

    @NonNull
    public final ImageView ivProdSetting;

    @NonNull
    public final ImageView ivPublish;

    @NonNull
    public final LinearLayout llAsk;

    @NonNull
    public final LinearLayout llBid;

    @NonNull
    public final LinearLayout llTopBg;

    @NonNull
    public final View mStatusBarView;

    /**
     * The TabLayout class from cn.com.torrovo.common.view.tablayout, as imported; a view of
     * another class under this id makes bind throw ClassCastException.
     */
    @NonNull
    public final TabLayout mTabLayout;

    @NonNull
    public final ViewPager mViewPager;

    /**
     * Exposed as BridgeWebView rather than plain WebView, so callers get that subtype's methods
     * directly.
     */
    @NonNull
    public final BridgeWebView mWebView;

    @NonNull
    public final RecyclerView recyclerChartType;

    @NonNull
    public final RelativeLayout rlProdMarket;

    @NonNull
    public final TextView tvAsk;

    @NonNull
    public final TextView tvAskTitle;

    @NonNull
    public final TextView tvBid;

    @NonNull
    public final TextView tvBidTitle;

    @NonNull
    public final TextView tvBoardClose;

    @NonNull
    public final TextView tvBoardDiff;

    @NonNull
    public final TextView tvBoardHigh;

    @NonNull
    public final TextView tvBoardLow;

    @NonNull
    public final TextView tvBoardOpen;

    @NonNull
    public final TextView tvBoardRate;

    @NonNull
    public final TextView tvBoardSellPrice;

    @NonNull
    public final TextView tvNameEn;

    @NonNull
    public final TextView tvSpread;

    /**
     * Only stores its arguments and checks nothing itself; the non-null guarantee on each field
     * comes from bind rejecting every null lookup before it calls this constructor.
     */
    private ActivityCandleChartBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarlayout,
            @NonNull ConstraintLayout clParent, @NonNull View hView, @NonNull ImageView ivBack,
            @NonNull ImageView ivEditProd, @NonNull ImageView ivProdDetail, @NonNull ImageView ivProdSetting,
            @NonNull ImageView ivPublish, @NonNull LinearLayout llAsk, @NonNull LinearLayout llBid,
            @NonNull LinearLayout llTopBg, @NonNull View mStatusBarView, @NonNull TabLayout mTabLayout,
            @NonNull ViewPager mViewPager, @NonNull BridgeWebView mWebView,
            @NonNull RecyclerView recyclerChartType, @NonNull RelativeLayout rlProdMarket, @NonNull TextView tvAsk,
            @NonNull TextView tvAskTitle, @NonNull TextView tvBid, @NonNull TextView tvBidTitle,
            @NonNull TextView tvBoardClose, @NonNull TextView tvBoardDiff, @NonNull TextView tvBoardHigh,
            @NonNull TextView tvBoardLow, @NonNull TextView tvBoardOpen, @NonNull TextView tvBoardRate,
            @NonNull TextView tvBoardSellPrice, @NonNull TextView tvNameEn, @NonNull TextView tvSpread) {
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.clParent = clParent;
        this.hView = hView;
        this.ivBack = ivBack;
        this.ivEditProd = ivEditProd;
        this.ivProdDetail = ivProdDetail;
        this.ivProdSetting = ivProdSetting;
        this.ivPublish = ivPublish;
        this.llAsk = llAsk;
        this.llBid = llBid;
        this.llTopBg = llTopBg;
        this.mStatusBarView = mStatusBarView;
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
        this.mWebView = mWebView;
        this.recyclerChartType = recyclerChartType;
        this.rlProdMarket = rlProdMarket;
        this.tvAsk = tvAsk;
        this.tvAskTitle = tvAskTitle;
        this.tvBid = tvBid;
        this.tvBidTitle = tvBidTitle;
        this.tvBoardClose = tvBoardClose;
        this.tvBoardDiff = tvBoardDiff;
        this.tvBoardHigh = tvBoardHigh;
        this.tvBoardLow = tvBoardLow;
        this.tvBoardOpen = tvBoardOpen;
        this.tvBoardRate = tvBoardRate;
        this.tvBoardSellPrice = tvBoardSellPrice;
        this.tvNameEn = tvNameEn;
        this.tvSpread = tvSpread;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object as clParent.
        return rootView;
    }

    @NonNull
    public static ActivityCandleChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root comes back detached, and because
        // there is no parent the inflater builds no layout params for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCandleChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, even when attachToParent is true, so inflate returns the
        // layout's own root and not the parent. The parent is still passed so the root gets layout
        // params of the parent's type.
        View root = inflater.inflate(R.layout.activity_candle_chart, parent, false);
        if (attachToParent) {
            // Requires a non-null parent: when attachToParent is true and parent is null, this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // Views are resolved from the new root whether or not it was attached, so attaching first
        // does not change what bind finds.
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root with every required id among its descendants. Lookups run
     * in a fixed order and stop at the first failure, so if both ivBack and tvSpread are absent,
     * only ivBack is reported.
     */
    @NonNull
    public static ActivityCandleChartBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // The labelled block lets every missing-view branch share the single throw after it; the
        // return at its end is the only way to leave without an exception.
        missingId: {
            id = R.id.appbarlayout;
            // findChildViewById returns null when no descendant has the id. Its result is cast to
            // AppBarLayout on assignment, so a view of another class under this id throws
            // ClassCastException here instead of reaching the null check.
            AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than searched for, so it never leads to the
            // missing-view path. Because it comes after the first lookup, a root of the wrong
            // class is detected only once appbarlayout has been found.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.hView;
            View hView = ViewBindings.findChildViewById(rootView, id);
            if (hView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The resource id is iv_edit_prod while the field is ivEditProd, so a search by one
            // name will not turn up the other.
            id = R.id.iv_edit_prod;
            ImageView ivEditProd = ViewBindings.findChildViewById(rootView, id);
            if (ivEditProd == null) {
                break missingId;
            }

            id = R.id.iv_prod_detail;
            ImageView ivProdDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivProdDetail == null) {
                break missingId;
            }

            id = R.id.iv_prod_setting;
            ImageView ivProdSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivProdSetting == null) {
                break missingId;
            }

            id = R.id.iv_publish;
            ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
            if (ivPublish == null) {
                break missingId;
            }

            id = R.id.llAsk;
            LinearLayout llAsk = ViewBindings.findChildViewById(rootView, id);
            if (llAsk == null) {
                break missingId;
            }

            id = R.id.llBid;
            LinearLayout llBid = ViewBindings.findChildViewById(rootView, id);
            if (llBid == null) {
                break missingId;
            }

            id = R.id.ll_top_bg;
            LinearLayout llTopBg = ViewBindings.findChildViewById(rootView, id);
            if (llTopBg == null) {
                break missingId;
            }

            id = R.id.m_status_bar_view;
            View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (mStatusBarView == null) {
                break missingId;
            }

            id = R.id.mTabLayout;
            TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (mTabLayout == null) {
                break missingId;
            }

            id = R.id.mViewPager;
            ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mViewPager == null) {
                break missingId;
            }

            id = R.id.mWebView;
            BridgeWebView mWebView = ViewBindings.findChildViewById(rootView, id);
            if (mWebView == null) {
                break missingId;
            }

            id = R.id.recycler_chart_type;
            RecyclerView recyclerChartType = ViewBindings.findChildViewById(rootView, id);
            if (recyclerChartType == null) {
                break missingId;
            }

            id = R.id.rl_prod_market;
            RelativeLayout rlProdMarket = ViewBindings.findChildViewById(rootView, id);
            if (rlProdMarket == null) {
                break missingId;
            }

            id = R.id.tvAsk;
            TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk == null) {
                break missingId;
            }

            id = R.id.tv_ask_title;
            TextView tvAskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAskTitle == null) {
                break missingId;
            }

            id = R.id.tvBid;
            TextView tvBid = ViewBindings.findChildViewById(rootView, id);
            if (tvBid == null) {
                break missingId;
            }

            id = R.id.tv_bid_title;
            TextView tvBidTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBidTitle == null) {
                break missingId;
            }

            id = R.id.tvBoardClose;
            TextView tvBoardClose = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardClose == null) {
                break missingId;
            }

            id = R.id.tvBoardDiff;
            TextView tvBoardDiff = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardDiff == null) {
                break missingId;
            }

            id = R.id.tvBoardHigh;
            TextView tvBoardHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardHigh == null) {
                break missingId;
            }

            id = R.id.tvBoardLow;
            TextView tvBoardLow = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardLow == null) {
                break missingId;
            }

            id = R.id.tvBoardOpen;
            TextView tvBoardOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardOpen == null) {
                break missingId;
            }

            id = R.id.tvBoardRate;
            TextView tvBoardRate = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardRate == null) {
                break missingId;
            }

            id = R.id.tvBoardSellPrice;
            TextView tvBoardSellPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardSellPrice == null) {
                break missingId;
            }

            id = R.id.tv_name_en;
            TextView tvNameEn = ViewBindings.findChildViewById(rootView, id);
            if (tvNameEn == null) {
                break missingId;
            }

            id = R.id.tvSpread;
            // Last check: reaching the return below means all 29 lookups succeeded.
            TextView tvSpread = ViewBindings.findChildViewById(rootView, id);
            if (tvSpread == null) {
                break missingId;
            }

            // Arguments are positional and many share the TextView type, so their order must
            // follow the constructor exactly; swapping two of the same type would compile but bind
            // the wrong views.
            return new ActivityCandleChartBinding((ConstraintLayout) rootView, appbarlayout, clParent, hView, ivBack,
                    ivEditProd, ivProdDetail, ivProdSetting, ivPublish, llAsk, llBid, llTopBg, mStatusBarView,
                    mTabLayout, mViewPager, mWebView, recyclerChartType, rlProdMarket, tvAsk, tvAskTitle, tvBid,
                    tvBidTitle, tvBoardClose, tvBoardDiff, tvBoardHigh, tvBoardLow, tvBoardOpen, tvBoardRate,
                    tvBoardSellPrice, tvNameEn, tvSpread);
        }
        // The message carries the full name in package:type/entry form, for example
        // cn.com.torrovo:id/tvSpread if that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
