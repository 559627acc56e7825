/*
 * Binds R.layout.dialog_bottom_additional_note: a ConstraintLayout root with an AuMultiLineInput
 * and an AuButton, exposed as final fields. inflate creates the tree and passes it to bind. bind
 * looks up the input, then the button, by id. It either constructs the holder or throws, naming
 * the missing id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuMultiLineInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomAdditionalNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuMultiLineInput auMultiInput;

  @NonNull
  public final AuButton tvSubmit;

  private DialogBottomAdditionalNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuMultiLineInput auMultiInput, @NonNull AuButton tvSubmit) {
    this.rootView = rootView;
    this.auMultiInput = auMultiInput;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAdditionalNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAdditionalNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent below only if attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_additional_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAdditionalNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.auMultiInput;
      // A view with this id but another class fails the cast with ClassCastException instead of
      // taking the missing-view path.
      AuMultiLineInput auMultiInput = (AuMultiLineInput) ViewBindings.findChildViewById(rootView, id);
      if (auMultiInput == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AuButton tvSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is called on a view that is not a
      // ConstraintLayout.
      return new DialogBottomAdditionalNoteBinding((ConstraintLayout) rootView, auMultiInput,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both views are absent, only auMultiInput is named, since its lookup runs first and breaks
    // before tvSubmit is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
