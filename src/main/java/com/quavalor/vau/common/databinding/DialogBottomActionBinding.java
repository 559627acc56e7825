/*
 * Holds direct references to the views of the dialog_bottom_action layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout, which passes the new root to bind, or call
 * bind on a view that is already inflated. bind looks up eleven child ids in a fixed order. It
 * then either builds the holder through the private constructor or throws a NullPointerException
 * naming the first id it could not find. The references are final, so a holder stays tied to the
 * one view tree it was bound from.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomActionBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AuButton tvEnd;

  @NonNull
  public final AuButton tvEndVertical;

  @NonNull
  public final AppCompatTextView tvLink;

  @NonNull
  public final AuButton tvStart;

  @NonNull
  public final AuButton tvStartVertical;

  @NonNull
  public final AppCompatTextView tvSubContent;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final TextView tvTopLink;

  @NonNull
  public final LinearLayout verticalButtonContainer;

  private DialogBottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout customView, @NonNull AppCompatTextView tvContent, @NonNull AuButton tvEnd,
      @NonNull AuButton tvEndVertical, @NonNull AppCompatTextView tvLink, @NonNull AuButton tvStart,
      @NonNull AuButton tvStartVertical, @NonNull AppCompatTextView tvSubContent,
      @NonNull AppCompatTextView tvSubTitle, @NonNull TextView tvTopLink,
      @NonNull LinearLayout verticalButtonContainer) {
    this.rootView = rootView;
    this.customView = customView;
    this.tvContent = tvContent;
    this.tvEnd = tvEnd;
    this.tvEndVertical = tvEndVertical;
    this.tvLink = tvLink;
    this.tvStart = tvStart;
    this.tvStartVertical = tvStartVertical;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTopLink = tvTopLink;
    this.verticalButtonContainer = verticalButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params for that
    // parent; attaching is left to the explicit addView below, so the returned view is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.dialog_bottom_action, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomActionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still set to the view that was missing.
    missingId: {
      id = R.id.customView;
      // Searches the root's descendants for the id; the root itself is not matched.
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AuButton tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvEndVertical;
      AuButton tvEndVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvEndVertical == null) {
        break missingId;
      }

      id = R.id.tvLink;
      AppCompatTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AuButton tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStartVertical;
      AuButton tvStartVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvStartVertical == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      AppCompatTextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTopLink;
      TextView tvTopLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLink == null) {
        break missingId;
      }

      id = R.id.verticalButtonContainer;
      LinearLayout verticalButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalButtonContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new DialogBottomActionBinding((ConstraintLayout) rootView, customView, tvContent,
          tvEnd, tvEndVertical, tvLink, tvStart, tvStartVertical, tvSubContent, tvSubTitle,
          tvTopLink, verticalButtonContainer);
    }
    // Example: if customView and tvContent are found but tvEnd is not, id still holds R.id.tvEnd
    // here, so the message ends with tvEnd's full resource name and the later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
