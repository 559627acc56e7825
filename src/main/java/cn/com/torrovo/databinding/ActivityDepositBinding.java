/*
 * Binds the deposit screen's layout to typed fields so an activity can reach its views without its
 * own lookups. Either inflate overload builds the view tree from R.layout.activity_deposit and
 * hands it to bind, or a caller passes an existing tree straight to bind. bind looks up each
 * required child by id in a fixed order and throws on the first one it cannot find. A binding that
 * has been built therefore holds a non-null reference for every field. The nested title area comes
 * back as its own IncludeMainTitleBinding rather than as a bare view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Every field is final and set once by the private constructor, and bind checks each one against
 * null first, so callers can use the fields without null checks for as long as the binding lives.
 */
public final class ActivityDepositBinding implements ViewBinding {
    /**
     * This is the same object as clParent, because bind passes the one root view for both
     * arguments; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Unlike the other fields, this is not looked up by id: bind casts the root view itself, so it
     * and getRoot() are always the same view.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout ctlAccountSwitch;

    @NonNull
    public final ConstraintLayout ctlAmount;

    @NonNull
    public final ConstraintLayout ctlBottom;

    @NonNull
    public final ConstraintLayout ctlLossOrderEvent;

    @NonNull
    public final EditText etDepositCount;

    @NonNull
    public final Guideline guidelineV80;

    @NonNull
    public final ImageFilterView ifvEventIconCenter;

    @NonNull
    public final ImageFilterView ifvEventIconEnd;

    @NonNull
    public final ImageFilterView ifvEventIconStart;

    @NonNull
    public final ImageFilterView ivLossOrderEvent;

    /**
     * Holds a binding for the included title layout rather than a View; the title's own views are
     * reached through this object's fields.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    @NonNull
    public final RecyclerView rcyDeposit;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvCouponCount;

    @NonNull
    public final TextView tvCouponCurrency;

    @NonNull
    public final TextView tvCouponDesc;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvDepositCenter;

    @NonNull
    public final TextView tvDepositEnd;

    @NonNull
    public final TextView tvDepositStart;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvEventContent;

    @NonNull
    public final TextView tvEventDesc;

    @NonNull
    public final TextView tvEventTitle;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvMoreMethod;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvSelectPayMethod;

    @NonNull
    public final TextView tvTc;

    /**
     * Only bind calls this, and only after every lookup has succeeded; the constructor stores the
     * arguments as given and checks nothing itself.
     */
    private ActivityDepositBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout ctlAccountSwitch,
            @NonNull ConstraintLayout ctlAmount, @NonNull ConstraintLayout ctlBottom,
            @NonNull ConstraintLayout ctlLossOrderEvent, @NonNull EditText etDepositCount,
            @NonNull Guideline guidelineV80, @NonNull ImageFilterView ifvEventIconCenter,
            @NonNull ImageFilterView ifvEventIconEnd, @NonNull ImageFilterView ifvEventIconStart,
            @NonNull ImageFilterView ivLossOrderEvent,
            @NonNull IncludeMainTitleBinding loginTitleView, @NonNull RecyclerView rcyDeposit,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvAccount,
            @NonNull TextView tvAgreement, @NonNull TextView tvAmount, @NonNull TextView tvCoupon,
            @NonNull TextView tvCouponCount, @NonNull TextView tvCouponCurrency,
            @NonNull TextView tvCouponDesc, @NonNull TextView tvCurrency,
            @NonNull TextView tvDepositCenter, @NonNull TextView tvDepositEnd,
            @NonNull TextView tvDepositStart, @NonNull TextView tvDiscount,
            @NonNull TextView tvEventContent, @NonNull TextView tvEventDesc,
            @NonNull TextView tvEventTitle, @NonNull TextView tvLabel,
            @NonNull TextView tvMoreMethod, @NonNull TextView tvNext,
            @NonNull TextView tvSelectPayMethod, @NonNull TextView tvTc) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.ctlAccountSwitch = ctlAccountSwitch;
        this.ctlAmount = ctlAmount;
        this.ctlBottom = ctlBottom;
        this.ctlLossOrderEvent = ctlLossOrderEvent;
        this.etDepositCount = etDepositCount;
        this.guidelineV80 = guidelineV80;
        this.ifvEventIconCenter = ifvEventIconCenter;
        this.ifvEventIconEnd = ifvEventIconEnd;
        this.ifvEventIconStart = ifvEventIconStart;
        this.ivLossOrderEvent = ivLossOrderEvent;
        this.loginTitleView = loginTitleView;
        this.rcyDeposit = rcyDeposit;
        this.scrollView = scrollView;
        this.tvAccount = tvAccount;
        this.tvAgreement = tvAgreement;
        this.tvAmount = tvAmount;
        this.tvCoupon = tvCoupon;
        this.tvCouponCount = tvCouponCount;
        this.tvCouponCurrency = tvCouponCurrency;
        this.tvCouponDesc = tvCouponDesc;
        this.tvCurrency = tvCurrency;
        this.tvDepositCenter = tvDepositCenter;
        this.tvDepositEnd = tvDepositEnd;
        this.tvDepositStart = tvDepositStart;
        this.tvDiscount = tvDiscount;
        this.tvEventContent = tvEventContent;
        this.tvEventDesc = tvEventDesc;
        this.tvEventTitle = tvEventTitle;
        this.tvLabel = tvLabel;
        this.tvMoreMethod = tvMoreMethod;
        this.tvNext = tvNext;
        this.tvSelectPayMethod = tvSelectPayMethod;
        this.tvTc = tvTc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, which is the view a caller sets as its content or adds
        // to a container.
        return rootView;
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root's layout_ attributes from the XML get no
        // parent LayoutParams; call the three-argument form with a parent to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build LayoutParams for the root, but with attach set
        // to false; attaching, if requested, happens separately just below, so the inflater never
        // attaches it itself.
        View root = inflater.inflate(R.layout.activity_deposit, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws NullPointerException
            // before any binding is made.
            parent.addView(root);
        }
        // Binding happens after the optional attach, so a missing view throws only once the root
        // is already in the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityDepositBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, and the error message below is built from it.
        int id;
        // A break out of this labelled block skips the constructor call and lands on the error
        // path after the block; normal flow leaves through the return inside it.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException instead of the missing-view error.
            ConstraintLayout clParent = (ConstraintLayout) rootView;
            id = R.id.ctlAccountSwitch;
            // findChildViewById returns null when no matching view exists below the root. The
            // lookups run in this fixed order, so only the first gap is reported: if ctlAmount and
            // tvTc were both missing, the break happens with id set to R.id.ctlAmount, and only
            // ctlAmount is named.
            ConstraintLayout ctlAccountSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ctlAccountSwitch == null) {
                break missingId;
            }
            id = R.id.ctlAmount;
            ConstraintLayout ctlAmount = ViewBindings.findChildViewById(rootView, id);
            if (ctlAmount == null) {
                break missingId;
            }
            id = R.id.ctlBottom;
            ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, id);
            if (ctlBottom == null) {
                break missingId;
            }
            id = R.id.ctl_loss_order_event;
            ConstraintLayout ctlLossOrderEvent = ViewBindings.findChildViewById(rootView, id);
            if (ctlLossOrderEvent == null) {
                break missingId;
            }
            id = R.id.etDepositCount;
            EditText etDepositCount = ViewBindings.findChildViewById(rootView, id);
            if (etDepositCount == null) {
                break missingId;
            }
            id = R.id.guideline_v80;
            Guideline guidelineV80 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV80 == null) {
                break missingId;
            }
            id = R.id.ifv_event_icon_center;
            ImageFilterView ifvEventIconCenter = ViewBindings.findChildViewById(rootView, id);
            if (ifvEventIconCenter == null) {
                break missingId;
            }
            id = R.id.ifv_event_icon_end;
            ImageFilterView ifvEventIconEnd = ViewBindings.findChildViewById(rootView, id);
            if (ifvEventIconEnd == null) {
                break missingId;
            }
            id = R.id.ifv_event_icon_start;
            ImageFilterView ifvEventIconStart = ViewBindings.findChildViewById(rootView, id);
            if (ifvEventIconStart == null) {
                break missingId;
            }
            id = R.id.ivLossOrderEvent;
            ImageFilterView ivLossOrderEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivLossOrderEvent == null) {
                break missingId;
            }
            id = R.id.login_title_view;
            // The include's root is fetched as a plain View because it is wrapped in its own
            // binding on the next line instead of being stored directly.
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // The nested bind runs its own required-view checks, so a gap inside the included
            // title layout fails there, with that class's message, before the lookups below run.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);
            id = R.id.rcy_deposit;
            RecyclerView rcyDeposit = ViewBindings.findChildViewById(rootView, id);
            if (rcyDeposit == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.tvAccount;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }
            id = R.id.tvAgreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvCoupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }
            id = R.id.tvCouponCount;
            TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCount == null) {
                break missingId;
            }
            id = R.id.tvCouponCurrency;
            TextView tvCouponCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCurrency == null) {
                break missingId;
            }
            id = R.id.tvCouponDesc;
            TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponDesc == null) {
                break missingId;
            }
            id = R.id.tvCurrency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }
            id = R.id.tvDepositCenter;
            TextView tvDepositCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositCenter == null) {
                break missingId;
            }
            id = R.id.tvDepositEnd;
            TextView tvDepositEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositEnd == null) {
                break missingId;
            }
            id = R.id.tvDepositStart;
            TextView tvDepositStart = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositStart == null) {
                break missingId;
            }
            id = R.id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }
            id = R.id.tvEventContent;
            TextView tvEventContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEventContent == null) {
                break missingId;
            }
            id = R.id.tv_event_desc;
            TextView tvEventDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDesc == null) {
                break missingId;
            }
            id = R.id.tvEventTitle;
            TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEventTitle == null) {
                break missingId;
            }
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.tv_more_method;
            TextView tvMoreMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreMethod == null) {
                break missingId;
            }
            id = R.id.tvNext;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }
            id = R.id.tvSelectPayMethod;
            TextView tvSelectPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectPayMethod == null) {
                break missingId;
            }
            id = R.id.tvTc;
            TextView tvTc = ViewBindings.findChildViewById(rootView, id);
            if (tvTc == null) {
                break missingId;
            }
            // Reached only when every lookup above returned non-null; rootView is cast again here
            // for the private root field.
            return new ActivityDepositBinding((ConstraintLayout) rootView, clParent,
                    ctlAccountSwitch, ctlAmount, ctlBottom, ctlLossOrderEvent, etDepositCount,
                    guidelineV80, ifvEventIconCenter, ifvEventIconEnd, ifvEventIconStart,
                    ivLossOrderEvent, binding_loginTitleView, rcyDeposit, scrollView, tvAccount,
                    tvAgreement, tvAmount, tvCoupon, tvCouponCount, tvCouponCurrency, tvCouponDesc,
                    tvCurrency, tvDepositCenter, tvDepositEnd, tvDepositStart, tvDiscount,
                    tvEventContent, tvEventDesc, tvEventTitle, tvLabel, tvMoreMethod, tvNext,
                    tvSelectPayMethod, tvTc);
        }
        // getResourceName turns the stored int id into its full resource name, so the message
        // names the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as NullPointerException; a caller that wants to
        // handle a mismatched layout must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
