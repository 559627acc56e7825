/*
 * Wraps the layout_common_title layout in a holder with two text buttons, three ImageViews and two
 * TextViews, plus the root as clTitleRoot. inflate builds the tree, attaches it on request and
 * delegates to bind. bind searches for the seven children in a fixed order and puts the root into
 * clTitleRoot without a lookup. The first child that is not found aborts construction with a
 * NullPointerException naming its id, and any later ids are not checked.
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

public final class LayoutCommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView btnRightSecond;

  /**
   * The same ConstraintLayout as rootView, assigned by cast in bind.
   */
  @NonNull
  public final ConstraintLayout clTitleRoot;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * The field and its id are both spelled ivTittle. Renaming one without the other breaks the
   * lookup in bind.
   */
  @NonNull
  public final ImageView ivTittle;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRight,
      @NonNull TextView btnRightSecond, @NonNull ConstraintLayout clTitleRoot,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivTittle,
      @NonNull TextView tvHandle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.btnRightSecond = btnRightSecond;
    this.clTitleRoot = clTitleRoot;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTittle = ivTittle;
    this.tvHandle = tvHandle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach set to false keeps bind working on the title root, whether or not the
    // caller asks for attachment.
    View root = inflater.inflate(R.layout.layout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids are checked in the order btnRight, btnRightSecond, ivLeft, ivRight, ivTittle, tvHandle,
    // tvTitle. For example, if both ivLeft and tvTitle are missing, id still holds ivLeft when the
    // break happens, so only ivLeft is reported.
    missingId: {
      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnRightSecond;
      TextView btnRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnRightSecond == null) {
        break missingId;
      }

      // Placed between lookups without touching id. A failure after this point still reports the
      // last id that was assigned, not this one.
      ConstraintLayout clTitleRoot = (ConstraintLayout) rootView;

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivTittle;
      ImageView ivTittle = ViewBindings.findChildViewById(rootView, id);
      if (ivTittle == null) {
        break missingId;
      }

      id = R.id.tvHandle;
      TextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clTitleRoot are the same object, passed twice, so getRoot() and clTitleRoot
      // always agree.
      return new LayoutCommonTitleBinding((ConstraintLayout) rootView, btnRight, btnRightSecond,
          clTitleRoot, ivLeft, ivRight, ivTittle, tvHandle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
