/*
 * Binds six views that a layout adds directly into a caller's ViewGroup: an
 * AccountDistributionView, a plain View, an image, a RecyclerView, a title text and a ViewStub.
 * inflate places the children in parent and binds against parent, so parent becomes the binding's
 * root and getRoot() returns it. bind looks the six up in declaration order and throws on the
 * first one it cannot find, naming that id in the message.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.funds.widget.AccountDistributionView;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountMergeFundsOverviewAssetsPercentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AccountDistributionView chartView;

  @NonNull
  public final View clickExpend;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RecyclerView mRecyclerViewH;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewStub vsAssetsPercentV;

  private AccountMergeFundsOverviewAssetsPercentBinding(@NonNull View rootView,
      @NonNull AccountDistributionView chartView, @NonNull View clickExpend,
      @NonNull AppCompatImageView ivArrow, @NonNull RecyclerView mRecyclerViewH,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewStub vsAssetsPercentV) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.clickExpend = clickExpend;
    this.ivArrow = ivArrow;
    this.mRecyclerViewH = mRecyclerViewH;
    this.tvTitle = tvTitle;
    this.vsAssetsPercentV = vsAssetsPercentV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMergeFundsOverviewAssetsPercentBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.account_merge_funds_overview_assets_percent, parent);
    return bind(parent);
  }

  @NonNull
  public static AccountMergeFundsOverviewAssetsPercentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chartView;
      AccountDistributionView chartView = (AccountDistributionView) ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.clickExpend;
      // There is no cast here because clickExpend is held as a plain View. Whatever view class the
      // layout uses under this id is accepted.
      View clickExpend = ViewBindings.findChildViewById(rootView, id);
      if (clickExpend == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewH;
      RecyclerView mRecyclerViewH = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewH == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vsAssetsPercentV stays a ViewStub reference. After the stub is inflated it is removed from
      // its parent, so later code needs the view returned by the stub's inflate, not this field.
      id = R.id.vsAssetsPercentV;
      ViewStub vsAssetsPercentV = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsAssetsPercentV == null) {
        break missingId;
      }

      return new AccountMergeFundsOverviewAssetsPercentBinding(rootView, chartView, clickExpend,
          ivArrow, mRecyclerViewH, tvTitle, vsAssetsPercentV);
    }
    // getResourceName turns the numeric id back into its full resource name in package:type/entry
    // form, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
