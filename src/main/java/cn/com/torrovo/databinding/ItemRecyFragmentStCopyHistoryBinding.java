/*
 * Binds the eleven child views of the item_recy_fragment_st_copy_history layout, whose root is a
 * LinearLayout, to public final fields. Inflation through either overload and direct calls to bind
 * both go through bind. bind searches the root's descendants for each id in a fixed order, stops
 * at the first missing one and throws a NullPointerException naming it. The private constructor
 * runs only after all eleven lookups succeed, so an instance never holds a null view, and getRoot
 * returns the same root that bind received.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRecyFragmentStCopyHistoryBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, whose LinearLayout return type matches the cast made in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    /**
     * ivCopyRank and ivFaceStatus are typed as ImageView, so any ImageView subclass placed under
     * these ids still binds.
     */
    @NonNull
    public final ImageView ivCopyRank;

    @NonNull
    public final ImageView ivFaceStatus;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvEquityValue;

    @NonNull
    public final TextView tvFloatingPnL;

    @NonNull
    public final TextView tvInvestedValue;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProfitPercentage;

    @NonNull
    public final TextView tvProfitValue;

    /**
     * Stores each argument unchanged with no null checks; bind is its only caller and has already
     * rejected missing views.
     */
    private ItemRecyFragmentStCopyHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull View bottomView, @NonNull ShapeableImageView ivAvatar,
            @NonNull ImageView ivCopyRank, @NonNull ImageView ivFaceStatus, @NonNull View topView,
            @NonNull TextView tvEquityValue, @NonNull TextView tvFloatingPnL,
            @NonNull TextView tvInvestedValue, @NonNull TextView tvName,
            @NonNull TextView tvProfitPercentage, @NonNull TextView tvProfitValue) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.ivAvatar = ivAvatar;
        this.ivCopyRank = ivCopyRank;
        this.ivFaceStatus = ivFaceStatus;
        this.topView = topView;
        this.tvEquityValue = tvEquityValue;
        this.tvFloatingPnL = tvFloatingPnL;
        this.tvInvestedValue = tvInvestedValue;
        this.tvName = tvName;
        this.tvProfitPercentage = tvProfitPercentage;
        this.tvProfitValue = tvProfitValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyFragmentStCopyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached anywhere, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyFragmentStCopyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recy_fragment_st_copy_history, parent, false);
        // Attaching here instead of through the inflater keeps root as the item view. With
        // attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyFragmentStCopyHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        // Every lookup follows one pattern: set id, search, then break on null, so id always names
        // the view whose search just failed. If tvEquityValue and tvName were both absent, the
        // message would name tvEquityValue, since it is looked up first.
        missingId: {
            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_copy_rank;
            ImageView ivCopyRank = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyRank == null) {
                break missingId;
            }

            id = R.id.iv_face_status;
            ImageView ivFaceStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivFaceStatus == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvEquityValue;
            TextView tvEquityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEquityValue == null) {
                break missingId;
            }

            id = R.id.tvFloatingPnL;
            TextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
            if (tvFloatingPnL == null) {
                break missingId;
            }

            id = R.id.tvInvestedValue;
            TextView tvInvestedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestedValue == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvProfitPercentage;
            TextView tvProfitPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitPercentage == null) {
                break missingId;
            }

            id = R.id.tvProfitValue;
            TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitValue == null) {
                break missingId;
            }

            return new ItemRecyFragmentStCopyHistoryBinding((LinearLayout) rootView, bottomView,
                    ivAvatar, ivCopyRank, ivFaceStatus, topView, tvEquityValue, tvFloatingPnL,
                    tvInvestedValue, tvName, tvProfitPercentage, tvProfitValue);
        }
        // Built from the resource name of id; for example, it ends in id/tvProfitValue when only
        // that view is missing. An id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
