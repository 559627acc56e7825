/*
 * Binds the fragment_live_list layout to typed final fields so callers reach its views without
 * their own lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id, wraps the two included layouts in their own bindings and calls
 * the private constructor. A missing child ends bind with an exception naming the first id not
 * found.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a looked-up child: bind fills it with the root itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clAddOrForgot;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final NoDataLiveBinding noDataLive;

  @NonNull
  public final NoNetworkLiveBinding noNetworkLive;

  private FragmentLiveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddOrForgot, @NonNull MyRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull NoDataLiveBinding noDataLive,
      @NonNull NoNetworkLiveBinding noNetworkLive) {
    this.rootView = rootView;
    this.clAddOrForgot = clAddOrForgot;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.noDataLive = noDataLive;
    this.noNetworkLive = noNetworkLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching is done by the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, while
    // success returns from inside it. So the code after the block runs only on failure.
    missingId: {
      // The root is cast instead of looked up, since the child search covers only views below the
      // root. A root of another type fails here with ClassCastException.
      ConstraintLayout clAddOrForgot = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.noDataLive;
      View noDataLive = ViewBindings.findChildViewById(rootView, id);
      if (noDataLive == null) {
        break missingId;
      }
      NoDataLiveBinding binding_noDataLive = NoDataLiveBinding.bind(noDataLive);

      id = R.id.noNetworkLive;
      View noNetworkLive = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLive == null) {
        break missingId;
      }
      NoNetworkLiveBinding binding_noNetworkLive = NoNetworkLiveBinding.bind(noNetworkLive);

      return new FragmentLiveListBinding((ConstraintLayout) rootView, clAddOrForgot, mRecyclerView,
          mRefreshLayout, binding_noDataLive, binding_noNetworkLive);
    }
    // For a missing recycler view this yields a name such as "cn.com.torrovo:id/mRecyclerView"
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
