/*
 * Holds typed references to the item_st_acount_list layout: a LinearLayout root and fourteen child
 * views, each final and set once. The inflate overloads build the view tree and pass it to bind.
 * bind resolves every required child by id and returns a fully populated instance. If any id is
 * absent, it throws instead and names the first missing id, so an instance exists only when all
 * fourteen children were found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;

public final class ItemStAcountListBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot; bind casts the supplied view to LinearLayout,
   * so a layout whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox accountCheckBox;

  @NonNull
  public final ConstraintLayout ctlSTHide;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Guideline shows no content, but it is looked up and required like every
   * visible child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineMV56;

  @NonNull
  public final ImageFilterView ivLoading;

  @NonNull
  public final ConstraintLayout llSTAccountInfo;

  @NonNull
  public final BannerIndicatorView mTopIndicator;

  @NonNull
  public final CustomGestureViewPager stAccountViewPager;

  @NonNull
  public final TextView tvDetailTitle1;

  @NonNull
  public final TextView tvDetailTitle2;

  @NonNull
  public final TextView tvDetailValue1;

  @NonNull
  public final TextView tvDetailValue2;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView tvReset2;

  /**
   * Private so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ItemStAcountListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox accountCheckBox,
      @NonNull ConstraintLayout ctlSTHide, @NonNull View divider, @NonNull Guideline guidelineMV56,
      @NonNull ImageFilterView ivLoading, @NonNull ConstraintLayout llSTAccountInfo,
      @NonNull BannerIndicatorView mTopIndicator, @NonNull CustomGestureViewPager stAccountViewPager,
      @NonNull TextView tvDetailTitle1, @NonNull TextView tvDetailTitle2,
      @NonNull TextView tvDetailValue1, @NonNull TextView tvDetailValue2,
      @NonNull TextView tvLastLogin, @NonNull TextView tvReset2) {
    this.rootView = rootView;
    this.accountCheckBox = accountCheckBox;
    this.ctlSTHide = ctlSTHide;
    this.divider = divider;
    this.guidelineMV56 = guidelineMV56;
    this.ivLoading = ivLoading;
    this.llSTAccountInfo = llSTAccountInfo;
    this.mTopIndicator = mTopIndicator;
    this.stAccountViewPager = stAccountViewPager;
    this.tvDetailTitle1 = tvDetailTitle1;
    this.tvDetailTitle2 = tvDetailTitle2;
    this.tvDetailValue1 = tvDetailValue1;
    this.tvDetailValue2 = tvDetailValue2;
    this.tvLastLogin = tvLastLogin;
    this.tvReset2 = tvReset2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStAcountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStAcountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while still returning the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_st_acount_list, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root as the inflated LinearLayout, so bind receives the same view
      // whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStAcountListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountCheckBox;
      // findChildViewById looks among rootView's descendants and returns null, rather than
      // throwing, when none has the id.
      CheckBox accountCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (accountCheckBox == null) {
        break missingId;
      }

      id = R.id.ctl_s_t_hide;
      ConstraintLayout ctlSTHide = ViewBindings.findChildViewById(rootView, id);
      if (ctlSTHide == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_m_v56;
      Guideline guidelineMV56 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMV56 == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageFilterView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_s_t_account_info;
      ConstraintLayout llSTAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSTAccountInfo == null) {
        break missingId;
      }

      id = R.id.mTopIndicator;
      BannerIndicatorView mTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mTopIndicator == null) {
        break missingId;
      }

      id = R.id.stAccountViewPager;
      CustomGestureViewPager stAccountViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stAccountViewPager == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle1;
      TextView tvDetailTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle1 == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle2;
      TextView tvDetailTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle2 == null) {
        break missingId;
      }

      id = R.id.tvDetailValue1;
      TextView tvDetailValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailValue1 == null) {
        break missingId;
      }

      id = R.id.tvDetailValue2;
      TextView tvDetailValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailValue2 == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_reset_2;
      TextView tvReset2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReset2 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded.
      return new ItemStAcountListBinding((LinearLayout) rootView, accountCheckBox, ctlSTHide,
          divider, guidelineMV56, ivLoading, llSTAccountInfo, mTopIndicator, stAccountViewPager,
          tvDetailTitle1, tvDetailTitle2, tvDetailValue1, tvDetailValue2, tvLastLogin, tvReset2);
    }
    // Converts the numeric id into its package-qualified resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
