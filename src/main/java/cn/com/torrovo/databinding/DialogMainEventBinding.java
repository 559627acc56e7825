/*
 * Binds an event dialog layout with a ConstraintLayout root to two ImageFilterView children, a
 * close control and an event image. The inflate overloads create the layout and delegate to bind.
 * bind resolves both children by ID and either returns a fully populated holder or throws a
 * NullPointerException naming the missing view.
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

public final class DialogMainEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView closeEventView;

  @NonNull
  public final ImageFilterView ivEvent;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private DialogMainEventBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogMainEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does it on request and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_main_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainEventBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Order decides the error: with closeEventView present and iv_event absent, id ends as
      // R.id.iv_event and the message names iv_event.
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

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new DialogMainEventBinding((ConstraintLayout) rootView, closeEventView, ivEvent);
    }
    // getResourceName maps the id back to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
