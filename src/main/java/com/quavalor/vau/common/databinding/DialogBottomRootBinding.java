/*
 * Binds the dialog_bottom_root layout to typed fields, so callers reach its five child views
 * without repeated id lookups. Either inflate overload creates the layout and hands the root to
 * bind. bind looks up each child by id, stops at the first one absent and otherwise builds the
 * holder. The root must be a ConstraintLayout and each child must match its field's type, or the
 * casts throw ClassCastException.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout layoutDialogBg;

  @NonNull
  public final ViewStub stubTitle;

  @NonNull
  public final View topView;

  @NonNull
  public final View viewLine;

  private DialogBottomRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout layoutDialogBg,
      @NonNull ViewStub stubTitle, @NonNull View topView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.container = container;
    this.layoutDialogBg = layoutDialogBg;
    this.stubTitle = stubTitle;
    this.topView = topView;
    this.viewLine = viewLine;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomRootBinding bind(@NonNull View view) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // Checks run in a fixed order and stop at the first miss. If container and viewLine are both
    // absent, id is left at R.id.container and only that name is reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutDialogBg;
      FrameLayout layoutDialogBg = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (layoutDialogBg == null) {
        break missingId;
      }

      id = R.id.stubTitle;
      ViewStub stubTitle = (ViewStub) ViewBindings.findChildViewById(view, id);
      if (stubTitle == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(view, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(view, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogBottomRootBinding((ConstraintLayout) view, container, layoutDialogBg,
          stubTitle, topView, viewLine);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBottomRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params suited to parent. The
    // root is then added by hand only when asked, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_bottom_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
