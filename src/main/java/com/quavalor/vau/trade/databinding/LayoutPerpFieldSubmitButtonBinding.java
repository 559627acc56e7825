/*
 * Binds a layout whose LinearLayoutCompat root holds one AuButton with the ID btnSubmit. inflate
 * builds the view detached and adds it to parent when asked. bind then finds the button or throws
 * a NullPointerException naming its ID.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

/**
 * ViewBinding for layout_perp_field_submit_button: the submit button.
 */
public final class LayoutPerpFieldSubmitButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AuButton btnSubmit;

  private LayoutPerpFieldSubmitButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AuButton btnSubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpFieldSubmitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpFieldSubmitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the XML root's layout params be generated for
    // parent's type, while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_perp_field_submit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpFieldSubmitButtonBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      AuButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is cast, not checked, so calling bind on a view that is not a LinearLayoutCompat
      // throws ClassCastException even when the button is found.
      return new LayoutPerpFieldSubmitButtonBinding((LinearLayoutCompat) rootView, btnSubmit);
    }
    // Reached only when the button is absent. The message uses the resource name of btnSubmit
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
