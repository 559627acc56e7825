/*
 * Gives typed access to the views of the home trend-line layout, so callers reach each child
 * through a final field instead of repeated id lookups. inflate attaches the layout's views
 * directly into a caller-supplied parent and hands that parent to bind, so the parent becomes the
 * binding's root. bind resolves all sixteen children in a fixed order and builds the binding only
 * when every one is found; otherwise it throws with the resource name of the first id it could not
 * find. Nothing is cached between calls, and each bind returns a new instance.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.common.R;
import com.torrovo.ui.component.SmoothLineShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: every field is final and set once in the private constructor, which only bind
 * calls.
 */
public final class LayoutHomeTrendLineViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when built through inflate this is the parent the views were
   * attached to, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout failLayout;

  @NonNull
  public final AppCompatTextView failText;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed as the Lottie view so callers can drive its animation without a cast.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView maxDate;

  @NonNull
  public final TextView minDate;

  @NonNull
  public final AppCompatTextView retryBtn;

  @NonNull
  public final SmoothLineShadowView trendChartLine;

  /**
   * Looked up without a cast, so any View subclass carrying this id satisfies bind.
   */
  @NonNull
  public final View trendChartMask;

  @NonNull
  public final LinearLayout trendChartMenu;

  @NonNull
  public final LinearLayout trendDateMenu;

  @NonNull
  public final TextView tv180D;

  @NonNull
  public final TextView tv30D;

  @NonNull
  public final TextView tv360D;

  @NonNull
  public final TextView tv7D;

  @NonNull
  public final TextView tv90D;

  /**
   * Stores references only; the presence checks and casts all happen in bind before this runs.
   */
  private LayoutHomeTrendLineViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout failLayout, @NonNull AppCompatTextView failText,
      @NonNull Guideline guideline, @NonNull LottieAnimationView loadingView,
      @NonNull TextView maxDate, @NonNull TextView minDate, @NonNull AppCompatTextView retryBtn,
      @NonNull SmoothLineShadowView trendChartLine, @NonNull View trendChartMask,
      @NonNull LinearLayout trendChartMenu, @NonNull LinearLayout trendDateMenu,
      @NonNull TextView tv180D, @NonNull TextView tv30D, @NonNull TextView tv360D,
      @NonNull TextView tv7D, @NonNull TextView tv90D) {
    this.rootView = rootView;
    this.failLayout = failLayout;
    this.failText = failText;
    this.guideline = guideline;
    this.loadingView = loadingView;
    this.maxDate = maxDate;
    this.minDate = minDate;
    this.retryBtn = retryBtn;
    this.trendChartLine = trendChartLine;
    this.trendChartMask = trendChartMask;
    this.trendChartMenu = trendChartMenu;
    this.trendDateMenu = trendDateMenu;
    this.tv180D = tv180D;
    this.tv30D = tv30D;
    this.tv360D = tv360D;
    this.tv7D = tv7D;
    this.tv90D = tv90D;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate here always attaches, so there is no attachToParent flag and parent is
   * required.
   */
  @NonNull
  public static LayoutHomeTrendLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check on top of the annotation, so a null parent fails at once with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is dropped
    // because bind searches parent directly.
    inflater.inflate(R.layout.layout_home_trend_line_view, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose descendants carry the sixteen ids; rootView itself is kept as the root
   * without being checked or cast.
   */
  @NonNull
  public static LayoutHomeTrendLineViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fail_layout;
      // If a view with this id exists but is not a ConstraintLayout, the cast throws
      // ClassCastException instead of the missing-view error below.
      ConstraintLayout failLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.fail_text;
      AppCompatTextView failText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.maxDate;
      TextView maxDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxDate == null) {
        break missingId;
      }

      id = R.id.minDate;
      TextView minDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minDate == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      AppCompatTextView retryBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.trendChartLine;
      SmoothLineShadowView trendChartLine = (SmoothLineShadowView) ViewBindings.findChildViewById(rootView, id);
      if (trendChartLine == null) {
        break missingId;
      }

      id = R.id.trendChartMask;
      View trendChartMask = ViewBindings.findChildViewById(rootView, id);
      if (trendChartMask == null) {
        break missingId;
      }

      id = R.id.trendChartMenu;
      LinearLayout trendChartMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trendChartMenu == null) {
        break missingId;
      }

      id = R.id.trendDateMenu;
      LinearLayout trendDateMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trendDateMenu == null) {
        break missingId;
      }

      id = R.id.tv180D;
      TextView tv180D = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv180D == null) {
        break missingId;
      }

      id = R.id.tv30D;
      TextView tv30D = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv30D == null) {
        break missingId;
      }

      id = R.id.tv360D;
      TextView tv360D = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv360D == null) {
        break missingId;
      }

      id = R.id.tv7D;
      TextView tv7D = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv7D == null) {
        break missingId;
      }

      id = R.id.tv90D;
      TextView tv90D = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv90D == null) {
        break missingId;
      }

      return new LayoutHomeTrendLineViewBinding(rootView, failLayout, failText, guideline,
          loadingView, maxDate, minDate, retryBtn, trendChartLine, trendChartMask, trendChartMenu,
          trendDateMenu, tv180D, tv30D, tv360D, tv7D, tv90D);
    }
    // id still holds the value set just before the failed lookup, so if fail_text is absent the
    // message names fail_text even though fail_layout was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
