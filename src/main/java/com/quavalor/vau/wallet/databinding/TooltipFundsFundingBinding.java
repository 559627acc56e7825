/*
 * Wraps a layout consisting of one AuToolTip, which is both the root and the toolTip field; bind
 * only checks for null and casts.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuToolTip;

import androidx.viewbinding.ViewBinding;

public final class TooltipFundsFundingBinding implements ViewBinding {
  @NonNull
  private final AuToolTip rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final AuToolTip toolTip;

  private TooltipFundsFundingBinding(@NonNull AuToolTip rootView, @NonNull AuToolTip toolTip) {
    this.rootView = rootView;
    this.toolTip = toolTip;
  }

  @Override
  @NonNull
  public AuToolTip getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipFundsFundingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipFundsFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is added to it afterwards just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_funds_funding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipFundsFundingBinding bind(@NonNull View rootView) {
    // Runtime guard, since casting null would succeed and yield a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    AuToolTip toolTip = (AuToolTip) rootView;

    return new TooltipFundsFundingBinding((AuToolTip) rootView, toolTip);
  }
}
