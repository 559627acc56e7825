/*
 * Binds one inflated layout whose root is a ConstraintLayout holding an image view and four text
 * views, and exposes each as a final field. The inflate overloads build the view and pass it to
 * bind. bind checks the five children in a fixed order and builds the binding through the private
 * constructor only when all are present; otherwise it throws NullPointerException naming the first
 * absent id.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file 'reach_ai_news_item_panel_opportunity.xml'.
 */
public final class ReachAiNewsItemPanelOpportunityBinding implements ViewBinding {
  /**
   * Set from the view given to bind, after the cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSymbolLogo;

  @NonNull
  public final AuFontTextView tvDescription;

  @NonNull
  public final AuFontTextView tvMoveLabel;

  @NonNull
  public final AuFontTextView tvMovePercent;

  @NonNull
  public final AuFontTextView tvSymbol;

  /**
   * Reachable only through bind, so none of the five child fields can hold null.
   */
  private ReachAiNewsItemPanelOpportunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSymbolLogo, @NonNull AuFontTextView tvDescription,
      @NonNull AuFontTextView tvMoveLabel, @NonNull AuFontTextView tvMovePercent,
      @NonNull AuFontTextView tvSymbol) {
    this.rootView = rootView;
    this.ivSymbolLogo = ivSymbolLogo;
    this.tvDescription = tvDescription;
    this.tvMoveLabel = tvMoveLabel;
    this.tvMovePercent = tvMovePercent;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsItemPanelOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsItemPanelOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself, and a given parent still
    // supplies its layout parameters. The conditional addView does the attaching, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.reach_ai_news_item_panel_opportunity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsItemPanelOpportunityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of lookups decides which id is reported: if ivSymbolLogo and tvDescription exist
    // but tvMoveLabel does not, the break happens at tvMoveLabel, and tvMovePercent and tvSymbol
    // are never searched.
    missingId: {
      id = R.id.ivSymbolLogo;
      AppCompatImageView ivSymbolLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolLogo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AuFontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMoveLabel;
      AuFontTextView tvMoveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveLabel == null) {
        break missingId;
      }

      id = R.id.tvMovePercent;
      AuFontTextView tvMovePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvMovePercent == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all children are found.
      return new ReachAiNewsItemPanelOpportunityBinding((ConstraintLayout) rootView, ivSymbolLogo,
          tvDescription, tvMoveLabel, tvMovePercent, tvSymbol);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
