/*
 * Gives typed access to the two text views of the layout_serial_text layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id and
 * either wraps the root and both views in a new binding or throws. getRoot returns the
 * ConstraintLayout that gets placed on screen.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSerialTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSerialNum;

  private LayoutSerialTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvSerialNum) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvSerialNum = tvSerialNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSerialTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSerialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_serial_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSerialTextBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    // The lookups run in field order, and the first miss leaves the block with id still set. For
    // example, if only tvSerialNum is absent, tvContent is found first and the message names
    // tvSerialNum.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSerialNum;
      TextView tvSerialNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNum == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException, not
      // the missing-view exception.
      return new LayoutSerialTextBinding((ConstraintLayout) rootView, tvContent, tvSerialNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
