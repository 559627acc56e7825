/*
 * Wraps the views of the dialog_common_list_bean layout so callers get typed references instead of
 * repeated lookups. Both inflate methods build the view tree and hand its root to bind. bind finds
 * the picker, the two text views and view1 beneath that root and stores them, with the root, in
 * one immutable instance. If a required child is absent, bind throws a NullPointerException that
 * names its resource id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.timeSelection.PickerView;

public final class DialogCommonListBeanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private root, because bind casts the root itself instead of
   * searching for a child. The layout's top element must therefore be the ConstraintLayout that
   * plays this role.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final PickerView mPickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final View view1;

  private DialogCommonListBeanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull PickerView mPickerView,
      @NonNull TextView tvCancel, @NonNull TextView tvFinish, @NonNull View view1) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.mPickerView = mPickerView;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonListBeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attach false, so the parent only supplies layout parameters, and
   * the root is added by hand afterwards. When attachToParent is true the parent must be non-null,
   * since addView is called on it directly.
   */
  @NonNull
  public static DialogCommonListBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_list_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonListBeanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // There is no lookup and no null check here, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.mPickerView;
      PickerView mPickerView = ViewBindings.findChildViewById(rootView, id);
      if (mPickerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new DialogCommonListBeanBinding((ConstraintLayout) rootView, clRoot, mPickerView,
          tvCancel, tvFinish, view1);
    }
    // getResourceName turns the int id held at the break into a readable package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
