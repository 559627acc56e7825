/*
 * Holds typed references to the views of the activity_coupon_manager layout, including a tab bar
 * paired with a CustomGestureViewPager and the included title layout. The inflate methods inflate
 * the layout and pass its root to bind. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first one missing. Only when all are found does it build the
 * binding, so no field of a constructed instance is null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

/**
 * {@link ViewBinding} 用于 {@code activity_coupon_manager.xml} 的布局
 */
public final class ActivityCouponManagerBinding implements ViewBinding {
    /**
     * The ConstraintLayout root; bind casts to it only after all children have been found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etCouponExchange;

    /**
     * The nested binding for the included title layout, not a view; reach the title's children
     * through it.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    @NonNull
    public final TabLayout mTabLayout;

    @NonNull
    public final CustomGestureViewPager mViewPager;

    @NonNull
    public final TextView tvCouponExchange;

    @NonNull
    public final TextView tvCouponOutDate;

    /**
     * Typed as ImageView despite its tv prefix; bind assigns the lookup to an ImageView variable,
     * so the XML element with this id must be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView tvExchangeRule;

    /**
     * Called only from bind, with arguments in this order; both TextView parameters share a type,
     * so swapping them would compile but cross the fields.
     */
    private ActivityCouponManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etCouponExchange, @NonNull IncludeMainTitleBinding loginTitleView,
            @NonNull TabLayout mTabLayout, @NonNull CustomGestureViewPager mViewPager,
            @NonNull TextView tvCouponExchange, @NonNull TextView tvCouponOutDate,
            @NonNull ImageView tvExchangeRule) {
        this.rootView = rootView;
        this.etCouponExchange = etCouponExchange;
        this.loginTitleView = loginTitleView;
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
        this.tvCouponExchange = tvCouponExchange;
        this.tvCouponOutDate = tvCouponOutDate;
        this.tvExchangeRule = tvExchangeRule;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCouponManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, comes back; attaching
        // happens below only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_coupon_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCouponManagerBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept for the error message.
        int id;
        // Lookups run in declaration order, so when several views are missing the error names the
        // earliest one.
        missingId: {
            id = R.id.etCouponExchange;
            EditText etCouponExchange = ViewBindings.findChildViewById(rootView, id);
            if (etCouponExchange == null) {
                break missingId;
            }

            // This id is an integer literal instead of an R.id constant; it is found, wrapped and
            // reported like the rest.
            id = 2131363099;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.mTabLayout;
            TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (mTabLayout == null) {
                break missingId;
            }

            id = R.id.mViewPager;
            CustomGestureViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mViewPager == null) {
                break missingId;
            }

            id = R.id.tvCouponExchange;
            TextView tvCouponExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponExchange == null) {
                break missingId;
            }

            id = R.id.tvCouponOutDate;
            TextView tvCouponOutDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponOutDate == null) {
                break missingId;
            }

            id = R.id.tvExchangeRule;
            ImageView tvExchangeRule = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeRule == null) {
                break missingId;
            }

            return new ActivityCouponManagerBinding((ConstraintLayout) rootView, etCouponExchange,
                    binding_loginTitleView, mTabLayout, mViewPager, tvCouponExchange,
                    tvCouponOutDate, tvExchangeRule);
        }
        // For example, if only mViewPager is absent, id is left as R.id.mViewPager and the message
        // ends with that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
