/*
 * Gives typed access to the fifteen views of the dialog_bottom_k_line_settings layout. These
 * include a slider, a switch, four SelectableGridViews, six AppCompatTextViews, a
 * LinkSpanTextView, and the ConstraintLayout helpers Barrier and two Groups. inflate builds the
 * view tree and hands its root to bind, which looks up each id in a fixed order. bind then returns
 * a holder over the ConstraintLayout root, or throws a NullPointerException naming the first id
 * not found. Callers read the public fields to populate and listen to these controls; the binding
 * itself holds no state beyond these references.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.SelectableGridView;
import com.torrovo.ui.component.AuSwitch;
import com.torrovo.ui.component.slider.AuSlider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomKLineSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuSlider auSliderHeight;

  /**
   * Barrier is a ConstraintLayout helper but is still a View with an id, so bind requires it like
   * any other child.
   */
  @NonNull
  public final Barrier barrierOneTap;

  /**
   * Group is also a helper View; bind treats a missing Group exactly like a missing visible
   * control.
   */
  @NonNull
  public final Group groupOther;

  @NonNull
  public final Group oneTapGroup;

  /**
   * The four grids share the SelectableGridView type, so each lookup casts to it. A view of
   * another class under one of these ids throws ClassCastException.
   */
  @NonNull
  public final SelectableGridView rvChartDisplay;

  @NonNull
  public final SelectableGridView rvChartMode;

  @NonNull
  public final SelectableGridView rvChartSetting;

  @NonNull
  public final SelectableGridView rvOrderDisplay;

  /**
   * Cast to AuSwitch in bind, so the layout must use that component under this id.
   */
  @NonNull
  public final AuSwitch sbOneTap;

  @NonNull
  public final AppCompatTextView tvChartDisplayTitle;

  @NonNull
  public final AppCompatTextView tvChartHeightTitle;

  @NonNull
  public final AppCompatTextView tvChartModeTitle;

  @NonNull
  public final AppCompatTextView tvOneTap;

  /**
   * Declared as LinkSpanTextView, so the cast in bind rejects an ordinary text view under this id.
   */
  @NonNull
  public final LinkSpanTextView tvOneTapDisclaimer;

  @NonNull
  public final AppCompatTextView tvOrderDisplayTitle;

  private DialogBottomKLineSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuSlider auSliderHeight, @NonNull Barrier barrierOneTap, @NonNull Group groupOther,
      @NonNull Group oneTapGroup, @NonNull SelectableGridView rvChartDisplay,
      @NonNull SelectableGridView rvChartMode, @NonNull SelectableGridView rvChartSetting,
      @NonNull SelectableGridView rvOrderDisplay, @NonNull AuSwitch sbOneTap,
      @NonNull AppCompatTextView tvChartDisplayTitle, @NonNull AppCompatTextView tvChartHeightTitle,
      @NonNull AppCompatTextView tvChartModeTitle, @NonNull AppCompatTextView tvOneTap,
      @NonNull LinkSpanTextView tvOneTapDisclaimer,
      @NonNull AppCompatTextView tvOrderDisplayTitle) {
    this.rootView = rootView;
    this.auSliderHeight = auSliderHeight;
    this.barrierOneTap = barrierOneTap;
    this.groupOther = groupOther;
    this.oneTapGroup = oneTapGroup;
    this.rvChartDisplay = rvChartDisplay;
    this.rvChartMode = rvChartMode;
    this.rvChartSetting = rvChartSetting;
    this.rvOrderDisplay = rvOrderDisplay;
    this.sbOneTap = sbOneTap;
    this.tvChartDisplayTitle = tvChartDisplayTitle;
    this.tvChartHeightTitle = tvChartHeightTitle;
    this.tvChartModeTitle = tvChartModeTitle;
    this.tvOneTap = tvOneTap;
    this.tvOneTapDisclaimer = tvOneTapDisclaimer;
    this.tvOrderDisplayTitle = tvOrderDisplayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomKLineSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomKLineSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false in every case; the parent only supplies layout params, and
    // the addView call below attaches it. That call requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_bottom_k_line_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomKLineSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent view. For
    // example, if auSliderHeight and barrierOneTap are found but groupOther is not, the message
    // names groupOther, and views after it are never looked up.
    missingId: {
      id = R.id.auSliderHeight;
      AuSlider auSliderHeight = (AuSlider) ViewBindings.findChildViewById(rootView, id);
      if (auSliderHeight == null) {
        break missingId;
      }

      id = R.id.barrierOneTap;
      Barrier barrierOneTap = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierOneTap == null) {
        break missingId;
      }

      id = R.id.groupOther;
      Group groupOther = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupOther == null) {
        break missingId;
      }

      id = R.id.oneTapGroup;
      Group oneTapGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (oneTapGroup == null) {
        break missingId;
      }

      id = R.id.rvChartDisplay;
      // Later lookups repeat this pattern; their order only decides which id is reported when
      // several views are absent.
      SelectableGridView rvChartDisplay = (SelectableGridView) ViewBindings.findChildViewById(rootView, id);
      if (rvChartDisplay == null) {
        break missingId;
      }

      id = R.id.rvChartMode;
      SelectableGridView rvChartMode = (SelectableGridView) ViewBindings.findChildViewById(rootView, id);
      if (rvChartMode == null) {
        break missingId;
      }

      id = R.id.rvChartSetting;
      SelectableGridView rvChartSetting = (SelectableGridView) ViewBindings.findChildViewById(rootView, id);
      if (rvChartSetting == null) {
        break missingId;
      }

      id = R.id.rvOrderDisplay;
      SelectableGridView rvOrderDisplay = (SelectableGridView) ViewBindings.findChildViewById(rootView, id);
      if (rvOrderDisplay == null) {
        break missingId;
      }

      id = R.id.sbOneTap;
      AuSwitch sbOneTap = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbOneTap == null) {
        break missingId;
      }

      id = R.id.tvChartDisplayTitle;
      AppCompatTextView tvChartDisplayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tvChartHeightTitle;
      AppCompatTextView tvChartHeightTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartHeightTitle == null) {
        break missingId;
      }

      id = R.id.tvChartModeTitle;
      AppCompatTextView tvChartModeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartModeTitle == null) {
        break missingId;
      }

      id = R.id.tvOneTap;
      AppCompatTextView tvOneTap = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneTap == null) {
        break missingId;
      }

      id = R.id.tvOneTapDisclaimer;
      LinkSpanTextView tvOneTapDisclaimer = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneTapDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvOrderDisplayTitle;
      AppCompatTextView tvOrderDisplayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDisplayTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so every @NonNull field is set. The root
      // is cast to ConstraintLayout here, after the children were found.
      return new DialogBottomKLineSettingsBinding((ConstraintLayout) rootView, auSliderHeight,
          barrierOneTap, groupOther, oneTapGroup, rvChartDisplay, rvChartMode, rvChartSetting,
          rvOrderDisplay, sbOneTap, tvChartDisplayTitle, tvChartHeightTitle, tvChartModeTitle,
          tvOneTap, tvOneTapDisclaimer, tvOrderDisplayTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
