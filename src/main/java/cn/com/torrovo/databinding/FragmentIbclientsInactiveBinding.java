/*
 * Binds the fragment_ibclients_inactive layout, a LinearLayout root holding an empty-state
 * container, a recycler view and a refresh layout, to typed fields. The two inflate overloads
 * differ only in whether a parent supplies layout params and receives the view; both pass the root
 * to bind. bind fails fast on the first absent id and reports it by resource name. The returned
 * holder never changes its references afterward.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentIbclientsInactiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under R.id.ll_Empty_Inactive.
   */
  @NonNull
  public final LinearLayout llEmptyInactive;

  @NonNull
  public final MyRecyclerView mRecyclerViewInactive;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutInactive;

  private FragmentIbclientsInactiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyInactive, @NonNull MyRecyclerView mRecyclerViewInactive,
      @NonNull SmartRefreshLayout mRefreshLayoutInactive) {
    this.rootView = rootView;
    this.llEmptyInactive = llEmptyInactive;
    this.mRecyclerViewInactive = mRecyclerViewInactive;
    this.mRefreshLayoutInactive = mRefreshLayoutInactive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIbclientsInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIbclientsInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so inflate returns the layout
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ibclients_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIbclientsInactiveBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the constructor call to the code after this block.
    missingId: {
      id = R.id.ll_Empty_Inactive;
      // The result is typed by the assignment target. A view with this id but of another class
      // would throw ClassCastException rather than return null.
      LinearLayout llEmptyInactive = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyInactive == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Inactive;
      MyRecyclerView mRecyclerViewInactive = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewInactive == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_Inactive;
      SmartRefreshLayout mRefreshLayoutInactive = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutInactive == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new FragmentIbclientsInactiveBinding((LinearLayout) rootView, llEmptyInactive,
          mRecyclerViewInactive, mRefreshLayoutInactive);
    }
    // getResourceName turns the id left over from the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
