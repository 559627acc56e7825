/*
 * Binds the fragment_signal_discover_tag layout: a ConstraintLayout root, also exposed as
 * relayout, and one TextView. bind casts the root before looking up tvTagTitle. A wrong root type
 * therefore fails with ClassCastException, and an absent title fails with a NullPointerException
 * naming its ID.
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

public final class FragmentSignalDiscoverTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relayout;

  @NonNull
  public final TextView tvTagTitle;

  private FragmentSignalDiscoverTagBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSignalDiscoverTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalDiscoverTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signal_discover_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalDiscoverTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Happens before id is ever assigned. The labeled block can only break after an ID has been
      // set.
      ConstraintLayout relayout = (ConstraintLayout) rootView;

      id = R.id.tvTagTitle;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // rootView and relayout are passed the same object.
      return new FragmentSignalDiscoverTagBinding((ConstraintLayout) rootView, relayout, tvTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
