/*
 * Binds the seven child views of the item_recy_achievements_copier layout, whose root is a
 * LinearLayout, to public final fields. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. Only when all seven are present does bind call the private
 * constructor, so no field of an instance is ever null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRecyAchievementsCopierBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so a widget of any class under bottomView satisfies the lookup; only
     * its presence is checked, and the same holds for topView.
     */
    @NonNull
    public final View bottomView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvDateValue;

    @NonNull
    public final TextView tvInvestedPercentage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProfitPercentage;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private ItemRecyAchievementsCopierBinding(@NonNull LinearLayout rootView,
            @NonNull View bottomView, @NonNull ShapeableImageView ivAvatar,
            @NonNull View topView, @NonNull TextView tvDateValue,
            @NonNull TextView tvInvestedPercentage, @NonNull TextView tvName,
            @NonNull TextView tvProfitPercentage) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.ivAvatar = ivAvatar;
        this.topView = topView;
        this.tvDateValue = tvDateValue;
        this.tvInvestedPercentage = tvInvestedPercentage;
        this.tvName = tvName;
        this.tvProfitPercentage = tvProfitPercentage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyAchievementsCopierBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater has no container to build LayoutParams from, so the
        // item's root-level layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyAchievementsCopierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for LayoutParams; the view is added by hand below, which keeps
        // root pointing at the item rather than at parent.
        View root = inflater.inflate(R.layout.item_recy_achievements_copier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyAchievementsCopierBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        // Lookups run from bottomView to tvProfitPercentage. A missing iv_avatar, for example,
        // ends the block with id equal to R.id.iv_avatar before topView is checked.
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

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvDateValue;
            TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDateValue == null) {
                break missingId;
            }

            id = R.id.tvInvestedPercentage;
            TextView tvInvestedPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestedPercentage == null) {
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

            // rootView is cast to LinearLayout, so binding a view whose root is another class
            // throws ClassCastException here.
            return new ItemRecyAchievementsCopierBinding((LinearLayout) rootView, bottomView,
                    ivAvatar, topView, tvDateValue, tvInvestedPercentage, tvName,
                    tvProfitPercentage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
