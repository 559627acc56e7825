/*
 * Binds the children of the fragment_register_result layout to typed final fields, so code working
 * with this screen uses direct references instead of id lookups. Both inflate overloads inflate
 * the layout and hand its root to bind, which is the only path that constructs an instance. bind
 * resolves twenty-nine required children one by one in a fixed order and stops at the first one it
 * cannot find, reporting that id in the exception. Besides the root, an instance holds only those
 * references, all non-null and never reassigned.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

import com.youth.banner.Banner;

/**
 * One public final field per required child, plus the private root. Because bind fails rather than
 * passing null, every field is non-null for the life of the object.
 */
public final class FragmentRegisterResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four ConstraintLayout fields are containers inside the root. The lookup searches the
     * whole tree below the root, so it finds them at any nesting depth.
     */
    @NonNull
    public final ConstraintLayout ctlCoupon;

    @NonNull
    public final ConstraintLayout ctlOpenAccount;

    @NonNull
    public final ConstraintLayout ctlOpenDemoAccount;

    @NonNull
    public final ConstraintLayout ctlOpenLiveAccount;

    /**
     * Guidelines are looked up and required like any visible child, so removing either one from
     * the layout makes bind throw.
     */
    @NonNull
    public final Guideline guidelineH72;

    @NonNull
    public final Guideline guidelineV45;

    @NonNull
    public final ImageFilterView ivBack;

    /**
     * Typed as the Banner widget from com.youth.banner; the layout entry with this id must be that
     * class or a subclass, or the assignment in bind fails with a cast error.
     */
    @NonNull
    public final Banner mBanner;

    @NonNull
    public final CardView mCardView;

    @NonNull
    public final View mDottedLine;

    /**
     * Typed as BannerIndicatorView, so it is bound with the same exact-type rule as the banner
     * above.
     */
    @NonNull
    public final BannerIndicatorView mIndicator;

    /**
     * Bound as a plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View parentStatusBarView;

    @NonNull
    public final TextView tvAllUser;

    @NonNull
    public final TextView tvCouponAmount;

    @NonNull
    public final TextView tvCouponContent;

    @NonNull
    public final TextView tvCouponType;

    @NonNull
    public final TextView tvDaysRemaining;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvGetCouponHint;

    @NonNull
    public final TextView tvHyperlink;

    @NonNull
    public final TextView tvIn5Mins;

    @NonNull
    public final TextView tvOpenAccountHint;

    @NonNull
    public final TextView tvOpenDemoAccount;

    @NonNull
    public final TextView tvOpenLiveAccount;

    @NonNull
    public final TextView tvPending;

    @NonNull
    public final TextView tvPromotions;

    @NonNull
    public final TextView tvRegisterSuccess;

    @NonNull
    public final TextView tvTitle;

    /**
     * Plain View like mDottedLine; only its presence and id are checked, not its class.
     */
    @NonNull
    public final View view1;

    /**
     * Private, so the only caller is bind, which reaches this call only after all twenty-nine
     * lookups have returned non-null views. Arguments follow the same order as the lookups.
     */
    private FragmentRegisterResultBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout ctlCoupon, @NonNull final ConstraintLayout ctlOpenAccount,
            @NonNull final ConstraintLayout ctlOpenDemoAccount,
            @NonNull final ConstraintLayout ctlOpenLiveAccount,
            @NonNull final Guideline guidelineH72, @NonNull final Guideline guidelineV45,
            @NonNull final ImageFilterView ivBack, @NonNull final Banner mBanner,
            @NonNull final CardView mCardView, @NonNull final View mDottedLine,
            @NonNull final BannerIndicatorView mIndicator, @NonNull final View parentStatusBarView,
            @NonNull final TextView tvAllUser, @NonNull final TextView tvCouponAmount,
            @NonNull final TextView tvCouponContent, @NonNull final TextView tvCouponType,
            @NonNull final TextView tvDaysRemaining, @NonNull final TextView tvDetails,
            @NonNull final TextView tvGetCouponHint, @NonNull final TextView tvHyperlink,
            @NonNull final TextView tvIn5Mins, @NonNull final TextView tvOpenAccountHint,
            @NonNull final TextView tvOpenDemoAccount, @NonNull final TextView tvOpenLiveAccount,
            @NonNull final TextView tvPending, @NonNull final TextView tvPromotions,
            @NonNull final TextView tvRegisterSuccess, @NonNull final TextView tvTitle,
            @NonNull final View view1) {
        this.rootView = rootView;
        this.ctlCoupon = ctlCoupon;
        this.ctlOpenAccount = ctlOpenAccount;
        this.ctlOpenDemoAccount = ctlOpenDemoAccount;
        this.ctlOpenLiveAccount = ctlOpenLiveAccount;
        this.guidelineH72 = guidelineH72;
        this.guidelineV45 = guidelineV45;
        this.ivBack = ivBack;
        this.mBanner = mBanner;
        this.mCardView = mCardView;
        this.mDottedLine = mDottedLine;
        this.mIndicator = mIndicator;
        this.parentStatusBarView = parentStatusBarView;
        this.tvAllUser = tvAllUser;
        this.tvCouponAmount = tvCouponAmount;
        this.tvCouponContent = tvCouponContent;
        this.tvCouponType = tvCouponType;
        this.tvDaysRemaining = tvDaysRemaining;
        this.tvDetails = tvDetails;
        this.tvGetCouponHint = tvGetCouponHint;
        this.tvHyperlink = tvHyperlink;
        this.tvIn5Mins = tvIn5Mins;
        this.tvOpenAccountHint = tvOpenAccountHint;
        this.tvOpenDemoAccount = tvOpenDemoAccount;
        this.tvOpenLiveAccount = tvOpenLiveAccount;
        this.tvPending = tvPending;
        this.tvPromotions = tvPromotions;
        this.tvRegisterSuccess = tvRegisterSuccess;
        this.tvTitle = tvTitle;
        this.view1 = view1;
    }

    /**
     * Returns the root bind received, cast to ConstraintLayout, so callers can hand it to a
     * fragment or add it to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterResultBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout params come only from
        // the layout file itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterResultBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root; the parent
        // only supplies layout params until the optional addView below.
        final View root = inflater.inflate(R.layout.fragment_register_result, parent, false);
        // A null parent combined with attachToParent true calls addView on null; callers that
        // attach must pass a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterResultBinding bind(@NonNull final View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the single throw after it. Because id is
        // overwritten before every lookup, it identifies the view that was missing at the moment
        // of the break.
        missingId: {
            id = R.id.ctlCoupon;
            // Lookups run in this order, so when several views are absent only the first one in
            // this sequence appears in the exception message.
            final ConstraintLayout ctlCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ctlCoupon == null) break missingId;

            id = R.id.ctlOpenAccount;
            final ConstraintLayout ctlOpenAccount = ViewBindings.findChildViewById(rootView, id);
            if (ctlOpenAccount == null) break missingId;

            id = R.id.ctlOpenDemoAccount;
            final ConstraintLayout ctlOpenDemoAccount = ViewBindings.findChildViewById(rootView, id);
            if (ctlOpenDemoAccount == null) break missingId;

            id = R.id.ctlOpenLiveAccount;
            final ConstraintLayout ctlOpenLiveAccount = ViewBindings.findChildViewById(rootView, id);
            if (ctlOpenLiveAccount == null) break missingId;

            id = R.id.guideline_h72;
            // Guideline ids use underscores in the layout, while the fields drop them; the lookup
            // uses the layout's id, and the field name has no effect on it.
            final Guideline guidelineH72 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineH72 == null) break missingId;

            id = R.id.guideline_v45;
            final Guideline guidelineV45 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV45 == null) break missingId;

            id = R.id.ivBack;
            final ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;

            id = R.id.mBanner;
            // If a view with this id exists but is not a Banner, the assignment's implicit cast
            // throws ClassCastException, not the missing-view exception.
            final Banner mBanner = ViewBindings.findChildViewById(rootView, id);
            if (mBanner == null) break missingId;

            id = R.id.mCardView;
            final CardView mCardView = ViewBindings.findChildViewById(rootView, id);
            if (mCardView == null) break missingId;

            id = R.id.mDottedLine;
            final View mDottedLine = ViewBindings.findChildViewById(rootView, id);
            if (mDottedLine == null) break missingId;

            id = R.id.mIndicator;
            final BannerIndicatorView mIndicator = ViewBindings.findChildViewById(rootView, id);
            if (mIndicator == null) break missingId;

            id = R.id.parentStatusBarView;
            // Bound as a plain View here as well, so this lookup fails only when the id is absent.
            final View parentStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (parentStatusBarView == null) break missingId;

            id = R.id.tvAllUser;
            final TextView tvAllUser = ViewBindings.findChildViewById(rootView, id);
            if (tvAllUser == null) break missingId;

            id = R.id.tvCouponAmount;
            final TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponAmount == null) break missingId;

            id = R.id.tvCouponContent;
            final TextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponContent == null) break missingId;

            id = R.id.tvCouponType;
            final TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponType == null) break missingId;

            id = R.id.tvDaysRemaining;
            final TextView tvDaysRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvDaysRemaining == null) break missingId;

            id = R.id.tvDetails;
            final TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) break missingId;

            id = R.id.tvGetCouponHint;
            final TextView tvGetCouponHint = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCouponHint == null) break missingId;

            id = R.id.tvHyperlink;
            final TextView tvHyperlink = ViewBindings.findChildViewById(rootView, id);
            if (tvHyperlink == null) break missingId;

            id = R.id.tvIn5Mins;
            final TextView tvIn5Mins = ViewBindings.findChildViewById(rootView, id);
            if (tvIn5Mins == null) break missingId;

            id = R.id.tvOpenAccountHint;
            final TextView tvOpenAccountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAccountHint == null) break missingId;

            id = R.id.tvOpenDemoAccount;
            final TextView tvOpenDemoAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenDemoAccount == null) break missingId;

            id = R.id.tvOpenLiveAccount;
            final TextView tvOpenLiveAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenLiveAccount == null) break missingId;

            id = R.id.tvPending;
            final TextView tvPending = ViewBindings.findChildViewById(rootView, id);
            if (tvPending == null) break missingId;

            id = R.id.tvPromotions;
            final TextView tvPromotions = ViewBindings.findChildViewById(rootView, id);
            if (tvPromotions == null) break missingId;

            id = R.id.tvRegisterSuccess;
            final TextView tvRegisterSuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterSuccess == null) break missingId;

            id = R.id.tvTitle;
            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            // Last lookup; once it passes, every local is non-null and the constructor below can
            // run.
            id = R.id.view1;
            final View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) break missingId;

            // Casts the root to ConstraintLayout. A layout whose root is another class fails here
            // with ClassCastException, even after every child was found.
            return new FragmentRegisterResultBinding((ConstraintLayout) rootView, ctlCoupon,
                    ctlOpenAccount, ctlOpenDemoAccount, ctlOpenLiveAccount, guidelineH72,
                    guidelineV45, ivBack, mBanner, mCardView, mDottedLine, mIndicator,
                    parentStatusBarView, tvAllUser, tvCouponAmount, tvCouponContent, tvCouponType,
                    tvDaysRemaining, tvDetails, tvGetCouponHint, tvHyperlink, tvIn5Mins,
                    tvOpenAccountHint, tvOpenDemoAccount, tvOpenLiveAccount, tvPending,
                    tvPromotions, tvRegisterSuccess, tvTitle, view1);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // shows a readable name rather than a raw integer.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so a caller never holds a
        // binding with absent views; catching it is the only way to handle a layout that lacks a
        // required child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
