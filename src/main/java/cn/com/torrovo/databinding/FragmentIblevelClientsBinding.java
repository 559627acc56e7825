/*
 * Binds the fragment_iblevel_clients layout to a holder with its empty-state container, a plain
 * RecyclerView and a refresh layout. Callers inflate through either overload, both of which end in
 * bind, or call bind on an existing root. bind finds the three views in a fixed order and throws a
 * NullPointerException with the resource name of the first one that is absent. The root is exposed
 * as a LinearLayout through getRoot.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentIblevelClientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.ll_Empty_Clients.
   */
  @NonNull
  public final LinearLayout llEmptyClients;

  /**
   * Typed as the standard RecyclerView, so any RecyclerView subclass with this id is accepted.
   */
  @NonNull
  public final RecyclerView mRecyclerViewClients;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutClients;

  private FragmentIblevelClientsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyClients, @NonNull RecyclerView mRecyclerViewClients,
      @NonNull SmartRefreshLayout mRefreshLayoutClients) {
    this.rootView = rootView;
    this.llEmptyClients = llEmptyClients;
    this.mRecyclerViewClients = mRecyclerViewClients;
    this.mRefreshLayoutClients = mRefreshLayoutClients;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIblevelClientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the resulting root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIblevelClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding to it is a separate, optional step that
    // fails if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_iblevel_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIblevelClientsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block bypasses the constructor and leads to the throw.
    missingId: {
      id = R.id.ll_Empty_Clients;
      LinearLayout llEmptyClients = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyClients == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Clients;
      RecyclerView mRecyclerViewClients = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewClients == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_Clients;
      SmartRefreshLayout mRefreshLayoutClients = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutClients == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentIblevelClientsBinding((LinearLayout) rootView, llEmptyClients,
          mRecyclerViewClients, mRefreshLayoutClients);
    }
    // Example: if mRecyclerView_Clients is missing, id still holds that value after the break, so
    // it becomes the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
