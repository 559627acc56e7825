/*
 * Binds the views of the activity_st_commission layout to typed fields so callers can reach them
 * without their own lookups. Callers either call inflate, which builds the layout and then runs
 * bind, or call bind directly on an existing root. bind looks up each required view by id in a
 * fixed order and wraps the included title view in an IncludeMainTitleBinding. Only after every
 * lookup succeeds does it build the instance through the private constructor. The first id that
 * finds no view ends the lookups with an error naming that id, so an instance never holds a
 * missing view.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class ActivityStCommissionBinding implements ViewBinding {
  /**
   * The layout's root view; bind passes this same object as llParent, so both fields point at one
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctlAccountDemoHide;

  @NonNull
  public final ConstraintLayout ctlAccountInfoHeader;

  @NonNull
  public final ConstraintLayout ctlScrollTop;

  @NonNull
  public final ImageView ivMyRankMedal;

  @NonNull
  public final ImageFilterView ivSwitchAccount;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayoutCompat llRankHeader;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCurrentLevelReward;

  @NonNull
  public final TextView tvPaymentAccount;

  @NonNull
  public final TextView tvPaymentAccountTitle;

  @NonNull
  public final TextView tvRankHeader;

  @NonNull
  public final TextView tvSettingBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that only bind can create an instance, and bind calls it only after every lookup
   * has succeeded; it only stores the references it is given.
   */
  private ActivityStCommissionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctlAccountDemoHide, @NonNull ConstraintLayout ctlAccountInfoHeader,
      @NonNull ConstraintLayout ctlScrollTop, @NonNull ImageView ivMyRankMedal,
      @NonNull ImageFilterView ivSwitchAccount, @NonNull LinearLayout llParent,
      @NonNull LinearLayoutCompat llRankHeader, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCurrentLevelReward,
      @NonNull TextView tvPaymentAccount, @NonNull TextView tvPaymentAccountTitle,
      @NonNull TextView tvRankHeader, @NonNull TextView tvSettingBtn,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ctlAccountDemoHide = ctlAccountDemoHide;
    this.ctlAccountInfoHeader = ctlAccountInfoHeader;
    this.ctlScrollTop = ctlScrollTop;
    this.ivMyRankMedal = ivMyRankMedal;
    this.ivSwitchAccount = ivSwitchAccount;
    this.llParent = llParent;
    this.llRankHeader = llRankHeader;
    this.loginTitleView = loginTitleView;
    this.tabLayout = tabLayout;
    this.tvCurrentLevelReward = tvCurrentLevelReward;
    this.tvPaymentAccount = tvPaymentAccount;
    this.tvPaymentAccountTitle = tvPaymentAccountTitle;
    this.tvRankHeader = tvRankHeader;
    this.tvSettingBtn = tvSettingBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created with no parent and left detached.
   */
  @NonNull
  public static ActivityStCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, and attaching is done below. With true, the inflater
    // would return the parent instead of the layout's own root, and bind needs the root. Passing
    // the parent still lets the root get layout params that suit it.
    View root = inflater.inflate(R.layout.activity_st_commission, parent, false);
    // When attachToParent is true, parent must be non-null, since it is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStCommissionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a break leaves the labeled block with id still set to
    // the view that was not found, and the message below reports it.
    int id;
    missingId: {
      id = R.id.ctlAccountDemoHide;
      ConstraintLayout ctlAccountDemoHide = ViewBindings.findChildViewById(rootView, id);
      if (ctlAccountDemoHide == null) {
        break missingId;
      }

      id = R.id.ctlAccountInfoHeader;
      ConstraintLayout ctlAccountInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctlAccountInfoHeader == null) {
        break missingId;
      }

      id = R.id.ctlScrollTop;
      ConstraintLayout ctlScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlScrollTop == null) {
        break missingId;
      }

      id = R.id.ivMyRankMedal;
      ImageView ivMyRankMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMyRankMedal == null) {
        break missingId;
      }

      id = R.id.ivSwitchAccount;
      ImageFilterView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      // No lookup is made for llParent because it is the root view itself; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.llRankHeader;
      LinearLayoutCompat llRankHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRankHeader == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      // The included title layout is first found as a plain View, then handed to
      // IncludeMainTitleBinding.bind to build its nested binding.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevelReward;
      TextView tvCurrentLevelReward = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevelReward == null) {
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

      id = R.id.tvRankHeader;
      TextView tvRankHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRankHeader == null) {
        break missingId;
      }

      id = R.id.tvSettingBtn;
      TextView tvSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups above found a view.
      return new ActivityStCommissionBinding((LinearLayout) rootView, ctlAccountDemoHide,
          ctlAccountInfoHeader, ctlScrollTop, ivMyRankMedal, ivSwitchAccount, llParent,
          llRankHeader, binding_loginTitleView, tabLayout, tvCurrentLevelReward, tvPaymentAccount,
          tvPaymentAccountTitle, tvRankHeader, tvSettingBtn, viewPager);
    }
    // Example: if every view up to tvPaymentAccountTitle was found but tvRankHeader was not, id
    // equals R.id.tvRankHeader here and the message ends with that id's resource name. Views after
    // it are never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
