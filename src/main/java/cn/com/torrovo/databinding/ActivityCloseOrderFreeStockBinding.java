/*
 * Binds the activity_close_order_free_stock layout to typed fields: the nested title binding, a
 * RecyclerView and one TextView. inflate builds the layout and passes its root to bind. bind
 * checks the three required children in order and either returns the binding or throws, naming the
 * first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityCloseOrderFreeStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included title, built from the view found under R.id.login_title_view.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvProductName;

  private ActivityCloseOrderFreeStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.mRecyclerView = mRecyclerView;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseOrderFreeStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseOrderFreeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the optional addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_close_order_free_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseOrderFreeStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return, so the code after it runs only with id set to
    // the view that was not found.
    missingId: {
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivityCloseOrderFreeStockBinding((ConstraintLayout) rootView,
          binding_loginTitleView, mRecyclerView, tvProductName);
    }
    // For example, if mRecyclerView is missing, id still holds R.id.mRecyclerView and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
