/*
 * Gives typed access to the views of the activity_select_coupon layout. Either inflate overload
 * builds the view tree, may add it to a parent, and passes the root to bind. bind finds each
 * required child by id in a fixed order and constructs the object only when every one is present.
 * The first absent id ends the search and is named in a NullPointerException, so a binding that
 * exists holds no null view. The title area is kept as an IncludeMainTitleBinding built from its
 * own view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class ActivitySelectCouponBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot hands it back.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etCouponExchange;

    @NonNull
    public final CheckBox ivNotUseCoupon;

    /**
     * Holds the wrapper bind builds around the title view, not the view itself.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    @NonNull
    public final MyRecyclerView rcyCouponManager;

    @NonNull
    public final TextView tvCouponExchange;

    @NonNull
    public final ImageView tvExchangeRule;

    @NonNull
    public final TextView tvNotUseCoupon;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has
     * succeeded.
     */
    private ActivitySelectCouponBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCouponExchange,
                                        @NonNull CheckBox ivNotUseCoupon, @NonNull IncludeMainTitleBinding loginTitleView,
                                        @NonNull MyRecyclerView rcyCouponManager, @NonNull TextView tvCouponExchange,
                                        @NonNull ImageView tvExchangeRule, @NonNull TextView tvNotUseCoupon) {
        this.rootView = rootView;
        this.etCouponExchange = etCouponExchange;
        this.ivNotUseCoupon = ivNotUseCoupon;
        this.loginTitleView = loginTitleView;
        this.rcyCouponManager = rcyCouponManager;
        this.tvCouponExchange = tvCouponExchange;
        this.tvExchangeRule = tvExchangeRule;
        this.tvNotUseCoupon = tvNotUseCoupon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it; attachment is
        // left false here and done below. When attachToParent is true the parent must be non-null,
        // or addView throws.
        View root = inflater.inflate(R.layout.activity_select_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCouponBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id it
        // searched for. Success returns from inside, so the code after the block runs only on
        // failure.
        missingId: {
            id = R.id.etCouponExchange;
            EditText etCouponExchange = ViewBindings.findChildViewById(rootView, id);
            if (etCouponExchange == null) {
                break missingId;
            }

            id = R.id.ivNotUseCoupon;
            CheckBox ivNotUseCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivNotUseCoupon == null) {
                break missingId;
            }

            id = R.id.loginTitleView;
            // Fetched as a plain View because only the IncludeMainTitleBinding made from it on the
            // next line is kept.
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.rcyCouponManager;
            MyRecyclerView rcyCouponManager = ViewBindings.findChildViewById(rootView, id);
            if (rcyCouponManager == null) {
                break missingId;
            }

            id = R.id.tvCouponExchange;
            TextView tvCouponExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponExchange == null) {
                break missingId;
            }

            id = R.id.tvExchangeRule;
            ImageView tvExchangeRule = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeRule == null) {
                break missingId;
            }

            id = R.id.tvNotUseCoupon;
            TextView tvNotUseCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvNotUseCoupon == null) {
                break missingId;
            }

            return new ActivitySelectCouponBinding((ConstraintLayout) rootView, etCouponExchange, ivNotUseCoupon,
                    binding_loginTitleView, rcyCouponManager, tvCouponExchange, tvExchangeRule, tvNotUseCoupon);
        }
        // Turns the numeric id into its resource name, so a missing tvExchangeRule gives a message
        // ending in id/tvExchangeRule.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
