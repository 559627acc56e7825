/*
 * Wraps the common_vs_html_pdf layout, whose root is itself a PdfRendererView, so the binding
 * looks nothing up. bind casts the given view and stores it as both getRoot() and pdfView. The
 * inflate overloads inflate that layout and pass its root to bind.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;
import com.rajat.pdfviewer.PdfRendererView;

import androidx.viewbinding.ViewBinding;

public final class CommonVsHtmlPdfBinding implements ViewBinding {
  @NonNull
  private final PdfRendererView rootView;

  @NonNull
  public final PdfRendererView pdfView;

  private CommonVsHtmlPdfBinding(@NonNull PdfRendererView rootView,
      @NonNull PdfRendererView pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public PdfRendererView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVsHtmlPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVsHtmlPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_vs_html_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVsHtmlPdfBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup follows; without it a null would be cast and stored
    // silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    PdfRendererView pdfView = (PdfRendererView) rootView;

    return new CommonVsHtmlPdfBinding(pdfView, pdfView);
  }
}
