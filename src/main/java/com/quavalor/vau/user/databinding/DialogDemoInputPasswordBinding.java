/*
 * Wraps the dialog_demo_input_password layout so callers reach its password input, its next button
 * and the included password-check layout through typed fields instead of repeated id lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves each child once and
 * creates the instance. bind can also be called directly on a tree that was inflated elsewhere, as
 * long as it contains every required id.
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
import com.torrovo.ui.component.AuPasswordInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDemoInputPasswordBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot, so callers add or show the whole
   * layout from one handle.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding instead of a raw view, so the children of the included layout are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncludePasswordCheckBinding layoutPasswordCheck;

  @NonNull
  public final AuPasswordInput pwdView;

  @NonNull
  public final AuButton tvNext;

  private DialogDemoInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludePasswordCheckBinding layoutPasswordCheck,
      @NonNull AuPasswordInput pwdView, @NonNull AuButton tvNext) {
    this.rootView = rootView;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.pwdView = pwdView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDemoInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent supplies layout params and the root
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDemoInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so a non-null parent still supplies layout params, then
    // adds the view explicitly; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_demo_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDemoInputPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view in field order; if both pwdView and tvNext are absent, the error names pwdView.
    missingId: {
      id = R.id.layoutPasswordCheck;
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      IncludePasswordCheckBinding binding_layoutPasswordCheck = IncludePasswordCheckBinding.bind(layoutPasswordCheck);

      id = R.id.pwdView;
      AuPasswordInput pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new DialogDemoInputPasswordBinding((ConstraintLayout) rootView,
          binding_layoutPasswordCheck, pwdView, tvNext);
    }
    // getResourceName turns the numeric id into text of the form package:id/name for the exception
    // message, for example ending in id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
