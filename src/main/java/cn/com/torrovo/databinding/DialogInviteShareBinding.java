/*
 * Holds typed references to a share dialog's views: four action icons, four matching labels, a
 * cancel label and a title, under a ConstraintLayout root. Callers get an instance from inflate,
 * which creates the layout and can add it to a parent, or from bind on a root they already have.
 * bind checks every child before constructing, so a returned holder has no null field.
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

public final class DialogInviteShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each icon pairs by suffix with a label (ivCopyUrl with tvCopyUrl, and so on), but each is a
   * separate view found under its own ID.
   */
  @NonNull
  public final ImageView ivCopyUrl;

  @NonNull
  public final ImageView ivSaveLocal;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopyUrl;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvShareFacebook;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Private, so the only path to an instance runs through bind's null checks.
   */
  private DialogInviteShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCopyUrl, @NonNull ImageView ivSaveLocal,
      @NonNull ImageView ivShareFacebook, @NonNull ImageView ivShareMore,
      @NonNull TextView tvCancel, @NonNull TextView tvCopyUrl, @NonNull TextView tvSaveLocal,
      @NonNull TextView tvShareFacebook, @NonNull TextView tvShareMore,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.ivCopyUrl = ivCopyUrl;
    this.ivSaveLocal = ivSaveLocal;
    this.ivShareFacebook = ivShareFacebook;
    this.ivShareMore = ivShareMore;
    this.tvCancel = tvCancel;
    this.tvCopyUrl = tvCopyUrl;
    this.tvSaveLocal = tvSaveLocal;
    this.tvShareFacebook = tvShareFacebook;
    this.tvShareMore = tvShareMore;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and has no parent-derived layout
    // parameters until the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the attach step under this method's
    // control. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_invite_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      // The checks follow the constructor's parameter order. With all four icons present but
      // tvCancel missing, the block exits after the fifth lookup and id equals R.id.tvCancel.
      id = R.id.ivCopyUrl;
      ImageView ivCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUrl == null) {
        break missingId;
      }

      id = R.id.ivSaveLocal;
      ImageView ivSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveLocal == null) {
        break missingId;
      }

      id = R.id.ivShareFacebook;
      ImageView ivShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFacebook == null) {
        break missingId;
      }

      id = R.id.ivShareMore;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopyUrl;
      TextView tvCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tvSaveLocal;
      TextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = R.id.tvShareFacebook;
      TextView tvShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFacebook == null) {
        break missingId;
      }

      id = R.id.tvShareMore;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException.
      return new DialogInviteShareBinding((ConstraintLayout) rootView, ivCopyUrl, ivSaveLocal,
          ivShareFacebook, ivShareMore, tvCancel, tvCopyUrl, tvSaveLocal, tvShareFacebook,
          tvShareMore, tvShareTitle);
    }
    // Reached only through a break, so id always names the first child that was not found, never a
    // later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
