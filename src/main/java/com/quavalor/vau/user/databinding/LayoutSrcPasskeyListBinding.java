/*
 * Binds the layout_src_passkey_list layout's root and three required children to typed fields.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, and passes
 * the root to bind. bind looks up mRecyclerView, tvListSubTitle and tvListTitle in that order, and
 * throws a NullPointerException naming the first id not found. The root must be a
 * ConstraintLayout, and it serves as both the private rootView and the public passkeyList.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSrcPasskeyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ConstraintLayout passkeyList;

  @NonNull
  public final TextView tvListSubTitle;

  @NonNull
  public final TextView tvListTitle;

  private LayoutSrcPasskeyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull ConstraintLayout passkeyList,
      @NonNull TextView tvListSubTitle, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.passkeyList = passkeyList;
    this.tvListSubTitle = tvListSubTitle;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrcPasskeyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrcPasskeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so bind always gets the layout root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_src_passkey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrcPasskeyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so passkeyList and rootView are the same object.
      ConstraintLayout passkeyList = (ConstraintLayout) rootView;

      id = R.id.tvListSubTitle;
      TextView tvListSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListSubTitle == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      return new LayoutSrcPasskeyListBinding((ConstraintLayout) rootView, mRecyclerView,
          passkeyList, tvListSubTitle, tvListTitle);
    }
    // id still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
