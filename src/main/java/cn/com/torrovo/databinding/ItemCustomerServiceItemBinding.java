/*
 * Wraps the item_customer_service_item layout, whose root is a single TextView, so getRoot and
 * tvContent return the same view. inflate inflates without attaching, may add the view to parent,
 * and then hands it to bind, the only caller of the private constructor.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.torrovo.R;

public final class ItemCustomerServiceItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemCustomerServiceItemBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerServiceItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null rootView is rejected here with
    // a message naming it, instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the content text is the root itself; the cast throws
    // ClassCastException if the root is another kind of view.
    TextView tvContent = (TextView) rootView;

    return new ItemCustomerServiceItemBinding((TextView) rootView, tvContent);
  }
}
