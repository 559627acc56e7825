/*
 * Binds the child views of the order_volume_view layout to typed, non-null fields, among them an
 * edit text, four image views, several text views and a VolSeekBar. inflate writes the layout's
 * views into a required parent and binds that parent, so the parent becomes the root. bind looks
 * each view up under that root in declaration order and builds the binding only when all are
 * found. The first absent id ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.VolSeekBar;
import com.quavalor.vau.trade.R;

public final class OrderVolumeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout barrier; its position follows the views it references, so changing their
   * size or position can move it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clVolume;

  @NonNull
  public final AppCompatEditText etVolume;

  @NonNull
  public final AppCompatImageView iv724info;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final AppCompatImageView ivVolumeDown;

  /**
   * Typed only as View, so anything beyond View's own methods needs a cast at the call site.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tv724Tip;

  @NonNull
  public final AppCompatTextView tvLots;

  @NonNull
  public final TextView tvMaxOpen;

  @NonNull
  public final TextView tvMinOpen;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvVolumeTip;

  @NonNull
  public final TextView tvVolumeTitle;

  @NonNull
  public final VolSeekBar volSeekBar;

  private OrderVolumeViewBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clVolume, @NonNull AppCompatEditText etVolume,
      @NonNull AppCompatImageView iv724info, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivSub, @NonNull AppCompatImageView ivVolumeDown,
      @NonNull View line1, @NonNull TextView tv724Tip, @NonNull AppCompatTextView tvLots,
      @NonNull TextView tvMaxOpen, @NonNull TextView tvMinOpen, @NonNull TextView tvTransfer,
      @NonNull TextView tvVolumeTip, @NonNull TextView tvVolumeTitle,
      @NonNull VolSeekBar volSeekBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clVolume = clVolume;
    this.etVolume = etVolume;
    this.iv724info = iv724info;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.ivVolumeDown = ivVolumeDown;
    this.line1 = line1;
    this.tv724Tip = tv724Tip;
    this.tvLots = tvLots;
    this.tvMaxOpen = tvMaxOpen;
    this.tvMinOpen = tvMinOpen;
    this.tvTransfer = tvTransfer;
    this.tvVolumeTip = tvVolumeTip;
    this.tvVolumeTitle = tvVolumeTitle;
    this.volSeekBar = volSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderVolumeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing null despite the annotation fails here, with the message "parent", rather than later
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent at once, and bind then searches parent; calling this
    // twice on one parent attaches a second set of views.
    inflater.inflate(R.layout.order_volume_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderVolumeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the view being sought, so the throw
      // below reports exactly the first absent one. For example, it reports R.id.etVolume when
      // barrier and clVolume exist but etVolume does not.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clVolume;
      // Each typed local forces a cast of the found view, so a view of another class under that id
      // makes bind throw ClassCastException rather than reach the null check.
      ConstraintLayout clVolume = ViewBindings.findChildViewById(rootView, id);
      if (clVolume == null) {
        break missingId;
      }

      id = R.id.etVolume;
      AppCompatEditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
        break missingId;
      }

      id = R.id.iv724info;
      AppCompatImageView iv724info = ViewBindings.findChildViewById(rootView, id);
      if (iv724info == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      AppCompatImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.ivVolumeDown;
      AppCompatImageView ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv724Tip;
      TextView tv724Tip = ViewBindings.findChildViewById(rootView, id);
      if (tv724Tip == null) {
        break missingId;
      }

      id = R.id.tvLots;
      AppCompatTextView tvLots = ViewBindings.findChildViewById(rootView, id);
      if (tvLots == null) {
        break missingId;
      }

      id = R.id.tvMaxOpen;
      TextView tvMaxOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOpen == null) {
        break missingId;
      }

      id = R.id.tvMinOpen;
      TextView tvMinOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvMinOpen == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tvVolumeTip;
      TextView tvVolumeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTip == null) {
        break missingId;
      }

      id = R.id.tvVolumeTitle;
      TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      id = R.id.volSeekBar;
      VolSeekBar volSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volSeekBar == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded at this point, so the constructor receives no null.
      return new OrderVolumeViewBinding(rootView, barrier, clVolume, etVolume, iv724info, ivAdd,
          ivSub, ivVolumeDown, line1, tv724Tip, tvLots, tvMaxOpen, tvMinOpen, tvTransfer,
          tvVolumeTip, tvVolumeTitle, volSeekBar);
    }
    // Reached only through a break; getResourceName expands the stored id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
