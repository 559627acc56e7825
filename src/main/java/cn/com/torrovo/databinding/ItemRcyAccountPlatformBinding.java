/*
 * Binds the item_rcy_account_platform layout: a ConstraintLayout root with three ImageViews, a
 * LinearLayout and a TextView. inflate creates the tree from the layout, and bind resolves the
 * five children by ID one after another. The binding is built only when all five are found; the
 * first absent ID ends the search and becomes the exception message.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRcyAccountPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final LinearLayout llAccountType;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind or the inflate overloads, which guarantee every
   * argument is a found view.
   */
  private ItemRcyAccountPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChecked, @NonNull ImageView ivIcon, @NonNull ImageView ivNew,
      @NonNull LinearLayout llAccountType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.ivNew = ivNew;
    this.llAccountType = llAccountType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view bind received, typed as the layout's root class instead of plain
    // View.
    return rootView;
  }

  @NonNull
  public static ItemRcyAccountPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcyAccountPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; attachment happens below so the returned root
    // is the item view itself.
    View root = inflater.inflate(R.layout.item_rcy_account_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRcyAccountPlatformBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order checked icon, icon, new badge, account type, name. Adding a view
      // means adding a lookup, a constructor parameter and a field together.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ll_account_type;
      LinearLayout llAccountType = ViewBindings.findChildViewById(rootView, id);
      if (llAccountType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is still a ConstraintLayout; changing the root type in
      // XML requires this class to match.
      return new ItemRcyAccountPlatformBinding((ConstraintLayout) rootView, ivChecked, ivIcon, ivNew,
          llAccountType, tvName);
    }
    // Only the first missing ID is reported; later views are never looked up once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
