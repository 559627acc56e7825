/*
 * Binds the views of the include_profile_type_bottom layout to typed final fields, so callers
 * reach each checkbox, text view and container without their own id lookups. Control enters
 * through an inflate method or straight through bind. inflate builds the view tree and hands its
 * root to bind, which looks up thirty-one required descendants by id and passes them all to the
 * private constructor. A binding exists only if every lookup succeeded, so its fields are never
 * null. A single missing view ends bind with a NullPointerException naming that view's id.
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
 * Implementing ViewBinding lets code that holds any binding ask for its root through getRoot
 * without knowing this class.
 */
public final class IncludeProfileTypeBottomBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the very view passed to bind, narrowed to
     * ConstraintLayout by the cast there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor, and bind rejects any null
     * lookup, so every field refers to a descendant of rootView for the binding's whole life.
     */
    @NonNull
    public final AppCompatCheckBox acbCoupon;

    @NonNull
    public final AppCompatCheckBox acbIbManagement;

    @NonNull
    public final AppCompatCheckBox acbOthers;

    @NonNull
    public final AppCompatCheckBox acbReferrals;

    @NonNull
    public final AppCompatCheckBox acbSetting;

    @NonNull
    public final AppCompatCheckBox acbTrade;

    /**
     * cbQuick is declared as the platform CheckBox rather than AppCompatCheckBox like the fields
     * above, so only CheckBox methods are available on it without a cast.
     */
    @NonNull
    public final CheckBox cbQuick;

    /**
     * The four cl fields are declared as TextView, so text setters apply to them directly; the
     * ConstraintLayout containers are the ctl fields.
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
     * couponView and the other fields typed as plain View expose only View methods, so any
     * subtype-specific call on them needs a cast that matches the layout.
     */
    @NonNull
    public final View couponView;

    @NonNull
    public final ConstraintLayout ctlCoupons;

    @NonNull
    public final ConstraintLayout ctlIb;

    @NonNull
    public final ConstraintLayout ctlIbManagement;

    @NonNull
    public final ConstraintLayout ctlLeverage;

    @NonNull
    public final ConstraintLayout ctlQuickClose;

    @NonNull
    public final ConstraintLayout ctlTrade;

    @NonNull
    public final View ibView;

    @NonNull
    public final ImageFilterView ifvLeverageEnd;

    @NonNull
    public final View referralsView;

    @NonNull
    public final View settingsView;

    @NonNull
    public final View tradeView;

    @NonNull
    public final TextView tvCouponCount;

    @NonNull
    public final TextView tvLeverageType;

    @NonNull
    public final TextView tvLeverageValue;

    @NonNull
    public final TextView tvQuickClose;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewIbCommissions;

    @NonNull
    public final View viewIbEquity;

    @NonNull
    public final View viewIbManagement;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The parameter order must match the call at the end of bind exactly, because many
     * neighbouring parameters share a type and a swap would still compile.
     */
    private IncludeProfileTypeBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox acbCoupon, @NonNull AppCompatCheckBox acbIbManagement,
            @NonNull AppCompatCheckBox acbOthers, @NonNull AppCompatCheckBox acbReferrals,
            @NonNull AppCompatCheckBox acbSetting, @NonNull AppCompatCheckBox acbTrade,
            @NonNull CheckBox cbQuick, @NonNull TextView clIbCommissions,
            @NonNull TextView clIbEquity, @NonNull TextView clIbLink,
            @NonNull TextView clIbManagement, @NonNull View couponView,
            @NonNull ConstraintLayout ctlCoupons, @NonNull ConstraintLayout ctlIb,
            @NonNull ConstraintLayout ctlIbManagement, @NonNull ConstraintLayout ctlLeverage,
            @NonNull ConstraintLayout ctlQuickClose, @NonNull ConstraintLayout ctlTrade,
            @NonNull View ibView, @NonNull ImageFilterView ifvLeverageEnd,
            @NonNull View referralsView, @NonNull View settingsView, @NonNull View tradeView,
            @NonNull TextView tvCouponCount, @NonNull TextView tvLeverageType,
            @NonNull TextView tvLeverageValue, @NonNull TextView tvQuickClose, @NonNull View view1,
            @NonNull View viewIbCommissions, @NonNull View viewIbEquity,
            @NonNull View viewIbManagement) {
        this.rootView = rootView;
        this.acbCoupon = acbCoupon;
        this.acbIbManagement = acbIbManagement;
        this.acbOthers = acbOthers;
        this.acbReferrals = acbReferrals;
        this.acbSetting = acbSetting;
        this.acbTrade = acbTrade;
        this.cbQuick = cbQuick;
        this.clIbCommissions = clIbCommissions;
        this.clIbEquity = clIbEquity;
        this.clIbLink = clIbLink;
        this.clIbManagement = clIbManagement;
        this.couponView = couponView;
        this.ctlCoupons = ctlCoupons;
        this.ctlIb = ctlIb;
        this.ctlIbManagement = ctlIbManagement;
        this.ctlLeverage = ctlLeverage;
        this.ctlQuickClose = ctlQuickClose;
        this.ctlTrade = ctlTrade;
        this.ibView = ibView;
        this.ifvLeverageEnd = ifvLeverageEnd;
        this.referralsView = referralsView;
        this.settingsView = settingsView;
        this.tradeView = tradeView;
        this.tvCouponCount = tvCouponCount;
        this.tvLeverageType = tvLeverageType;
        this.tvLeverageValue = tvLeverageValue;
        this.tvQuickClose = tvQuickClose;
        this.view1 = view1;
        this.viewIbCommissions = viewIbCommissions;
        this.viewIbEquity = viewIbEquity;
        this.viewIbManagement = viewIbManagement;
    }

    /**
     * Returns the root the binding was built on; after inflate this is the newly inflated layout
     * root, the view a caller places on screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the inflater has no parent to build layout params from
     * and the root's layout_ attributes take effect only once the caller adds it to a container.
     */
    @NonNull
    public static IncludeProfileTypeBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced for
     * addView.
     */
    @NonNull
    public static IncludeProfileTypeBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so LayoutInflater returns the inflated root itself; with true it
        // would return parent, and bind would then search and cast the wrong view. parent is still
        // passed so the root gets layout params generated from it.
        View root = inflater.inflate(R.layout.include_profile_type_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind may still throw here, and by then root has already been added to parent when
        // attachToParent was true.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a ConstraintLayout holding all thirty-one ids, including
     * one inflated by other code; a root of another type fails at the cast with
     * ClassCastException, but only after every lookup has succeeded.
     */
    @NonNull
    public static IncludeProfileTypeBottomBinding bind(@NonNull View rootView) {
        // Each missing required view breaks out with its id to the error below.
        int id;
        // Lookups run in field order, so when several views are missing only the first is
        // reported; with both acbCoupon and cbQuick absent, the error names acbCoupon. Success
        // returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // findChildViewById searches the root's descendants for the id and yields null when
            // none matches; setting id before each call is what lets the error name the view that
            // failed.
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

            id = R.id.acbOthers;
            AppCompatCheckBox acbOthers = ViewBindings.findChildViewById(rootView, id);
            if (acbOthers == null) {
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

            // The generic return of findChildViewById is cast to the declared variable type, so a
            // view of an unrelated class under this id throws ClassCastException here rather than
            // producing null.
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

            id = R.id.ctlCoupons;
            ConstraintLayout ctlCoupons = ViewBindings.findChildViewById(rootView, id);
            if (ctlCoupons == null) {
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

            id = R.id.settingsView;
            View settingsView = ViewBindings.findChildViewById(rootView, id);
            if (settingsView == null) {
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

            // Reached only when all thirty-one lookups succeeded; the cast narrows rootView so
            // getRoot can return a ConstraintLayout.
            return new IncludeProfileTypeBottomBinding((ConstraintLayout) rootView, acbCoupon,
                    acbIbManagement, acbOthers, acbReferrals, acbSetting, acbTrade, cbQuick,
                    clIbCommissions, clIbEquity, clIbLink, clIbManagement, couponView, ctlCoupons,
                    ctlIb, ctlIbManagement, ctlLeverage, ctlQuickClose, ctlTrade, ibView,
                    ifvLeverageEnd, referralsView, settingsView, tradeView, tvCouponCount,
                    tvLeverageType, tvLeverageValue, tvQuickClose, view1, viewIbCommissions,
                    viewIbEquity, viewIbManagement);
        }
        // id still holds the lookup that broke out, and getResourceName turns it into the full
        // name of the form package:id/entry, ending in id/tvQuickClose when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a layout lacking a required view fails at
        // binding time instead of at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
