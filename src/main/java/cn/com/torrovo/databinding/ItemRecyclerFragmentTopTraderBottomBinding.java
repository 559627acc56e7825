/*
 * Binds the small footer item of the top-trader list, exposing its container, icon and text views.
 * Both inflate methods funnel into bind, which looks up the three children in order and throws if
 * any is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Fields are final and set once from views found under the ConstraintLayout root.
 */
public final class ItemRecyclerFragmentTopTraderBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ImageView ivMoreRight;

  @NonNull
  public final TextView tvTopTraderMore;

  private ItemRecyclerFragmentTopTraderBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMore, @NonNull ImageView ivMoreRight,
      @NonNull TextView tvTopTraderMore) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivMoreRight = ivMoreRight;
    this.tvTopTraderMore = tvTopTraderMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFragmentTopTraderBottomBinding inflate(@NonNull LayoutInflater
      inflater) {
    // A null parent means the root's layout_* attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemRecyclerFragmentTopTraderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the inflated view itself is returned. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.item_recycler_fragment_top_trader_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout passes the lookups but fails at the cast in the return.
   */
  @NonNull
  public static ItemRecyclerFragmentTopTraderBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clMore;
      // Only descendants of the root are searched, so a clMore id on the root itself would not be
      // found.
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }
      id = R.id.ivMoreRight;
      ImageView ivMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreRight == null) {
        break missingId;
      }
      id = R.id.tvTopTraderMore;
      TextView tvTopTraderMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTraderMore == null) {
        break missingId;
      }

      // Reached only when clMore, ivMoreRight and tvTopTraderMore were all found.
      return new ItemRecyclerFragmentTopTraderBottomBinding((ConstraintLayout) rootView, clMore,
          ivMoreRight, tvTopTraderMore);
    }
    // Example: if ivMoreRight is missing, id still holds R.id.ivMoreRight, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
