/*
 * Binds the one required view, tvDisclaimer, of the
 * reach_ai_news_dialog_market_preview_type_descriptions layout, whose root is a LinearLayout;
 * inflate builds the tree, and bind checks that single id and builds the instance.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuFontTextView tvDisclaimer;

  private ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AuFontTextView tvDisclaimer) {
    this.rootView = rootView;
    this.tvDisclaimer = tvDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so the inflater returns the new root; the parent only supplies layout
    // params, and addView below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reach_ai_news_dialog_market_preview_type_descriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding bind(@NonNull View rootView) {
    // With only one view to find, no labelled block is needed: a null result throws straight away,
    // naming the id by its resource name.
    int id = R.id.tvDisclaimer;
    AuFontTextView tvDisclaimer = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvDisclaimer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout, otherwise it throws a
    // ClassCastException.
    return new ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding((LinearLayout) rootView,
        tvDisclaimer);
  }
}
