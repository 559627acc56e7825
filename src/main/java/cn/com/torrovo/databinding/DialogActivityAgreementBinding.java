/*
 * Binds the dialog_activity_agreement layout, a ConstraintLayout root with three TextView children
 * exposed as public final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up tvAgree, tvDialogTitle and tvLookAgreement in that order and builds the
 * binding only when all three exist. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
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

public final class DialogActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLookAgreement;

  private DialogActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgree, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvLookAgreement) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLookAgreement = tvLookAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root, while false keeps the return value the
    // inflated root; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; id still holds that lookup's id, which the code
    // after the block names in the error.
    missingId: {
      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // With tvDialogTitle and tvLookAgreement both missing, only tvDialogTitle is reported,
      // because the first failure ends the search.
      id = R.id.tvLookAgreement;
      TextView tvLookAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAgreement == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogActivityAgreementBinding((ConstraintLayout) rootView, tvAgree,
          tvDialogTitle, tvLookAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
