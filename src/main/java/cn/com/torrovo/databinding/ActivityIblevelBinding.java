/*
 * Binds the activity_iblevel layout, whose LinearLayout root holds an account switcher, the
 * included title bar, an account label and a tab strip paired with a ViewPager. inflate produces
 * the root and passes it to bind. bind resolves the children by ID, uses the root itself as
 * llParent, and throws a NullPointerException naming the first ID it cannot find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class ActivityIblevelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout ctlAccountSwitch;
    /**
     * The same object as the private rootView, exposed so callers can reach the root through a
     * public field.
     */
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so every instance comes from bind with all six view references already checked.
     */
    private ActivityIblevelBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout ctlAccountSwitch, @NonNull LinearLayout llParent,
            @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TabLayout tabLayout,
            @NonNull TextView tvAccount, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ctlAccountSwitch = ctlAccountSwitch;
        this.llParent = llParent;
        this.loginTitleView = loginTitleView;
        this.tabLayout = tabLayout;
        this.tvAccount = tvAccount;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIblevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIblevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root rather than parent, keeping
        // bind's input the layout root in both branches.
        View root = inflater.inflate(R.layout.activity_iblevel, parent, false);
        // Requires a non-null parent when true; the one-argument inflate passes false, so it never
        // reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIblevelBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the constructor and lands on the error path, with
        // id still holding the ID that failed.
        missingId: {
            id = R.id.ctl_accountSwitch;
            ConstraintLayout ctlAccountSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ctlAccountSwitch == null) {
                break missingId;
            }

            // Taken by casting the root, with no ID lookup; a root that is not a LinearLayout
            // would throw ClassCastException here rather than the missing-view error.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.login_titleView;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Only the included title layout's root is looked up; IncludeMainTitleBinding.bind
            // resolves its inner views.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityIblevelBinding((LinearLayout) rootView, ctlAccountSwitch, llParent,
                    binding_loginTitleView, tabLayout, tvAccount, viewPager);
        }
        // For example, if the ViewPager is absent, the four earlier checks pass, id is
        // R.id.viewPager at the break, and the resource name ends in id/viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
