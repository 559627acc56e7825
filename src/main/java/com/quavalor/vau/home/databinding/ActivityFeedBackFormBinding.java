/*
 * Binds the feedback form layout: bind fetches the multi-line feedback input, the header bar and
 * the submit button by id, and keeps them with the root in final fields. Here the header is a
 * HeaderBar rather than an AuTitle, so the cast depends on the layout declaring that widget type.
 * inflate attaches the root only on request and then delegates to bind.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuMultiLineInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeedBackFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuMultiLineInput etFeedBacks;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuButton tvSubmit;

  private ActivityFeedBackFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuMultiLineInput etFeedBacks, @NonNull HeaderBar mHeaderBar,
      @NonNull AuButton tvSubmit) {
    this.rootView = rootView;
    this.etFeedBacks = etFeedBacks;
    this.mHeaderBar = mHeaderBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etFeedBacks;
      // findChildViewById searches only beneath rootView, so an id placed on the root itself would
      // not be found here.
      AuMultiLineInput etFeedBacks = (AuMultiLineInput) ViewBindings.findChildViewById(rootView, id);
      if (etFeedBacks == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AuButton tvSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityFeedBackFormBinding((ConstraintLayout) rootView, etFeedBacks, mHeaderBar,
          tvSubmit);
    }
    // Only one view is named: with several missing, the message reports the first in the order
    // etFeedBacks, mHeaderBar, tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
