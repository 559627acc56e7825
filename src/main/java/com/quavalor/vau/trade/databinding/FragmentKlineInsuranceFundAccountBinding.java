/*
 * Binds the fragment_kline_insurance_fund_account layout, whose root is a SmartRefreshLayout, to
 * typed fields. These cover a line chart and its container, an info icon, a history RecyclerView,
 * a skeleton placeholder, balance and header text views, and two ViewStubs. Both inflate overloads
 * inflate the layout without attaching it, attach it themselves when asked, and then delegate to
 * bind. bind checks the required children one by one in a fixed order and builds the binding only
 * when every lookup succeeds; otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.perp.widget.depth.LineChartView;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineInsuranceFundAccountBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout flLineChartContainer;

  @NonNull
  public final AppCompatImageView ivInsuranceFundDescriptionInfo;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvInsuranceFundHistory;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final TextView tvHistoryHeaderBalance;

  @NonNull
  public final TextView tvHistoryHeaderDate;

  @NonNull
  public final TextView tvInsuranceFundBalance;

  @NonNull
  public final TextView tvInsuranceFundDescriptionTitle;

  @NonNull
  public final TextView tvInsuranceFundHistoryTitle;

  /**
   * A ViewStub reference. Once the stub is inflated it is replaced in the tree by its layout, so
   * this field keeps pointing at the detached stub, and the inflated content has to be taken from
   * the view that inflate returns.
   */
  @NonNull
  public final ViewStub vsFundHistoryNoData;

  /**
   * Same stub rule as vsFundHistoryNoData. The two stubs are separate, and each can be inflated
   * only once.
   */
  @NonNull
  public final ViewStub vsNoData;

  private FragmentKlineInsuranceFundAccountBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout flLineChartContainer,
      @NonNull AppCompatImageView ivInsuranceFundDescriptionInfo,
      @NonNull LineChartView lineChartView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvInsuranceFundHistory, @NonNull SkeletonView skeletonView,
      @NonNull TextView tvHistoryHeaderBalance, @NonNull TextView tvHistoryHeaderDate,
      @NonNull TextView tvInsuranceFundBalance, @NonNull TextView tvInsuranceFundDescriptionTitle,
      @NonNull TextView tvInsuranceFundHistoryTitle, @NonNull ViewStub vsFundHistoryNoData,
      @NonNull ViewStub vsNoData) {
    this.rootView = rootView;
    this.flLineChartContainer = flLineChartContainer;
    this.ivInsuranceFundDescriptionInfo = ivInsuranceFundDescriptionInfo;
    this.lineChartView = lineChartView;
    this.refreshLayout = refreshLayout;
    this.rvInsuranceFundHistory = rvInsuranceFundHistory;
    this.skeletonView = skeletonView;
    this.tvHistoryHeaderBalance = tvHistoryHeaderBalance;
    this.tvHistoryHeaderDate = tvHistoryHeaderDate;
    this.tvInsuranceFundBalance = tvInsuranceFundBalance;
    this.tvInsuranceFundDescriptionTitle = tvInsuranceFundDescriptionTitle;
    this.tvInsuranceFundHistoryTitle = tvInsuranceFundHistoryTitle;
    this.vsFundHistoryNoData = vsFundHistoryNoData;
    this.vsNoData = vsNoData;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineInsuranceFundAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineInsuranceFundAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done with attachToParent false so that bind receives the inflated
    // SmartRefreshLayout itself. With true, inflate would return the parent instead, and the root
    // cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_kline_insurance_fund_account, parent, false);
    // A null parent together with true makes the addView call throw, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineInsuranceFundAccountBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a check breaks out of the labeled
    // block the code after it reports exactly that view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure: with both
      // flLineChartContainer and vsNoData absent, only flLineChartContainer is named in the
      // exception.
      id = R.id.flLineChartContainer;
      FrameLayout flLineChartContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLineChartContainer == null) {
        break missingId;
      }

      id = R.id.ivInsuranceFundDescriptionInfo;
      AppCompatImageView ivInsuranceFundDescriptionInfo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInsuranceFundDescriptionInfo == null) {
        break missingId;
      }

      id = R.id.lineChartView;
      LineChartView lineChartView = (LineChartView) ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      // The root doubles as refreshLayout. This cast is not covered by the missing-id path, so a
      // root of another type throws ClassCastException rather than the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvInsuranceFundHistory;
      RecyclerView rvInsuranceFundHistory =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInsuranceFundHistory == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tvHistoryHeaderBalance;
      TextView tvHistoryHeaderBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryHeaderBalance == null) {
        break missingId;
      }

      id = R.id.tvHistoryHeaderDate;
      TextView tvHistoryHeaderDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryHeaderDate == null) {
        break missingId;
      }

      id = R.id.tvInsuranceFundBalance;
      TextView tvInsuranceFundBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceFundBalance == null) {
        break missingId;
      }

      id = R.id.tvInsuranceFundDescriptionTitle;
      TextView tvInsuranceFundDescriptionTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceFundDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvInsuranceFundHistoryTitle;
      TextView tvInsuranceFundHistoryTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceFundHistoryTitle == null) {
        break missingId;
      }

      id = R.id.vsFundHistoryNoData;
      ViewStub vsFundHistoryNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsFundHistoryNoData == null) {
        break missingId;
      }

      id = R.id.vsNoData;
      ViewStub vsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsNoData == null) {
        break missingId;
      }

      return new FragmentKlineInsuranceFundAccountBinding((SmartRefreshLayout) rootView,
          flLineChartContainer, ivInsuranceFundDescriptionInfo, lineChartView, refreshLayout,
          rvInsuranceFundHistory, skeletonView, tvHistoryHeaderBalance, tvHistoryHeaderDate,
          tvInsuranceFundBalance, tvInsuranceFundDescriptionTitle, tvInsuranceFundHistoryTitle,
          vsFundHistoryNoData, vsNoData);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, so a
    // missing tvHistoryHeaderDate yields a message ending in id/tvHistoryHeaderDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
