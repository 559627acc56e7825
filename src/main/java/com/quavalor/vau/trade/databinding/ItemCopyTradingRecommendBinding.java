/*
 * Wraps a ConstraintLayout root and five children: an ImageFilterView, an AuBadge and three
 * AppCompatTextViews. bind finds each child by id and stops at the first missing one; the inflate
 * overloads build the layout and delegate to bind.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCopyTradingRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageFilterView ivAvatar;
    @NonNull
    public final AuBadge tvCopiers;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvRoi;
    @NonNull
    public final AppCompatTextView tvRoiRate;

    private ItemCopyTradingRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivAvatar, @NonNull AuBadge tvCopiers, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRoi, @NonNull AppCompatTextView tvRoiRate) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvCopiers = tvCopiers;
        this.tvName = tvName;
        this.tvRoi = tvRoi;
        this.tvRoiRate = tvRoiRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches children in field order and tracks the current id, so a failure names the first
     * missing view. The root cast happens only after all five lookups succeed.
     */
    @NonNull
    public static ItemCopyTradingRecommendBinding bind(@NonNull View view) {
        int id = R.id.ivAvatar;
        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, id);
        if (imageFilterView != null) {
            id = R.id.tvCopiers;
            // The view with id tvCopiers must be an AuBadge, or a subclass of it; any other class
            // throws ClassCastException at this cast.
            AuBadge auBadge = (AuBadge) ViewBindings.findChildViewById(view, id);
            if (auBadge != null) {
                id = R.id.tvName;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = R.id.tvRoi;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView2 != null) {
                        id = R.id.tvRoiRate;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView3 != null) {
                            // Casts view itself to ConstraintLayout; a root of another type fails
                            // here even though every child was found.
                            return new ItemCopyTradingRecommendBinding((ConstraintLayout) view, imageFilterView, auBadge, appCompatTextView, appCompatTextView2, appCompatTextView3);
                        }
                    }
                }
            }
        }
        // Example: with ivAvatar and tvCopiers present but tvName absent, id equals R.id.tvName
        // when control reaches the throw, so that resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemCopyTradingRecommendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so viewGroup only contributes layout params; when attachToParent
     * is true, addView attaches the view afterwards and needs a non-null viewGroup.
     */
    @NonNull
    public static ItemCopyTradingRecommendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_copy_trading_recommend, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binds the inflated item root, not the parent.
        return bind(inflate);
    }
}
