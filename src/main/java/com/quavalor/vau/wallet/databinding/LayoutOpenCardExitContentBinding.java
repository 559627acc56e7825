/*
 * Inflates or wraps a ConstraintLayout layout made of a logo ImageView and eight TextViews: a
 * title, a description, three content lines and three matching point lines, each exposed as a
 * public final field. inflate parses the layout and hands its root to bind, which resolves the
 * nine children by id one at a time and builds the binding only once all are found. Any absent
 * child aborts bind with a NullPointerException carrying that child's resource name, so callers
 * never get a binding with a null child field.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOpenCardExitContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipCardLogo;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContentPoint1;

  @NonNull
  public final TextView tvContentPoint2;

  @NonNull
  public final TextView tvContentPoint3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutOpenCardExitContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVipCardLogo, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContentPoint1,
      @NonNull TextView tvContentPoint2, @NonNull TextView tvContentPoint3,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivVipCardLogo = ivVipCardLogo;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContentPoint1 = tvContentPoint1;
    this.tvContentPoint2 = tvContentPoint2;
    this.tvContentPoint3 = tvContentPoint3;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenCardExitContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenCardExitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater; the parent only shapes the root's layout params, and
    // addView attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_open_card_exit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenCardExitContentBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks follow field order, logo first and title last; with tvContentPoint2 and tvDesc
      // both absent, the block breaks at tvContentPoint2 and the message names it.
      id = R.id.ivVipCardLogo;
      ImageView ivVipCardLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipCardLogo == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvContent3;
      TextView tvContent3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      // The point lines are looked up separately from the content lines, so each of the six ids
      // must exist on its own; a layout with tvContent3 but no tvContentPoint3 still fails.
      id = R.id.tvContentPoint1;
      TextView tvContentPoint1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentPoint1 == null) {
        break missingId;
      }

      id = R.id.tvContentPoint2;
      TextView tvContentPoint2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentPoint2 == null) {
        break missingId;
      }

      id = R.id.tvContentPoint3;
      TextView tvContentPoint3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentPoint3 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, so a root of another type passes every
      // lookup and then throws ClassCastException.
      return new LayoutOpenCardExitContentBinding((ConstraintLayout) rootView, ivVipCardLogo,
          tvContent1, tvContent2, tvContent3, tvContentPoint1, tvContentPoint2, tvContentPoint3,
          tvDesc, tvTitle);
    }
    // Reached only through a break, when id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
