/*
 * Wraps the design_layout_tab_text layout, whose root is itself an AppCompatTextView, so the
 * binding holds that one view and no children. Both inflate overloads end in bind, which checks
 * for null and casts the root.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.com.torrovo.R;

public final class DesignLayoutTabTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private DesignLayoutTabTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignLayoutTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLayoutTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false makes
    // inflate return the new root rather than the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.design_layout_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLayoutTabTextBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // an exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an AppCompatTextView.
    return new DesignLayoutTabTextBinding((AppCompatTextView) rootView);
  }
}
