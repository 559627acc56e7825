/*
 * Binds the views of a symbol list row to public fields: a barrier, a name container, a guideline,
 * three icons, a follow image and four text views. bind looks them up one at a time in a fixed
 * order, nesting each lookup inside the success of the one before. It constructs the binding only
 * once all eleven children are found, and otherwise throws naming the first missing ID. The
 * one-argument inflate returns a detached row. The three-argument form inflates against an
 * optional parent and adds the row to it on request.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSymbolAddItemBinding implements ViewBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout clName;
    @NonNull
    public final Guideline guidelineV60;
    @NonNull
    public final AppCompatImageView ivClassicNewProductIcon;
    @NonNull
    public final ImageView ivFollow;
    @NonNull
    public final AppCompatImageView ivProductIcon;
    @NonNull
    public final AppCompatImageView ivTradeTypeIcon;
    /**
     * The view passed to bind, cast to ConstraintLayout, so bind requires the row root to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvBidClassic;
    @NonNull
    public final TextView tvFullName;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRose;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * argument is non-null.
     */
    private ViewSymbolAddItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull ConstraintLayout clName, @NonNull Guideline guidelineV60, @NonNull AppCompatImageView ivClassicNewProductIcon, @NonNull ImageView ivFollow, @NonNull AppCompatImageView ivProductIcon, @NonNull AppCompatImageView ivTradeTypeIcon, @NonNull TextView tvBidClassic, @NonNull TextView tvFullName, @NonNull TextView tvName, @NonNull TextView tvRose) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.clName = clName;
        this.guidelineV60 = guidelineV60;
        this.ivClassicNewProductIcon = ivClassicNewProductIcon;
        this.ivFollow = ivFollow;
        this.ivProductIcon = ivProductIcon;
        this.ivTradeTypeIcon = ivTradeTypeIcon;
        this.tvBidClassic = tvBidClassic;
        this.tvFullName = tvFullName;
        this.tvName = tvName;
        this.tvRose = tvRose;
    }

    @NonNull
    public static ViewSymbolAddItemBinding bind(@NonNull View view) {
        // Each step overwrites id before its lookup, so when a check fails the thrown message
        // carries that view's ID; e.g. if the four images resolve but tvBidClassic does not, id
        // holds R.id.tvBidClassic and later lookups are never tried.
        int id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.clName;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.guideline_v60;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = R.id.ivClassicNewProductIcon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.ivFollow;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.ivProductIcon;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView2 != null) {
                                id = R.id.ivTradeTypeIcon;
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView3 != null) {
                                    id = R.id.tvBidClassic;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.tvFullName;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.tvName;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = R.id.tvRose;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView4 != null) {
                                                    // The root is cast only after all children are
                                                    // found, so a root of any other type throws
                                                    // ClassCastException here instead of the
                                                    // missing-view error.
                                                    return new ViewSymbolAddItemBinding((ConstraintLayout) view, barrier, constraintLayout, guideline, appCompatImageView, imageView, appCompatImageView2, appCompatImageView3, textView, textView2, textView3, textView4);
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
        // getResourceName turns the numeric ID into its resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewSymbolAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned row has no parent and the caller
        // must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSymbolAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row itself rather than the parent; parent,
        // when given, only supplies layout params, and attaching is done by hand below.
        View v = inflater.inflate(R.layout.view_symbol_add_item, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(v);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown after the
        // row has already been added to parent.
        return bind(v);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
