/*
 * Holds typed references to eleven child views of one row layout. An instance comes either from
 * inflate, which inflates the layout and passes its root to bind, or from calling bind on an
 * existing root. bind looks up each child by id in a fixed order and throws at the first one that
 * is absent, so an instance exists only when every field is non-null.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.copytrading.R;

public final class ItemMyCopyPublicAgentBinding implements ViewBinding {
  /**
   * The root handed to bind and returned unchanged by getRoot. None of the public fields refers to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copier;

  @NonNull
  public final TextView copierTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView linkTime;

  @NonNull
  public final TextView linkTimeTitle;

  @NonNull
  public final TextView ratio;

  @NonNull
  public final TextView ratioTitle;

  @NonNull
  public final TextView strategy;

  /**
   * The lookup in bind casts to AppCompatTextView, so a view under this id of any class that is
   * not one fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView strategyTitle;

  @NonNull
  public final TextView totalAgentFee;

  @NonNull
  public final TextView totalAgentFeeTitle;

  /**
   * Private, so bind alone creates instances, and only after all eleven lookups have succeeded.
   */
  private ItemMyCopyPublicAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView copier, @NonNull TextView copierTitle, @NonNull View line,
      @NonNull TextView linkTime, @NonNull TextView linkTimeTitle, @NonNull TextView ratio,
      @NonNull TextView ratioTitle, @NonNull TextView strategy,
      @NonNull AppCompatTextView strategyTitle, @NonNull TextView totalAgentFee,
      @NonNull TextView totalAgentFeeTitle) {
    this.rootView = rootView;
    this.copier = copier;
    this.copierTitle = copierTitle;
    this.line = line;
    this.linkTime = linkTime;
    this.linkTimeTitle = linkTimeTitle;
    this.ratio = ratio;
    this.ratioTitle = ratioTitle;
    this.strategy = strategy;
    this.strategyTitle = strategyTitle;
    this.totalAgentFee = totalAgentFee;
    this.totalAgentFeeTitle = totalAgentFeeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCopyPublicAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCopyPublicAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A parent, if given, only shapes the layout params, and
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.item_my_copy_public_agent, parent, false);
    // attachToParent true with a null parent fails at addView, so the two arguments must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCopyPublicAgentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is overwritten before each lookup, so on a break it still holds the id of the view that
    // came back null.
    missingId: {
      id = R.id.copier;
      // A view found under this id that is not a TextView throws ClassCastException here rather
      // than counting as missing.
      TextView copier = ViewBindings.findChildViewById(rootView, id);
      if (copier == null) {
        break missingId;
      }

      id = R.id.copierTitle;
      TextView copierTitle = ViewBindings.findChildViewById(rootView, id);
      if (copierTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linkTime;
      TextView linkTime = ViewBindings.findChildViewById(rootView, id);
      if (linkTime == null) {
        break missingId;
      }

      id = R.id.linkTimeTitle;
      TextView linkTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTimeTitle == null) {
        break missingId;
      }

      id = R.id.ratio;
      TextView ratio = ViewBindings.findChildViewById(rootView, id);
      if (ratio == null) {
        break missingId;
      }

      id = R.id.ratioTitle;
      TextView ratioTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratioTitle == null) {
        break missingId;
      }

      id = R.id.strategy;
      TextView strategy = ViewBindings.findChildViewById(rootView, id);
      if (strategy == null) {
        break missingId;
      }

      id = R.id.strategyTitle;
      AppCompatTextView strategyTitle = ViewBindings.findChildViewById(rootView, id);
      if (strategyTitle == null) {
        break missingId;
      }

      id = R.id.totalAgentFee;
      TextView totalAgentFee = ViewBindings.findChildViewById(rootView, id);
      if (totalAgentFee == null) {
        break missingId;
      }

      id = R.id.totalAgentFeeTitle;
      TextView totalAgentFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalAgentFeeTitle == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The root cast to ConstraintLayout comes only now,
      // so a root of another type fails after the child checks.
      return new ItemMyCopyPublicAgentBinding((ConstraintLayout) rootView, copier, copierTitle,
          line, linkTime, linkTimeTitle, ratio, ratioTitle, strategy, strategyTitle, totalAgentFee,
          totalAgentFeeTitle);
    }
    // The message uses the full resource name rather than the raw integer. If copier is absent, it
    // names copier even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
