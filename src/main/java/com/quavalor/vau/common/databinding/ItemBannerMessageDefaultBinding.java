/*
 * Binds item_banner_message_default, a FrameLayout root around one LegacyAlert view. The inflate
 * overloads create the tree and defer to bind. bind requires alertMessage and throws with its
 * resource name if it is absent.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;
import com.quavalor.vau.common.widget.alert.LegacyAlert;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBannerMessageDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A custom view from the common widget package. The cast in bind requires the layout's
   * alertMessage view to be this class.
   */
  @NonNull
  public final LegacyAlert alertMessage;

  private ItemBannerMessageDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull LegacyAlert alertMessage) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerMessageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerMessageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false keeps the layout params parent-derived, yet
    // still returns the FrameLayout itself.
    View root = inflater.inflate(R.layout.item_banner_message_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerMessageDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alertMessage;
      LegacyAlert alertMessage = (LegacyAlert) ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of any other type fails this cast.
      return new ItemBannerMessageDefaultBinding((FrameLayout) rootView, alertMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
