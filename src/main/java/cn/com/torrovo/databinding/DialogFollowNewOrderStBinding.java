/*
 * Binds the dialog_follow_new_order_st layout: a LinearLayout root holding a check box, an
 * agreement text, and cancel and confirm texts. inflate builds the tree and passes its root to
 * bind. bind finds the four children in a fixed order and returns them, with the root, in an
 * immutable holder, or throws NullPointerException for the first id that is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogFollowNewOrderStBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogFollowNewOrderStBinding(@NonNull LinearLayout rootView, @NonNull CheckBox mCheckBox,
      @NonNull TextView tvAgreement, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.mCheckBox = mCheckBox;
    this.tvAgreement = tvAgreement;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowNewOrderStBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attach false, so the parent only lends layout parameters.
   * attachToParent true adds the root afterwards and needs a non-null parent.
   */
  @NonNull
  public static DialogFollowNewOrderStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_follow_new_order_st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowNewOrderStBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // mCheckBox is checked first, so when it and tvConfirm are both absent the exception names
      // mCheckBox.
      id = R.id.mCheckBox;
      CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This runs only when every lookup succeeded. The root cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new DialogFollowNewOrderStBinding((LinearLayout) rootView, mCheckBox, tvAgreement,
          tvCancel, tvConfirm);
    }
    // The message is built from the id left by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
