/*
 * Binds the four required views of the activity_delete_account layout (auSingleInput, mHeaderBar,
 * tvPrompt and tvSubmit) into final fields under a ConstraintLayout root. Both inflate methods
 * create the tree and pass its root to bind. bind checks each id in turn and builds the instance
 * only when all four are found.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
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

  @NonNull
  public final AuButton tvSubmit;

  /**
   * Only bind calls this, passing the views in the declared order.
   */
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
    // The inflater never attaches here; the parent only informs the root's layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is auSingleInput, mHeaderBar, tvPrompt, tvSubmit. If the last two were both
    // missing, the error would name tvPrompt only.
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
      // A view with this id that is not an AuButton causes ClassCastException here, not the
      // missing-view error.
      AuButton tvSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, auSingleInput,
          mHeaderBar, tvPrompt, tvSubmit);
    }
    // Reached only through a break, when id holds the first view id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
