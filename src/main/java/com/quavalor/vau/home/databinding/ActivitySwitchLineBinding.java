/*
 * Holds the ConstraintLayout root of the activity_switch_line layout and four children: an AuTitle
 * header, a RecyclerView, a tvNext text view and a plain View named viewSplit. An instance is
 * built only through bind, called directly or from inflate, and only when every child is found.
 * The first id missing in lookup order becomes a NullPointerException that names it.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySwitchLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In this layout the id mHeaderBar holds an AuTitle, so the cast in bind fails with
   * ClassCastException if that view is changed to another class.
   */
  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View viewSplit;

  private ActivitySwitchLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTitle mHeaderBar, @NonNull RecyclerView mRecyclerView, @NonNull TextView tvNext,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.tvNext = tvNext;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment is done separately so that bind is
    // handed the layout's root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_switch_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewSplit;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      return new ActivitySwitchLineBinding((ConstraintLayout) rootView, mHeaderBar, mRecyclerView,
          tvNext, viewSplit);
    }
    // For example, if the layout had no tvNext, the first two lookups succeed, id stays
    // R.id.tvNext, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
