/*
 * Binds the dialog_moditify_acount_name layout, whose root is a CardView holding an EditText,
 * three text views and a plain View. inflate never attaches while inflating; it adds the root to
 * the parent only on request and passes the result to bind. bind finds each child by id in order
 * and throws on the first one it cannot find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogModitifyAcountNameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etModitifyName;

  @NonNull
  public final TextView tvCancel;

  /**
   * Found under R.id.tv_dialog_title, which differs from the camel-case field name.
   */
  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvFinish;

  /**
   * Typed as plain View, so any widget carrying the id viewDialogLine satisfies the lookup and no
   * narrowing cast can fail for it.
   */
  @NonNull
  public final View viewDialogLine;

  private DialogModitifyAcountNameBinding(@NonNull CardView rootView,
      @NonNull EditText etModitifyName, @NonNull TextView tvCancel,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvFinish, @NonNull View viewDialogLine) {
    this.rootView = rootView;
    this.etModitifyName = etModitifyName;
    this.tvCancel = tvCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvFinish = tvFinish;
    this.viewDialogLine = viewDialogLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModitifyAcountNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModitifyAcountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent out of the inflation except for layout params. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_moditify_acount_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModitifyAcountNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id at the child that was not found. Later
    // children are not looked up.
    missingId: {
      id = R.id.etModitifyName;
      EditText etModitifyName = ViewBindings.findChildViewById(rootView, id);
      if (etModitifyName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.viewDialogLine;
      View viewDialogLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogLine == null) {
        break missingId;
      }

      // The root cast requires a CardView. Binding a view with any other root type throws
      // ClassCastException here, after all five children were found.
      return new DialogModitifyAcountNameBinding((CardView) rootView, etModitifyName, tvCancel,
          tvDialogTitle, tvFinish, viewDialogLine);
    }
    // Example: if etModitifyName and tvCancel exist but tv_dialog_title does not, id is
    // R.id.tv_dialog_title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
