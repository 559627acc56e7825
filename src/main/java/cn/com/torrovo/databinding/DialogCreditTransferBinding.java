/*
 * Binds the dialog_credit_transfer layout: a ConstraintLayout root with a close image, three
 * linear containers, three text views and two included rows. Each included row is bound through
 * DialogCreditTransferItemBinding.bind, so the resulting holder nests two item bindings that
 * expose each row's own text views. inflate builds the tree and calls bind. bind checks the
 * children in a fixed order and fails at the first absent one, whether it is an outer view or a
 * view inside one of the rows.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogCreditTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * This field holds a nested binding, not a view. Its getRoot returns the included row's
   * LinearLayout, and its fields reach the texts inside that row.
   */
  @NonNull
  public final DialogCreditTransferItemBinding lGiveUpCredit;

  @NonNull
  public final DialogCreditTransferItemBinding lTransferCredit;

  @NonNull
  public final LinearLayout llCreditTransfer;

  @NonNull
  public final LinearLayout llGiveUpCredit;

  @NonNull
  public final LinearLayout llTransferCredit;

  @NonNull
  public final TextView tvCreditTransferTitle;

  @NonNull
  public final TextView tvGiveUp;

  @NonNull
  public final TextView tvTransfer;

  private DialogCreditTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull DialogCreditTransferItemBinding lGiveUpCredit,
      @NonNull DialogCreditTransferItemBinding lTransferCredit,
      @NonNull LinearLayout llCreditTransfer, @NonNull LinearLayout llGiveUpCredit,
      @NonNull LinearLayout llTransferCredit, @NonNull TextView tvCreditTransferTitle,
      @NonNull TextView tvGiveUp, @NonNull TextView tvTransfer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lGiveUpCredit = lGiveUpCredit;
    this.lTransferCredit = lTransferCredit;
    this.llCreditTransfer = llCreditTransfer;
    this.llGiveUpCredit = llGiveUpCredit;
    this.llTransferCredit = llTransferCredit;
    this.tvCreditTransferTitle = tvCreditTransferTitle;
    this.tvGiveUp = tvGiveUp;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreditTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attach false, so the parent only supplies layout parameters. addView runs
   * only when asked, and then it needs a non-null parent.
   */
  @NonNull
  public static DialogCreditTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_credit_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreditTransferBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The resource name is iv_close while the field is ivClose, so the exception message shows
      // iv_close when this image is absent.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lGiveUpCredit;
      // This is fetched as a plain View because the included row is handed on to its own binding
      // instead of being kept as a view.
      View lGiveUpCredit = ViewBindings.findChildViewById(rootView, id);
      if (lGiveUpCredit == null) {
        break missingId;
      }
      // This runs before the later ids are checked. A row that lacks one of its own children
      // throws here with that child's id, even if outer views further down are also absent.
      DialogCreditTransferItemBinding binding_lGiveUpCredit = DialogCreditTransferItemBinding.bind(lGiveUpCredit);

      id = R.id.lTransferCredit;
      View lTransferCredit = ViewBindings.findChildViewById(rootView, id);
      if (lTransferCredit == null) {
        break missingId;
      }
      // This works the same way as the other row. Both rows use one item binding type, so this
      // second call builds a separate holder over this row's views only.
      DialogCreditTransferItemBinding binding_lTransferCredit = DialogCreditTransferItemBinding.bind(lTransferCredit);

      id = R.id.llCreditTransfer;
      LinearLayout llCreditTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llCreditTransfer == null) {
        break missingId;
      }

      id = R.id.llGiveUpCredit;
      LinearLayout llGiveUpCredit = ViewBindings.findChildViewById(rootView, id);
      if (llGiveUpCredit == null) {
        break missingId;
      }

      id = R.id.llTransferCredit;
      LinearLayout llTransferCredit = ViewBindings.findChildViewById(rootView, id);
      if (llTransferCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditTransferTitle;
      TextView tvCreditTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTransferTitle == null) {
        break missingId;
      }

      id = R.id.tvGiveUp;
      TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // Both nested holders are passed in place of the row views, so callers reach row texts
      // through them, for example lGiveUpCredit.tvTransferAmt.
      return new DialogCreditTransferBinding((ConstraintLayout) rootView, ivClose,
          binding_lGiveUpCredit, binding_lTransferCredit, llCreditTransfer, llGiveUpCredit,
          llTransferCredit, tvCreditTransferTitle, tvGiveUp, tvTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
