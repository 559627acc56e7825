/*
 * Binds the empty-data layout, whose root is a ConstraintLayout exposed twice: as the root and as
 * clAddOrForgot. It also exposes the ivNoData image. bind casts the root, looks up iv_no_data
 * among its children, and either returns the binding or throws a NullPointerException naming the
 * missing id. Both inflate overloads feed a freshly inflated view into bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class NoDataLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddOrForgot;

  @NonNull
  public final ImageView ivNoData;

  private NoDataLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddOrForgot, @NonNull ImageView ivNoData) {
    this.rootView = rootView;
    this.clAddOrForgot = clAddOrForgot;
    this.ivNoData = ivNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_data_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // clAddOrForgot is the root view itself, so it needs no lookup and can never be reported
      // missing. If the root is some other type, this cast throws ClassCastException before any
      // lookup runs.
      ConstraintLayout clAddOrForgot = (ConstraintLayout) rootView;

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      return new NoDataLiveBinding((ConstraintLayout) rootView, clAddOrForgot, ivNoData);
    }
    // Reached only through the break above, at which point id still holds iv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
