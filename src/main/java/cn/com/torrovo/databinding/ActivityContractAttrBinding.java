/*
 * Holds typed references to the views of the activity_contract_attr layout, so callers read them
 * as fields instead of searching by id. Both inflate methods inflate the layout and hand its root
 * to bind. bind looks up each required child in a fixed order and wraps the included title layout
 * in its own IncludeMainTitleBinding. Only after every lookup succeeds does it call the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id, so a constructed binding never has a null field.
 * Every field is final and set once.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * {@link ViewBinding} 用于 {@code activity_contract_attr.xml} 的布局
 */
public final class ActivityContractAttrBinding implements ViewBinding {
    /**
     * The layout's root, cast to LinearLayout in bind only after every child lookup has succeeded;
     * a root of another type therefore surfaces as a ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First in bind's lookup order; when several views are missing, the error names whichever
     * comes first in that order.
     */
    @NonNull
    public final ConstraintLayout cons1;

    /**
     * Not a view but the nested binding for the included title layout, built in bind from the view
     * found under its id; the title's own children are reached through this object.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    /**
     * A ConstraintLayout Barrier helper that draws nothing, yet bind requires it like any other
     * view, so removing it from the XML makes binding fail.
     */
    @NonNull
    public final Barrier mBarrier;

    /**
     * This and each TextView field that follows is found by id in bind and is never null on a
     * constructed binding, so code may use them without null checks.
     */
    @NonNull
    public final TextView tvContractSize;

    @NonNull
    public final TextView tvDaySwap;

    @NonNull
    public final TextView tvDigits;

    @NonNull
    public final TextView tvFri;

    @NonNull
    public final TextView tvFriDate;

    @NonNull
    public final TextView tvMarginCalculation;

    @NonNull
    public final TextView tvMarginHedge;

    @NonNull
    public final TextView tvMarginInitial;

    @NonNull
    public final TextView tvMon;

    @NonNull
    public final TextView tvMonDate;

    @NonNull
    public final TextView tvPendingsGTC;

    @NonNull
    public final TextView tvProfitCalculation;

    @NonNull
    public final TextView tvSat;

    @NonNull
    public final TextView tvSatDate;

    @NonNull
    public final TextView tvSpread;

    @NonNull
    public final TextView tvStopsLevel;

    @NonNull
    public final TextView tvSun;

    @NonNull
    public final TextView tvSunDate;

    @NonNull
    public final TextView tvSwapLong;

    @NonNull
    public final TextView tvSwapShort;

    @NonNull
    public final TextView tvSwapType;

    @NonNull
    public final TextView tvSymbol;

    @NonNull
    public final TextView tvThur;

    @NonNull
    public final TextView tvThurDate;

    @NonNull
    public final TextView tvTradingTimeGMT;

    @NonNull
    public final TextView tvTues;

    @NonNull
    public final TextView tvTuesDate;

    @NonNull
    public final TextView tvWed;

    @NonNull
    public final TextView tvWedDate;

    /**
     * Only bind calls this, passing the views in exactly this parameter order; because most
     * parameters share the TextView type, swapping two arguments there would still compile and
     * silently cross-wire the fields, so keep the call and this signature aligned.
     */
    private ActivityContractAttrBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout cons1, @NonNull IncludeMainTitleBinding loginTitleView,
            @NonNull Barrier mBarrier, @NonNull TextView tvContractSize, @NonNull TextView tvDaySwap,
            @NonNull TextView tvDigits, @NonNull TextView tvFri, @NonNull TextView tvFriDate,
            @NonNull TextView tvMarginCalculation, @NonNull TextView tvMarginHedge,
            @NonNull TextView tvMarginInitial, @NonNull TextView tvMon, @NonNull TextView tvMonDate,
            @NonNull TextView tvPendingsGTC, @NonNull TextView tvProfitCalculation,
            @NonNull TextView tvSat, @NonNull TextView tvSatDate, @NonNull TextView tvSpread,
            @NonNull TextView tvStopsLevel, @NonNull TextView tvSun, @NonNull TextView tvSunDate,
            @NonNull TextView tvSwapLong, @NonNull TextView tvSwapShort, @NonNull TextView tvSwapType,
            @NonNull TextView tvSymbol, @NonNull TextView tvThur, @NonNull TextView tvThurDate,
            @NonNull TextView tvTradingTimeGMT, @NonNull TextView tvTues,
            @NonNull TextView tvTuesDate, @NonNull TextView tvWed, @NonNull TextView tvWedDate) {
        this.rootView = rootView;
        this.cons1 = cons1;
        this.loginTitleView = loginTitleView;
        this.mBarrier = mBarrier;
        this.tvContractSize = tvContractSize;
        this.tvDaySwap = tvDaySwap;
        this.tvDigits = tvDigits;
        this.tvFri = tvFri;
        this.tvFriDate = tvFriDate;
        this.tvMarginCalculation = tvMarginCalculation;
        this.tvMarginHedge = tvMarginHedge;
        this.tvMarginInitial = tvMarginInitial;
        this.tvMon = tvMon;
        this.tvMonDate = tvMonDate;
        this.tvPendingsGTC = tvPendingsGTC;
        this.tvProfitCalculation = tvProfitCalculation;
        this.tvSat = tvSat;
        this.tvSatDate = tvSatDate;
        this.tvSpread = tvSpread;
        this.tvStopsLevel = tvStopsLevel;
        this.tvSun = tvSun;
        this.tvSunDate = tvSunDate;
        this.tvSwapLong = tvSwapLong;
        this.tvSwapShort = tvSwapShort;
        this.tvSwapType = tvSwapType;
        this.tvSymbol = tvSymbol;
        this.tvThur = tvThur;
        this.tvThurDate = tvThurDate;
        this.tvTradingTimeGMT = tvTradingTimeGMT;
        this.tvTues = tvTues;
        this.tvTuesDate = tvTuesDate;
        this.tvWed = tvWed;
        this.tvWedDate = tvWedDate;
    }

    /**
     * Returns the same LinearLayout that bind received, typed more narrowly than the View declared
     * by ViewBinding so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attachment; with a null parent
     * the inflater has no container against which to build the root's XML layout parameters.
     */
    @NonNull
    public static ActivityContractAttrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContractAttrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters suit that container, but
        // attachToRoot stays false so the inflater returns the layout root itself rather than the
        // parent; attaching is done below only on request.
        View root = inflater.inflate(R.layout.activity_contract_attr, parent, false);
        // Passing true requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind, so this either returns a complete binding or throws.
        return bind(root);
    }

    /**
     * Looks up every required child of rootView and builds the binding, or throws
     * NullPointerException naming the first one absent; rootView must be the root of this layout,
     * whether inflated here or obtained elsewhere.
     */
    @NonNull
    public static ActivityContractAttrBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept for the error message.
        int id;
        // Each step assigns id before its lookup, so a break leaves id holding exactly the id of
        // the missing view; the block cannot end normally because its last statement returns.
        missingId: {
            id = R.id.cons1;
            ConstraintLayout cons1 = ViewBindings.findChildViewById(rootView, id);
            if (cons1 == null) {
                break missingId;
            }

            // This id is written as an integer literal rather than an R.id constant; it is looked
            // up and reported in the same way as the others.
            id = 2131363099;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // The found view is the root of an included layout, so it is wrapped in an
            // IncludeMainTitleBinding; this nested bind runs before the remaining lookups.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.mBarrier;
            Barrier mBarrier = ViewBindings.findChildViewById(rootView, id);
            if (mBarrier == null) {
                break missingId;
            }

            id = 2131363810;
            TextView tvContractSize = ViewBindings.findChildViewById(rootView, id);
            if (tvContractSize == null) {
                break missingId;
            }

            id = 2131363875;
            TextView tvDaySwap = ViewBindings.findChildViewById(rootView, id);
            if (tvDaySwap == null) {
                break missingId;
            }

            id = 2131363915;
            TextView tvDigits = ViewBindings.findChildViewById(rootView, id);
            if (tvDigits == null) {
                break missingId;
            }

            id = R.id.tvFri;
            TextView tvFri = ViewBindings.findChildViewById(rootView, id);
            if (tvFri == null) {
                break missingId;
            }

            id = R.id.tvFriDate;
            TextView tvFriDate = ViewBindings.findChildViewById(rootView, id);
            if (tvFriDate == null) {
                break missingId;
            }

            id = 2131364135;
            TextView tvMarginCalculation = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginCalculation == null) {
                break missingId;
            }

            id = 2131364136;
            TextView tvMarginHedge = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginHedge == null) {
                break missingId;
            }

            id = 2131364137;
            TextView tvMarginInitial = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginInitial == null) {
                break missingId;
            }

            id = R.id.tvMon;
            TextView tvMon = ViewBindings.findChildViewById(rootView, id);
            if (tvMon == null) {
                break missingId;
            }

            id = R.id.tvMonDate;
            TextView tvMonDate = ViewBindings.findChildViewById(rootView, id);
            if (tvMonDate == null) {
                break missingId;
            }

            id = R.id.tvPendingsGTC;
            TextView tvPendingsGTC = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingsGTC == null) {
                break missingId;
            }

            id = R.id.tvProfitCalculation;
            TextView tvProfitCalculation = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitCalculation == null) {
                break missingId;
            }

            id = R.id.tvSat;
            TextView tvSat = ViewBindings.findChildViewById(rootView, id);
            if (tvSat == null) {
                break missingId;
            }

            id = R.id.tvSatDate;
            TextView tvSatDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSatDate == null) {
                break missingId;
            }

            id = R.id.tvSpread;
            TextView tvSpread = ViewBindings.findChildViewById(rootView, id);
            if (tvSpread == null) {
                break missingId;
            }

            id = R.id.tvStopsLevel;
            TextView tvStopsLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvStopsLevel == null) {
                break missingId;
            }

            id = R.id.tvSun;
            TextView tvSun = ViewBindings.findChildViewById(rootView, id);
            if (tvSun == null) {
                break missingId;
            }

            id = R.id.tvSunDate;
            TextView tvSunDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSunDate == null) {
                break missingId;
            }

            id = R.id.tvSwapLong;
            TextView tvSwapLong = ViewBindings.findChildViewById(rootView, id);
            if (tvSwapLong == null) {
                break missingId;
            }

            id = R.id.tvSwapShort;
            TextView tvSwapShort = ViewBindings.findChildViewById(rootView, id);
            if (tvSwapShort == null) {
                break missingId;
            }

            id = R.id.tvSwapType;
            TextView tvSwapType = ViewBindings.findChildViewById(rootView, id);
            if (tvSwapType == null) {
                break missingId;
            }

            id = R.id.tvSymbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }

            id = R.id.tvThur;
            TextView tvThur = ViewBindings.findChildViewById(rootView, id);
            if (tvThur == null) {
                break missingId;
            }

            id = R.id.tvThurDate;
            TextView tvThurDate = ViewBindings.findChildViewById(rootView, id);
            if (tvThurDate == null) {
                break missingId;
            }

            id = R.id.tvTradingTimeGMT;
            TextView tvTradingTimeGMT = ViewBindings.findChildViewById(rootView, id);
            if (tvTradingTimeGMT == null) {
                break missingId;
            }

            id = R.id.tvTues;
            TextView tvTues = ViewBindings.findChildViewById(rootView, id);
            if (tvTues == null) {
                break missingId;
            }

            id = R.id.tvTuesDate;
            TextView tvTuesDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTuesDate == null) {
                break missingId;
            }

            id = R.id.tvWed;
            TextView tvWed = ViewBindings.findChildViewById(rootView, id);
            if (tvWed == null) {
                break missingId;
            }

            id = R.id.tvWedDate;
            TextView tvWedDate = ViewBindings.findChildViewById(rootView, id);
            if (tvWedDate == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the root is cast here, and
            // the arguments must follow the constructor's parameter order.
            return new ActivityContractAttrBinding((LinearLayout) rootView, cons1,
                    binding_loginTitleView, mBarrier, tvContractSize, tvDaySwap, tvDigits, tvFri,
                    tvFriDate, tvMarginCalculation, tvMarginHedge, tvMarginInitial, tvMon,
                    tvMonDate, tvPendingsGTC, tvProfitCalculation, tvSat, tvSatDate, tvSpread,
                    tvStopsLevel, tvSun, tvSunDate, tvSwapLong, tvSwapShort, tvSwapType, tvSymbol,
                    tvThur, tvThurDate, tvTradingTimeGMT, tvTues, tvTuesDate, tvWed, tvWedDate);
        }
        // Turns the kept id into its resource name for the message. For example, if only tvSpread
        // is missing, the block breaks with id = R.id.tvSpread, and the message is "Missing
        // required view with ID: " followed by a package:type/entry name whose entry is tvSpread.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
