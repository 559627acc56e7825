/*
 * Holds typed references into the dialog_bottom_list_root layout: a RecyclerView, a ViewStub, an
 * AppCompatTextView and a plain View below a LinearLayout root. Both inflate overloads lead into
 * bind. bind checks the four child ids in order and returns an instance only when every one
 * resolves; otherwise it throws, naming the first id that failed.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomListRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind fills it from the root rather than from an
   * id lookup.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the stub before inflation; inflating it swaps in the stub's layout and leaves this
   * reference on the detached stub.
   */
  @NonNull
  public final ViewStub tvContainer;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final View viewLine;

  private DialogBottomListRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RecyclerView recyclerView, @NonNull ViewStub tvContainer,
      @NonNull AppCompatTextView tvContent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.tvContainer = tvContainer;
    this.tvContent = tvContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given only shapes layout params, because attachToRoot is false; the explicit
    // addView below is the only step that attaches the view.
    View root = inflater.inflate(R.layout.dialog_bottom_list_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // Lookups run in field order and stop at the first null, so later ids are not checked.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvContainer;
      ViewStub tvContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (tvContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogBottomListRootBinding((LinearLayout) rootView, content, recyclerView,
          tvContainer, tvContent, viewLine);
    }
    // Turns the numeric id into its resource name for the message; if the tvContent lookup failed,
    // that name ends in id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
