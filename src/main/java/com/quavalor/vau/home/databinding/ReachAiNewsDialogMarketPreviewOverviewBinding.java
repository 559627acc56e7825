/*
 * Binds the nine required views of the reach_ai_news_dialog_market_preview_overview layout, whose
 * root is a LinearLayout, to final fields. inflate builds the tree and passes its root to bind,
 * and bind finds each view by id in a fixed order. bind throws on the first view that is missing
 * and builds the instance only after all nine are found, so no field is ever null.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsDialogMarketPreviewOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so a root of another type
   * ends in a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuDivider divider;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final AuFontTextView tvDisclaimer;

  @NonNull
  public final AuFontTextView tvSentimentDesc;

  @NonNull
  public final AuFontTextView tvSentimentTitle;

  @NonNull
  public final AuFontTextView tvSentimentValue;

  @NonNull
  public final AuFontTextView tvVolatilityDesc;

  @NonNull
  public final AuFontTextView tvVolatilityTitle;

  @NonNull
  public final AuFontTextView tvVolatilityValue;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private ReachAiNewsDialogMarketPreviewOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull AuDivider divider, @NonNull LinearLayout llMore,
      @NonNull AuFontTextView tvDisclaimer, @NonNull AuFontTextView tvSentimentDesc,
      @NonNull AuFontTextView tvSentimentTitle, @NonNull AuFontTextView tvSentimentValue,
      @NonNull AuFontTextView tvVolatilityDesc, @NonNull AuFontTextView tvVolatilityTitle,
      @NonNull AuFontTextView tvVolatilityValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.llMore = llMore;
    this.tvDisclaimer = tvDisclaimer;
    this.tvSentimentDesc = tvSentimentDesc;
    this.tvSentimentTitle = tvSentimentTitle;
    this.tvSentimentValue = tvSentimentValue;
    this.tvVolatilityDesc = tvVolatilityDesc;
    this.tvVolatilityTitle = tvVolatilityTitle;
    this.tvVolatilityValue = tvVolatilityValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no container
   * to resolve against.
   */
  @NonNull
  public static ReachAiNewsDialogMarketPreviewOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsDialogMarketPreviewOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so the inflater returns the new root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.reach_ai_news_dialog_market_preview_overview, parent, false);
    // attachToParent true with a null parent calls addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsDialogMarketPreviewOverviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // For example, with llMore absent, divider is found, the break leaves id at R.id.llMore, and
    // the seven later lookups are skipped.
    missingId: {
      id = R.id.divider;
      // The cast throws a ClassCastException if a view with this id exists but is not an
      // AuDivider.
      AuDivider divider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      AuFontTextView tvDisclaimer = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvSentimentDesc;
      AuFontTextView tvSentimentDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSentimentDesc == null) {
        break missingId;
      }

      id = R.id.tvSentimentTitle;
      AuFontTextView tvSentimentTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSentimentTitle == null) {
        break missingId;
      }

      id = R.id.tvSentimentValue;
      AuFontTextView tvSentimentValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSentimentValue == null) {
        break missingId;
      }

      id = R.id.tvVolatilityDesc;
      AuFontTextView tvVolatilityDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolatilityDesc == null) {
        break missingId;
      }

      id = R.id.tvVolatilityTitle;
      AuFontTextView tvVolatilityTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolatilityTitle == null) {
        break missingId;
      }

      id = R.id.tvVolatilityValue;
      AuFontTextView tvVolatilityValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolatilityValue == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new ReachAiNewsDialogMarketPreviewOverviewBinding((LinearLayout) rootView, divider,
          llMore, tvDisclaimer, tvSentimentDesc, tvSentimentTitle, tvSentimentValue,
          tvVolatilityDesc, tvVolatilityTitle, tvVolatilityValue);
    }
    // Reached only by a break; getResourceName gives the readable name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
