/*
 * Binds six child views (an icon, two buttons, two text views and a ConstraintLayout Barrier) of a
 * layout inflated straight into a parent supplied by the caller. inflate attaches the layout to
 * that parent and binds the parent, so getRoot returns it. bind checks the ids in a fixed order
 * (icon, left button, right button, subtitle, title, barrier) and throws naming the first one not
 * found.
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

public final class LayoutHomeHeadVirtualUserAssetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AuButton leftButton;

  @NonNull
  public final AuButton rightButton;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView titleTop;

  /**
   * A Barrier is a ConstraintLayout helper positioned from the views it references; it draws
   * nothing itself.
   */
  @NonNull
  public final Barrier topBarrier;

  private LayoutHomeHeadVirtualUserAssetBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AuButton leftButton,
      @NonNull AuButton rightButton, @NonNull AppCompatTextView subTitle,
      @NonNull AppCompatTextView titleTop, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.subTitle = subTitle;
    this.titleTop = titleTop;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadVirtualUserAssetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is always attached to it, and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which is why parent, not the return value, is bound.
    inflater.inflate(R.layout.layout_home_head_virtual_user_asset, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeHeadVirtualUserAssetBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.leftButton;
      // Both buttons must be AuButton; a view of another class with the id fails the cast instead
      // of reporting a missing view.
      AuButton leftButton = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      AuButton rightButton = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.titleTop;
      AppCompatTextView titleTop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new LayoutHomeHeadVirtualUserAssetBinding(rootView, ivIcon, leftButton, rightButton,
          subTitle, titleTop, topBarrier);
    }
    // If titleTop is absent, for example, id still equals R.id.titleTop, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
