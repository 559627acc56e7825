/*
 * Exposes the fragment_signal_discover_head_image layout through two fields: civHeader, found by
 * ID, and relayout, which is the root ConstraintLayout itself. bind checks the single child, then
 * casts the root. If the child is absent, it throws a NullPointerException naming the ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSignalDiscoverHeadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView civHeader;

  @NonNull
  public final ConstraintLayout relayout;

  private FragmentSignalDiscoverHeadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView civHeader, @NonNull ConstraintLayout relayout) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.relayout = relayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalDiscoverHeadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalDiscoverHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_signal_discover_head_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalDiscoverHeadImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only ID lookup here, so any failure report names civHeader.
      id = R.id.civHeader;
      ShapeableImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      // Same object as rootView, so getRoot() and relayout return one view.
      ConstraintLayout relayout = (ConstraintLayout) rootView;

      return new FragmentSignalDiscoverHeadImageBinding((ConstraintLayout) rootView, civHeader,
          relayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
