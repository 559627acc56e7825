/*
 * Gives typed access to the views of one LinearLayout-rooted layout: a ShapeableImageView, two
 * AppCompatImageViews and nine AppCompatTextViews. bind walks the twelve child ids in declaration
 * order, keeping the id it is looking for. Only when every lookup succeeds does it call the
 * private constructor, with the root cast to LinearLayout. The inflate overloads inflate the
 * layout detached, optionally add it to a parent, and then bind the new root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEconomyCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ShapeableImageView ivCountry;
    /**
     * A separate view from tvImportance: the two are found by different ids and have different
     * widget types.
     */
    @NonNull
    public final AppCompatImageView ivImportance;
    @NonNull
    public final AppCompatImageView ivState;
    @NonNull
    public final AppCompatTextView tvAct;
    @NonNull
    public final AppCompatTextView tvActTitle;
    @NonNull
    public final AppCompatTextView tvFcst;
    @NonNull
    public final AppCompatTextView tvFcstTitle;
    @NonNull
    public final AppCompatTextView tvImportance;
    @NonNull
    public final AppCompatTextView tvPrev;
    @NonNull
    public final AppCompatTextView tvPrevTitle;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Argument order must match the order in which bind passes the found views. Nine slots share
     * the AppCompatTextView type, so swapping two of them would still compile and would silently
     * mix up the fields.
     */
    private ItemEconomyCalendarBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivCountry, @NonNull AppCompatImageView ivImportance, @NonNull AppCompatImageView ivState, @NonNull AppCompatTextView tvAct, @NonNull AppCompatTextView tvActTitle, @NonNull AppCompatTextView tvFcst, @NonNull AppCompatTextView tvFcstTitle, @NonNull AppCompatTextView tvImportance, @NonNull AppCompatTextView tvPrev, @NonNull AppCompatTextView tvPrevTitle, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivCountry = ivCountry;
        this.ivImportance = ivImportance;
        this.ivState = ivState;
        this.tvAct = tvAct;
        this.tvActTitle = tvActTitle;
        this.tvFcst = tvFcst;
        this.tvFcstTitle = tvFcstTitle;
        this.tvImportance = tvImportance;
        this.tvPrev = tvPrev;
        this.tvPrevTitle = tvPrevTitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
     * on the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested inside the success of the one before, so a null at any step skips all
     * later lookups and falls through to the throw with id unchanged.
     */
    @NonNull
    public static ItemEconomyCalendarBinding bind(@NonNull View view) {
        int id = R.id.ivCountry;
        // The found view must be a ShapeableImageView or a subclass; a view of another class with
        // this id throws ClassCastException here, not the missing-view exception.
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (shapeableImageView != null) {
            id = R.id.ivImportance;
            // Both image slots share AppCompatImageView, so they are told apart only by their ids.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.ivState;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = R.id.tvAct;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = R.id.tvActTitle;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView2 != null) {
                            id = R.id.tvFcst;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView3 != null) {
                                id = R.id.tvFcstTitle;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView4 != null) {
                                    id = R.id.tvImportance;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView5 != null) {
                                        id = R.id.tvPrev;
                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView6 != null) {
                                            id = R.id.tvPrevTitle;
                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (appCompatTextView7 != null) {
                                                id = R.id.tvTime;
                                                AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (appCompatTextView8 != null) {
                                                    id = R.id.tvTitle;
                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (appCompatTextView9 != null) {
                                                        // The root cast comes after all twelve lookups, so
                                                        // missing children are reported before a wrong root
                                                        // type is detected.
                                                        return new ItemEconomyCalendarBinding((LinearLayout) view, shapeableImageView, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9);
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
        // Example: if the first nine lookups succeed and tvPrevTitle is absent, id still equals
        // R.id.tvPrevTitle, and the message ends with that id's resource name; tvTime and tvTitle
        // are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemEconomyCalendarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null when attachToParent is false; it then only affects nothing but the
     * layout params the inflated root would have received.
     */
    @NonNull
    public static ItemEconomyCalendarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The false argument keeps the inflater from attaching, so the returned view is the item
        // root itself rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.item_economy_calendar, viewGroup, false);
        if (attachToParent) {
            // Attaches after inflation only on request; a true flag with a null viewGroup reaches
            // addView on null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
