/*
 * Binds the dialog_click_trading layout, a LinearLayout root with a CheckBox and two TextView
 * children exposed as public final fields. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up mCheckBox, tvCancel and tvConfirm in that order and builds the
 * binding only when all three exist. Otherwise it throws a NullPointerException naming the first
 * id not found.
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

public final class DialogClickTradingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogClickTradingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox mCheckBox,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.mCheckBox = mCheckBox;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClickTradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClickTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params, while false makes inflate return the root
    // itself for bind; attaching is done by hand.
    View root = inflater.inflate(R.layout.dialog_click_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickTradingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.mCheckBox;
      CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      // Numeric ids are searched and reported like the R.id ones, so the error still shows a
      // resource name.
      id = 2131364662;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = 2131364676;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogClickTradingBinding((LinearLayout) rootView, mCheckBox, tvCancel, tvConfirm);
    }
    // Only the first failure is named: if mCheckBox and tvConfirm are both missing, the message
    // shows mCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
