/*
 * Binds the achievements screen layout to typed fields: inflate builds the view tree from
 * R.layout.activity_st_profile_achievements, and bind looks up each required child by id and hands
 * them all to the private constructor. Both inflate overloads end in bind, so the same checks run
 * whether the caller inflates here or passes a root that was inflated elsewhere. bind resolves ids
 * in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. As a result, an instance exists only when every looked-up view was present. The fields are
 * final and stay fixed for the binding's lifetime.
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

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.STBesselChart;

public final class ActivityStProfileAchievementsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same object as the public view field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout copiersContainer;

  /**
   * Holds the binding returned by IncludeMainTitleBinding.bind for the found view, not the raw
   * View itself.
   */
  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final STBesselChart mStFollowBesselChart;

  @NonNull
  public final STBesselChart mStFundBesselChart;

  @NonNull
  public final TextView tvAvgCopyAmount;

  @NonNull
  public final TextView tvAvgCopyAmountTitle;

  @NonNull
  public final TextView tvAvgCopyTime;

  @NonNull
  public final TextView tvAvgCopyTimeTitle;

  @NonNull
  public final TextView tvChartDayType;

  @NonNull
  public final TextView tvFollowDecreaseTitle;

  @NonNull
  public final TextView tvFollowDecreaseValue;

  @NonNull
  public final TextView tvFollowIncreaseTitle;

  @NonNull
  public final TextView tvFollowIncreaseValue;

  @NonNull
  public final TextView tvFollowerAddNet;

  @NonNull
  public final TextView tvFollowerAddPer;

  @NonNull
  public final TextView tvFundAddNet;

  @NonNull
  public final TextView tvFundAddPer;

  @NonNull
  public final TextView tvFundDecreaseTitle;

  @NonNull
  public final TextView tvFundDecreaseValue;

  @NonNull
  public final TextView tvFundIncreaseTitle;

  @NonNull
  public final TextView tvFundIncreaseValue;

  @NonNull
  public final TextView tvLatestFollowerCount;

  @NonNull
  public final TextView tvLatestManagedFund;

  /**
   * Same ConstraintLayout instance as rootView, exposed as a public field so callers can reach the
   * root without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor itself stores them without checks.
   */
  private ActivityStProfileAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout copiersContainer, @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull STBesselChart mStFollowBesselChart, @NonNull STBesselChart mStFundBesselChart,
      @NonNull TextView tvAvgCopyAmount, @NonNull TextView tvAvgCopyAmountTitle,
      @NonNull TextView tvAvgCopyTime, @NonNull TextView tvAvgCopyTimeTitle,
      @NonNull TextView tvChartDayType, @NonNull TextView tvFollowDecreaseTitle,
      @NonNull TextView tvFollowDecreaseValue, @NonNull TextView tvFollowIncreaseTitle,
      @NonNull TextView tvFollowIncreaseValue, @NonNull TextView tvFollowerAddNet,
      @NonNull TextView tvFollowerAddPer, @NonNull TextView tvFundAddNet,
      @NonNull TextView tvFundAddPer, @NonNull TextView tvFundDecreaseTitle,
      @NonNull TextView tvFundDecreaseValue, @NonNull TextView tvFundIncreaseTitle,
      @NonNull TextView tvFundIncreaseValue, @NonNull TextView tvLatestFollowerCount,
      @NonNull TextView tvLatestManagedFund, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.copiersContainer = copiersContainer;
    this.layoutCommonTitle = layoutCommonTitle;
    this.mStFollowBesselChart = mStFollowBesselChart;
    this.mStFundBesselChart = mStFundBesselChart;
    this.tvAvgCopyAmount = tvAvgCopyAmount;
    this.tvAvgCopyAmountTitle = tvAvgCopyAmountTitle;
    this.tvAvgCopyTime = tvAvgCopyTime;
    this.tvAvgCopyTimeTitle = tvAvgCopyTimeTitle;
    this.tvChartDayType = tvChartDayType;
    this.tvFollowDecreaseTitle = tvFollowDecreaseTitle;
    this.tvFollowDecreaseValue = tvFollowDecreaseValue;
    this.tvFollowIncreaseTitle = tvFollowIncreaseTitle;
    this.tvFollowIncreaseValue = tvFollowIncreaseValue;
    this.tvFollowerAddNet = tvFollowerAddNet;
    this.tvFollowerAddPer = tvFollowerAddPer;
    this.tvFundAddNet = tvFundAddNet;
    this.tvFundAddPer = tvFundAddPer;
    this.tvFundDecreaseTitle = tvFundDecreaseTitle;
    this.tvFundDecreaseValue = tvFundDecreaseValue;
    this.tvFundIncreaseTitle = tvFundIncreaseTitle;
    this.tvFundIncreaseValue = tvFundIncreaseValue;
    this.tvLatestFollowerCount = tvLatestFollowerCount;
    this.tvLatestManagedFund = tvLatestManagedFund;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, so repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static ActivityStProfileAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params generated from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStProfileAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attachToRoot is always false: the parent only supplies matching
    // layout params. If attachToRoot were true, inflate would return the parent instead of the
    // layout's top view, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_st_profile_achievements, parent, false);
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException,
    // so a parent is required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is missing, bind throws while root is
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any root whose tree holds the required ids. rootView must be a ConstraintLayout, or
   * the casts at the end throw ClassCastException.
   */
  @NonNull
  public static ActivityStProfileAchievementsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id still names the absent view. For
      // example, if tvChartDayType is missing, the checks stop there and the later ids are never
      // searched.
      id = R.id.copiersContainer;
      LinearLayout copiersContainer = ViewBindings.findChildViewById(rootView, id);
      if (copiersContainer == null) {
        break missingId;
      }

      id = R.id.layoutCommonTitle;
      // Looked up as a plain View and then passed to IncludeMainTitleBinding.bind, whose result is
      // kept. Anything that call throws leaves this method directly, not through the missing-id
      // path.
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

      id = R.id.mStFollowBesselChart;
      // The generic lookup's result is assigned straight to STBesselChart. A view of another class
      // under this id would therefore fail with ClassCastException here rather than with the
      // missing-view error.
      STBesselChart mStFollowBesselChart = ViewBindings.findChildViewById(rootView, id);
      if (mStFollowBesselChart == null) {
        break missingId;
      }

      id = R.id.mStFundBesselChart;
      STBesselChart mStFundBesselChart = ViewBindings.findChildViewById(rootView, id);
      if (mStFundBesselChart == null) {
        break missingId;
      }

      id = R.id.tvAvgCopyAmount;
      TextView tvAvgCopyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCopyAmount == null) {
        break missingId;
      }

      id = R.id.tvAvgCopyAmountTitle;
      TextView tvAvgCopyAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCopyAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvAvgCopyTime;
      TextView tvAvgCopyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCopyTime == null) {
        break missingId;
      }

      id = R.id.tvAvgCopyTimeTitle;
      TextView tvAvgCopyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCopyTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvChartDayType;
      TextView tvChartDayType = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDayType == null) {
        break missingId;
      }

      id = R.id.tvFollowDecreaseTitle;
      TextView tvFollowDecreaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDecreaseTitle == null) {
        break missingId;
      }

      id = R.id.tvFollowDecreaseValue;
      TextView tvFollowDecreaseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDecreaseValue == null) {
        break missingId;
      }

      id = R.id.tvFollowIncreaseTitle;
      TextView tvFollowIncreaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowIncreaseTitle == null) {
        break missingId;
      }

      id = R.id.tvFollowIncreaseValue;
      TextView tvFollowIncreaseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowIncreaseValue == null) {
        break missingId;
      }

      id = R.id.tvFollowerAddNet;
      TextView tvFollowerAddNet = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerAddNet == null) {
        break missingId;
      }

      id = R.id.tvFollowerAddPer;
      TextView tvFollowerAddPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerAddPer == null) {
        break missingId;
      }

      id = R.id.tvFundAddNet;
      TextView tvFundAddNet = ViewBindings.findChildViewById(rootView, id);
      if (tvFundAddNet == null) {
        break missingId;
      }

      id = R.id.tvFundAddPer;
      TextView tvFundAddPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFundAddPer == null) {
        break missingId;
      }

      id = R.id.tvFundDecreaseTitle;
      TextView tvFundDecreaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFundDecreaseTitle == null) {
        break missingId;
      }

      id = R.id.tvFundDecreaseValue;
      TextView tvFundDecreaseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFundDecreaseValue == null) {
        break missingId;
      }

      id = R.id.tvFundIncreaseTitle;
      TextView tvFundIncreaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFundIncreaseTitle == null) {
        break missingId;
      }

      id = R.id.tvFundIncreaseValue;
      TextView tvFundIncreaseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFundIncreaseValue == null) {
        break missingId;
      }

      id = R.id.tvLatestFollowerCount;
      TextView tvLatestFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestFollowerCount == null) {
        break missingId;
      }

      id = R.id.tvLatestManagedFund;
      TextView tvLatestManagedFund = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestManagedFund == null) {
        break missingId;
      }

      // No lookup is needed because the root itself becomes the view field. It is cast here and
      // again for the rootView argument, so both fields refer to one object.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new ActivityStProfileAchievementsBinding((ConstraintLayout) rootView, copiersContainer,
          binding_layoutCommonTitle, mStFollowBesselChart, mStFundBesselChart, tvAvgCopyAmount,
          tvAvgCopyAmountTitle, tvAvgCopyTime, tvAvgCopyTimeTitle, tvChartDayType,
          tvFollowDecreaseTitle, tvFollowDecreaseValue, tvFollowIncreaseTitle,
          tvFollowIncreaseValue, tvFollowerAddNet, tvFollowerAddPer, tvFundAddNet, tvFundAddPer,
          tvFundDecreaseTitle, tvFundDecreaseValue, tvFundIncreaseTitle, tvFundIncreaseValue,
          tvLatestFollowerCount, tvLatestManagedFund, view);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into its full package:type/entry name, so a missing tvFundAddPer is reported by
    // that readable name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking a required view fails here and not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
