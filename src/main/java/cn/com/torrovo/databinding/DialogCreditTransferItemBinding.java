/*
 * Binds the dialog_credit_transfer_item layout, a LinearLayout root with seven text views. It is
 * used standalone through inflate and also nested: DialogCreditTransferBinding calls bind on each
 * of its two included rows, so one class serves two rows of the same shape. bind resolves the
 * seven texts in a fixed order into an immutable holder, or throws for the first id it cannot
 * find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogCreditTransferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvDeductCredit;

  @NonNull
  public final TextView tvDeductCreditTitle;

  @NonNull
  public final TextView tvTransferAmt;

  @NonNull
  public final TextView tvTransferAmtTitle;

  @NonNull
  public final TextView tvTransferCredit;

  @NonNull
  public final TextView tvTransferCreditTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes in a non-null view
   * for every field.
   */
  private DialogCreditTransferItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvDeductCredit,
      @NonNull TextView tvDeductCreditTitle, @NonNull TextView tvTransferAmt,
      @NonNull TextView tvTransferAmtTitle, @NonNull TextView tvTransferCredit,
      @NonNull TextView tvTransferCreditTitle) {
    this.rootView = rootView;
    this.tvCreditTitle = tvCreditTitle;
    this.tvDeductCredit = tvDeductCredit;
    this.tvDeductCreditTitle = tvDeductCreditTitle;
    this.tvTransferAmt = tvTransferAmt;
    this.tvTransferAmtTitle = tvTransferAmtTitle;
    this.tvTransferCredit = tvTransferCredit;
    this.tvTransferCreditTitle = tvTransferCreditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreditTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When the layout is used as an included row this path is not taken: the row already exists in
   * its parent tree and goes straight to bind.
   */
  @NonNull
  public static DialogCreditTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_credit_transfer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For an included row, rootView is the view the outer binding found, so the lookups search only
   * within that row. This lets both rows use the same ids without clashing.
   */
  @NonNull
  public static DialogCreditTransferItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checks run in field order. If tvCreditTitle and tvTransferAmt are both absent, the message
      // names tvCreditTitle because its break comes first.
      id = R.id.tvCreditTitle;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvDeductCredit;
      TextView tvDeductCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductCredit == null) {
        break missingId;
      }

      id = R.id.tvDeductCreditTitle;
      TextView tvDeductCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvTransferAmt;
      TextView tvTransferAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmt == null) {
        break missingId;
      }

      id = R.id.tvTransferAmtTitle;
      TextView tvTransferAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmtTitle == null) {
        break missingId;
      }

      id = R.id.tvTransferCredit;
      TextView tvTransferCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCredit == null) {
        break missingId;
      }

      id = R.id.tvTransferCreditTitle;
      TextView tvTransferCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCreditTitle == null) {
        break missingId;
      }

      // This line is reached only once all seven lookups return non-null. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      return new DialogCreditTransferItemBinding((LinearLayout) rootView, tvCreditTitle,
          tvDeductCredit, tvDeductCreditTitle, tvTransferAmt, tvTransferAmtTitle, tvTransferCredit,
          tvTransferCreditTitle);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
