/*
 * Binds the fragment_coupon_full_reduce layout, whose one required child is the rcyCouponManager
 * list under a ConstraintLayout root. inflate builds the tree and passes it to bind, which returns
 * the binding when the list is found and otherwise throws, naming its ID.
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

public final class FragmentCouponFullReduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView rcyCouponManager;

  private FragmentCouponFullReduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView rcyCouponManager) {
    this.rootView = rootView;
    this.rcyCouponManager = rcyCouponManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponFullReduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponFullReduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so parent only shapes the layout params;
    // it must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_coupon_full_reduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponFullReduceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rcyCouponManager;
      MyRecyclerView rcyCouponManager = ViewBindings.findChildViewById(rootView, id);
      if (rcyCouponManager == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other root type throws
      // ClassCastException before a binding exists.
      return new FragmentCouponFullReduceBinding((ConstraintLayout) rootView, rcyCouponManager);
    }
    // The only ID that can reach this point is R.id.rcyCouponManager, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
