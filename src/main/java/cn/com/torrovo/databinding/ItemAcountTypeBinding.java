/*
 * Binds the item_acount_type layout: a ConstraintLayout root with two required image views and one
 * LinearLayout. inflate creates the tree and hands its root to bind, which looks the three
 * children up in order. It then either returns the filled binding or throws naming the first id
 * not found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemAcountTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccountType;

  @NonNull
  public final ImageView ivAccountTypeChecked;

  @NonNull
  public final LinearLayout llAccountType;

  private ItemAcountTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccountType, @NonNull ImageView ivAccountTypeChecked,
      @NonNull LinearLayout llAccountType) {
    this.rootView = rootView;
    this.ivAccountType = ivAccountType;
    this.ivAccountTypeChecked = ivAccountTypeChecked;
    this.llAccountType = llAccountType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached, without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attachToParent true with no
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_acount_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcountTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, its id is reported below.
    int id;
    // If ivAccountTypeChecked is missing, for example, the break leaves id set to that id and
    // skips the llAccountType lookup.
    missingId: {
      id = R.id.ivAccountType;
      ImageView ivAccountType = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountType == null) {
        break missingId;
      }

      id = R.id.ivAccountTypeChecked;
      // A view under this id that is not an ImageView throws ClassCastException at this
      // assignment.
      ImageView ivAccountTypeChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountTypeChecked == null) {
        break missingId;
      }

      id = R.id.llAccountType;
      LinearLayout llAccountType = ViewBindings.findChildViewById(rootView, id);
      if (llAccountType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a ConstraintLayout.
      return new ItemAcountTypeBinding((ConstraintLayout) rootView, ivAccountType,
          ivAccountTypeChecked, llAccountType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
