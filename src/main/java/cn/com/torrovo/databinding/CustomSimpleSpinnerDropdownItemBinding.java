/*
 * Binds the custom_simple_spinner_dropdown_item layout, whose root is itself the only view: a
 * TextView exposed both as getRoot() and as dropDownText. bind does no id lookups and cannot
 * report a missing view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.torrovo.R;

public final class CustomSimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dropDownText;

  private CustomSimpleSpinnerDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView dropDownText) {
    this.rootView = rootView;
    this.dropDownText = dropDownText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // With no lookup, this explicit check is the only guard against a null root, and it fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a TextView or a subclass; any other view fails here.
    TextView dropDownText = (TextView) rootView;

    return new CustomSimpleSpinnerDropdownItemBinding((TextView) rootView, dropDownText);
  }
}
