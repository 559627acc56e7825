/*
 * Binds the layout_card_information_view layout, a FrameLayout root with a single FrameLayout
 * child, flWebContent. With only one child to find, bind checks it directly instead of stepping
 * through a labelled block. A missing child ends bind with a NullPointerException carrying the
 * resource name of its id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCardInformationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWebContent;

  private LayoutCardInformationViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWebContent) {
    this.rootView = rootView;
    this.flWebContent = flWebContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only. Attaching happens by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardInformationViewBinding bind(@NonNull View rootView) {
    int id = R.id.flWebContent;
    FrameLayout flWebContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (flWebContent == null) {
      // getResourceName turns the numeric id into a readable package:type/entry name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both the root and the child must be FrameLayouts, or the casts throw ClassCastException.
    return new LayoutCardInformationViewBinding((FrameLayout) rootView, flWebContent);
  }
}
