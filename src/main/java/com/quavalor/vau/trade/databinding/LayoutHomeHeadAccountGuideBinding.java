/*
 * Binds the home head account guide layout's icon, AuButton, two AppCompatTextViews and a
 * ConstraintLayout Barrier to typed final fields. inflate adds the layout's views into the given
 * parent and binds that parent, which becomes the root returned by getRoot. bind looks the five
 * ids up below the root in declaration order. It either constructs the binding with all of them or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeHeadAccountGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AuButton mButton;

  @NonNull
  public final AppCompatTextView titleTop;

  /**
   * A Barrier is a non-drawing ConstraintLayout helper whose position follows the most extreme
   * edge of the views it references, yet bind still requires it like a visible view.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView vrAccountStatus;

  private LayoutHomeHeadAccountGuideBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AuButton mButton,
      @NonNull AppCompatTextView titleTop, @NonNull Barrier topBarrier,
      @NonNull AppCompatTextView vrAccountStatus) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.mButton = mButton;
    this.titleTop = titleTop;
    this.topBarrier = topBarrier;
    this.vrAccountStatus = vrAccountStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadAccountGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check, since the @NonNull annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_head_account_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeHeadAccountGuideBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the block; its id is then reported.
    int id;
    // Example: if both mButton and vrAccountStatus are missing, the block breaks at mButton, so
    // the message names mButton's id.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mButton;
      AuButton mButton = ViewBindings.findChildViewById(rootView, id);
      if (mButton == null) {
        break missingId;
      }

      id = R.id.titleTop;
      AppCompatTextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.vrAccountStatus;
      AppCompatTextView vrAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (vrAccountStatus == null) {
        break missingId;
      }

      return new LayoutHomeHeadAccountGuideBinding(rootView, ivIcon, mButton, titleTop, topBarrier,
          vrAccountStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
