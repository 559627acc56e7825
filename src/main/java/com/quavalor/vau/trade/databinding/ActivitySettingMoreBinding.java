/*
 * Gives typed access to the activity_setting_more layout. It holds three frame and image pairs,
 * five included setting rows built from three nested binding types, a header bar and a tips text,
 * all under a ConstraintLayout root. bind resolves thirteen ids in a fixed order. Each include is
 * fetched as a plain View and passed to its nested binding's bind before the next lookup. The
 * first id that cannot be found stops binding. The finished holder never changes, and each nested
 * binding is created once, during bind.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFloatingPanel;

  @NonNull
  public final FrameLayout flNone;

  @NonNull
  public final FrameLayout flTopLayer;

  /**
   * The chart-style row, the color row and the three switch rows each get their own binding
   * object, built in bind from that include's root view.
   */
  @NonNull
  public final IncludeSettingNormalBinding includeChartStyle;

  @NonNull
  public final IncludeSettingColorBinding includeColorStyle;

  /**
   * Three fields share IncludeSettingSwitchBinding. Each holds a separate instance bound to a
   * different include root, so views reached through one are not those of another.
   */
  @NonNull
  public final IncludeSettingSwitchBinding includeDisplay;

  @NonNull
  public final IncludeSettingSwitchBinding includeDoubleFull;

  @NonNull
  public final IncludeSettingSwitchBinding includeFeedback;

  @NonNull
  public final ImageView ivFloatingPanel;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivTopLayer;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final AppCompatTextView tvInteractionTips;

  /**
   * Argument order must match the call in bind. Several parameters share a type (three
   * FrameLayouts, three switch bindings and three ImageViews), so a swap would still compile but
   * wire the wrong view to a field.
   */
  private ActivitySettingMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFloatingPanel, @NonNull FrameLayout flNone,
      @NonNull FrameLayout flTopLayer, @NonNull IncludeSettingNormalBinding includeChartStyle,
      @NonNull IncludeSettingColorBinding includeColorStyle,
      @NonNull IncludeSettingSwitchBinding includeDisplay,
      @NonNull IncludeSettingSwitchBinding includeDoubleFull,
      @NonNull IncludeSettingSwitchBinding includeFeedback, @NonNull ImageView ivFloatingPanel,
      @NonNull ImageView ivNone, @NonNull ImageView ivTopLayer, @NonNull AuTitle mHeaderBar,
      @NonNull AppCompatTextView tvInteractionTips) {
    this.rootView = rootView;
    this.flFloatingPanel = flFloatingPanel;
    this.flNone = flNone;
    this.flTopLayer = flTopLayer;
    this.includeChartStyle = includeChartStyle;
    this.includeColorStyle = includeColorStyle;
    this.includeDisplay = includeDisplay;
    this.includeDoubleFull = includeDoubleFull;
    this.includeFeedback = includeFeedback;
    this.ivFloatingPanel = ivFloatingPanel;
    this.ivNone = ivNone;
    this.ivTopLayer = ivTopLayer;
    this.mHeaderBar = mHeaderBar;
    this.tvInteractionTips = tvInteractionTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_more, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The resource id fl_floating_panel maps to the field flFloatingPanel. The exception message
      // uses the snake_case resource name, not the field name.
      id = R.id.fl_floating_panel;
      FrameLayout flFloatingPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFloatingPanel == null) {
        break missingId;
      }

      id = R.id.fl_none;
      FrameLayout flNone = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNone == null) {
        break missingId;
      }

      id = R.id.fl_top_layer;
      FrameLayout flTopLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTopLayer == null) {
        break missingId;
      }

      id = R.id.includeChartStyle;
      // Include roots are looked up as plain Views. Their own bindings then resolve the children
      // inside.
      View includeChartStyle = ViewBindings.findChildViewById(rootView, id);
      if (includeChartStyle == null) {
        break missingId;
      }
      IncludeSettingNormalBinding binding_includeChartStyle = IncludeSettingNormalBinding.bind(includeChartStyle);

      id = R.id.includeColorStyle;
      View includeColorStyle = ViewBindings.findChildViewById(rootView, id);
      if (includeColorStyle == null) {
        break missingId;
      }
      IncludeSettingColorBinding binding_includeColorStyle = IncludeSettingColorBinding.bind(includeColorStyle);

      id = R.id.includeDisplay;
      View includeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (includeDisplay == null) {
        break missingId;
      }
      // The three switch includes are bound one after another. A failure inside includeDisplay's
      // nested bind happens before includeDoubleFull or includeFeedback is looked up.
      IncludeSettingSwitchBinding binding_includeDisplay = IncludeSettingSwitchBinding.bind(includeDisplay);

      id = R.id.includeDoubleFull;
      View includeDoubleFull = ViewBindings.findChildViewById(rootView, id);
      if (includeDoubleFull == null) {
        break missingId;
      }
      IncludeSettingSwitchBinding binding_includeDoubleFull = IncludeSettingSwitchBinding.bind(includeDoubleFull);

      id = R.id.includeFeedback;
      View includeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (includeFeedback == null) {
        break missingId;
      }
      IncludeSettingSwitchBinding binding_includeFeedback = IncludeSettingSwitchBinding.bind(includeFeedback);

      // The image views are checked only after all five includes have been bound.
      id = R.id.iv_floating_panel;
      ImageView ivFloatingPanel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingPanel == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_top_layer;
      ImageView ivTopLayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopLayer == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvInteractionTips;
      // The last lookup. A missing tips text is reported only after every other child has been
      // found.
      AppCompatTextView tvInteractionTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInteractionTips == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivitySettingMoreBinding((ConstraintLayout) rootView, flFloatingPanel, flNone,
          flTopLayer, binding_includeChartStyle, binding_includeColorStyle, binding_includeDisplay,
          binding_includeDoubleFull, binding_includeFeedback, ivFloatingPanel, ivNone, ivTopLayer,
          mHeaderBar, tvInteractionTips);
    }
    // id holds the last id tried. For example, if the nine lookups before iv_none succeed and
    // iv_none is absent, id is R.id.iv_none, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
