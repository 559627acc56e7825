/*
 * Binds the custom_simple_spinner_item layout, a single TextView root exposed as both getRoot()
 * and text1, without any id lookup.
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

public final class CustomSimpleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  /**
   * Both arguments are the same view, since bind is the only caller.
   */
  private CustomSimpleSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_simple_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // Throws with the message rootView, because there is no lookup that would otherwise fail on a
    // null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are one object, so text set through either is seen through the other. A
    // root that is not a TextView fails this cast.
    TextView text1 = (TextView) rootView;

    return new CustomSimpleSpinnerItemBinding((TextView) rootView, text1);
  }
}
