/*
 * Binds the grid item used on a profile screen, exposing two image views and two text views. Both
 * inflate methods call bind, which resolves the children in order and either returns the binding
 * or throws with the absent id's name.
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

/**
 * Fields are final and set once from children of the ConstraintLayout root.
 */
public final class ItemRecyclerGridProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The field name does not match its layout id: it is filled from R.id.m_tvTitle.
   */
  @NonNull
  public final TextView mTextView;

  @NonNull
  public final TextView tvCouponCount;

  private ItemRecyclerGridProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFlag, @NonNull ImageView ivIcon, @NonNull TextView mTextView,
      @NonNull TextView tvCouponCount) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivIcon = ivIcon;
    this.mTextView = mTextView;
    this.tvCouponCount = tvCouponCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerGridProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unapplied.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemRecyclerGridProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false, so the grid item view is returned. The parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_recycler_grid_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails at the cast in the return, after the lookups.
   */
  @NonNull
  public static ItemRecyclerGridProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      // If this id is missing, the error message names m_tvTitle, not mTextView.
      id = R.id.m_tvTitle;
      TextView mTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }
      id = R.id.tv_couponCount;
      TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ItemRecyclerGridProfileBinding((ConstraintLayout) rootView, ivFlag, ivIcon,
          mTextView, tvCouponCount);
    }
    // Example: if tv_couponCount is absent, id still holds R.id.tv_couponCount, and that resource
    // name appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
