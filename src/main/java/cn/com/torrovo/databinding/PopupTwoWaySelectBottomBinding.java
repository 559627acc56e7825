/*
 * Builds the popup_two_way_select_bottom layout and binds it. Either inflate method creates the
 * view tree and passes it to bind. bind finds the popup container and three text views by id and
 * keeps them, with the RelativeLayout root, in final fields. A caller inflates once and then works
 * through these fields. If any of the four views is absent, bind throws instead of returning a
 * partly filled binding.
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

public final class PopupTwoWaySelectBottomBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind gets it by casting the view it is given, so a root that is not
   * a RelativeLayout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final TextView tvSelectCancel;

  @NonNull
  public final TextView tvSelectOne;

  @NonNull
  public final TextView tvSelectTwo;

  private PopupTwoWaySelectBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPopup, @NonNull TextView tvSelectCancel,
      @NonNull TextView tvSelectOne, @NonNull TextView tvSelectTwo) {
    this.rootView = rootView;
    this.llPopup = llPopup;
    this.tvSelectCancel = tvSelectCancel;
    this.tvSelectOne = tvSelectOne;
    this.tvSelectTwo = tvSelectTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTwoWaySelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTwoWaySelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached here, so it still supplies layout parameters. The view
    // is added separately below. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_two_way_select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTwoWaySelectBottomBinding bind(@NonNull View rootView) {
    // Keeps the id being searched when the block is left early. Example: if ll_Popup is found but
    // tv_SelectCancel is not, the message names tv_SelectCancel, and tv_SelectOne and tv_SelectTwo
    // are never searched.
    int id;
    missingId: {
      id = R.id.ll_Popup;
      LinearLayout llPopup = ViewBindings.findChildViewById(rootView, id);
      if (llPopup == null) {
        break missingId;
      }

      id = R.id.tv_SelectCancel;
      TextView tvSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCancel == null) {
        break missingId;
      }

      id = R.id.tv_SelectOne;
      TextView tvSelectOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOne == null) {
        break missingId;
      }

      id = R.id.tv_SelectTwo;
      TextView tvSelectTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTwo == null) {
        break missingId;
      }

      return new PopupTwoWaySelectBottomBinding((RelativeLayout) rootView, llPopup,
          tvSelectCancel, tvSelectOne, tvSelectTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
