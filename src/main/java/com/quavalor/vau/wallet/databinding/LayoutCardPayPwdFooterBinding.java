/*
 * Holds typed references to four children of the layout_card_pay_pwd_footer layout under a
 * ConstraintLayout root: one Space and three AppCompatTextViews. Only bind builds it. Either
 * inflate overload reaches bind after inflating the layout, or a caller may invoke bind directly
 * on a tree it already has.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCardPayPwdFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AppCompatTextView tvIfReject;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvReject;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private LayoutCardPayPwdFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space spaceTop, @NonNull AppCompatTextView tvIfReject,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvReject) {
    this.rootView = rootView;
    this.spaceTop = spaceTop;
    this.tvIfReject = tvIfReject;
    this.tvNext = tvNext;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardPayPwdFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardPayPwdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off so that root is the layout's own view; parent, if
    // given, only provides layout params. The manual addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_pay_pwd_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardPayPwdFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is space_top while the field is spaceTop, so a search for one spelling
      // will not find the other.
      id = R.id.space_top;
      Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tvIfReject;
      // The cast throws ClassCastException if a view with this id exists but is not an
      // AppCompatTextView.
      AppCompatTextView tvIfReject = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIfReject == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvReject;
      AppCompatTextView tvReject = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCardPayPwdFooterBinding((ConstraintLayout) rootView, spaceTop, tvIfReject,
          tvNext, tvReject);
    }
    // Reached only through a break. For example, if spaceTop and tvIfReject were found but tvNext
    // was not, id holds R.id.tvNext and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
