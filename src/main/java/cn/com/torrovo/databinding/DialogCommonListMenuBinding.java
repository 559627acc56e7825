/*
 * Wraps the dialog_common_list_menu layout, whose ConstraintLayout root holds a RecyclerView.
 * inflate builds the tree and passes its root to bind. bind finds the list by id and returns the
 * list and the root in one immutable instance. If the list is absent, bind throws a
 * NullPointerException naming its id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogCommonListMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyCommonList;

  private DialogCommonListMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyCommonList) {
    this.rootView = rootView;
    this.rcyCommonList = rcyCommonList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView. With attach false, the parent, if
   * given, only supplies layout parameters.
   */
  @NonNull
  public static DialogCommonListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_list_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonListMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.rcyCommonList;
      RecyclerView rcyCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rcyCommonList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is some other view type, even when the
      // list was found.
      return new DialogCommonListMenuBinding((ConstraintLayout) rootView, rcyCommonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
