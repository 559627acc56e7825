/*
 * Caches direct references to eleven views of a merge-style layout: a title row, badge row, lottie
 * star, summary texts, a list and card background pieces. inflate places the layout's children
 * directly into the caller's parent and then binds that parent, so getRoot returns the caller's
 * container. bind resolves every id in declaration order and throws on the first one it cannot
 * find, so a binding never holds a null view. The fields are final and set only by the private
 * constructor.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsMergePanelSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final LinearLayout llBadges;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LottieAnimationView mLottieStar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final Space spaceCardBottom;

  @NonNull
  public final AuFontTextView tvSentiment;

  @NonNull
  public final AuFontTextView tvSummary;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AuFontTextView tvVolatility;

  /**
   * Declared as plain View, so bind applies no cast here and a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View viewCardBg;

  private ReachAiNewsMergePanelSummaryBinding(@NonNull View rootView, @NonNull Flow flow,
      @NonNull LinearLayout llBadges, @NonNull LinearLayout llTitle,
      @NonNull LottieAnimationView mLottieStar, @NonNull RecyclerView mRecyclerView,
      @NonNull Space spaceCardBottom, @NonNull AuFontTextView tvSentiment,
      @NonNull AuFontTextView tvSummary, @NonNull AuFontTextView tvTitle,
      @NonNull AuFontTextView tvVolatility, @NonNull View viewCardBg) {
    this.rootView = rootView;
    this.flow = flow;
    this.llBadges = llBadges;
    this.llTitle = llTitle;
    this.mLottieStar = mLottieStar;
    this.mRecyclerView = mRecyclerView;
    this.spaceCardBottom = spaceCardBottom;
    this.tvSentiment = tvSentiment;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.tvVolatility = tvVolatility;
    this.viewCardBg = viewCardBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsMergePanelSummaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores its id before searching, so after a break id names exactly the view that
    // failed. Views found earlier are discarded, and later ids are never checked.
    missingId: {
      id = R.id.flow;
      // A view with this id that is not a Flow causes a ClassCastException here rather than the
      // missing-view error below.
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.llBadges;
      LinearLayout llBadges = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBadges == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mLottieStar;
      // The Lottie view is cast like any other and gets no special handling: it is only located,
      // not configured or started.
      LottieAnimationView mLottieStar = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (mLottieStar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.spaceCardBottom;
      Space spaceCardBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceCardBottom == null) {
        break missingId;
      }

      id = R.id.tvSentiment;
      AuFontTextView tvSentiment = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSentiment == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      AuFontTextView tvSummary = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVolatility;
      AuFontTextView tvVolatility = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolatility == null) {
        break missingId;
      }

      id = R.id.viewCardBg;
      // No cast is needed because the field type is View, so only absence can fail this step.
      View viewCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new ReachAiNewsMergePanelSummaryBinding(rootView, flow, llBadges, llTitle, mLottieStar,
          mRecyclerView, spaceCardBottom, tvSentiment, tvSummary, tvTitle, tvVolatility,
          viewCardBg);
    }
    // For example, if llTitle is missing, the loop exits with id equal to R.id.llTitle, and the
    // message ends with its full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReachAiNewsMergePanelSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent, since a merge layout cannot be inflated without a
    // container to receive them.
    inflater.inflate(R.layout.reach_ai_news_merge_panel_summary, parent);
    return bind(parent);
  }
}
