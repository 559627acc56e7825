/*
 * Binds a third card-style step layout. It differs from the other two step bindings by holding an
 * upward arrow, ivArrowUp, in place of a downward one. bind resolves the root ConstraintLayout,
 * the inner card and the five text views, and every inflate path ends there. A missing child ends
 * binding with a NullPointerException that names it, and no partial binding is returned.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutKlineOneTapTradeGuide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  /**
   * This field is looked up under R.id.ivArrowUp, so the layout must define that id. The
   * downward-arrow id used by the other step layouts would not satisfy the lookup.
   */
  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  private LayoutKlineOneTapTradeGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ImageView ivArrowUp, @NonNull TextView tvContent,
      @NonNull TextView tvNext, @NonNull TextView tvSkip, @NonNull TextView tvStep,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivArrowUp = ivArrowUp;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKlineOneTapTradeGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller attaches the root later if it needs to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKlineOneTapTradeGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when the root is not attached, parent decides which layout-param type the root's XML
    // attributes are read into.
    View root = inflater.inflate(R.layout.layout_kline_one_tap_trade_guide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKlineOneTapTradeGuide3Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.ivArrowUp;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after clCard, ivArrowUp and the five text views have all been found.
      // A root of another type throws a ClassCastException here instead of the missing-view error.
      return new LayoutKlineOneTapTradeGuide3Binding((ConstraintLayout) rootView, clCard, ivArrowUp,
          tvContent, tvNext, tvSkip, tvStep, tvTitle);
    }
    // id holds the last id assigned before the break. For example, a missing tvContent yields a
    // message ending in id/tvContent, and the four text views after it go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
