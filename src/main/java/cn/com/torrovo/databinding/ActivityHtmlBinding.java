/*
 * Binds R.layout.activity_html: the included title bar, a BridgeWebView and a PDFView under a
 * ConstraintLayout root. bind looks up the three ids in order, wraps the title include in
 * IncludeMainTitleBinding, and returns an instance only if all three exist. inflate just creates
 * the tree and delegates to bind. Both the web view and the PDF view are required, so the layout
 * must contain both for binding to succeed.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.pdfview.PDFView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ActivityHtmlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final BridgeWebView mWebView;

  @NonNull
  public final PDFView pdfView;

  private ActivityHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull BridgeWebView mWebView,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.mWebView = mWebView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; attaching, if requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.activity_html, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The include's root is wrapped so its inner views are reached through loginTitleView.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mWebView;
      // The view under mWebView must be a BridgeWebView, or the assignment throws
      // ClassCastException.
      BridgeWebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityHtmlBinding((ConstraintLayout) rootView, binding_loginTitleView, mWebView,
          pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
