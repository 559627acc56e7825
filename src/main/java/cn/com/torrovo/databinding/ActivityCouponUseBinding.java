/*
 * Holds typed references to the views of the activity_coupon_use layout, so callers read them as
 * fields. The inflate methods inflate the layout and hand its root to bind. bind first casts that
 * root to ConstraintLayout, since the root doubles as the clParent field. It then looks up each
 * remaining child in a fixed order, wrapping the included title layout in an
 * IncludeMainTitleBinding. The first null lookup ends binding with a NullPointerException naming
 * that view's id; otherwise every field is set once and is non-null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * {@link ViewBinding} 用于 {@code activity_coupon_use.xml} 的布局
 */
public final class ActivityCouponUseBinding implements ViewBinding {
    /**
     * Refers to the same object as clParent; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not searched for by id: bind takes the root itself, so this field and rootView are always
     * identical.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout ctlCoupon;

    /**
     * This and the two Guideline fields below are invisible layout helpers, but bind still
     * requires each one, so deleting one from the XML makes binding fail.
     */
    @NonNull
    public final Guideline guidelineH72;

    @NonNull
    public final Guideline guidelineV30;

    @NonNull
    public final Guideline guidelineV70;

    @NonNull
    public final ImageView ivCouponDetail;

    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    /**
     * Typed as a plain View, so any element type with this id satisfies bind.
     */
    @NonNull
    public final View mDottedLine;

    @NonNull
    public final TextView tvAccountManager;

    @NonNull
    public final TextView tvAccountManagerDesc;

    @NonNull
    public final TextView tvAllUser;

    @NonNull
    public final TextView tvCouponAmount;

    @NonNull
    public final TextView tvCouponContent;

    @NonNull
    public final TextView tvCouponType;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTransferCount;

    @NonNull
    public final TextView tvTransferCountDesc;

    /**
     * Only bind calls this, passing the root twice (as rootView and as clParent) and the rest in
     * this exact order; many parameters share TextView or Guideline types, so a swapped argument
     * would compile and silently cross the fields.
     */
    private ActivityCouponUseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout ctlCoupon,
            @NonNull Guideline guidelineH72, @NonNull Guideline guidelineV30,
            @NonNull Guideline guidelineV70, @NonNull ImageView ivCouponDetail,
            @NonNull IncludeMainTitleBinding loginTitleView, @NonNull View mDottedLine,
            @NonNull TextView tvAccountManager, @NonNull TextView tvAccountManagerDesc,
            @NonNull TextView tvAllUser, @NonNull TextView tvCouponAmount,
            @NonNull TextView tvCouponContent, @NonNull TextView tvCouponType,
            @NonNull TextView tvCurrency, @NonNull TextView tvDetails, @NonNull TextView tvEndTime,
            @NonNull TextView tvSubmit, @NonNull TextView tvTransferCount,
            @NonNull TextView tvTransferCountDesc) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.ctlCoupon = ctlCoupon;
        this.guidelineH72 = guidelineH72;
        this.guidelineV30 = guidelineV30;
        this.guidelineV70 = guidelineV70;
        this.ivCouponDetail = ivCouponDetail;
        this.loginTitleView = loginTitleView;
        this.mDottedLine = mDottedLine;
        this.tvAccountManager = tvAccountManager;
        this.tvAccountManagerDesc = tvAccountManagerDesc;
        this.tvAllUser = tvAllUser;
        this.tvCouponAmount = tvCouponAmount;
        this.tvCouponContent = tvCouponContent;
        this.tvCouponType = tvCouponType;
        this.tvCurrency = tvCurrency;
        this.tvDetails = tvDetails;
        this.tvEndTime = tvEndTime;
        this.tvSubmit = tvSubmit;
        this.tvTransferCount = tvTransferCount;
        this.tvTransferCountDesc = tvTransferCountDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCouponUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root itself is returned; it is added to parent
        // below only on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_coupon_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other lookups, the cast of rootView happens before the block, so a root that is
     * not a ConstraintLayout fails with ClassCastException before any child is searched.
     */
    @NonNull
    public static ActivityCouponUseBinding bind(@NonNull View rootView) {
        // The root view itself is the clParent layout.
        ConstraintLayout clParent = (ConstraintLayout) rootView;

        // The first missing view leaves the block with its id kept for the error message.
        int id;
        // Children are searched in this order, so with several views missing the error names the
        // first in the sequence.
        missingId: {
            id = R.id.ctlCoupon;
            ConstraintLayout ctlCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ctlCoupon == null) {
                break missingId;
            }

            // The resource ids of the guidelines use underscores (guideline_h72, guideline_v30,
            // guideline_v70) while the fields are camel case; search the XML by the underscore
            // names.
            id = R.id.guideline_h72;
            Guideline guidelineH72 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineH72 == null) {
                break missingId;
            }

            id = R.id.guideline_v30;
            Guideline guidelineV30 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV30 == null) {
                break missingId;
            }

            id = R.id.guideline_v70;
            Guideline guidelineV70 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV70 == null) {
                break missingId;
            }

            id = R.id.ivCouponDetail;
            ImageView ivCouponDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponDetail == null) {
                break missingId;
            }

            // This id is an integer literal rather than an R.id constant; it is found and reported
            // like the others.
            id = 2131363099;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // The found view is the root of an included layout and is wrapped in its own binding
            // before the remaining lookups run.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.mDottedLine;
            View mDottedLine = ViewBindings.findChildViewById(rootView, id);
            if (mDottedLine == null) {
                break missingId;
            }

            id = R.id.tvAccountManager;
            TextView tvAccountManager = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountManager == null) {
                break missingId;
            }

            id = R.id.tvAccountManagerDesc;
            TextView tvAccountManagerDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountManagerDesc == null) {
                break missingId;
            }

            id = R.id.tvAllUser;
            TextView tvAllUser = ViewBindings.findChildViewById(rootView, id);
            if (tvAllUser == null) {
                break missingId;
            }

            id = R.id.tvCouponAmount;
            TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponAmount == null) {
                break missingId;
            }

            id = R.id.tvCouponContent;
            TextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponContent == null) {
                break missingId;
            }

            id = R.id.tvCouponType;
            TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponType == null) {
                break missingId;
            }

            id = R.id.tvCurrency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tvDetails;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }

            id = R.id.tvEndTime;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tvTransferCount;
            TextView tvTransferCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferCount == null) {
                break missingId;
            }

            id = R.id.tvTransferCountDesc;
            TextView tvTransferCountDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferCountDesc == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root is cast again for the rootView
            // parameter and also passed as clParent, so both fields hold the same object.
            return new ActivityCouponUseBinding((ConstraintLayout) rootView, clParent, ctlCoupon,
                    guidelineH72, guidelineV30, guidelineV70, ivCouponDetail, binding_loginTitleView,
                    mDottedLine, tvAccountManager, tvAccountManagerDesc, tvAllUser, tvCouponAmount,
                    tvCouponContent, tvCouponType, tvCurrency, tvDetails, tvEndTime, tvSubmit,
                    tvTransferCount, tvTransferCountDesc);
        }
        // For example, if only tvSubmit is absent, id is left as R.id.tvSubmit and the exception
        // message ends with that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
