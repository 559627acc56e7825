/*
 * Binds the header_market_explore layout, a LinearLayout root with six required children: a title
 * TextView, a ConstraintLayout, an arrow image, a movers view, a spotlight view and a spacing
 * view. bind resolves them by id in a fixed order and throws on the first one missing. The inflate
 * overloads create the layout and then route through bind, so every public field is set once and
 * is never null after construction.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MarketMoversView;
import com.quavalor.vau.trade.widget.MarketSpotlightView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderMarketExploreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView essentialTitleView;
    @NonNull
    public final ConstraintLayout essentialsTitleParent;
    @NonNull
    public final AppCompatImageView ivArrowMore;
    @NonNull
    public final MarketMoversView moversView;
    @NonNull
    public final MarketSpotlightView spotlightView;
    @NonNull
    public final View topSpacingView;

    private HeaderMarketExploreBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull MarketMoversView marketMoversView, @NonNull MarketSpotlightView marketSpotlightView, @NonNull View view) {
        this.rootView = linearLayout;
        this.essentialTitleView = textView;
        this.essentialsTitleParent = constraintLayout;
        this.ivArrowMore = appCompatImageView;
        this.moversView = marketMoversView;
        this.spotlightView = marketSpotlightView;
        this.topSpacingView = view;
    }

    @NonNull
    public static HeaderMarketExploreBinding bind(@NonNull View view) {
        // view2 is declared up front because the last lookup happens inside the if condition.
        View view2;
        // i always holds the id currently being searched, so when the chain breaks it names the
        // view that was not found.
        int i = R.id.essentialTitleView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.essentialsTitleParent;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.ivArrowMore;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = R.id.moversView;
                    MarketMoversView marketMoversView = (MarketMoversView) ViewBindings.findChildViewById(view, i);
                    if (marketMoversView != null) {
                        i = R.id.spotlightView;
                        MarketSpotlightView marketSpotlightView = (MarketSpotlightView) ViewBindings.findChildViewById(view, i);
                        // The && short-circuits. If spotlightView is missing, i still equals
                        // R.id.spotlightView and topSpacingView is never looked up. Only after
                        // spotlightView is found is i moved to R.id.topSpacingView. That view is
                        // kept as a plain View, so any view type with that id is accepted.
                        if (marketSpotlightView != null && (view2 = ViewBindings.findChildViewById(view, (i = R.id.topSpacingView))) != null) {
                            // The root is cast to LinearLayout only here, so a root of another
                            // type fails with ClassCastException after all children have been
                            // found.
                            return new HeaderMarketExploreBinding((LinearLayout) view, textView, constraintLayout, appCompatImageView, marketMoversView, marketSpotlightView, view2);
                        }
                    }
                }
            }
        }
        // Every failed step falls through to this line. For example, a layout without ivArrowMore
        // leaves i at R.id.ivArrowMore, and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HeaderMarketExploreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HeaderMarketExploreBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params; adding the view happens in the next step.
        View inflate = layoutInflater.inflate(R.layout.header_market_explore, viewGroup, false);
        // attachToParent true needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
