/*
 * Binds a LinearLayout whose fourteen child views are an arrow image, a LinearLayout and twelve
 * TextViews arranged as four groups, High, Low, Medium and StopOut, each with a title, subtitle
 * and content field. inflate inflates the layout and passes the root to bind, which looks up every
 * id in sequence and either builds the binding from all fourteen views or throws a
 * NullPointerException naming the first id it could not resolve. No field is filled lazily: a
 * binding exists only when every view was found.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomTradeTipMarginLevelBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.ivArrow and cast to AppCompatImageView, so a plain ImageView under that id would
   * fail the cast.
   */
  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * The field name differs from its resource id: bind looks it up under R.id.ll_more, so renaming
   * the id in the layout requires changing that lookup too.
   */
  @NonNull
  public final LinearLayout llMore;

  /**
   * Each of the twelve TextView fields follows the group-plus-role pattern; bind resolves them
   * group by group in the order High, Low, Medium, StopOut and, within a group, Content, Subtitle,
   * Title.
   */
  @NonNull
  public final TextView tvHighRiskContent;

  @NonNull
  public final TextView tvHighRiskSubtitle;

  @NonNull
  public final TextView tvHighRiskTitle;

  @NonNull
  public final TextView tvLowRiskContent;

  @NonNull
  public final TextView tvLowRiskSubtitle;

  @NonNull
  public final TextView tvLowRiskTitle;

  @NonNull
  public final TextView tvMediumRiskContent;

  @NonNull
  public final TextView tvMediumRiskSubtitle;

  @NonNull
  public final TextView tvMediumRiskTitle;

  @NonNull
  public final TextView tvStopOutContent;

  @NonNull
  public final TextView tvStopOutSubtitle;

  @NonNull
  public final TextView tvStopOutTitle;

  /**
   * Fourteen positional parameters, twelve sharing the TextView type, so a reordering here or at
   * the call in bind compiles yet mixes up titles, subtitles and contents; the two lists must stay
   * aligned.
   */
  private LayoutBottomTradeTipMarginLevelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llMore,
      @NonNull TextView tvHighRiskContent, @NonNull TextView tvHighRiskSubtitle,
      @NonNull TextView tvHighRiskTitle, @NonNull TextView tvLowRiskContent,
      @NonNull TextView tvLowRiskSubtitle, @NonNull TextView tvLowRiskTitle,
      @NonNull TextView tvMediumRiskContent, @NonNull TextView tvMediumRiskSubtitle,
      @NonNull TextView tvMediumRiskTitle, @NonNull TextView tvStopOutContent,
      @NonNull TextView tvStopOutSubtitle, @NonNull TextView tvStopOutTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llMore = llMore;
    this.tvHighRiskContent = tvHighRiskContent;
    this.tvHighRiskSubtitle = tvHighRiskSubtitle;
    this.tvHighRiskTitle = tvHighRiskTitle;
    this.tvLowRiskContent = tvLowRiskContent;
    this.tvLowRiskSubtitle = tvLowRiskSubtitle;
    this.tvLowRiskTitle = tvLowRiskTitle;
    this.tvMediumRiskContent = tvMediumRiskContent;
    this.tvMediumRiskSubtitle = tvMediumRiskSubtitle;
    this.tvMediumRiskTitle = tvMediumRiskTitle;
    this.tvStopOutContent = tvStopOutContent;
    this.tvStopOutSubtitle = tvStopOutSubtitle;
    this.tvStopOutTitle = tvStopOutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTradeTipMarginLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTradeTipMarginLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done afterwards by addView, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_trade_tip_margin_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTradeTipMarginLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup yields null the break leaves id on
    // that view; for example, if ivArrow and llMore resolve but tvHighRiskContent does not, the
    // message names R.id.tvHighRiskContent and the eleven remaining lookups are skipped.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Same pattern as the others, but the resource id uses underscores while the field is
      // llMore.
      id = R.id.ll_more;
      LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tvHighRiskContent;
      TextView tvHighRiskContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighRiskContent == null) {
        break missingId;
      }

      id = R.id.tvHighRiskSubtitle;
      TextView tvHighRiskSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighRiskSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHighRiskTitle;
      TextView tvHighRiskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighRiskTitle == null) {
        break missingId;
      }

      id = R.id.tvLowRiskContent;
      TextView tvLowRiskContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowRiskContent == null) {
        break missingId;
      }

      id = R.id.tvLowRiskSubtitle;
      TextView tvLowRiskSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowRiskSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLowRiskTitle;
      TextView tvLowRiskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowRiskTitle == null) {
        break missingId;
      }

      id = R.id.tvMediumRiskContent;
      TextView tvMediumRiskContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMediumRiskContent == null) {
        break missingId;
      }

      id = R.id.tvMediumRiskSubtitle;
      TextView tvMediumRiskSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMediumRiskSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMediumRiskTitle;
      TextView tvMediumRiskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMediumRiskTitle == null) {
        break missingId;
      }

      id = R.id.tvStopOutContent;
      TextView tvStopOutContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopOutContent == null) {
        break missingId;
      }

      id = R.id.tvStopOutSubtitle;
      TextView tvStopOutSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopOutSubtitle == null) {
        break missingId;
      }

      id = R.id.tvStopOutTitle;
      TextView tvStopOutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopOutTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new LayoutBottomTradeTipMarginLevelBinding((LinearLayout) rootView, ivArrow, llMore,
          tvHighRiskContent, tvHighRiskSubtitle, tvHighRiskTitle, tvLowRiskContent,
          tvLowRiskSubtitle, tvLowRiskTitle, tvMediumRiskContent, tvMediumRiskSubtitle,
          tvMediumRiskTitle, tvStopOutContent, tvStopOutSubtitle, tvStopOutTitle);
    }
    // Entered only by a break; the resource name string makes the failure identify the layout
    // entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
