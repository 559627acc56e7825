/*
 * Gives typed access to the title and list text views of the item_edd_requirement_section layout,
 * whose root is a LinearLayout. inflate inflates the layout detached, attaches it when asked, and
 * passes the root to bind. bind finds both children by ID or throws, naming the missing one.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEddRequirementSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvEddReqSectionList;

  @NonNull
  public final AppCompatTextView tvEddReqSectionTitle;

  private ItemEddRequirementSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvEddReqSectionList,
      @NonNull AppCompatTextView tvEddReqSectionTitle) {
    this.rootView = rootView;
    this.tvEddReqSectionList = tvEddReqSectionList;
    this.tvEddReqSectionTitle = tvEddReqSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEddRequirementSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEddRequirementSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the inflated row as the root that bind receives; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edd_requirement_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEddRequirementSectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // The list view is looked up before the title, so if both are missing, the list's ID is the
    // one reported.
    missingId: {
      id = R.id.tvEddReqSectionList;
      AppCompatTextView tvEddReqSectionList = ViewBindings.findChildViewById(rootView, id);
      if (tvEddReqSectionList == null) {
        break missingId;
      }

      id = R.id.tvEddReqSectionTitle;
      AppCompatTextView tvEddReqSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEddReqSectionTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires a LinearLayout root.
      return new ItemEddRequirementSectionBinding((LinearLayout) rootView, tvEddReqSectionList,
          tvEddReqSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
