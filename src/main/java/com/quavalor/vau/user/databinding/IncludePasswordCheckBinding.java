/*
 * Holds typed references to the five AppCompatTextView children of the include_password_check
 * layout under its LinearLayout root. Every route to an instance passes through bind, which finds
 * each child by id, stops at the first absent one and throws a NullPointerException carrying its
 * resource name. The private constructor only stores the already verified views in final fields,
 * so a binding never changes which views it points to.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludePasswordCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPasswordContent;

  @NonNull
  public final AppCompatTextView tvPasswordLength;

  @NonNull
  public final AppCompatTextView tvPasswordMatch;

  @NonNull
  public final AppCompatTextView tvPasswordNumber;

  @NonNull
  public final AppCompatTextView tvPasswordSpecial;

  private IncludePasswordCheckBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvPasswordContent, @NonNull AppCompatTextView tvPasswordLength,
      @NonNull AppCompatTextView tvPasswordMatch, @NonNull AppCompatTextView tvPasswordNumber,
      @NonNull AppCompatTextView tvPasswordSpecial) {
    this.rootView = rootView;
    this.tvPasswordContent = tvPasswordContent;
    this.tvPasswordLength = tvPasswordLength;
    this.tvPasswordMatch = tvPasswordMatch;
    this.tvPasswordNumber = tvPasswordNumber;
    this.tvPasswordSpecial = tvPasswordSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePasswordCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePasswordCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to addView so the new root is
    // what gets bound. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_password_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePasswordCheckBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a chain of early exits: any break jumps past the constructor call
    // to the error path with id set to the view that was not found.
    missingId: {
      id = R.id.tvPasswordContent;
      AppCompatTextView tvPasswordContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordContent == null) {
        break missingId;
      }

      id = R.id.tvPasswordLength;
      AppCompatTextView tvPasswordLength = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLength == null) {
        break missingId;
      }

      id = R.id.tvPasswordMatch;
      AppCompatTextView tvPasswordMatch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordMatch == null) {
        break missingId;
      }

      id = R.id.tvPasswordNumber;
      AppCompatTextView tvPasswordNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordNumber == null) {
        break missingId;
      }

      id = R.id.tvPasswordSpecial;
      AppCompatTextView tvPasswordSpecial = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordSpecial == null) {
        break missingId;
      }

      // All five children have been found at this point; the cast throws ClassCastException if
      // bind was given a view that is not a LinearLayout.
      return new IncludePasswordCheckBinding((LinearLayout) rootView, tvPasswordContent,
          tvPasswordLength, tvPasswordMatch, tvPasswordNumber, tvPasswordSpecial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
