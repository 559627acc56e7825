/*
 * Wraps the view tree of R.layout.popup_bottom_list_with_title, whose LinearLayout root is exposed
 * both through getRoot() and as clRoot. It also holds a RecyclerView and a plain View found below
 * the root. Either inflate overload ends in bind, which checks the two children in order and
 * throws a NullPointerException naming the first absent id.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupBottomListWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for it.
   * Changes made through clRoot therefore show through getRoot() as well.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View viewBottom;

  private PopupBottomListWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoot, @NonNull RecyclerView rvList, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvList = rvList;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomListWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomListWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_bottom_list_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomListWithTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, so it needs no id lookup. A root that is not a LinearLayout
      // fails here with ClassCastException before any child is searched.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new PopupBottomListWithTitleBinding((LinearLayout) rootView, clRoot, rvList,
          viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
