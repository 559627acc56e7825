/*
 * Binds the item_coupon_manager layout, whose root is a ConstraintLayout, to 13 typed child
 * fields. Both inflate overloads produce the view tree and delegate to bind. bind checks each
 * required id in order and stops with an exception at the first one it cannot find. The private
 * constructor runs only when all 13 are present. Callers then reach views through the public final
 * fields and the root through getRoot.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemCouponManagerBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so bind's cast fails for a layout whose root element is any other
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cdReleaseBg;

    @NonNull
    public final Guideline guidelineH72;

    @NonNull
    public final ImageView ivCoupon;

    @NonNull
    public final ImageView ivCouponDetail;

    @NonNull
    public final ImageFilterView ivSelectCredit;

    /**
     * Declared as plain View, so the typed lookup in bind accepts whatever view class sits at
     * m_dotted_line.
     */
    @NonNull
    public final View mDottedLine;

    @NonNull
    public final TextView tvAllUser;

    /**
     * tvCouponAmount and tvCouponContent are AppCompatTextView while the other text fields are
     * TextView. If the view found at either id is not an AppCompatTextView, the assignment in bind
     * throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final AppCompatTextView tvCouponAmount;

    @NonNull
    public final AppCompatTextView tvCouponContent;

    @NonNull
    public final TextView tvCouponType;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvRelease;

    /**
     * Reached only from bind, after all 13 lookups succeed. The argument order must match the call
     * in bind. Several neighbouring parameters share the TextView or ImageView type, so a swap
     * compiles without any warning.
     */
    private ItemCouponManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cdReleaseBg, @NonNull Guideline guidelineH72,
            @NonNull ImageView ivCoupon, @NonNull ImageView ivCouponDetail,
            @NonNull ImageFilterView ivSelectCredit, @NonNull View mDottedLine,
            @NonNull TextView tvAllUser, @NonNull AppCompatTextView tvCouponAmount,
            @NonNull AppCompatTextView tvCouponContent, @NonNull TextView tvCouponType,
            @NonNull TextView tvDetails, @NonNull TextView tvEndTime, @NonNull TextView tvRelease) {
        this.rootView = rootView;
        this.cdReleaseBg = cdReleaseBg;
        this.guidelineH72 = guidelineH72;
        this.ivCoupon = ivCoupon;
        this.ivCouponDetail = ivCouponDetail;
        this.ivSelectCredit = ivSelectCredit;
        this.mDottedLine = mDottedLine;
        this.tvAllUser = tvAllUser;
        this.tvCouponAmount = tvCouponAmount;
        this.tvCouponContent = tvCouponContent;
        this.tvCouponType = tvCouponType;
        this.tvDetails = tvDetails;
        this.tvEndTime = tvEndTime;
        this.tvRelease = tvRelease;
    }

    /**
     * Returns the root stored at construction, typed as ConstraintLayout to match the layout's
     * root element.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_coupon_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works as well on a view inflated elsewhere. A failed lookup leaves id at the failing value,
     * which the code after the block turns into a readable name.
     */
    @NonNull
    public static ItemCouponManagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // If cd_release_bg and tv_release are both missing, the message names cd_release_bg,
            // since the first failed check ends the search.
            id = R.id.cd_release_bg;
            CardView cdReleaseBg = ViewBindings.findChildViewById(rootView, id);
            if (cdReleaseBg == null) {
                break missingId;
            }

            // A Guideline draws nothing, but it is still required, so a layout without
            // guideline_h72 makes bind throw.
            id = R.id.guideline_h72;
            Guideline guidelineH72 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineH72 == null) {
                break missingId;
            }

            id = R.id.iv_coupon;
            ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivCoupon == null) {
                break missingId;
            }

            id = R.id.iv_coupon_detail;
            ImageView ivCouponDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponDetail == null) {
                break missingId;
            }

            id = R.id.iv_select_credit;
            ImageFilterView ivSelectCredit = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectCredit == null) {
                break missingId;
            }

            id = R.id.m_dotted_line;
            View mDottedLine = ViewBindings.findChildViewById(rootView, id);
            if (mDottedLine == null) {
                break missingId;
            }

            id = R.id.tv_all_user;
            TextView tvAllUser = ViewBindings.findChildViewById(rootView, id);
            if (tvAllUser == null) {
                break missingId;
            }

            id = R.id.tv_coupon_amount;
            AppCompatTextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponAmount == null) {
                break missingId;
            }

            id = R.id.tv_coupon_content;
            AppCompatTextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponContent == null) {
                break missingId;
            }

            id = R.id.tv_coupon_type;
            TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponType == null) {
                break missingId;
            }

            id = R.id.tv_details;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_release;
            TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
            if (tvRelease == null) {
                break missingId;
            }

            // The root cast runs only after every child is found, so a wrong root class surfaces
            // only once all ids are present.
            return new ItemCouponManagerBinding((ConstraintLayout) rootView, cdReleaseBg,
                    guidelineH72, ivCoupon, ivCouponDetail, ivSelectCredit, mDottedLine, tvAllUser,
                    tvCouponAmount, tvCouponContent, tvCouponType, tvDetails, tvEndTime, tvRelease);
        }
        // Reached only through a break. The name has the form package:id/entry, ending in
        // id/tv_end_time when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
