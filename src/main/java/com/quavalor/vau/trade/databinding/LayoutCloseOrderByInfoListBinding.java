/*
 * Binds the close-order info list layout: a ConstraintLayout root with a title and four content
 * text views. inflate always inflates without attaching and adds the root to the parent itself
 * only when asked; bind then looks up each child by id. The first view that is not found ends the
 * lookup, and its resource name is reported in a NullPointerException.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references, which are fixed at construction; instances are made
 * only by bind.
 */
public final class LayoutCloseOrderByInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView contentFirst;

  @NonNull
  public final AuFontTextView contentForth;

  @NonNull
  public final AuFontTextView contentSecond;

  @NonNull
  public final AuFontTextView contentThird;

  @NonNull
  public final AuFontTextView title;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists.
   */
  private LayoutCloseOrderByInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView contentFirst, @NonNull AuFontTextView contentForth,
      @NonNull AuFontTextView contentSecond, @NonNull AuFontTextView contentThird,
      @NonNull AuFontTextView title) {
    this.rootView = rootView;
    this.contentFirst = contentFirst;
    this.contentForth = contentForth;
    this.contentSecond = contentSecond;
    this.contentThird = contentThird;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloseOrderByInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutCloseOrderByInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root itself; if it were attached by
    // the inflater, the parent would be returned instead and the cast in bind would fail.
    View root = inflater.inflate(R.layout.layout_close_order_by_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five children in a fixed order. Each null result breaks out of the labeled block
   * with id still holding the id that failed, so only the first missing view is named. A root that
   * is not a ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public static LayoutCloseOrderByInfoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_first;
      AuFontTextView contentFirst = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentFirst == null) {
        break missingId;
      }

      id = R.id.content_forth;
      AuFontTextView contentForth = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentForth == null) {
        break missingId;
      }

      id = R.id.content_second;
      AuFontTextView contentSecond = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentSecond == null) {
        break missingId;
      }

      id = R.id.content_third;
      AuFontTextView contentThird = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentThird == null) {
        break missingId;
      }

      id = R.id.title;
      AuFontTextView title = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCloseOrderByInfoListBinding((ConstraintLayout) rootView, contentFirst,
          contentForth, contentSecond, contentThird, title);
    }
    // Turns the numeric id into its resource name for the message; it is reached only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
