/*
 * Binds the activity_delete_account layout to typed fields under a ConstraintLayout root: an
 * AuSingleInput, a header bar, an AppCompatTextView and an AuButton. The inflate overloads build
 * the tree and pass its root to bind. bind checks the four ids in order and builds the instance
 * only if all of them are present. Otherwise it throws with the first missing id's name.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuSingleInput auSingleInput;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvPrompt;

  /**
   * Typed as AuButton despite its tv prefix. The view with this id must be an AuButton, or the
   * cast in bind throws.
   */
  @NonNull
  public final AuButton tvSubmit;

  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuSingleInput auSingleInput, @NonNull HeaderBar mHeaderBar,
      @NonNull AppCompatTextView tvPrompt, @NonNull AuButton tvSubmit) {
    this.rootView = rootView;
    this.auSingleInput = auSingleInput;
    this.mHeaderBar = mHeaderBar;
    this.tvPrompt = tvPrompt;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. With attachToParent true, parent must not be null,
    // because it is added to on the next line.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A break therefore leaves id on the view that was not
    // found, for example R.id.tvPrompt if the first two succeeded.
    missingId: {
      id = R.id.auSingleInput;
      AuSingleInput auSingleInput = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
      if (auSingleInput == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      // If the view found under this id is not an AuButton, this cast throws ClassCastException
      // before the null check.
      AuButton tvSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after every child has been found.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, auSingleInput,
          mHeaderBar, tvPrompt, tvSubmit);
    }
    // Converts the failing id into its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
