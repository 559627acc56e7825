/*
 * Binds the views of the trade_item_perp_order_history_detail_header layout to typed final fields,
 * so callers reach each child without doing their own lookups. Callers get an instance from one of
 * the two inflate methods, which inflate the layout and pass its root to bind. They can also call
 * bind directly on a root they inflated themselves. bind looks up each child id in a fixed order
 * and then either builds the instance through the private constructor or throws, naming the first
 * id it could not find. Once built, the object holds nothing but these references, and getRoot
 * returns the ConstraintLayout the children were found under.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemPerpOrderHistoryDetailHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
     * view it is given to ConstraintLayout, so the layout's root element has to be that class or a
     * subclass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, this is assigned once in the constructor and is never null,
     * because bind reaches the constructor only after every lookup has returned a view.
     */
    @NonNull
    public final AuBadge badgePerp;

    /**
     * The Barrier fields are ConstraintLayout barriers, whose position follows the outermost edge
     * of the views listed for them in the layout XML. Views constrained to a barrier move as the
     * referenced views change size, so changing a referenced view's text or visibility can shift
     * later rows without any code touching the barrier.
     */
    @NonNull
    public final Barrier barrierAmountRowsBottom;
    @NonNull
    public final Barrier barrierDetailAfterAmountOrTp;
    @NonNull
    public final Barrier barrierDetailAfterAvgLiqOrTrigger;
    @NonNull
    public final Barrier barrierDetailAfterAvgOrLiq;
    @NonNull
    public final Barrier barrierDetailAmountRow;
    @NonNull
    public final Barrier barrierDetailAvgPriceRow;
    @NonNull
    public final Barrier barrierDetailMetaAfterFeeOrPnl;
    @NonNull
    public final Barrier barrierDetailOrderNumberRow;
    @NonNull
    public final Barrier barrierDetailOrderTypeRow;
    @NonNull
    public final Barrier barrierDetailPrimaryBottom;
    @NonNull
    public final Barrier barrierDetailSlTriggerRow;
    @NonNull
    public final Barrier barrierDetailStatusRow;
    @NonNull
    public final Barrier barrierDetailTimeCreatedRow;
    @NonNull
    public final Barrier barrierDetailTimeUpdatedRow;
    @NonNull
    public final Barrier barrierDetailTpTriggerRow;

    @NonNull
    public final AuXmlEmptyView dealDetailsEmptyView;

    /**
     * Held as a plain View. bind applies no cast to it, so the layout may declare any view class
     * at this id without breaking binding, but callers get only View methods.
     */
    @NonNull
    public final View dividerAfterPrimary;

    /**
     * A ConstraintLayout Group applies its own visibility to every view it references before
     * layout. Setting visibility on a single member view is therefore overridden while the group
     * itself is in the other state; toggle the group instead.
     */
    @NonNull
    public final Group groupTpSlDetailSl;

    @NonNull
    public final Group groupTpSlDetailTp;

    /**
     * Typed as a plain View rather than Group and bound without a cast. Whatever view class the
     * layout declares at this id is accepted, and it gets none of the Group visibility handling
     * described above unless that class provides it.
     */
    @NonNull
    public final View groupTradeNav;

    /**
     * A Guideline draws nothing and only gives other views a line to constrain against. Its
     * position comes from the layout XML unless code moves it, and constrained views follow any
     * such move.
     */
    @NonNull
    public final Guideline guidelineDetailHalf;

    @NonNull
    public final AppCompatImageView ivCopyOrderNumber;

    /**
     * Bound as a plain View, while ivCopyOrderNumber is an AppCompatImageView. They are separate
     * ids and separate views, and either one missing stops binding.
     */
    @NonNull
    public final View ivCopyOrderNumberCopy;

    @NonNull
    public final AppCompatImageView ivTradeChevron;

    /**
     * Typed as a widget class from the perp package. The layout must inflate that class or a
     * subclass at this id, or the cast in bind fails.
     */
    @NonNull
    public final PerpOrderTagChipView orderTagRow;

    /**
     * The row fields are Groups too, not containers. Their members are whatever ids the layout
     * lists for them, and changing a row's visibility changes all of those members together.
     */
    @NonNull
    public final Group rowAvgPrice;

    @NonNull
    public final Group rowLiqPrice;

    @NonNull
    public final Group rowOrderType;

    @NonNull
    public final Group rowReduceOnly;

    @NonNull
    public final Group rowTrigger;

    /**
     * Many of the text view fields come as label and value pairs. bind looks each one up on its
     * own, so if a layout variant drops only one id of a pair, binding fails at that id while its
     * partner was found.
     */
    @NonNull
    public final AuFontTextView tvDetailAmountLabel;

    @NonNull
    public final AuFontTextView tvDetailAmountValue;

    @NonNull
    public final AuFontTextView tvDetailAvgPriceLabel;

    @NonNull
    public final AuFontTextView tvDetailAvgPriceValue;

    @NonNull
    public final AuFontTextView tvDetailLiqPriceLabel;

    @NonNull
    public final AuFontTextView tvDetailLiqPriceValue;

    @NonNull
    public final AuFontTextView tvDetailMetaFeeLabel;

    @NonNull
    public final AuFontTextView tvDetailMetaFeeValue;

    @NonNull
    public final AuFontTextView tvDetailMetaPnlLabel;

    @NonNull
    public final AuFontTextView tvDetailMetaPnlValue;

    @NonNull
    public final AuFontTextView tvDetailOrderNumber;

    @NonNull
    public final AuFontTextView tvDetailOrderNumberLabel;

    @NonNull
    public final AuFontTextView tvDetailOrderTypeLabel;

    @NonNull
    public final AuFontTextView tvDetailOrderTypeValue;

    @NonNull
    public final AuFontTextView tvDetailReduceOnlyLabel;

    @NonNull
    public final AuFontTextView tvDetailReduceOnlyValue;

    @NonNull
    public final AuFontTextView tvDetailSlOrderLabel;

    @NonNull
    public final AuFontTextView tvDetailSlOrderValue;

    @NonNull
    public final AuFontTextView tvDetailSlTriggerLabel;

    @NonNull
    public final AuFontTextView tvDetailSlTriggerValue;

    @NonNull
    public final AuFontTextView tvDetailStatusLabel;

    @NonNull
    public final AuFontTextView tvDetailStatusValue;

    @NonNull
    public final AuFontTextView tvDetailTimeCreated;

    @NonNull
    public final AuFontTextView tvDetailTimeCreatedLabel;

    @NonNull
    public final AuFontTextView tvDetailTimeUpdated;

    @NonNull
    public final AuFontTextView tvDetailTimeUpdatedLabel;

    @NonNull
    public final AuFontTextView tvDetailTpOrderLabel;

    @NonNull
    public final AuFontTextView tvDetailTpOrderValue;

    @NonNull
    public final AuFontTextView tvDetailTpTriggerLabel;

    @NonNull
    public final AuFontTextView tvDetailTpTriggerValue;

    @NonNull
    public final AuFontTextView tvDetailTriggerLabel;

    @NonNull
    public final AuFontTextView tvDetailTriggerValue;

    @NonNull
    public final AuFontTextView tvSymbol;

    @NonNull
    public final AuFontTextView tvTradeDetailsSectionTitle;

    @NonNull
    public final AuFontTextView tvTradeNav;

    /**
     * Private, so bind is the only way to obtain an instance, and that is what guarantees the
     * non-null fields. It stores each argument as given and does no lookups or checks of its own.
     * The argument order must match the call in bind exactly: many adjacent parameters share a
     * type, so a swap would still compile but would put the wrong view in a field.
     */
    private TradeItemPerpOrderHistoryDetailHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AuBadge badgePerp,
            @NonNull Barrier barrierAmountRowsBottom,
            @NonNull Barrier barrierDetailAfterAmountOrTp,
            @NonNull Barrier barrierDetailAfterAvgLiqOrTrigger,
            @NonNull Barrier barrierDetailAfterAvgOrLiq,
            @NonNull Barrier barrierDetailAmountRow,
            @NonNull Barrier barrierDetailAvgPriceRow,
            @NonNull Barrier barrierDetailMetaAfterFeeOrPnl,
            @NonNull Barrier barrierDetailOrderNumberRow,
            @NonNull Barrier barrierDetailOrderTypeRow,
            @NonNull Barrier barrierDetailPrimaryBottom,
            @NonNull Barrier barrierDetailSlTriggerRow,
            @NonNull Barrier barrierDetailStatusRow,
            @NonNull Barrier barrierDetailTimeCreatedRow,
            @NonNull Barrier barrierDetailTimeUpdatedRow,
            @NonNull Barrier barrierDetailTpTriggerRow,
            @NonNull AuXmlEmptyView dealDetailsEmptyView,
            @NonNull View dividerAfterPrimary,
            @NonNull Group groupTpSlDetailSl,
            @NonNull Group groupTpSlDetailTp,
            @NonNull View groupTradeNav,
            @NonNull Guideline guidelineDetailHalf,
            @NonNull AppCompatImageView ivCopyOrderNumber,
            @NonNull View ivCopyOrderNumberCopy,
            @NonNull AppCompatImageView ivTradeChevron,
            @NonNull PerpOrderTagChipView orderTagRow,
            @NonNull Group rowAvgPrice,
            @NonNull Group rowLiqPrice,
            @NonNull Group rowOrderType,
            @NonNull Group rowReduceOnly,
            @NonNull Group rowTrigger,
            @NonNull AuFontTextView tvDetailAmountLabel,
            @NonNull AuFontTextView tvDetailAmountValue,
            @NonNull AuFontTextView tvDetailAvgPriceLabel,
            @NonNull AuFontTextView tvDetailAvgPriceValue,
            @NonNull AuFontTextView tvDetailLiqPriceLabel,
            @NonNull AuFontTextView tvDetailLiqPriceValue,
            @NonNull AuFontTextView tvDetailMetaFeeLabel,
            @NonNull AuFontTextView tvDetailMetaFeeValue,
            @NonNull AuFontTextView tvDetailMetaPnlLabel,
            @NonNull AuFontTextView tvDetailMetaPnlValue,
            @NonNull AuFontTextView tvDetailOrderNumber,
            @NonNull AuFontTextView tvDetailOrderNumberLabel,
            @NonNull AuFontTextView tvDetailOrderTypeLabel,
            @NonNull AuFontTextView tvDetailOrderTypeValue,
            @NonNull AuFontTextView tvDetailReduceOnlyLabel,
            @NonNull AuFontTextView tvDetailReduceOnlyValue,
            @NonNull AuFontTextView tvDetailSlOrderLabel,
            @NonNull AuFontTextView tvDetailSlOrderValue,
            @NonNull AuFontTextView tvDetailSlTriggerLabel,
            @NonNull AuFontTextView tvDetailSlTriggerValue,
            @NonNull AuFontTextView tvDetailStatusLabel,
            @NonNull AuFontTextView tvDetailStatusValue,
            @NonNull AuFontTextView tvDetailTimeCreated,
            @NonNull AuFontTextView tvDetailTimeCreatedLabel,
            @NonNull AuFontTextView tvDetailTimeUpdated,
            @NonNull AuFontTextView tvDetailTimeUpdatedLabel,
            @NonNull AuFontTextView tvDetailTpOrderLabel,
            @NonNull AuFontTextView tvDetailTpOrderValue,
            @NonNull AuFontTextView tvDetailTpTriggerLabel,
            @NonNull AuFontTextView tvDetailTpTriggerValue,
            @NonNull AuFontTextView tvDetailTriggerLabel,
            @NonNull AuFontTextView tvDetailTriggerValue,
            @NonNull AuFontTextView tvSymbol,
            @NonNull AuFontTextView tvTradeDetailsSectionTitle,
            @NonNull AuFontTextView tvTradeNav) {
        // Stored as the same object bind received, already cast to ConstraintLayout.
        this.rootView = rootView;
        this.badgePerp = badgePerp;
        this.barrierAmountRowsBottom = barrierAmountRowsBottom;
        this.barrierDetailAfterAmountOrTp = barrierDetailAfterAmountOrTp;
        this.barrierDetailAfterAvgLiqOrTrigger = barrierDetailAfterAvgLiqOrTrigger;
        this.barrierDetailAfterAvgOrLiq = barrierDetailAfterAvgOrLiq;
        this.barrierDetailAmountRow = barrierDetailAmountRow;
        this.barrierDetailAvgPriceRow = barrierDetailAvgPriceRow;
        this.barrierDetailMetaAfterFeeOrPnl = barrierDetailMetaAfterFeeOrPnl;
        this.barrierDetailOrderNumberRow = barrierDetailOrderNumberRow;
        this.barrierDetailOrderTypeRow = barrierDetailOrderTypeRow;
        this.barrierDetailPrimaryBottom = barrierDetailPrimaryBottom;
        this.barrierDetailSlTriggerRow = barrierDetailSlTriggerRow;
        this.barrierDetailStatusRow = barrierDetailStatusRow;
        this.barrierDetailTimeCreatedRow = barrierDetailTimeCreatedRow;
        this.barrierDetailTimeUpdatedRow = barrierDetailTimeUpdatedRow;
        this.barrierDetailTpTriggerRow = barrierDetailTpTriggerRow;
        this.dealDetailsEmptyView = dealDetailsEmptyView;
        this.dividerAfterPrimary = dividerAfterPrimary;
        this.groupTpSlDetailSl = groupTpSlDetailSl;
        this.groupTpSlDetailTp = groupTpSlDetailTp;
        this.groupTradeNav = groupTradeNav;
        this.guidelineDetailHalf = guidelineDetailHalf;
        this.ivCopyOrderNumber = ivCopyOrderNumber;
        this.ivCopyOrderNumberCopy = ivCopyOrderNumberCopy;
        this.ivTradeChevron = ivTradeChevron;
        this.orderTagRow = orderTagRow;
        this.rowAvgPrice = rowAvgPrice;
        this.rowLiqPrice = rowLiqPrice;
        this.rowOrderType = rowOrderType;
        this.rowReduceOnly = rowReduceOnly;
        this.rowTrigger = rowTrigger;
        this.tvDetailAmountLabel = tvDetailAmountLabel;
        this.tvDetailAmountValue = tvDetailAmountValue;
        this.tvDetailAvgPriceLabel = tvDetailAvgPriceLabel;
        this.tvDetailAvgPriceValue = tvDetailAvgPriceValue;
        this.tvDetailLiqPriceLabel = tvDetailLiqPriceLabel;
        this.tvDetailLiqPriceValue = tvDetailLiqPriceValue;
        this.tvDetailMetaFeeLabel = tvDetailMetaFeeLabel;
        this.tvDetailMetaFeeValue = tvDetailMetaFeeValue;
        this.tvDetailMetaPnlLabel = tvDetailMetaPnlLabel;
        this.tvDetailMetaPnlValue = tvDetailMetaPnlValue;
        this.tvDetailOrderNumber = tvDetailOrderNumber;
        this.tvDetailOrderNumberLabel = tvDetailOrderNumberLabel;
        this.tvDetailOrderTypeLabel = tvDetailOrderTypeLabel;
        this.tvDetailOrderTypeValue = tvDetailOrderTypeValue;
        this.tvDetailReduceOnlyLabel = tvDetailReduceOnlyLabel;
        this.tvDetailReduceOnlyValue = tvDetailReduceOnlyValue;
        this.tvDetailSlOrderLabel = tvDetailSlOrderLabel;
        this.tvDetailSlOrderValue = tvDetailSlOrderValue;
        this.tvDetailSlTriggerLabel = tvDetailSlTriggerLabel;
        this.tvDetailSlTriggerValue = tvDetailSlTriggerValue;
        this.tvDetailStatusLabel = tvDetailStatusLabel;
        this.tvDetailStatusValue = tvDetailStatusValue;
        this.tvDetailTimeCreated = tvDetailTimeCreated;
        this.tvDetailTimeCreatedLabel = tvDetailTimeCreatedLabel;
        this.tvDetailTimeUpdated = tvDetailTimeUpdated;
        this.tvDetailTimeUpdatedLabel = tvDetailTimeUpdatedLabel;
        this.tvDetailTpOrderLabel = tvDetailTpOrderLabel;
        this.tvDetailTpOrderValue = tvDetailTpOrderValue;
        this.tvDetailTpTriggerLabel = tvDetailTpTriggerLabel;
        this.tvDetailTpTriggerValue = tvDetailTpTriggerValue;
        this.tvDetailTriggerLabel = tvDetailTriggerLabel;
        this.tvDetailTriggerValue = tvDetailTriggerValue;
        this.tvSymbol = tvSymbol;
        this.tvTradeDetailsSectionTitle = tvTradeDetailsSectionTitle;
        this.tvTradeNav = tvTradeNav;
    }

    /**
     * Satisfies ViewBinding.getRoot with a narrower ConstraintLayout return type, so callers can
     * use ConstraintLayout methods without casting. It returns the same view on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root element's layout_width and layout_height
     * are therefore not turned into LayoutParams, and a later addView gives the root the
     * container's default LayoutParams. Use the three-argument form with a parent when those XML
     * sizes matter.
     */
    @NonNull
    public static TradeItemPerpOrderHistoryDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards. Passing a non-null
     * parent still lets the inflater build the root's LayoutParams from the XML for that parent's
     * type. When attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static TradeItemPerpOrderHistoryDetailHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root rather than parent, because attachToRoot is false. bind
        // needs that root both to search for the children and to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.trade_item_perp_order_history_detail_header, parent, false);
        // When attachToParent is false, attaching is left to the caller; nothing in this class
        // adds the root anywhere else.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If a child id is missing, the root has already been added
        // to parent by the time bind throws.
        return bind(root);
    }

    /**
     * Resolves every child view under rootView by id, one after another, storing the id being
     * tried before each lookup. The first lookup that returns null leaves the labelled block and
     * skips the constructor call, and the method throws with that id's resource name. For example,
     * if only tvTradeNav were absent, every earlier lookup would succeed, id would hold
     * R.id.tvTradeNav, and the message would end with that id's full resource name. A view that is
     * present but of another class than its cast expects raises ClassCastException at its own
     * lookup instead.
     */
    @NonNull
    public static TradeItemPerpOrderHistoryDetailHeaderBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it still holds the failing id after break. It is
        // assigned before each lookup, so it is set on every path that reaches the throw.
        int id;
        // Any missing child view breaks out to the exception below with its id.
        missingId:
        {
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when nothing matches. The cast runs before the null check, which is
            // harmless because casting null succeeds in Java.
            id = R.id.badgePerp;
            AuBadge badgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
            if (badgePerp == null) {
                break missingId;
            }

            // Barriers and Groups are looked up the same way as ordinary views. They are View
            // subclasses that sit in the hierarchy even though they draw nothing, so a
            // configuration-specific variant of the layout that leaves out a helper id fails
            // binding just like a missing text view.
            id = R.id.barrierAmountRowsBottom;
            Barrier barrierAmountRowsBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierAmountRowsBottom == null) {
                break missingId;
            }

            id = R.id.barrierDetailAfterAmountOrTp;
            Barrier barrierDetailAfterAmountOrTp = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailAfterAmountOrTp == null) {
                break missingId;
            }

            id = R.id.barrierDetailAfterAvgLiqOrTrigger;
            Barrier barrierDetailAfterAvgLiqOrTrigger = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailAfterAvgLiqOrTrigger == null) {
                break missingId;
            }

            id = R.id.barrierDetailAfterAvgOrLiq;
            Barrier barrierDetailAfterAvgOrLiq = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailAfterAvgOrLiq == null) {
                break missingId;
            }

            id = R.id.barrierDetailAmountRow;
            Barrier barrierDetailAmountRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailAmountRow == null) {
                break missingId;
            }

            id = R.id.barrierDetailAvgPriceRow;
            Barrier barrierDetailAvgPriceRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailAvgPriceRow == null) {
                break missingId;
            }

            id = R.id.barrierDetailMetaAfterFeeOrPnl;
            Barrier barrierDetailMetaAfterFeeOrPnl = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailMetaAfterFeeOrPnl == null) {
                break missingId;
            }

            id = R.id.barrierDetailOrderNumberRow;
            Barrier barrierDetailOrderNumberRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailOrderNumberRow == null) {
                break missingId;
            }

            id = R.id.barrierDetailOrderTypeRow;
            Barrier barrierDetailOrderTypeRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailOrderTypeRow == null) {
                break missingId;
            }

            id = R.id.barrierDetailPrimaryBottom;
            Barrier barrierDetailPrimaryBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailPrimaryBottom == null) {
                break missingId;
            }

            id = R.id.barrierDetailSlTriggerRow;
            Barrier barrierDetailSlTriggerRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailSlTriggerRow == null) {
                break missingId;
            }

            id = R.id.barrierDetailStatusRow;
            Barrier barrierDetailStatusRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailStatusRow == null) {
                break missingId;
            }

            id = R.id.barrierDetailTimeCreatedRow;
            Barrier barrierDetailTimeCreatedRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailTimeCreatedRow == null) {
                break missingId;
            }

            id = R.id.barrierDetailTimeUpdatedRow;
            Barrier barrierDetailTimeUpdatedRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailTimeUpdatedRow == null) {
                break missingId;
            }

            id = R.id.barrierDetailTpTriggerRow;
            Barrier barrierDetailTpTriggerRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierDetailTpTriggerRow == null) {
                break missingId;
            }

            // The cast type is the class this binding declares for the id. If the layout inflates
            // a different class there, the cast throws ClassCastException and the missing-view
            // message is never produced.
            id = R.id.dealDetailsEmptyView;
            AuXmlEmptyView dealDetailsEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
            if (dealDetailsEmptyView == null) {
                break missingId;
            }

            id = R.id.dividerAfterPrimary;
            // No cast here because the field is a plain View, so only the presence of the id is
            // checked.
            View dividerAfterPrimary = ViewBindings.findChildViewById(rootView, id);
            if (dividerAfterPrimary == null) {
                break missingId;
            }

            id = R.id.groupTpSlDetailSl;
            // Groups are resolved as views too. Their member ids are not checked here, only that
            // the Group itself exists.
            Group groupTpSlDetailSl = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupTpSlDetailSl == null) {
                break missingId;
            }

            id = R.id.groupTpSlDetailTp;
            Group groupTpSlDetailTp = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupTpSlDetailTp == null) {
                break missingId;
            }

            id = R.id.groupTradeNav;
            // Bound without a cast, like dividerAfterPrimary. A view of any class at this id
            // passes.
            View groupTradeNav = ViewBindings.findChildViewById(rootView, id);
            if (groupTradeNav == null) {
                break missingId;
            }

            id = R.id.guidelineDetailHalf;
            Guideline guidelineDetailHalf = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineDetailHalf == null) {
                break missingId;
            }

            id = R.id.ivCopyOrderNumber;
            AppCompatImageView ivCopyOrderNumber = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCopyOrderNumber == null) {
                break missingId;
            }

            id = R.id.ivCopyOrderNumberCopy;
            View ivCopyOrderNumberCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyOrderNumberCopy == null) {
                break missingId;
            }

            id = R.id.ivTradeChevron;
            AppCompatImageView ivTradeChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTradeChevron == null) {
                break missingId;
            }

            id = R.id.orderTagRow;
            // The cast names a class from another package, so if that class is renamed or replaced
            // in the layout, this line fails before any later id is tried.
            PerpOrderTagChipView orderTagRow = (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
            if (orderTagRow == null) {
                break missingId;
            }

            id = R.id.rowAvgPrice;
            Group rowAvgPrice = (Group) ViewBindings.findChildViewById(rootView, id);
            if (rowAvgPrice == null) {
                break missingId;
            }

            id = R.id.rowLiqPrice;
            Group rowLiqPrice = (Group) ViewBindings.findChildViewById(rootView, id);
            if (rowLiqPrice == null) {
                break missingId;
            }

            id = R.id.rowOrderType;
            Group rowOrderType = (Group) ViewBindings.findChildViewById(rootView, id);
            if (rowOrderType == null) {
                break missingId;
            }

            id = R.id.rowReduceOnly;
            Group rowReduceOnly = (Group) ViewBindings.findChildViewById(rootView, id);
            if (rowReduceOnly == null) {
                break missingId;
            }

            id = R.id.rowTrigger;
            Group rowTrigger = (Group) ViewBindings.findChildViewById(rootView, id);
            if (rowTrigger == null) {
                break missingId;
            }

            // From here on the lookups bind text views. The order in which ids are tried decides
            // which one is reported when several are missing, since only the first failure is ever
            // reached.
            id = R.id.tvDetailAmountLabel;
            AuFontTextView tvDetailAmountLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailAmountLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailAmountValue;
            AuFontTextView tvDetailAmountValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailAmountValue == null) {
                break missingId;
            }

            id = R.id.tvDetailAvgPriceLabel;
            AuFontTextView tvDetailAvgPriceLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailAvgPriceLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailAvgPriceValue;
            AuFontTextView tvDetailAvgPriceValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailAvgPriceValue == null) {
                break missingId;
            }

            id = R.id.tvDetailLiqPriceLabel;
            AuFontTextView tvDetailLiqPriceLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailLiqPriceLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailLiqPriceValue;
            AuFontTextView tvDetailLiqPriceValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailLiqPriceValue == null) {
                break missingId;
            }

            id = R.id.tvDetailMetaFeeLabel;
            AuFontTextView tvDetailMetaFeeLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailMetaFeeLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailMetaFeeValue;
            AuFontTextView tvDetailMetaFeeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailMetaFeeValue == null) {
                break missingId;
            }

            id = R.id.tvDetailMetaPnlLabel;
            AuFontTextView tvDetailMetaPnlLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailMetaPnlLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailMetaPnlValue;
            AuFontTextView tvDetailMetaPnlValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailMetaPnlValue == null) {
                break missingId;
            }

            id = R.id.tvDetailOrderNumber;
            AuFontTextView tvDetailOrderNumber = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailOrderNumber == null) {
                break missingId;
            }

            id = R.id.tvDetailOrderNumberLabel;
            AuFontTextView tvDetailOrderNumberLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailOrderNumberLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailOrderTypeLabel;
            AuFontTextView tvDetailOrderTypeLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailOrderTypeLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailOrderTypeValue;
            AuFontTextView tvDetailOrderTypeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailOrderTypeValue == null) {
                break missingId;
            }

            id = R.id.tvDetailReduceOnlyLabel;
            AuFontTextView tvDetailReduceOnlyLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailReduceOnlyLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailReduceOnlyValue;
            AuFontTextView tvDetailReduceOnlyValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailReduceOnlyValue == null) {
                break missingId;
            }

            id = R.id.tvDetailSlOrderLabel;
            AuFontTextView tvDetailSlOrderLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailSlOrderLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailSlOrderValue;
            AuFontTextView tvDetailSlOrderValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailSlOrderValue == null) {
                break missingId;
            }

            id = R.id.tvDetailSlTriggerLabel;
            AuFontTextView tvDetailSlTriggerLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailSlTriggerLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailSlTriggerValue;
            AuFontTextView tvDetailSlTriggerValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailSlTriggerValue == null) {
                break missingId;
            }

            id = R.id.tvDetailStatusLabel;
            AuFontTextView tvDetailStatusLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailStatusLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailStatusValue;
            AuFontTextView tvDetailStatusValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailStatusValue == null) {
                break missingId;
            }

            id = R.id.tvDetailTimeCreated;
            AuFontTextView tvDetailTimeCreated = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTimeCreated == null) {
                break missingId;
            }

            id = R.id.tvDetailTimeCreatedLabel;
            AuFontTextView tvDetailTimeCreatedLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTimeCreatedLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailTimeUpdated;
            AuFontTextView tvDetailTimeUpdated = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTimeUpdated == null) {
                break missingId;
            }

            id = R.id.tvDetailTimeUpdatedLabel;
            AuFontTextView tvDetailTimeUpdatedLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTimeUpdatedLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailTpOrderLabel;
            AuFontTextView tvDetailTpOrderLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTpOrderLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailTpOrderValue;
            AuFontTextView tvDetailTpOrderValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTpOrderValue == null) {
                break missingId;
            }

            id = R.id.tvDetailTpTriggerLabel;
            AuFontTextView tvDetailTpTriggerLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTpTriggerLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailTpTriggerValue;
            AuFontTextView tvDetailTpTriggerValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTpTriggerValue == null) {
                break missingId;
            }

            id = R.id.tvDetailTriggerLabel;
            AuFontTextView tvDetailTriggerLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTriggerLabel == null) {
                break missingId;
            }

            id = R.id.tvDetailTriggerValue;
            AuFontTextView tvDetailTriggerValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTriggerValue == null) {
                break missingId;
            }

            id = R.id.tvSymbol;
            AuFontTextView tvSymbol = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }

            id = R.id.tvTradeDetailsSectionTitle;
            AuFontTextView tvTradeDetailsSectionTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeDetailsSectionTitle == null) {
                break missingId;
            }

            // This is the last id tried, so passing this check means every lookup succeeded and
            // the return below runs.
            id = R.id.tvTradeNav;
            AuFontTextView tvTradeNav = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeNav == null) {
                break missingId;
            }

            // Reached only when no lookup broke out. rootView is cast to ConstraintLayout here,
            // after all the child lookups, so a root of another class shows up as
            // ClassCastException only once every child has been found.
            return new TradeItemPerpOrderHistoryDetailHeaderBinding((ConstraintLayout) rootView, badgePerp,
                    barrierAmountRowsBottom, barrierDetailAfterAmountOrTp, barrierDetailAfterAvgLiqOrTrigger,
                    barrierDetailAfterAvgOrLiq, barrierDetailAmountRow, barrierDetailAvgPriceRow,
                    barrierDetailMetaAfterFeeOrPnl, barrierDetailOrderNumberRow, barrierDetailOrderTypeRow,
                    barrierDetailPrimaryBottom, barrierDetailSlTriggerRow, barrierDetailStatusRow,
                    barrierDetailTimeCreatedRow, barrierDetailTimeUpdatedRow, barrierDetailTpTriggerRow,
                    dealDetailsEmptyView, dividerAfterPrimary, groupTpSlDetailSl, groupTpSlDetailTp, groupTradeNav,
                    guidelineDetailHalf, ivCopyOrderNumber, ivCopyOrderNumberCopy, ivTradeChevron, orderTagRow,
                    rowAvgPrice, rowLiqPrice, rowOrderType, rowReduceOnly, rowTrigger, tvDetailAmountLabel,
                    tvDetailAmountValue, tvDetailAvgPriceLabel, tvDetailAvgPriceValue, tvDetailLiqPriceLabel,
                    tvDetailLiqPriceValue, tvDetailMetaFeeLabel, tvDetailMetaFeeValue, tvDetailMetaPnlLabel,
                    tvDetailMetaPnlValue, tvDetailOrderNumber, tvDetailOrderNumberLabel, tvDetailOrderTypeLabel,
                    tvDetailOrderTypeValue, tvDetailReduceOnlyLabel, tvDetailReduceOnlyValue, tvDetailSlOrderLabel,
                    tvDetailSlOrderValue, tvDetailSlTriggerLabel, tvDetailSlTriggerValue, tvDetailStatusLabel,
                    tvDetailStatusValue, tvDetailTimeCreated, tvDetailTimeCreatedLabel, tvDetailTimeUpdated,
                    tvDetailTimeUpdatedLabel, tvDetailTpOrderLabel, tvDetailTpOrderValue, tvDetailTpTriggerLabel,
                    tvDetailTpTriggerValue, tvDetailTriggerLabel, tvDetailTriggerValue, tvSymbol,
                    tvTradeDetailsSectionTitle, tvTradeNav);
        }
        // Reached only through break. getResourceName turns the numeric id into its
        // package:type/entry name so the message identifies the view, and it throws
        // Resources.NotFoundException itself if the id has no name in these resources. This String
        // shares its name with the block label, which Java allows because labels and variables
        // live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The mismatch surfaces as a NullPointerException carrying the resource name from above,
        // so a caller that wants to handle a layout that lacks a required view has to catch that
        // exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
