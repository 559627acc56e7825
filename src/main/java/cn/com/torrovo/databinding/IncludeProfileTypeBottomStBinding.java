/*
 * Binds the views of the include_profile_type_bottom_st layout to typed final fields, so screen
 * code reaches each checkbox, label and container without calling findViewById itself. Either
 * inflate overload builds the tree and passes its root to bind, and bind can also be called on a
 * tree built elsewhere. bind looks up thirty-three required descendants in a fixed order and hands
 * them to the private constructor, so a binding exists only when all of them were found. The first
 * absent view stops binding with a NullPointerException carrying its resource name.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * As a ViewBinding, the class can be held and queried for its root by code that treats all
 * bindings alike.
 */
public final class IncludeProfileTypeBottomStBinding implements ViewBinding {
    /**
     * The same object bind received, already cast to ConstraintLayout; callers see it only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and assigned once in the constructor from a value bind has
     * null-checked, so none of them is ever null while the binding exists.
     */
    @NonNull
    public final AppCompatCheckBox acbCoupon;

    @NonNull
    public final AppCompatCheckBox acbIbManagement;

    @NonNull
    public final AppCompatCheckBox acbReferrals;

    @NonNull
    public final AppCompatCheckBox acbSetting;

    @NonNull
    public final AppCompatCheckBox acbTrade;

    /**
     * cbPublicTrades and cbQuick are typed as the platform CheckBox, unlike the AppCompatCheckBox
     * fields above, so AppCompat-only methods need a cast.
     */
    @NonNull
    public final CheckBox cbPublicTrades;

    @NonNull
    public final CheckBox cbQuick;

    /**
     * The four cl fields are TextView instances; the containers that group views are the ctl
     * fields typed ConstraintLayout.
     */
    @NonNull
    public final TextView clIbCommissions;

    @NonNull
    public final TextView clIbEquity;

    @NonNull
    public final TextView clIbLink;

    @NonNull
    public final TextView clIbManagement;

    /**
     * Fields typed as plain View, such as couponView, view1 and view2, offer only View methods
     * unless cast to the type the layout declares.
     */
    @NonNull
    public final View couponView;

    @NonNull
    public final ConstraintLayout ctlCoupon;

    @NonNull
    public final ConstraintLayout ctlIb;

    @NonNull
    public final ConstraintLayout ctlIbManagement;

    @NonNull
    public final ConstraintLayout ctlLeverage;

    @NonNull
    public final ConstraintLayout ctlPublicTrades;

    @NonNull
    public final ConstraintLayout ctlQuickClose;

    @NonNull
    public final ConstraintLayout ctlTrade;

    @NonNull
    public final View ibView;

    /**
     * Declared as ImageFilterView, so its image filter setters can be called on it without a cast.
     */
    @NonNull
    public final ImageFilterView ifvLeverageEnd;

    @NonNull
    public final View referralsView;

    @NonNull
    public final View tradeView;

    @NonNull
    public final TextView tvCouponCount;

    @NonNull
    public final TextView tvLeverageType;

    @NonNull
    public final TextView tvLeverageValue;

    @NonNull
    public final TextView tvPublicTrades;

    @NonNull
    public final TextView tvQuickClose;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View viewIbCommissions;

    @NonNull
    public final View viewIbEquity;

    @NonNull
    public final View viewIbManagement;

    /**
     * Private, so the only way to obtain an instance is bind, after every argument has passed its
     * null check. The thirty-four parameters must stay in the same order as the call at the end of
     * bind; many adjacent ones share a type, so a swap would compile and silently bind the wrong
     * views.
     */
    private IncludeProfileTypeBottomStBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox acbCoupon, @NonNull AppCompatCheckBox acbIbManagement,
            @NonNull AppCompatCheckBox acbReferrals, @NonNull AppCompatCheckBox acbSetting,
            @NonNull AppCompatCheckBox acbTrade, @NonNull CheckBox cbPublicTrades,
            @NonNull CheckBox cbQuick, @NonNull TextView clIbCommissions,
            @NonNull TextView clIbEquity, @NonNull TextView clIbLink,
            @NonNull TextView clIbManagement, @NonNull View couponView,
            @NonNull ConstraintLayout ctlCoupon, @NonNull ConstraintLayout ctlIb,
            @NonNull ConstraintLayout ctlIbManagement, @NonNull ConstraintLayout ctlLeverage,
            @NonNull ConstraintLayout ctlPublicTrades, @NonNull ConstraintLayout ctlQuickClose,
            @NonNull ConstraintLayout ctlTrade, @NonNull View ibView,
            @NonNull ImageFilterView ifvLeverageEnd, @NonNull View referralsView,
            @NonNull View tradeView, @NonNull TextView tvCouponCount,
            @NonNull TextView tvLeverageType, @NonNull TextView tvLeverageValue,
            @NonNull TextView tvPublicTrades, @NonNull TextView tvQuickClose, @NonNull View view1,
            @NonNull View view2, @NonNull View viewIbCommissions, @NonNull View viewIbEquity,
            @NonNull View viewIbManagement) {
        this.rootView = rootView;
        this.acbCoupon = acbCoupon;
        this.acbIbManagement = acbIbManagement;
        this.acbReferrals = acbReferrals;
        this.acbSetting = acbSetting;
        this.acbTrade = acbTrade;
        this.cbPublicTrades = cbPublicTrades;
        this.cbQuick = cbQuick;
        this.clIbCommissions = clIbCommissions;
        this.clIbEquity = clIbEquity;
        this.clIbLink = clIbLink;
        this.clIbManagement = clIbManagement;
        this.couponView = couponView;
        this.ctlCoupon = ctlCoupon;
        this.ctlIb = ctlIb;
        this.ctlIbManagement = ctlIbManagement;
        this.ctlLeverage = ctlLeverage;
        this.ctlPublicTrades = ctlPublicTrades;
        this.ctlQuickClose = ctlQuickClose;
        this.ctlTrade = ctlTrade;
        this.ibView = ibView;
        this.ifvLeverageEnd = ifvLeverageEnd;
        this.referralsView = referralsView;
        this.tradeView = tradeView;
        this.tvCouponCount = tvCouponCount;
        this.tvLeverageType = tvLeverageType;
        this.tvLeverageValue = tvLeverageValue;
        this.tvPublicTrades = tvPublicTrades;
        this.tvQuickClose = tvQuickClose;
        this.view1 = view1;
        this.view2 = view2;
        this.viewIbCommissions = viewIbCommissions;
        this.viewIbEquity = viewIbEquity;
        this.viewIbManagement = viewIbManagement;
    }

    /**
     * Returns the root captured at binding; after inflate it is the freshly inflated layout root
     * that the caller shows or adds.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so no layout params are generated for the root and its
     * layout_ attributes apply only after the caller adds it to a container.
     */
    @NonNull
    public static IncludeProfileTypeBottomStBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, since parent.addView is then called
     * on it.
     */
    @NonNull
    public static IncludeProfileTypeBottomStBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed unconditionally so inflate returns the layout's own root; passing true
        // would return parent, and bind would search and cast the parent instead. parent is still
        // supplied so that layout params are generated for the root.
        View root = inflater.inflate(R.layout.include_profile_type_bottom_st, parent, false);
        if (attachToParent) {
            // Adding here rather than through the inflater keeps root, not parent, as the value
            // handed to bind.
            parent.addView(root);
        }
        // If a required view is missing, bind throws here, after root may already have been added
        // to parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ConstraintLayout containing all thirty-three ids; a root
     * of another type still runs every lookup and then fails at the cast with ClassCastException.
     */
    @NonNull
    public static IncludeProfileTypeBottomStBinding bind(@NonNull View rootView) {
        // Each missing required view breaks out with its id to the error below.
        int id;
        // The lookups run in field order and stop at the first null, so when both cbPublicTrades
        // and view2 are missing, only cbPublicTrades is named. Success returns from within the
        // block, so the statements after it run only on failure.
        missingId: {
            // findChildViewById searches the root's descendants for the id and returns null when
            // none matches; assigning id before every call lets the error report exactly which
            // lookup failed.
            id = R.id.acbCoupon;
            AppCompatCheckBox acbCoupon = ViewBindings.findChildViewById(rootView, id);
            if (acbCoupon == null) {
                break missingId;
            }

            id = R.id.acbIbManagement;
            AppCompatCheckBox acbIbManagement = ViewBindings.findChildViewById(rootView, id);
            if (acbIbManagement == null) {
                break missingId;
            }

            id = R.id.acbReferrals;
            AppCompatCheckBox acbReferrals = ViewBindings.findChildViewById(rootView, id);
            if (acbReferrals == null) {
                break missingId;
            }

            id = R.id.acbSetting;
            AppCompatCheckBox acbSetting = ViewBindings.findChildViewById(rootView, id);
            if (acbSetting == null) {
                break missingId;
            }

            id = R.id.acbTrade;
            AppCompatCheckBox acbTrade = ViewBindings.findChildViewById(rootView, id);
            if (acbTrade == null) {
                break missingId;
            }

            // The generic result of findChildViewById is cast to CheckBox at this assignment, so a
            // view of an unrelated class under this id throws ClassCastException here instead of
            // returning null.
            id = R.id.cbPublicTrades;
            CheckBox cbPublicTrades = ViewBindings.findChildViewById(rootView, id);
            if (cbPublicTrades == null) {
                break missingId;
            }

            id = R.id.cbQuick;
            CheckBox cbQuick = ViewBindings.findChildViewById(rootView, id);
            if (cbQuick == null) {
                break missingId;
            }

            id = R.id.clIbCommissions;
            TextView clIbCommissions = ViewBindings.findChildViewById(rootView, id);
            if (clIbCommissions == null) {
                break missingId;
            }

            id = R.id.clIbEquity;
            TextView clIbEquity = ViewBindings.findChildViewById(rootView, id);
            if (clIbEquity == null) {
                break missingId;
            }

            id = R.id.clIbLink;
            TextView clIbLink = ViewBindings.findChildViewById(rootView, id);
            if (clIbLink == null) {
                break missingId;
            }

            id = R.id.clIbManagement;
            TextView clIbManagement = ViewBindings.findChildViewById(rootView, id);
            if (clIbManagement == null) {
                break missingId;
            }

            id = R.id.couponView;
            View couponView = ViewBindings.findChildViewById(rootView, id);
            if (couponView == null) {
                break missingId;
            }

            id = R.id.ctlCoupon;
            ConstraintLayout ctlCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ctlCoupon == null) {
                break missingId;
            }

            id = R.id.ctlIb;
            ConstraintLayout ctlIb = ViewBindings.findChildViewById(rootView, id);
            if (ctlIb == null) {
                break missingId;
            }

            id = R.id.ctlIbManagement;
            ConstraintLayout ctlIbManagement = ViewBindings.findChildViewById(rootView, id);
            if (ctlIbManagement == null) {
                break missingId;
            }

            id = R.id.ctlLeverage;
            ConstraintLayout ctlLeverage = ViewBindings.findChildViewById(rootView, id);
            if (ctlLeverage == null) {
                break missingId;
            }

            id = R.id.ctlPublicTrades;
            ConstraintLayout ctlPublicTrades = ViewBindings.findChildViewById(rootView, id);
            if (ctlPublicTrades == null) {
                break missingId;
            }

            id = R.id.ctlQuickClose;
            ConstraintLayout ctlQuickClose = ViewBindings.findChildViewById(rootView, id);
            if (ctlQuickClose == null) {
                break missingId;
            }

            id = R.id.ctlTrade;
            ConstraintLayout ctlTrade = ViewBindings.findChildViewById(rootView, id);
            if (ctlTrade == null) {
                break missingId;
            }

            id = R.id.ibView;
            View ibView = ViewBindings.findChildViewById(rootView, id);
            if (ibView == null) {
                break missingId;
            }

            id = R.id.ifvLeverageEnd;
            ImageFilterView ifvLeverageEnd = ViewBindings.findChildViewById(rootView, id);
            if (ifvLeverageEnd == null) {
                break missingId;
            }

            id = R.id.referralsView;
            View referralsView = ViewBindings.findChildViewById(rootView, id);
            if (referralsView == null) {
                break missingId;
            }

            id = R.id.tradeView;
            View tradeView = ViewBindings.findChildViewById(rootView, id);
            if (tradeView == null) {
                break missingId;
            }

            id = R.id.tvCouponCount;
            TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCount == null) {
                break missingId;
            }

            id = R.id.tvLeverageType;
            TextView tvLeverageType = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageType == null) {
                break missingId;
            }

            id = R.id.tvLeverageValue;
            TextView tvLeverageValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageValue == null) {
                break missingId;
            }

            id = R.id.tvPublicTrades;
            TextView tvPublicTrades = ViewBindings.findChildViewById(rootView, id);
            if (tvPublicTrades == null) {
                break missingId;
            }

            id = R.id.tvQuickClose;
            TextView tvQuickClose = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickClose == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // view2 is as required as every other view: a layout without it cannot be bound at
            // all.
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.viewIbCommissions;
            View viewIbCommissions = ViewBindings.findChildViewById(rootView, id);
            if (viewIbCommissions == null) {
                break missingId;
            }

            id = R.id.viewIbEquity;
            View viewIbEquity = ViewBindings.findChildViewById(rootView, id);
            if (viewIbEquity == null) {
                break missingId;
            }

            id = R.id.viewIbManagement;
            View viewIbManagement = ViewBindings.findChildViewById(rootView, id);
            if (viewIbManagement == null) {
                break missingId;
            }

            // Reached only after all thirty-three lookups succeed; the cast narrows rootView so
            // getRoot can return a ConstraintLayout.
            return new IncludeProfileTypeBottomStBinding((ConstraintLayout) rootView, acbCoupon,
                    acbIbManagement, acbReferrals, acbSetting, acbTrade, cbPublicTrades, cbQuick,
                    clIbCommissions, clIbEquity, clIbLink, clIbManagement, couponView, ctlCoupon,
                    ctlIb, ctlIbManagement, ctlLeverage, ctlPublicTrades, ctlQuickClose, ctlTrade,
                    ibView, ifvLeverageEnd, referralsView, tradeView, tvCouponCount, tvLeverageType,
                    tvLeverageValue, tvPublicTrades, tvQuickClose, view1, view2, viewIbCommissions,
                    viewIbEquity, viewIbManagement);
        }
        // id holds the lookup that caused the break, and getResourceName renders it as
        // package:id/entry, so a missing tvPublicTrades produces a message ending in
        // id/tvPublicTrades.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException rather than returning null makes an incomplete layout fail
        // when binding, before any field could be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
