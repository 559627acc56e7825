/*
 * Gives typed access to the popup_roll_select_bottom layout: a RelativeLayout root holding an
 * inner LinearLayout, a PickerView and two TextViews. inflate creates the tree and forwards it to
 * bind. bind resolves the four ids in order and returns a binding only when every one is present;
 * otherwise it throws, naming the first id it could not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.timeSelection.PickerView;

public final class PopupRollSelectBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPopup;

  /**
   * Typed as the project's PickerView, so the view with this id must be of that class or a
   * subclass.
   */
  @NonNull
  public final PickerView mPickerView;

  @NonNull
  public final TextView tvSelectCancel;

  @NonNull
  public final TextView tvSelectOK;

  private PopupRollSelectBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPopup, @NonNull PickerView mPickerView,
      @NonNull TextView tvSelectCancel, @NonNull TextView tvSelectOK) {
    this.rootView = rootView;
    this.llPopup = llPopup;
    this.mPickerView = mPickerView;
    this.tvSelectCancel = tvSelectCancel;
    this.tvSelectOK = tvSelectOK;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRollSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRollSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but left detached unless attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.popup_roll_select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRollSelectBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its id before the lookup, so the break-to-throw path always reports the
    // view that failed, for example "id/tv_SelectOK" when only the last lookup returns null.
    missingId: {
      id = R.id.ll_Popup;
      LinearLayout llPopup = ViewBindings.findChildViewById(rootView, id);
      if (llPopup == null) {
        break missingId;
      }

      id = R.id.mPickerView;
      // findChildViewById is generic, so assigning its result to PickerView makes a view of
      // another class with this id throw ClassCastException here instead of taking the break.
      PickerView mPickerView = ViewBindings.findChildViewById(rootView, id);
      if (mPickerView == null) {
        break missingId;
      }

      id = R.id.tv_SelectCancel;
      TextView tvSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCancel == null) {
        break missingId;
      }

      id = R.id.tv_SelectOK;
      TextView tvSelectOK = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOK == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new PopupRollSelectBottomBinding((RelativeLayout) rootView, llPopup, mPickerView,
          tvSelectCancel, tvSelectOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
