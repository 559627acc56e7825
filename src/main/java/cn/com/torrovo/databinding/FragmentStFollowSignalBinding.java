/*
 * Wraps the follow-signal fragment layout so callers reach its recycler view through a typed field
 * instead of repeated view lookups. Both inflate methods end in bind, and bind can also be called
 * on a root that was inflated elsewhere. bind checks that the required child exists and throws at
 * once otherwise, so a binding object never holds a null view.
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

public final class FragmentStFollowSignalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final ConstraintLayout view;

  private FragmentStFollowSignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView mRecyclerView, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    // view and rootView end up as the same object, because bind passes the root cast to
    // ConstraintLayout for both arguments.
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStFollowSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStFollowSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_st_follow_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStFollowSignalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      ConstraintLayout view = (ConstraintLayout) rootView;

      return new FragmentStFollowSignalBinding((ConstraintLayout) rootView, mRecyclerView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
