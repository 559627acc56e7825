/*
 * Binds the layout_custom_bottom_select_publish layout, a LinearLayout holding two AuButtons,
 * signalCenter and startLeading. The inflate overloads inflate the layout and defer to bind, which
 * finds both buttons by id and fails with a NullPointerException naming the first missing one.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCustomBottomSelectPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuButton signalCenter;

  @NonNull
  public final AuButton startLeading;

  private LayoutCustomBottomSelectPublishBinding(@NonNull LinearLayout rootView,
      @NonNull AuButton signalCenter, @NonNull AuButton startLeading) {
    this.rootView = rootView;
    this.signalCenter = signalCenter;
    this.startLeading = startLeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBottomSelectPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBottomSelectPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own LinearLayout; attaching to
    // parent afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_bottom_select_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBottomSelectPublishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Buttons are checked in the order signalCenter then startLeading; if both are missing, only
      // signalCenter is reported because the block is left at the first null.
      id = R.id.signalCenter;
      AuButton signalCenter = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (signalCenter == null) {
        break missingId;
      }

      id = R.id.startLeading;
      AuButton startLeading = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (startLeading == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // but has valid children fails here with ClassCastException.
      return new LayoutCustomBottomSelectPublishBinding((LinearLayout) rootView, signalCenter,
          startLeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
