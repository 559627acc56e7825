/*
 * Binds fragment_product_list, a layout whose root view is itself the RecyclerView. No child
 * lookup is needed, and bind can fail only on a null or wrongly typed root.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.torrovo.R;

public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same RecyclerView object as rootView; both fields point at the layout root.
   */
  @NonNull
  public final RecyclerView rcyProductList;

  private FragmentProductListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcyProductList) {
    this.rootView = rootView;
    this.rcyProductList = rcyProductList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // With no lookup, nothing else here would reject a null root; the exception message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RecyclerView.
    RecyclerView rcyProductList = (RecyclerView) rootView;
    return new FragmentProductListBinding((RecyclerView) rootView, rcyProductList);
  }
}
