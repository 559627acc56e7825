/*
 * Exposes the views of the item_copy_discover_top_traders_card layout as final fields, including
 * an AuAvatar, a CopyPnlChartView and several text views. inflate creates the view tree and passes
 * its root to bind. bind checks each of eight child IDs in turn and stops at the first missing one
 * by throwing a NullPointerException with that ID's resource name. The root ConstraintLayout is
 * held twice: privately as rootView for getRoot and publicly as root, both pointing to the same
 * object.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.square.widget.CopyPnlChartView;
import com.torrovo.ui.component.AuAvatar;

import unnamed.ViewBindingLookup;
import unnamed.ViewBindingRoot;

public final class ItemCopyDiscoverTopTradersCardBinding implements ViewBindingRoot {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivCopiers;

  /**
   * Same object as rootView, set from the cast root in bind rather than from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CopyPnlChartView trendChart;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCopiers;

  @NonNull
  public final AppCompatTextView tvDivider;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReturnRate;

  @NonNull
  public final AppCompatTextView tvReturnTitle;

  private ItemCopyDiscoverTopTradersCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull AppCompatImageView ivCopiers,
      @NonNull ConstraintLayout root, @NonNull CopyPnlChartView trendChart,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvCopiers,
      @NonNull AppCompatTextView tvDivider, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvReturnRate, @NonNull AppCompatTextView tvReturnTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCopiers = ivCopiers;
    this.root = root;
    this.trendChart = trendChart;
    this.tvCategory = tvCategory;
    this.tvCopiers = tvCopiers;
    this.tvDivider = tvDivider;
    this.tvName = tvName;
    this.tvReturnRate = tvReturnRate;
    this.tvReturnTitle = tvReturnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as the public root field.
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here. The view joins parent only through
    // the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.item_copy_discover_top_traders_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersCardBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw after it. The constructor is reached
    // only when all eight lookups succeed.
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = (AuAvatar) ViewBindingLookup.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCopiers;
      AppCompatImageView ivCopiers = (AppCompatImageView) ViewBindingLookup.findChildViewById(rootView, id);
      if (ivCopiers == null) {
        break missingId;
      }

      // The layout's root view is also exposed as the "root" field
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The root cast above happens between lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException before trendChart or any later ID is checked.
      id = R.id.trendChart;
      CopyPnlChartView trendChart = (CopyPnlChartView) ViewBindingLookup.findChildViewById(rootView, id);
      if (trendChart == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCopiers;
      AppCompatTextView tvCopiers = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvCopiers == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      AppCompatTextView tvDivider = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReturnRate;
      AppCompatTextView tvReturnRate = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvReturnRate == null) {
        break missingId;
      }

      id = R.id.tvReturnTitle;
      AppCompatTextView tvReturnTitle = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      // rootView and root receive the same view, cast once more here.
      return new ItemCopyDiscoverTopTradersCardBinding((ConstraintLayout) rootView, ivAvatar,
          ivCopiers, root, trendChart, tvCategory, tvCopiers, tvDivider, tvName, tvReturnRate,
          tvReturnTitle);
    }
    // For example, a missing tvReturnTitle leaves id at R.id.tvReturnTitle, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
