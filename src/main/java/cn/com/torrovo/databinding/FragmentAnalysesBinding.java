/*
 * Binds the views of the fragment_analyses layout to typed fields, so callers reach a banner, its
 * indicator, a card, a refreshable list and three text labels without repeated lookups. Callers
 * either inflate the layout, which hands the new root to bind, or call bind directly on a root
 * inflated elsewhere. bind checks each required child in a fixed order and builds the object only
 * when all eight are present, so every public field is non-null once construction succeeds. The
 * root is exposed only through getRoot.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.CustomBanner;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentAnalysesBinding implements ViewBinding {
    public final CustomBanner mBanner;
    public final CardView mCardView;
    public final BannerIndicatorView mIndicator;
    public final RecyclerView mRecyclerView;
    public final SmartRefreshLayout mRefreshLayout;
    /**
     * Kept private and exposed through getRoot, which narrows the return type to FrameLayout; bind
     * casts the passed root to this type, so a root of any other class fails with
     * ClassCastException after all children have been found.
     */
    private final FrameLayout rootView;
    public final TextView tvContentTitle;
    public final TextView tvSymbol;
    public final TextView tvTime;

    private FragmentAnalysesBinding(FrameLayout rootView, CustomBanner mBanner, CardView mCardView, BannerIndicatorView mIndicator, RecyclerView mRecyclerView, SmartRefreshLayout mRefreshLayout, TextView tvContentTitle, TextView tvSymbol, TextView tvTime) {
        this.rootView = rootView;
        this.mBanner = mBanner;
        this.mCardView = mCardView;
        this.mIndicator = mIndicator;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
        this.tvContentTitle = tvContentTitle;
        this.tvSymbol = tvSymbol;
        this.tvTime = tvTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAnalysesBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached, so
        // the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    public static FragmentAnalysesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, while
        // false keeps it from attaching; attaching happens below, so bind always receives the
        // layout root itself. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_analyses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAnalysesBinding bind(View rootView) {
        // id always holds the ID of the lookup about to be checked, so when a lookup returns null
        // the exception names the first missing view; for example, if mBanner and mCardView are
        // found but mIndicator is absent, the message names mIndicator and the later five lookups
        // never run.
        int id = R.id.mBanner;
        CustomBanner customBanner = (CustomBanner) ViewBindings.findChildViewById(rootView, R.id.mBanner);
        if (customBanner != null) {
            id = R.id.mCardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.mCardView);
            if (cardView != null) {
                id = R.id.mIndicator;
                BannerIndicatorView bannerIndicatorView = (BannerIndicatorView) ViewBindings.findChildViewById(rootView, R.id.mIndicator);
                if (bannerIndicatorView != null) {
                    id = R.id.mRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.mRecyclerView);
                    if (recyclerView != null) {
                        id = R.id.mRefreshLayout;
                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.mRefreshLayout);
                        if (smartRefreshLayout != null) {
                            id = R.id.tvContentTitle;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContentTitle);
                            if (textView != null) {
                                id = R.id.tvSymbol;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSymbol);
                                if (textView2 != null) {
                                    id = R.id.tvTime;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
                                    if (textView3 != null) {
                                        return new FragmentAnalysesBinding((FrameLayout) rootView, customBanner, cardView, bannerIndicatorView, recyclerView, smartRefreshLayout, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a nested check failed, since the success path returns above;
        // getResourceName turns the int ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
