/*
 * Binds the include_login_title_new layout: a ConstraintLayout root with three images (ivBack,
 * ivLeftBack and ivRight) and a title text. inflate creates the view tree, and bind resolves each
 * child by id in declaration order. bind then returns an instance whose final fields are set once
 * in the private constructor, or throws with the name of the first absent id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class IncludeLoginTitleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivBack;

  @NonNull
  public final ImageFilterView ivLeftBack;

  @NonNull
  public final ImageFilterView ivRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private IncludeLoginTitleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivBack, @NonNull ImageFilterView ivLeftBack,
      @NonNull ImageFilterView ivRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLeftBack = ivLeftBack;
    this.ivRight = ivRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent straight to inflate would make it return parent instead of the
    // inflated root. Forcing false keeps root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.include_login_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginTitleNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // ivLeftBack is checked only after ivBack is found, so when both are missing the message
      // names ivBack.
      id = R.id.ivLeftBack;
      ImageFilterView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageFilterView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeLoginTitleNewBinding((ConstraintLayout) rootView, ivBack, ivLeftBack,
          ivRight, tvTitle);
    }
    // The break leaves id set to the failed lookup's id, and getResourceName converts it to a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
