/*
 * Wraps the item_watchlist_recommend layout, a ConstraintLayout root with nine required children:
 * a guideline, a product icon, a symbol container, a check box, a badge and four text views.
 * inflate builds the tree and hands it to bind. bind resolves the children one by one in
 * declaration order and stops at the first absent one, whose id it reports. Otherwise it passes
 * all nine, with the root, to the private constructor. The fields stay fixed afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWatchlistRecommendBinding implements ViewBinding {
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivClassicProductIcon;

    @NonNull
    public final LinearLayout llClassicSymbol;

    @NonNull
    public final AuCheckBox mIvCheck;

    @NonNull
    public final AppCompatTextView tvClassicBid;

    @NonNull
    public final AppCompatTextView tvClassicFullName;

    @NonNull
    public final AuBadge tvClassicGroupName;

    @NonNull
    public final AppCompatTextView tvClassicRose;

    @NonNull
    public final AppCompatTextView tvClassicSymbol;

    /**
     * The root is private and reached only through getRoot, while the nine child references are
     * public final fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemWatchlistRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull AppCompatImageView ivClassicProductIcon, @NonNull LinearLayout llClassicSymbol,
            @NonNull AuCheckBox mIvCheck, @NonNull AppCompatTextView tvClassicBid,
            @NonNull AppCompatTextView tvClassicFullName, @NonNull AuBadge tvClassicGroupName,
            @NonNull AppCompatTextView tvClassicRose, @NonNull AppCompatTextView tvClassicSymbol) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivClassicProductIcon = ivClassicProductIcon;
        this.llClassicSymbol = llClassicSymbol;
        this.mIvCheck = mIvCheck;
        this.tvClassicBid = tvClassicBid;
        this.tvClassicFullName = tvClassicFullName;
        this.tvClassicGroupName = tvClassicGroupName;
        this.tvClassicRose = tvClassicRose;
        this.tvClassicSymbol = tvClassicSymbol;
    }

    @NonNull
    public static ItemWatchlistRecommendBinding bind(@NonNull View rootView) {
        // Each lookup is nested inside the previous success, so the order here decides which id is
        // reported. For example, if both llClassicSymbol and tvClassicRose are missing, the loop
        // stops at llClassicSymbol and only that name appears in the message.
        int id = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = R.id.ivClassicProductIcon;
            AppCompatImageView ivClassicProductIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClassicProductIcon != null) {
                id = R.id.llClassicSymbol;
                LinearLayout llClassicSymbol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llClassicSymbol != null) {
                    id = R.id.mIvCheck;
                    // Each cast must match the real widget class. A view of another type under
                    // this id throws ClassCastException, not the missing-view error.
                    AuCheckBox mIvCheck = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (mIvCheck != null) {
                        id = R.id.tvClassicBid;
                        AppCompatTextView tvClassicBid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvClassicBid != null) {
                            id = R.id.tvClassicFullName;
                            AppCompatTextView tvClassicFullName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvClassicFullName != null) {
                                id = R.id.tvClassicGroupName;
                                // The badge and check box use the component types imported from
                                // com.torrovo.ui.component, so the layout must declare those exact
                                // classes or subclasses under these ids.
                                AuBadge tvClassicGroupName = (AuBadge) ViewBindings.findChildViewById(rootView, id);
                                if (tvClassicGroupName != null) {
                                    id = R.id.tvClassicRose;
                                    AppCompatTextView tvClassicRose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvClassicRose != null) {
                                        id = R.id.tvClassicSymbol;
                                        AppCompatTextView tvClassicSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvClassicSymbol != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null, so the holder never contains a null child.
                                            // The root cast requires a ConstraintLayout.
                                            return new ItemWatchlistRecommendBinding((ConstraintLayout) rootView,
                                                    guideline, ivClassicProductIcon, llClassicSymbol, mIvCheck,
                                                    tvClassicBid, tvClassicFullName, tvClassicGroupName,
                                                    tvClassicRose, tvClassicSymbol);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever id failed last, and getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemWatchlistRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWatchlistRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attachToRoot false yields the layout root with parent-based
        // layout params. It is attached only if attachToParent is set.
        View root = inflater.inflate(R.layout.item_watchlist_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
