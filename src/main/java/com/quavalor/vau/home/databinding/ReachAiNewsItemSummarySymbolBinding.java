/*
 * Binds one inflated layout whose root is a LinearLayout, with an image view and two text views
 * under it. inflate creates the view and hands it to bind, which looks up the three children by
 * id. bind then either builds the binding or throws NullPointerException naming the first id not
 * found.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file 'reach_ai_news_item_summary_symbol.xml'.
 */
public final class ReachAiNewsItemSummarySymbolBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSymbolLogo;

  @NonNull
  public final AuFontTextView tvChange;

  @NonNull
  public final AuFontTextView tvSymbolName;

  private ReachAiNewsItemSummarySymbolBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSymbolLogo, @NonNull AuFontTextView tvChange,
      @NonNull AuFontTextView tvSymbolName) {
    this.rootView = rootView;
    this.ivSymbolLogo = ivSymbolLogo;
    this.tvChange = tvChange;
    this.tvSymbolName = tvSymbolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsItemSummarySymbolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsItemSummarySymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. addView attaches it only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.reach_ai_news_item_summary_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsItemSummarySymbolBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With three lookups there are three break points, and the first null result decides which id
    // is reported below.
    missingId: {
      id = R.id.ivSymbolLogo;
      AppCompatImageView ivSymbolLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolLogo == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AuFontTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvSymbolName;
      AuFontTextView tvSymbolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolName == null) {
        break missingId;
      }

      // Throws ClassCastException here if the bound view is not a LinearLayout.
      return new ReachAiNewsItemSummarySymbolBinding((LinearLayout) rootView, ivSymbolLogo,
          tvChange, tvSymbolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
