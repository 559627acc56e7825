/*
 * Binds an image dialog layout with a ConstraintLayout root to two ImageFilterView children, a
 * close control and an event image. Either inflate overload creates the layout and passes it to
 * bind, which looks up both children and constructs the holder only when both are present.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogMainDisplayImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageFilterView, so ConstraintLayout's image filtering and rounding attributes are available
   * on it without a cast.
   */
  @NonNull
  public final ImageFilterView closeEventView;

  @NonNull
  public final ImageFilterView ivEvent;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private DialogMainDisplayImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView closeEventView, @NonNull ImageFilterView ivEvent) {
    this.rootView = rootView;
    this.closeEventView = closeEventView;
    this.ivEvent = ivEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainDisplayImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainDisplayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout parameters; attaching is done below, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_main_display_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainDisplayImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names closeEventView rather
      // than iv_event.
      id = R.id.closeEventView;
      ImageFilterView closeEventView = ViewBindings.findChildViewById(rootView, id);
      if (closeEventView == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageFilterView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogMainDisplayImageBinding((ConstraintLayout) rootView, closeEventView, ivEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
