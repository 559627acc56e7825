/*
 * Holds typed references to the views of the activity_ibcommission layout: a LinearLayout root
 * with an account switcher, start and end time rows, a rank header with a medal image, a tab strip
 * paired with a ViewPager, and a nested binding for the included title bar. Callers either inflate
 * the layout through inflate, which always ends in bind, or pass an already inflated root straight
 * to bind. bind looks up every required child by ID in a fixed order and builds the object only
 * when all of them are present. All fields are final, so the references never change after
 * construction.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

/**
 * Once bind returns, every public field is non-null, because bind refuses to build the object if
 * any lookup fails.
 */
public final class ActivityIbcommissionBinding implements ViewBinding {

    /**
     * The layout root that getRoot returns; bind casts the same root for llParent, so both fields
     * point at one LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout ctlAccountSwitch;
    @NonNull
    public final ImageView ivMyRankMedal;
    @NonNull
    public final ImageView ivSettingBtn;
    @NonNull
    public final LinearLayout llEndTime;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayoutCompat llRankHeader;
    @NonNull
    public final LinearLayout llStartTime;
    @NonNull
    public final LinearLayout llUiContainer;
    /**
     * A nested binding rather than a View: its own fields point into the included title layout
     * found under the login_titleView ID.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvCurrentLevelReward;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvEndTimeValue;
    @NonNull
    public final TextView tvPaymentAccount;
    @NonNull
    public final TextView tvPaymentAccountTitle;
    @NonNull
    public final TextView tvRankHeader;
    @NonNull
    public final TextView tvSecondColTitle;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvStartTimeValue;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument against the view tree.
     */
    private ActivityIbcommissionBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout ctlAccountSwitch, @NonNull ImageView ivMyRankMedal,
            @NonNull ImageView ivSettingBtn, @NonNull LinearLayout llEndTime,
            @NonNull LinearLayout llParent, @NonNull LinearLayoutCompat llRankHeader,
            @NonNull LinearLayout llStartTime, @NonNull LinearLayout llUiContainer,
            @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TabLayout tabLayout,
            @NonNull TextView tvAccount, @NonNull TextView tvCurrentLevelReward,
            @NonNull TextView tvEndTime, @NonNull TextView tvEndTimeValue,
            @NonNull TextView tvPaymentAccount, @NonNull TextView tvPaymentAccountTitle,
            @NonNull TextView tvRankHeader, @NonNull TextView tvSecondColTitle,
            @NonNull TextView tvStartTime, @NonNull TextView tvStartTimeValue,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ctlAccountSwitch = ctlAccountSwitch;
        this.ivMyRankMedal = ivMyRankMedal;
        this.ivSettingBtn = ivSettingBtn;
        this.llEndTime = llEndTime;
        this.llParent = llParent;
        this.llRankHeader = llRankHeader;
        this.llStartTime = llStartTime;
        this.llUiContainer = llUiContainer;
        this.loginTitleView = loginTitleView;
        this.tabLayout = tabLayout;
        this.tvAccount = tvAccount;
        this.tvCurrentLevelReward = tvCurrentLevelReward;
        this.tvEndTime = tvEndTime;
        this.tvEndTimeValue = tvEndTimeValue;
        this.tvPaymentAccount = tvPaymentAccount;
        this.tvPaymentAccountTitle = tvPaymentAccountTitle;
        this.tvRankHeader = tvRankHeader;
        this.tvSecondColTitle = tvSecondColTitle;
        this.tvStartTime = tvStartTime;
        this.tvStartTimeValue = tvStartTimeValue;
        this.viewPager = viewPager;
    }

    /**
     * Satisfies ViewBinding; the narrower LinearLayout return type lets callers use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached
     * until the caller attaches it, for example with setContentView.
     */
    @NonNull
    public static ActivityIbcommissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIbcommissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself instead of the parent,
        // while a non-null parent still supplies the root's layout params; attaching is then done
        // by hand so bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_ibcommission, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIbcommissionBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below; reaching
        // the return inside means every view was found.
        missingId: {
            id = R.id.ctl_accountSwitch;
            // findChildViewById searches rootView's descendants and returns null when no view
            // carries the ID; the generic result is cast to the declared type on assignment.
            ConstraintLayout ctlAccountSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ctlAccountSwitch == null) {
                break missingId;
            }

            id = R.id.iv_myRankMedal;
            ImageView ivMyRankMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMyRankMedal == null) {
                break missingId;
            }

            id = R.id.iv_setting_btn;
            ImageView ivSettingBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingBtn == null) {
                break missingId;
            }

            id = R.id.llEndTime;
            LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
            if (llEndTime == null) {
                break missingId;
            }

            // No lookup is needed: the root itself serves as llParent, so this step cannot fail
            // with a missing ID.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.llRankHeader;
            LinearLayoutCompat llRankHeader = ViewBindings.findChildViewById(rootView, id);
            if (llRankHeader == null) {
                break missingId;
            }

            id = R.id.llStartTime;
            LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
            if (llStartTime == null) {
                break missingId;
            }

            id = R.id.llUiContainer;
            LinearLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
            if (llUiContainer == null) {
                break missingId;
            }

            id = R.id.login_titleView;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Only the included layout's root View is looked up here; its inner views are resolved
            // separately by IncludeMainTitleBinding.bind.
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

            id = R.id.tvCurrentLevelReward;
            TextView tvCurrentLevelReward = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLevelReward == null) {
                break missingId;
            }

            id = R.id.tv_EndTime;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tvEndTimeValue;
            TextView tvEndTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTimeValue == null) {
                break missingId;
            }

            id = R.id.tvPaymentAccount;
            TextView tvPaymentAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAccount == null) {
                break missingId;
            }

            id = R.id.tvPaymentAccountTitle;
            TextView tvPaymentAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAccountTitle == null) {
                break missingId;
            }

            id = R.id.tv_rankHeader;
            TextView tvRankHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvRankHeader == null) {
                break missingId;
            }

            id = R.id.tvSecondColTitle;
            TextView tvSecondColTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondColTitle == null) {
                break missingId;
            }

            id = R.id.tv_StartTime;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tvStartTimeValue;
            TextView tvStartTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTimeValue == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, so rootView and llParent receive
            // the same object.
            return new ActivityIbcommissionBinding((LinearLayout) rootView, ctlAccountSwitch,
                    ivMyRankMedal, ivSettingBtn, llEndTime, llParent, llRankHeader, llStartTime,
                    llUiContainer, binding_loginTitleView, tabLayout, tvAccount, tvCurrentLevelReward,
                    tvEndTime, tvEndTimeValue, tvPaymentAccount, tvPaymentAccountTitle, tvRankHeader,
                    tvSecondColTitle, tvStartTime, tvStartTimeValue, viewPager);
        }
        // Turns the numeric ID into its full resource name in package:type/entry form; for
        // example, a missing tab strip leaves id at R.id.tabLayout and the name ends in
        // id/tabLayout. Because the checks run in order, only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time, so a layout edited to
        // drop or rename any of these IDs fails immediately instead of at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
