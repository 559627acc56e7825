/*
 * Binds the fragment_discover_bottom_view layout, which has a ConstraintLayout root and one
 * required MyRecyclerView. inflate and bind share one path: inflate creates the views, and bind
 * checks for the recycler view and either returns the binding or throws NullPointerException
 * naming the missing id.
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
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class FragmentDiscoverBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  private FragmentDiscoverBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_bottom_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBottomViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // With a single lookup, any failure reports mRecyclerView, giving a message ending in
      // id/mRecyclerView.
      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      return new FragmentDiscoverBottomViewBinding((ConstraintLayout) rootView, mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
