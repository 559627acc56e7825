/*
 * Binds the views of the copy_item_smart_copy layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * eight required children by id, casts each to its declared type and passes them with the
 * ConstraintLayout root to the private constructor. A child that cannot be found stops binding
 * with a NullPointerException naming its resource, so a constructed instance holds only non-null
 * references. The fields are final, so an instance stays tied to the one view tree it was bound
 * from.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CopyItemSmartCopyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton buttonCopy;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivCopiers;

  @NonNull
  public final AppCompatTextView tvCopiers;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReturnRate;

  @NonNull
  public final AppCompatTextView tvReturnTitle;

  /**
   * Typed as plain View, so bind stores it without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to build an instance; it assigns references without checking
   * them and relies on bind having rejected nulls.
   */
  private CopyItemSmartCopyBinding(@NonNull ConstraintLayout rootView, @NonNull AuButton buttonCopy,
      @NonNull AuAvatar ivAvatar, @NonNull AppCompatImageView ivCopiers,
      @NonNull AppCompatTextView tvCopiers, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvReturnRate, @NonNull AppCompatTextView tvReturnTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.ivAvatar = ivAvatar;
    this.ivCopiers = ivCopiers;
    this.tvCopiers = tvCopiers;
    this.tvName = tvName;
    this.tvReturnRate = tvReturnRate;
    this.tvReturnTitle = tvReturnTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyItemSmartCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyItemSmartCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; attaching, when asked, happens through addView below.
    View root = inflater.inflate(R.layout.copy_item_smart_copy, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyItemSmartCopyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Each failed lookup jumps straight to the error path below the labelled block; only the
    // return inside it exits normally.
    missingId: {
      id = R.id.buttonCopy;
      // Lookups run in field order, so when several children are missing the first one checked,
      // buttonCopy, is the one reported.
      AuButton buttonCopy = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AuAvatar ivAvatar = (AuAvatar) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCopiers;
      AppCompatImageView ivCopiers =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopiers == null) {
        break missingId;
      }

      id = R.id.tvCopiers;
      AppCompatTextView tvCopiers = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopiers == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReturnRate;
      AppCompatTextView tvReturnRate =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRate == null) {
        break missingId;
      }

      id = R.id.tvReturnTitle;
      AppCompatTextView tvReturnTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new CopyItemSmartCopyBinding((ConstraintLayout) rootView, buttonCopy, ivAvatar,
          ivCopiers, tvCopiers, tvName, tvReturnRate, tvReturnTitle, viewDivider);
    }
    // Reached only by a break, with id still holding the id that failed; for example, if tvName is
    // missing, the message names tvName's resource and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
