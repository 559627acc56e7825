/*
 * Binds the four ViewStub children of the wallet card entrance layout to final fields under a
 * FrameLayout root. Both inflate overloads end in bind, which looks up each stub by id in a fixed
 * order. bind either returns a binding with all four fields non-null or throws, naming the first
 * id it could not find.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletCardEntranceBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the view it is given to FrameLayout only after all four
   * stubs are found, so a layout whose top element is another type throws ClassCastException
   * there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub vsWalletCardEntranceActivated;

  @NonNull
  public final ViewStub vsWalletCardEntranceNotActivated;

  @NonNull
  public final ViewStub vsWalletCardEntrancePendingReview;

  @NonNull
  public final ViewStub vsWalletCardEntranceRejected;

  private FragmentWalletCardEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub vsWalletCardEntranceActivated,
      @NonNull ViewStub vsWalletCardEntranceNotActivated,
      @NonNull ViewStub vsWalletCardEntrancePendingReview,
      @NonNull ViewStub vsWalletCardEntranceRejected) {
    this.rootView = rootView;
    this.vsWalletCardEntranceActivated = vsWalletCardEntranceActivated;
    this.vsWalletCardEntranceNotActivated = vsWalletCardEntranceNotActivated;
    this.vsWalletCardEntrancePendingReview = vsWalletCardEntrancePendingReview;
    this.vsWalletCardEntranceRejected = vsWalletCardEntranceRejected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCardEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCardEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from the parent.
    // Attaching here instead would make inflate return parent rather than the new root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_wallet_card_entrance, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCardEntranceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If both the
      // pending-review and rejected stubs are absent, id still holds
      // R.id.vsWalletCardEntrancePendingReview when the break fires.
      id = R.id.vsWalletCardEntranceActivated;
      ViewStub vsWalletCardEntranceActivated = ViewBindings.findChildViewById(rootView, id);
      if (vsWalletCardEntranceActivated == null) {
        break missingId;
      }

      id = R.id.vsWalletCardEntranceNotActivated;
      ViewStub vsWalletCardEntranceNotActivated = ViewBindings.findChildViewById(rootView, id);
      if (vsWalletCardEntranceNotActivated == null) {
        break missingId;
      }

      id = R.id.vsWalletCardEntrancePendingReview;
      ViewStub vsWalletCardEntrancePendingReview = ViewBindings.findChildViewById(rootView, id);
      if (vsWalletCardEntrancePendingReview == null) {
        break missingId;
      }

      id = R.id.vsWalletCardEntranceRejected;
      ViewStub vsWalletCardEntranceRejected = ViewBindings.findChildViewById(rootView, id);
      if (vsWalletCardEntranceRejected == null) {
        break missingId;
      }

      return new FragmentWalletCardEntranceBinding((FrameLayout) rootView,
          vsWalletCardEntranceActivated, vsWalletCardEntranceNotActivated,
          vsWalletCardEntrancePendingReview, vsWalletCardEntranceRejected);
    }
    // getResourceName turns the int id back into its full resource name, for example one ending in
    // id/vsWalletCardEntranceRejected. It throws Resources.NotFoundException itself if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
