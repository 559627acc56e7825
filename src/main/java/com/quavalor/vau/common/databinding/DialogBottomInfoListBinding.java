/*
 * Binds the views of the dialog_bottom_info_list layout, whose root is a LinearLayout, to final
 * fields: a RecyclerView, a TextView, a ViewStub and a plain View. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order and throws on the first one that is
 * absent. The content field and getRoot return the same object, because bind takes content from
 * the root itself.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvLink;

  /**
   * Holds the stub itself; once the stub is inflated it is replaced in the hierarchy, and this
   * field still points at the removed stub.
   */
  @NonNull
  public final ViewStub tvTitle;

  @NonNull
  public final View viewLine;

  private DialogBottomInfoListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvLink, @NonNull ViewStub tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.mRecyclerView = mRecyclerView;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_bottom_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomInfoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without an id lookup, so a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ViewStub tvTitle = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Kept as a plain View, so there is no cast and any view class with this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogBottomInfoListBinding((LinearLayout) rootView, content, mRecyclerView,
          tvLink, tvTitle, viewLine);
    }
    // If mRecyclerView and tvLink were found but the stub was not, id here is R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
