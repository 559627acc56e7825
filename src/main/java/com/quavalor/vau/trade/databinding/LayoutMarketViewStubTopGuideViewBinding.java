/*
 * Gives typed access to the guide text and the close icon in the
 * layout_market_view_stub_top_guide_view layout. Both inflate overloads create the tree and hand
 * its root to bind. bind fetches guideText and then mGuideClose by id and constructs the binding
 * only if both are present. Otherwise it throws a NullPointerException naming the first absent id,
 * so callers never receive a binding with a null field.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMarketViewStubTopGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view in the layout with this id must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView guideText;

  @NonNull
  public final AppCompatImageView mGuideClose;

  private LayoutMarketViewStubTopGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView guideText, @NonNull AppCompatImageView mGuideClose) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.mGuideClose = mGuideClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketViewStubTopGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent LayoutParams; the caller sets them when placing
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketViewStubTopGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the type of LayoutParams built from the root's layout_ attributes;
    // the view is attached by the following addView when requested, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.layout_market_view_stub_top_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketViewStubTopGuideViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.guideText;
      // The cast runs only on a found view, because a null result is checked just after; a view of
      // another class under this id throws ClassCastException.
      AppCompatTextView guideText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.mGuideClose;
      AppCompatImageView mGuideClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mGuideClose == null) {
        break missingId;
      }

      // Both children are known non-null here; the root cast requires the layout to start with a
      // ConstraintLayout.
      return new LayoutMarketViewStubTopGuideViewBinding((ConstraintLayout) rootView, guideText,
          mGuideClose);
    }
    // With only two lookups, the message names guideText if that is missing, and names mGuideClose
    // only if guideText exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
