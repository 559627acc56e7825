/*
 * Gives typed access to the popup_system_maintenance layout: a guideline, an ImageView and two
 * TextViews under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * checks the ids in the order guideline_v3, mImageView, tvHint, tvNext, and either returns a
 * binding with every field set or throws naming the first absent one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupSystemMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a view too, so it is found and required like the other children.
   */
  @NonNull
  public final Guideline guidelineV3;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNext;

  private PopupSystemMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineV3, @NonNull ImageView mImageView, @NonNull TextView tvHint,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.guidelineV3 = guidelineV3;
    this.mImageView = mImageView;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSystemMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSystemMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root joins it when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_system_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSystemMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so if the guideline and image are found but tvHint is
    // not, the message ends in "id/tvHint" and tvNext is never searched.
    missingId: {
      id = R.id.guideline_v3;
      Guideline guidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV3 == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PopupSystemMaintenanceBinding((ConstraintLayout) rootView, guidelineV3, mImageView,
          tvHint, tvNext);
    }
    // getResourceName returns "package:type/entry" and throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
