/*
 * Wraps the item_recycler_avatar_select layout so callers get its ConstraintLayout root and its
 * single AuAvatar child as typed fields instead of looking them up by id. Both inflate overloads
 * end in bind. bind is the only caller of the private constructor, and it throws if the avatar
 * cannot be found, so a returned binding never holds null.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuAvatar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerAvatarSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by R.id.common_ivAvatar and cast to AuAvatar, so the view with that id in
   * the layout must be an AuAvatar or a subclass.
   */
  @NonNull
  public final AuAvatar commonIvAvatar;

  private ItemRecyclerAvatarSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar commonIvAvatar) {
    this.rootView = rootView;
    this.commonIvAvatar = commonIvAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params while attachment stays under the
    // check below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_recycler_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerAvatarSelectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was searched, so
    // the exception below names the view that was missing.
    missingId: {
      id = R.id.common_ivAvatar;
      AuAvatar commonIvAvatar = (AuAvatar) ViewBindings.findChildViewById(rootView, id);
      if (commonIvAvatar == null) {
        break missingId;
      }

      return new ItemRecyclerAvatarSelectBinding((ConstraintLayout) rootView, commonIvAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
