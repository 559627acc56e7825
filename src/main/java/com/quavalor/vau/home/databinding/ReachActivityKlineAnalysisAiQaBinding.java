/*
 * Turns the reach_activity_kline_analysis_ai_qa layout into one object holding typed references to
 * its ConstraintLayout root and five child views. The inflate overloads parse the layout and pass
 * its root to bind. bind looks up each child in field order and constructs the binding only after
 * all five are found. A missing child makes bind throw a NullPointerException that names the id,
 * so no instance has a null field.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * K-line analysis AI Q&A activity binder.
 */
public final class ReachActivityKlineAnalysisAiQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottomGuide;

  @NonNull
  public final AppCompatImageView ivScrollDown;

  @NonNull
  public final LinearLayout llTurns;

  @NonNull
  public final NestedScrollView mContentScroll;

  @NonNull
  public final AuTitle mHeaderBar;

  private ReachActivityKlineAnalysisAiQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottomGuide, @NonNull AppCompatImageView ivScrollDown,
      @NonNull LinearLayout llTurns, @NonNull NestedScrollView mContentScroll,
      @NonNull AuTitle mHeaderBar) {
    this.rootView = rootView;
    this.flBottomGuide = flBottomGuide;
    this.ivScrollDown = ivScrollDown;
    this.llTurns = llTurns;
    this.mContentScroll = mContentScroll;
    this.mHeaderBar = mHeaderBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachActivityKlineAnalysisAiQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for adding getRoot to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachActivityKlineAnalysisAiQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout's root, not the parent, while
    // the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.reach_activity_kline_analysis_ai_qa, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachActivityKlineAnalysisAiQaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the code after this block with id still holding the missing id.
    // Because the order is fixed, a layout lacking both llTurns and mHeaderBar reports only
    // llTurns.
    missingId:
    {
      id = R.id.flBottomGuide;
      FrameLayout flBottomGuide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBottomGuide == null) {
        break missingId;
      }

      id = R.id.ivScrollDown;
      AppCompatImageView ivScrollDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScrollDown == null) {
        break missingId;
      }

      id = R.id.llTurns;
      LinearLayout llTurns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTurns == null) {
        break missingId;
      }

      id = R.id.mContentScroll;
      NestedScrollView mContentScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mContentScroll == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      // The cast requires the view under this id to be an AuTitle; any other type throws
      // ClassCastException.
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's top level.
      return new ReachActivityKlineAnalysisAiQaBinding((ConstraintLayout) rootView, flBottomGuide,
          ivScrollDown, llTurns, mContentScroll, mHeaderBar);
    }
    // The message ends with the resource's type and entry name, for example id/mContentScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
