/*
 * Binds a RelativeLayout root that holds a pull-to-refresh container and a list. bind looks up the
 * refresh layout and the list by id, throwing a NullPointerException that names whichever is
 * missing first. It exposes the root twice: privately as rootView and publicly as mainView.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStSignalNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * The same object as the root; it is never looked up, so it cannot be the missing view.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final MyRecyclerView recyclerview;

  private FragmentStSignalNewBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull RelativeLayout mainView,
      @NonNull MyRecyclerView recyclerview) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.mainView = mainView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStSignalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStSignalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_st_signal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStSignalNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // Taken by cast instead of findChildViewById, which searches only below the root and would
      // not find the root itself. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.recyclerview;
      // MyRecyclerView must be the class declared under this id in the layout, since the generic
      // lookup result is cast on assignment.
      MyRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The same RelativeLayout is passed twice, once as rootView and once as mainView.
      return new FragmentStSignalNewBinding((RelativeLayout) rootView, mRefreshLayout, mainView,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
