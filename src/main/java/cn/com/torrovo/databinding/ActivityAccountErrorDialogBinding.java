/*
 * Holds typed references to the account-error dialog layout: a ConstraintLayout root, one
 * Guideline and four TextViews. The inflate overloads build the view tree from
 * R.layout.activity_account_error_dialog and route it through bind, which searches each id in
 * turn. Reaching the constructor means all five children exist; otherwise a NullPointerException
 * names the first one missing.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityAccountErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing but still counts as a required child, so a layout without
   * guideline_h30 cannot be bound.
   */
  @NonNull
  public final Guideline guidelineH30;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSwitchAccount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopNext;

  private ActivityAccountErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineH30, @NonNull TextView tvMsg,
      @NonNull TextView tvSwitchAccount, @NonNull TextView tvTitle, @NonNull TextView tvTopNext) {
    this.rootView = rootView;
    this.guidelineH30 = guidelineH30;
    this.tvMsg = tvMsg;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvTitle = tvTitle;
    this.tvTopNext = tvTopNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching, if asked for, is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_account_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountErrorDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to one shared throw with id still set; e.g.
    // a missing tv_title skips tv_top_next and reports tv_title.
    missingId: {
      id = R.id.guideline_h30;
      Guideline guidelineH30 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH30 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_switchAccount;
      TextView tvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_next;
      TextView tvTopNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNext == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; the cast fails otherwise.
      return new ActivityAccountErrorDialogBinding((ConstraintLayout) rootView, guidelineH30, tvMsg,
          tvSwitchAccount, tvTitle, tvTopNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
