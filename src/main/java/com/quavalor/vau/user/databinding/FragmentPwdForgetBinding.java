/*
 * Binds the fragment_pwd_forget layout: one included mobile/email input section and two AuButton
 * children. inflate creates the tree without attaching it, optionally adds it to a parent, then
 * calls bind. bind resolves the children in declaration order and throws on the first one that is
 * missing. The included section is wrapped in its own IncludeMobileEmailInputBinding, so its inner
 * views are reached through that nested object rather than directly.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPwdForgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included layout rather than a raw View. Its own bind checks the views inside it.
   */
  @NonNull
  public final IncludeMobileEmailInputBinding layoutMobileEmailInput;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuButton tvWhatsApp;

  private FragmentPwdForgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMobileEmailInputBinding layoutMobileEmailInput, @NonNull AuButton tvNext,
      @NonNull AuButton tvWhatsApp) {
    this.rootView = rootView;
    this.layoutMobileEmailInput = layoutMobileEmailInput;
    this.tvNext = tvNext;
    this.tvWhatsApp = tvWhatsApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwdForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, false defers attaching to the addView call below, and
    // attachToParent = true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pwd_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwdForgetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.layoutMobileEmailInput;
      View layoutMobileEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileEmailInput == null) {
        break missingId;
      }
      // This nested bind runs right after the include's root is found, so any failure inside the
      // included layout is raised before tvNext and tvWhatsApp are looked up.
      IncludeMobileEmailInputBinding binding_layoutMobileEmailInput = IncludeMobileEmailInputBinding.bind(layoutMobileEmailInput);

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvWhatsApp;
      AuButton tvWhatsApp = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsApp == null) {
        break missingId;
      }

      return new FragmentPwdForgetBinding((ConstraintLayout) rootView,
          binding_layoutMobileEmailInput, tvNext, tvWhatsApp);
    }
    // Example: if layoutMobileEmailInput and tvNext exist but tvWhatsApp does not, id equals
    // R.id.tvWhatsApp here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
