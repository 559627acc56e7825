/*
 * Binds the dialog_bottom_select_list layout, whose root LinearLayout is exposed twice: as getRoot
 * and as the content field. inflate creates the layout and hands it to bind. bind casts the root,
 * then looks up the list, the title stub and the divider in that order, throwing on the first one
 * absent.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewStub tvTitle;

  @NonNull
  public final View viewLine;

  private DialogBottomSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull RecyclerView recyclerView,
      @NonNull ViewStub tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectListBinding bind(@NonNull View view) {
    // On a missing view, id holds the resource id of that view.
    int id;
    missingId: {
      // content is the root itself, not a child, so it needs no lookup and can never be reported
      // missing; the same cast is repeated for the root field.
      LinearLayout content = (LinearLayout) view;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tvTitle is looked up as a ViewStub, so a view of any other type with this id fails the
      // cast with ClassCastException instead of the missing-view error.
      id = R.id.tvTitle;
      ViewStub tvTitle = (ViewStub) ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(view, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogBottomSelectListBinding((LinearLayout) view, content, recyclerView, tvTitle,
          viewLine);
    }
    // getResourceName turns the failed id into its full resource name. For example, a missing
    // divider gives a message ending in id/viewLine.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBottomSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
