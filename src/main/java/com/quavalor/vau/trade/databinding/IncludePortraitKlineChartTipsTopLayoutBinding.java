/*
 * Wraps the inflated portrait chart-tips layout in an object whose final fields point straight at
 * its views, giving callers typed references without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind casts the root, finds each child by its resource
 * id in a fixed order, and passes all of them to the private constructor. bind stops at the first
 * id it cannot find and throws with that id's resource name, so a binding that is returned always
 * has every field filled. The binding holds no state beyond these references.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the view include_portrait_kline_chart_tips_top_layout.xml
 *
 * @see IncludePortraitKlineChartTipsTopLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see IncludePortraitKlineChartTipsTopLayoutBinding#inflate(LayoutInflater)
 * @see IncludePortraitKlineChartTipsTopLayoutBinding#bind(View)
 */
public final class IncludePortraitKlineChartTipsTopLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as clChartTipFloat,
   * because bind passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root view itself, so no missing-view check ever
   * applies to it.
   */
  @NonNull
  public final ConstraintLayout clChartTipFloat;

  /**
   * Found as a child by R.id.guideline_h50. A Guideline draws nothing and only serves as an anchor
   * for constraints, but bind still requires it to be present.
   */
  @NonNull
  public final Guideline guidelineH50;

  /**
   * Each TextView field from here on is found by the id of the same name. None is null once the
   * constructor has run, because bind only reaches the constructor after every lookup has
   * succeeded.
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
   * Bound to R.id.tvChartTipmplitude, an id separate from R.id.tvChartTipAmplitudeValue; the field
   * name follows the id as written.
   */
  @NonNull
  public final TextView tvChartTipmplitude;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and does no checking of its own.
   */
  private IncludePortraitKlineChartTipsTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChartTipFloat, @NonNull Guideline guidelineH50,
      @NonNull TextView tvChartTipAmount, @NonNull TextView tvChartTipAmountValue,
      @NonNull TextView tvChartTipAmplitudeValue, @NonNull TextView tvChartTipChangeAmount,
      @NonNull TextView tvChartTipChangeAmountValue, @NonNull TextView tvChartTipChangePercent,
      @NonNull TextView tvChartTipChangePercentValue, @NonNull TextView tvChartTipClose,
      @NonNull TextView tvChartTipCloseValue, @NonNull TextView tvChartTipHigh,
      @NonNull TextView tvChartTipHighValue, @NonNull TextView tvChartTipLow,
      @NonNull TextView tvChartTipLowValue, @NonNull TextView tvChartTipOpen,
      @NonNull TextView tvChartTipOpenValue, @NonNull TextView tvChartTipTime,
      @NonNull TextView tvChartTipVolume, @NonNull TextView tvChartTipVolumeValue,
      @NonNull TextView tvChartTipmplitude) {
    this.rootView = rootView;
    this.clChartTipFloat = clChartTipFloat;
    this.guidelineH50 = guidelineH50;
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
   * Satisfies ViewBinding by returning the root captured in bind; every call returns the same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes are not turned into layout params and
   * nothing is attached, so the caller must add the root to a hierarchy.
   */
  @NonNull
  public static IncludePortraitKlineChartTipsTopLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePortraitKlineChartTipsTopLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is used only to build layout
    // params from the root's layout_* attributes, and inflate then returns the new root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.include_portrait_kline_chart_tips_top_layout, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the binding holds the same views whether or not they were
    // attached.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required id; otherwise this method
   * throws instead of returning.
   */
  @NonNull
  public static IncludePortraitKlineChartTipsTopLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was missing.
    int id;
    // Every failed lookup breaks out of this labeled block, skips the constructor and falls
    // through to the throw below. The checks run in a fixed order, so only the first missing id is
    // reported: if tvChartTipHigh and tvChartTipLow were both absent, the message would name only
    // tvChartTipHigh.
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout clChartTipFloat = (ConstraintLayout) rootView;

      // findChildViewById returns null when no view below rootView carries the id. Its generic
      // return is cast at this assignment, so a view of the wrong class under the id throws
      // ClassCastException here.
      id = R.id.guideline_h50;
      Guideline guidelineH50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH50 == null) {
        break missingId;
      }

      id = R.id.tvChartTipAmount;
      TextView tvChartTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipAmount == null) {
        break missingId;
      }

      id = R.id.tvChartTipAmountValue;
      TextView tvChartTipAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipAmountValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipAmplitudeValue;
      TextView tvChartTipAmplitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipAmplitudeValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipChangeAmount;
      TextView tvChartTipChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipChangeAmount == null) {
        break missingId;
      }

      id = R.id.tvChartTipChangeAmountValue;
      TextView tvChartTipChangeAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipChangeAmountValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipChangePercent;
      TextView tvChartTipChangePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipChangePercent == null) {
        break missingId;
      }

      id = R.id.tvChartTipChangePercentValue;
      TextView tvChartTipChangePercentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipChangePercentValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipClose;
      TextView tvChartTipClose = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipClose == null) {
        break missingId;
      }

      id = R.id.tvChartTipCloseValue;
      TextView tvChartTipCloseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipCloseValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipHigh;
      TextView tvChartTipHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipHigh == null) {
        break missingId;
      }

      id = R.id.tvChartTipHighValue;
      TextView tvChartTipHighValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipHighValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipLow;
      TextView tvChartTipLow = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipLow == null) {
        break missingId;
      }

      id = R.id.tvChartTipLowValue;
      TextView tvChartTipLowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipLowValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipOpen;
      TextView tvChartTipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipOpen == null) {
        break missingId;
      }

      id = R.id.tvChartTipOpenValue;
      TextView tvChartTipOpenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipOpenValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipTime;
      TextView tvChartTipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipTime == null) {
        break missingId;
      }

      id = R.id.tvChartTipVolume;
      TextView tvChartTipVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipVolume == null) {
        break missingId;
      }

      id = R.id.tvChartTipVolumeValue;
      TextView tvChartTipVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipVolumeValue == null) {
        break missingId;
      }

      id = R.id.tvChartTipmplitude;
      TextView tvChartTipmplitude = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTipmplitude == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is passed twice, once as rootView
      // and once as clChartTipFloat.
      return new IncludePortraitKlineChartTipsTopLayoutBinding((ConstraintLayout) rootView,
          clChartTipFloat, guidelineH50, tvChartTipAmount, tvChartTipAmountValue,
          tvChartTipAmplitudeValue, tvChartTipChangeAmount, tvChartTipChangeAmountValue,
          tvChartTipChangePercent, tvChartTipChangePercentValue, tvChartTipClose,
          tvChartTipCloseValue, tvChartTipHigh, tvChartTipHighValue, tvChartTipLow, tvChartTipLowValue,
          tvChartTipOpen, tvChartTipOpenValue, tvChartTipTime, tvChartTipVolume,
          tvChartTipVolumeValue, tvChartTipmplitude);
    }
    // getResourceName turns the saved int id into its full package:type/name form, so the message
    // names the view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
