/*
 * Binds the item_open_upload_image layout, a ConstraintLayout root with an ImageView, a nested
 * ConstraintLayout and two TextViews. inflate builds the tree and passes its root to bind, which
 * finds each child by ID and returns them together. The root is exposed through getRoot and also
 * as the public rlIdentityEnsureRoot field, which bind takes from the root itself rather than by
 * lookup.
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

public final class ItemOpenUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRetake;

  /**
   * Typed ConstraintLayout, so the view with ID retake_btn must be a ConstraintLayout for bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout retakeBtn;

  @NonNull
  public final ConstraintLayout rlIdentityEnsureRoot;

  @NonNull
  public final TextView tvIdentityEnsure;

  @NonNull
  public final TextView tvRetake;

  private ItemOpenUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRetake, @NonNull ConstraintLayout retakeBtn,
      @NonNull ConstraintLayout rlIdentityEnsureRoot, @NonNull TextView tvIdentityEnsure,
      @NonNull TextView tvRetake) {
    this.rootView = rootView;
    this.ivRetake = ivRetake;
    this.retakeBtn = retakeBtn;
    this.rlIdentityEnsureRoot = rlIdentityEnsureRoot;
    this.tvIdentityEnsure = tvIdentityEnsure;
    this.tvRetake = tvRetake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_open_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenUploadImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run iv_retake, retake_btn, tv_identityEnsure, tv_retake, each setting id first, so
    // the first absent one is the ID reported.
    missingId: {
      id = R.id.iv_retake;
      ImageView ivRetake = ViewBindings.findChildViewById(rootView, id);
      if (ivRetake == null) {
        break missingId;
      }

      id = R.id.retake_btn;
      ConstraintLayout retakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (retakeBtn == null) {
        break missingId;
      }

      // The root itself becomes rlIdentityEnsureRoot with no lookup, so id is not updated here and
      // no break follows. A root of another type throws ClassCastException at this cast.
      ConstraintLayout rlIdentityEnsureRoot = (ConstraintLayout) rootView;

      id = R.id.tv_identityEnsure;
      TextView tvIdentityEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityEnsure == null) {
        break missingId;
      }

      id = R.id.tv_retake;
      TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      return new ItemOpenUploadImageBinding((ConstraintLayout) rootView, ivRetake, retakeBtn,
          rlIdentityEnsureRoot, tvIdentityEnsure, tvRetake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
