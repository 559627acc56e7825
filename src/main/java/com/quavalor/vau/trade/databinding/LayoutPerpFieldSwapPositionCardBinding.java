/*
 * Holds typed references to the fifteen child views of layout_perp_field_swap_position_card, plus
 * the view they were found under, so callers can reach them without doing their own ID lookups.
 * Control enters either through inflate, which inflates the layout into a caller-supplied parent
 * and then calls bind on that parent, or through bind directly on a view that already contains the
 * layout. bind resolves every ID in a fixed order and builds the object only once all of them are
 * found. The first absent ID aborts with a NullPointerException naming it. All references are
 * final, so a binding reflects the views present at bind time and is never refreshed.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.AURoundConstraintLayout;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpFieldSwapPositionCardBinding implements ViewBinding {
    /**
     * The view passed to bind; when the binding comes from inflate this is the caller's parent
     * container, not a view from the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AuBadge auBadgeLeverage;

    @NonNull
    public final AuBadge auBadgeMarginMode;

    @NonNull
    public final AuBadge auBadgeOrderDirection;

    @NonNull
    public final Space bottomSpace;

    /**
     * Looked up as a child under rootView like every other field, so it is a view inside the
     * layout and not the object getRoot returns.
     */
    @NonNull
    public final AURoundConstraintLayout cardLayout;

    @NonNull
    public final Barrier firstLine;

    @NonNull
    public final LinearLayoutCompat llTitleRow;

    @NonNull
    public final LinearLayoutCompat llValueRow;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final AppCompatTextView tvOrderPriceTitle;

    @NonNull
    public final AppCompatTextView tvOrderPriceValue;

    @NonNull
    public final AppCompatTextView tvPositionSizeTitle;

    @NonNull
    public final AppCompatTextView tvPositionSizeValue;

    @NonNull
    public final AppCompatTextView tvProdName;

    @NonNull
    public final AppCompatImageView vTpSlLeadingLine;

    /**
     * Private so that instances come only from bind, which passes it views that were all found and
     * checked for null first.
     */
    private LayoutPerpFieldSwapPositionCardBinding(@NonNull View rootView,
            @NonNull AuBadge auBadgeLeverage, @NonNull AuBadge auBadgeMarginMode,
            @NonNull AuBadge auBadgeOrderDirection, @NonNull Space bottomSpace,
            @NonNull AURoundConstraintLayout cardLayout, @NonNull Barrier firstLine,
            @NonNull LinearLayoutCompat llTitleRow, @NonNull LinearLayoutCompat llValueRow,
            @NonNull Space topSpace, @NonNull AppCompatTextView tvOrderPriceTitle,
            @NonNull AppCompatTextView tvOrderPriceValue,
            @NonNull AppCompatTextView tvPositionSizeTitle,
            @NonNull AppCompatTextView tvPositionSizeValue,
            @NonNull AppCompatTextView tvProdName, @NonNull AppCompatImageView vTpSlLeadingLine) {
        this.rootView = rootView;
        this.auBadgeLeverage = auBadgeLeverage;
        this.auBadgeMarginMode = auBadgeMarginMode;
        this.auBadgeOrderDirection = auBadgeOrderDirection;
        this.bottomSpace = bottomSpace;
        this.cardLayout = cardLayout;
        this.firstLine = firstLine;
        this.llTitleRow = llTitleRow;
        this.llValueRow = llValueRow;
        this.topSpace = topSpace;
        this.tvOrderPriceTitle = tvOrderPriceTitle;
        this.tvOrderPriceValue = tvOrderPriceValue;
        this.tvPositionSizeTitle = tvPositionSizeTitle;
        this.tvPositionSizeValue = tvPositionSizeValue;
        this.tvProdName = tvProdName;
        this.vTpSlLeadingLine = vTpSlLeadingLine;
    }

    /**
     * Returns exactly the view given to bind, so after inflate it is the caller's parent, and
     * detaching or hiding it affects everything else that parent holds.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpFieldSwapPositionCardBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path while id still
        // holds the ID that failed; a complete run returns from inside the block and never reaches
        // the code after it.
        missingId: {
            // The lookup order is fixed: if both cardLayout and tvProdName are absent, only
            // cardLayout is reported, because the block exits at its check and the later lookups
            // never run.
            id = R.id.auBadgeLeverage;
            // The generic lookup casts to the declared type, so if the layout's view with this ID
            // is a different class, a ClassCastException is thrown here instead of the
            // missing-view error.
            AuBadge auBadgeLeverage = ViewBindings.findChildViewById(rootView, id);
            if (auBadgeLeverage == null) {
                break missingId;
            }

            id = R.id.auBadgeMarginMode;
            AuBadge auBadgeMarginMode = ViewBindings.findChildViewById(rootView, id);
            if (auBadgeMarginMode == null) {
                break missingId;
            }

            id = R.id.auBadgeOrderDirection;
            AuBadge auBadgeOrderDirection = ViewBindings.findChildViewById(rootView, id);
            if (auBadgeOrderDirection == null) {
                break missingId;
            }

            id = R.id.bottomSpace;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.cardLayout;
            AURoundConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.firstLine;
            Barrier firstLine = ViewBindings.findChildViewById(rootView, id);
            if (firstLine == null) {
                break missingId;
            }

            id = R.id.llTitleRow;
            LinearLayoutCompat llTitleRow = ViewBindings.findChildViewById(rootView, id);
            if (llTitleRow == null) {
                break missingId;
            }

            id = R.id.llValueRow;
            LinearLayoutCompat llValueRow = ViewBindings.findChildViewById(rootView, id);
            if (llValueRow == null) {
                break missingId;
            }

            id = R.id.topSpace;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.tvOrderPriceTitle;
            AppCompatTextView tvOrderPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvOrderPriceValue;
            AppCompatTextView tvOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceValue == null) {
                break missingId;
            }

            id = R.id.tvPositionSizeTitle;
            AppCompatTextView tvPositionSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionSizeTitle == null) {
                break missingId;
            }

            id = R.id.tvPositionSizeValue;
            AppCompatTextView tvPositionSizeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionSizeValue == null) {
                break missingId;
            }

            id = R.id.tvProdName;
            AppCompatTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
            if (tvProdName == null) {
                break missingId;
            }

            id = R.id.vTpSlLeadingLine;
            AppCompatImageView vTpSlLeadingLine = ViewBindings.findChildViewById(rootView, id);
            if (vTpSlLeadingLine == null) {
                break missingId;
            }

            return new LayoutPerpFieldSwapPositionCardBinding(rootView, auBadgeLeverage,
                    auBadgeMarginMode, auBadgeOrderDirection, bottomSpace, cardLayout, firstLine,
                    llTitleRow, llValueRow, topSpace, tvOrderPriceTitle, tvOrderPriceValue,
                    tvPositionSizeTitle, tvPositionSizeValue, tvProdName, vTpSlLeadingLine);
        }
        // Turns the integer ID into its full package:type/entry resource name, so a missing
        // topSpace gives a message ending in id/topSpace rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here instead of returning null means a caller never receives a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPerpFieldSwapPositionCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check gives a clear message
        // before inflation or lookup touches a null container.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why the next
        // step searches parent rather than a view returned by this call.
        inflater.inflate(R.layout.layout_perp_field_swap_position_card, parent);
        // bind searches everything under parent, so if parent already holds a view with one of
        // these IDs, for example from an earlier inflate into the same container, that view may be
        // bound instead of the new one.
        return bind(parent);
    }
}
