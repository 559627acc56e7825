/*
 * Wraps item_demo_open_new, whose root ConstraintLayout is itself the tvNewAccount view, so
 * getRoot and tvNewAccount return the same object. Inflation goes through the three-argument
 * inflate, which may attach the root to parent before bind casts it.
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

public final class ItemDemoOpenNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tvNewAccount;

  private ItemDemoOpenNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tvNewAccount) {
    this.rootView = rootView;
    this.tvNewAccount = tvNewAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoOpenNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoOpenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_demo_open_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoOpenNewBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null argument is caught here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done; the cast throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout tvNewAccount = (ConstraintLayout) rootView;

    return new ItemDemoOpenNewBinding((ConstraintLayout) rootView, tvNewAccount);
  }
}
