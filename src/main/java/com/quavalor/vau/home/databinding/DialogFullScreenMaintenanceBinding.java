/*
 * Binds the views of R.layout.dialog_full_screen_maintenance to typed fields. The inflate
 * overloads inflate that layout and delegate to bind. bind resolves the nine required children by
 * id in declaration order and builds the binding only when all are present, so every public field
 * is non-null. The first absent child stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFullScreenMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuDivider auDivider;

  /**
   * A ConstraintLayout helper, bound and null-checked like the visible children; if it is absent
   * from the layout, bind fails just the same.
   */
  @NonNull
  public final Group groupContent;

  /**
   * Bound to id guideline_h40, whose spelling differs from the field name; searches for the id
   * must use the underscore form.
   */
  @NonNull
  public final Guideline guidelineH40;

  @NonNull
  public final LinkSpanTextView linkTextView;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final AuButton tvSwitchAccount;

  @NonNull
  public final TextView tvTitle;

  private DialogFullScreenMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuDivider auDivider, @NonNull Group groupContent, @NonNull Guideline guidelineH40,
      @NonNull LinkSpanTextView linkTextView, @NonNull ImageView mImageView,
      @NonNull TextView tvContent, @NonNull TextView tvContentTitle,
      @NonNull AuButton tvSwitchAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.auDivider = auDivider;
    this.groupContent = groupContent;
    this.guidelineH40 = guidelineH40;
    this.linkTextView = linkTextView;
    this.mImageView = mImageView;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached.
   */
  @NonNull
  public static DialogFullScreenMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it only shapes the root's layout params;
   * attaching, if asked for, is a separate addView. attachToParent true with a null parent throws
   * at addView.
   */
  @NonNull
  public static DialogFullScreenMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_full_screen_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if linkTextView is missing, the lookups of auDivider, groupContent and
      // guideline_h40 have already succeeded. id is R.id.linkTextView at the break, and the five
      // later lookups are skipped.
      id = R.id.auDivider;
      AuDivider auDivider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.guideline_h40;
      Guideline guidelineH40 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineH40 == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      LinkSpanTextView linkTextView = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.mImageView;
      // Cast to ImageView; a view with this id of an unrelated class throws ClassCastException
      // instead of the missing-view message.
      ImageView mImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvSwitchAccount;
      AuButton tvSwitchAccount = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child was found.
      return new DialogFullScreenMaintenanceBinding((ConstraintLayout) rootView, auDivider,
          groupContent, guidelineH40, linkTextView, mImageView, tvContent, tvContentTitle,
          tvSwitchAccount, tvTitle);
    }
    // The message carries the resource name, such as one ending in id/linkTextView, instead of the
    // raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
