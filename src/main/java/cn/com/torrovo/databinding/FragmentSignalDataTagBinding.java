/*
 * Binds a tag layout made of a ConstraintLayout root and one title text view. It has the same
 * structure as the community tag binding but is tied to a different layout. inflate builds the
 * tree and calls bind, which casts the root and looks up the title. If the title is absent, bind
 * throws a NullPointerException that names the title id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentSignalDataTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, reachable under this name as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout relayout;

  @NonNull
  public final TextView tvTagTitle;

  private FragmentSignalDataTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relayout, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.relayout = relayout;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalDataTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalDataTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below. A null parent must come with attachToParent false, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_signal_data_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalDataTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root cannot break out of the block, so id stays unassigned until the title
      // lookup. A root of another type throws ClassCastException here.
      ConstraintLayout relayout = (ConstraintLayout) rootView;

      id = R.id.tvTagTitle;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      return new FragmentSignalDataTagBinding((ConstraintLayout) rootView, relayout, tvTagTitle);
    }
    // Reached only from the single break above, so the resolved name is always the title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
