/*
 * Gives typed access to the views of the include_land_kline_chart_tips_layout layout, whose root
 * is a FrameLayout holding a ConstraintLayout and a set of label and value TextViews. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and throws on the first one it cannot find, so every public field is non-null once
 * an instance exists. All fields are final and set once in the private constructor, and the object
 * keeps no other state.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class IncludeLandKlineChartTipsLayoutBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout; it is not found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found below the root by its own id, so it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout clChartTipFloat;

  /**
   * Each TextView field is filled from the R.id constant with the same name. Renaming a view id in
   * the layout therefore needs the matching lookup in bind changed too.
   */
  @NonNull
  public final TextView tvChartTipAmount;

  @NonNull
  public final TextView tvChartTipAmountValue;

  @NonNull
  public final TextView tvChartTipAmplitudeValue;

  @NonNull
  public final TextView tvChartTipChangeAmount;

  @NonNull
  public final TextView tvChartTipChangeAmountValue;

  @NonNull
  public final TextView tvChartTipChangePercent;

  @NonNull
  public final TextView tvChartTipChangePercentValue;

  @NonNull
  public final TextView tvChartTipClose;

  @NonNull
  public final TextView tvChartTipCloseValue;

  @NonNull
  public final TextView tvChartTipHigh;

  @NonNull
  public final TextView tvChartTipHighValue;

  @NonNull
  public final TextView tvChartTipLow;

  @NonNull
  public final TextView tvChartTipLowValue;

  @NonNull
  public final TextView tvChartTipOpen;

  @NonNull
  public final TextView tvChartTipOpenValue;

  @NonNull
  public final TextView tvChartTipTime;

  @NonNull
  public final TextView tvChartTipVolume;

  @NonNull
  public final TextView tvChartTipVolumeValue;

  /**
   * Filled from R.id.tvChartTipmplitude. This is a different view from tvChartTipAmplitudeValue,
   * which has its own id and lookup.
   */
  @NonNull
  public final TextView tvChartTipmplitude;

  /**
   * Stores the views without checking them, relying on bind to have already rejected any null.
   */
  private IncludeLandKlineChartTipsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clChartTipFloat, @NonNull TextView tvChartTipAmount,
      @NonNull TextView tvChartTipAmountValue, @NonNull TextView tvChartTipAmplitudeValue,
      @NonNull TextView tvChartTipChangeAmount, @NonNull TextView tvChartTipChangeAmountValue,
      @NonNull TextView tvChartTipChangePercent, @NonNull TextView tvChartTipChangePercentValue,
      @NonNull TextView tvChartTipClose, @NonNull TextView tvChartTipCloseValue,
      @NonNull TextView tvChartTipHigh, @NonNull TextView tvChartTipHighValue,
      @NonNull TextView tvChartTipLow, @NonNull TextView tvChartTipLowValue,
      @NonNull TextView tvChartTipOpen, @NonNull TextView tvChartTipOpenValue,
      @NonNull TextView tvChartTipTime, @NonNull TextView tvChartTipVolume,
      @NonNull TextView tvChartTipVolumeValue, @NonNull TextView tvChartTipmplitude) {
    this.rootView = rootView;
    this.clChartTipFloat = clChartTipFloat;
    this.tvChartTipAmount = tvChartTipAmount;
    this.tvChartTipAmountValue = tvChartTipAmountValue;
    this.tvChartTipAmplitudeValue = tvChartTipAmplitudeValue;
    this.tvChartTipChangeAmount = tvChartTipChangeAmount;
    this.tvChartTipChangeAmountValue = tvChartTipChangeAmountValue;
    this.tvChartTipChangePercent = tvChartTipChangePercent;
    this.tvChartTipChangePercentValue = tvChartTipChangePercentValue;
    this.tvChartTipClose = tvChartTipClose;
    this.tvChartTipCloseValue = tvChartTipCloseValue;
    this.tvChartTipHigh = tvChartTipHigh;
    this.tvChartTipHighValue = tvChartTipHighValue;
    this.tvChartTipLow = tvChartTipLow;
    this.tvChartTipLowValue = tvChartTipLowValue;
    this.tvChartTipOpen = tvChartTipOpen;
    this.tvChartTipOpenValue = tvChartTipOpenValue;
    this.tvChartTipTime = tvChartTipTime;
    this.tvChartTipVolume = tvChartTipVolume;
    this.tvChartTipVolumeValue = tvChartTipVolumeValue;
    this.tvChartTipmplitude = tvChartTipmplitude;
  }

  /**
   * Returns the FrameLayout to add to a hierarchy; every view held in the public fields is a
   * descendant of it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so layout_ attributes on the layout's root tag are not
   * resolved against any parent. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludeLandKlineChartTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLandKlineChartTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. parent only
    // supplies layout params, so the call returns the layout's own FrameLayout, and that is what
    // bind needs rather than the parent.
    View root = inflater.inflate(R.layout.include_land_kline_chart_tips_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLandKlineChartTipsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The block can end only by a break or by the return at its bottom, so the code after it runs
    // only when a required view was missing.
    missingId: {
      id = R.id.clChartTipFloat;
      ConstraintLayout clChartTipFloat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clChartTipFloat == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if clChartTipFloat and tvChartTipAmount exist
      // but tvChartTipAmountValue does not, id is left as R.id.tvChartTipAmountValue and only that
      // name is reported. A view that has the right id but the wrong class throws
      // ClassCastException here instead.
      id = R.id.tvChartTipAmount;
      TextView tvChartTipAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipAmount == null) {
        break missingId;
      }

      id = R.id.tvChartTipAmountValue;
      TextView tvChartTipAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipAmountValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipAmplitudeValue;
      TextView tvChartTipAmplitudeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipAmplitudeValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipChangeAmount;
      TextView tvChartTipChangeAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipChangeAmount == null) {
        break missingId;
      }

      id = R.id.tvChartTipChangeAmountValue;
      TextView tvChartTipChangeAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipChangeAmountValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipChangePercent;
      TextView tvChartTipChangePercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipChangePercent == null) {
        break missingId;
      }

      id = R.id.tvChartTipChangePercentValue;
      TextView tvChartTipChangePercentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipChangePercentValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipClose;
      TextView tvChartTipClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipClose == null) {
        break missingId;
      }

      id = R.id.tvChartTipCloseValue;
      TextView tvChartTipCloseValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipCloseValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipHigh;
      TextView tvChartTipHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipHigh == null) {
        break missingId;
      }

      id = R.id.tvChartTipHighValue;
      TextView tvChartTipHighValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipHighValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipLow;
      TextView tvChartTipLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipLow == null) {
        break missingId;
      }

      id = R.id.tvChartTipLowValue;
      TextView tvChartTipLowValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipLowValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipOpen;
      TextView tvChartTipOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipOpen == null) {
        break missingId;
      }

      id = R.id.tvChartTipOpenValue;
      TextView tvChartTipOpenValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipOpenValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipTime;
      TextView tvChartTipTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipTime == null) {
        break missingId;
      }

      id = R.id.tvChartTipVolume;
      TextView tvChartTipVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipVolume == null) {
        break missingId;
      }

      id = R.id.tvChartTipVolumeValue;
      TextView tvChartTipVolumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipVolumeValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipmplitude;
      TextView tvChartTipmplitude = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipmplitude == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has succeeded, so a root that is not a
      // FrameLayout fails with ClassCastException at this point.
      return new IncludeLandKlineChartTipsLayoutBinding((FrameLayout) rootView, clChartTipFloat,
          tvChartTipAmount, tvChartTipAmountValue, tvChartTipAmplitudeValue, tvChartTipChangeAmount,
          tvChartTipChangeAmountValue, tvChartTipChangePercent, tvChartTipChangePercentValue,
          tvChartTipClose, tvChartTipCloseValue, tvChartTipHigh, tvChartTipHighValue,
          tvChartTipLow, tvChartTipLowValue, tvChartTipOpen, tvChartTipOpenValue, tvChartTipTime,
          tvChartTipVolume, tvChartTipVolumeValue, tvChartTipmplitude);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
