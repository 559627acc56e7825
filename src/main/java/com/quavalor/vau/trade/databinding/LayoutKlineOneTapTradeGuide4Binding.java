/*
 * Gives typed access to the views of the layout_kline_one_tap_trade_guide4 layout, so callers can
 * use clCard, ivArrowUp and the four text views as fields instead of searching for them. Both
 * inflate overloads build the view tree and then call bind. bind finds every child by id and calls
 * the private constructor only once all six are found, so each public field is non-null for the
 * life of the binding. If any child is missing, bind throws a NullPointerException and no partly
 * filled binding is returned.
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

public final class LayoutKlineOneTapTradeGuide4Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires; it is
   * the view a caller adds to a tree or already holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  private LayoutKlineOneTapTradeGuide4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ImageView ivArrowUp, @NonNull TextView tvContent,
      @NonNull TextView tvNext, @NonNull TextView tvStep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivArrowUp = ivArrowUp;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKlineOneTapTradeGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so whoever adds
    // the returned root to a container supplies them then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKlineOneTapTradeGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false makes the root's layout attributes become
    // LayoutParams for that parent type, while the inflated root, not the parent, is returned.
    // Attaching then happens by hand, so parent must be non-null whenever attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_kline_one_tap_trade_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKlineOneTapTradeGuide4Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.clCard;
      ConstraintLayout clCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.ivArrowUp;
      ImageView ivArrowUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new LayoutKlineOneTapTradeGuide4Binding((ConstraintLayout) rootView, clCard, ivArrowUp,
          tvContent, tvNext, tvStep, tvTitle);
    }
    // id still holds the last id tried, so the message names the first absent child in lookup
    // order. For example, if tvNext and tvTitle are both gone, the checks stop at tvNext and the
    // text ends in its resource name, of the form package:id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
