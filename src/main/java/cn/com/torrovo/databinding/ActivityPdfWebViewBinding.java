/*
 * Binds the PDF web view screen layout. inflate builds the tree from its layout resource and
 * passes the root to bind, which finds the frame container and the title include and keeps them in
 * final fields. getRoot returns the root ConstraintLayout that the caller installs as content. A
 * missing frame or title makes bind throw before any binding object exists.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * A view binding class for the layout "activity_pdf_web_view.xml".
 */
public final class ActivityPdfWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  private ActivityPdfWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull IncludeMainTitleBinding loginTitleView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loginTitleView = loginTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfWebViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      // frame_layout is checked before the title, so if both are absent the error names
      // frame_layout.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      // The cast assumes the layout's top view is a ConstraintLayout. A root of another type ends
      // in a ClassCastException here instead of the missing-view error.
      return new ActivityPdfWebViewBinding((ConstraintLayout) rootView, frameLayout,
          binding_loginTitleView);
    }
    // getResourceName turns the numeric ID into the package:type/name form, giving a message such
    // as one ending in id/login_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
