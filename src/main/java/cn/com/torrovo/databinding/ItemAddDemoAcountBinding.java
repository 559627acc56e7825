/*
 * Binds a layout whose only referenced view is its ConstraintLayout root, so bind does no child
 * lookups and simply wraps the view it is given. Both inflate methods inflate the layout and hand
 * the result to bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.torrovo.R;

public final class ItemAddDemoAcountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAddDemoAcountBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDemoAcountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddDemoAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_demo_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddDemoAcountBinding bind(@NonNull View rootView) {
    // Without this check, a null root would be cast and stored without error, since casting null
    // succeeds. The check makes it fail at once with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the given view to be a ConstraintLayout, otherwise it throws
    // ClassCastException.
    return new ItemAddDemoAcountBinding((ConstraintLayout) rootView);
  }
}
