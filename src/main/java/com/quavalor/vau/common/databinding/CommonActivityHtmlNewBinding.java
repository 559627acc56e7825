/*
 * Binds the common_activity_html_new layout into typed fields: a header bar, a frame that holds a
 * web view, a progress bar and a stub for a PDF view. Both inflate overloads create the layout and
 * pass the root to bind. bind checks that each required child exists before the private
 * constructor runs, so a returned instance never holds a null field.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonActivityHtmlNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final FrameLayout mWebViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This holds the stub itself. Inflating a ViewStub replaces it in the hierarchy, so after that
   * this field still points at the stub and not at the inflated view.
   */
  @NonNull
  public final ViewStub vsPdfView;

  private CommonActivityHtmlNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTitle mHeaderBar, @NonNull FrameLayout mWebViewContainer,
      @NonNull ProgressBar progressBar, @NonNull ViewStub vsPdfView) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mWebViewContainer = mWebViewContainer;
    this.progressBar = progressBar;
    this.vsPdfView = vsPdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityHtmlNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere. The caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityHtmlNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so the root's layout
    // params are built for it. When attachToParent is true, addView below does the attaching, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.common_activity_html_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityHtmlNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it searched for. For
    // example, if progressBar is absent, the exception names progressBar's resource.
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mWebViewContainer;
      FrameLayout mWebViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mWebViewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vsPdfView;
      ViewStub vsPdfView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsPdfView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new CommonActivityHtmlNewBinding((ConstraintLayout) rootView, mHeaderBar,
          mWebViewContainer, progressBar, vsPdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
