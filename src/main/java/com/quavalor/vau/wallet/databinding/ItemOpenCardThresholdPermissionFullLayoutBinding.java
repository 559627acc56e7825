/*
 * Binds a layout of eleven named views to typed fields: two barriers, a space, two plain container
 * views, an image and five text views. inflate creates the layout and hands its root to bind. bind
 * can also be called on a root inflated elsewhere. bind checks every id in a fixed order and only
 * builds the binding once all of them are found. Otherwise it throws an exception naming the first
 * absent one. The fields are final and public, and getRoot returns the same root the views were
 * found under.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;

public final class ItemOpenCardThresholdPermissionFullLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierDesc;

  @NonNull
  public final Barrier barrierTitle;

  /**
   * The two containers are typed as plain View, so a view of any class with these ids satisfies
   * the lookup, but callers get only View methods on them.
   */
  @NonNull
  public final View clPoaContainer;

  @NonNull
  public final View clPoiContainer;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final ImageView tvPlus;

  @NonNull
  public final TextView tvPoaDesc;

  @NonNull
  public final TextView tvPoaTitle;

  @NonNull
  public final TextView tvPoiDesc;

  @NonNull
  public final TextView tvPoiTitle;

  private ItemOpenCardThresholdPermissionFullLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDesc, @NonNull Barrier barrierTitle, @NonNull View clPoaContainer,
      @NonNull View clPoiContainer, @NonNull Space spaceBottom, @NonNull TextView tvItemTitle,
      @NonNull ImageView tvPlus, @NonNull TextView tvPoaDesc, @NonNull TextView tvPoaTitle,
      @NonNull TextView tvPoiDesc, @NonNull TextView tvPoiTitle) {
    this.rootView = rootView;
    this.barrierDesc = barrierDesc;
    this.barrierTitle = barrierTitle;
    this.clPoaContainer = clPoaContainer;
    this.clPoiContainer = clPoiContainer;
    this.spaceBottom = spaceBottom;
    this.tvItemTitle = tvItemTitle;
    this.tvPlus = tvPlus;
    this.tvPoaDesc = tvPoaDesc;
    this.tvPoaTitle = tvPoaTitle;
    this.tvPoiDesc = tvPoiDesc;
    this.tvPoiTitle = tvPoiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCardThresholdPermissionFullLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenCardThresholdPermissionFullLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching. Attaching happens only through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_open_card_threshold_permission_full_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenCardThresholdPermissionFullLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing id in this order is reported. For example, if both barrierTitle and
    // tvPoiTitle are absent, the exception names barrierTitle and tvPoiTitle is never checked.
    missingId: {
      id = R.id.barrierDesc;
      // findChildViewById searches the root's children, not the root itself. Its generic result is
      // cast to the declared type at this assignment, so a view with the right id but the wrong
      // class throws ClassCastException instead of taking the missing-id path.
      Barrier barrierDesc = ViewBindings.findChildViewById(rootView, id);
      if (barrierDesc == null) {
        break missingId;
      }

      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.clPoaContainer;
      View clPoaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPoaContainer == null) {
        break missingId;
      }

      id = R.id.clPoiContainer;
      View clPoiContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPoiContainer == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      // tvPlus is looked up as an ImageView, so a TextView carrying this id would fail the cast at
      // this assignment.
      ImageView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvPoaDesc;
      TextView tvPoaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPoaDesc == null) {
        break missingId;
      }

      id = R.id.tvPoaTitle;
      TextView tvPoaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoaTitle == null) {
        break missingId;
      }

      id = R.id.tvPoiDesc;
      TextView tvPoiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDesc == null) {
        break missingId;
      }

      id = R.id.tvPoiTitle;
      TextView tvPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast to ConstraintLayout here,
      // so a root of any other class throws ClassCastException.
      return new ItemOpenCardThresholdPermissionFullLayoutBinding((ConstraintLayout) rootView,
          barrierDesc, barrierTitle, clPoaContainer, clPoiContainer, spaceBottom, tvItemTitle,
          tvPlus, tvPoaDesc, tvPoaTitle, tvPoiDesc, tvPoiTitle);
    }
    // The message carries the full resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
