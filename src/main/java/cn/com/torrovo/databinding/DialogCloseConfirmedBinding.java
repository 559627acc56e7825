/*
 * Binds the dialog_close_confirmed layout, a ConstraintLayout root with two TextView children and
 * one ImageView exposed as public final fields. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up btnShare, ivDelete and tvDialogTitle in that order and
 * builds the binding only when all three are found. Otherwise it throws a NullPointerException
 * with the resource name of the first id it could not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogCloseConfirmedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCloseConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnShare, @NonNull ImageView ivDelete, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivDelete = ivDelete;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root so bind receives it; parent is passed only so the
    // root gets its layout params.
    View root = inflater.inflate(R.layout.dialog_close_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseConfirmedBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; id is assigned before each search so it then
    // names the view that failed.
    missingId: {
      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // This numeric id goes through the same lookup and error path as the R.id fields.
      id = 2131362729;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogCloseConfirmedBinding((ConstraintLayout) rootView, btnShare, ivDelete,
          tvDialogTitle);
    }
    // With btnShare and tvDialogTitle both absent, only btnShare is reported, because the first
    // failure ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
