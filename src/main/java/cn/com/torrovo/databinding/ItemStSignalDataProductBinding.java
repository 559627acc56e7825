/*
 * Binds the three text views of the item_st_signal_data_product layout to final fields on one
 * object. inflate builds the layout and passes its root to bind, which finds each TextView by ID
 * and constructs the binding only if all three exist. A missing child ends bind with a
 * NullPointerException naming its resource, so a returned binding never holds a null field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Instances exist only through bind, directly or via inflate, because the constructor is private.
 */
public final class ItemStSignalDataProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductProfitableTradePercent;

  @NonNull
  public final TextView tvProductTradePercent;

  private ItemStSignalDataProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProductName, @NonNull TextView tvProductProfitableTradePercent,
      @NonNull TextView tvProductTradePercent) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
    this.tvProductProfitableTradePercent = tvProductProfitableTradePercent;
    this.tvProductTradePercent = tvProductTradePercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStSignalDataProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes produce no layout params until the
    // caller supplies some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStSignalDataProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_st_signal_data_product, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this addView call fail, so parent is
      // required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStSignalDataProductBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each search so the code after a break can report which ID was
      // absent.
      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductProfitableTradePercent;
      TextView tvProductProfitableTradePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProductProfitableTradePercent == null) {
        break missingId;
      }

      id = R.id.tvProductTradePercent;
      TextView tvProductTradePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTradePercent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the lookups, so a root of another class
      // passes all three lookups and then throws ClassCastException.
      return new ItemStSignalDataProductBinding((LinearLayout) rootView, tvProductName,
          tvProductProfitableTradePercent, tvProductTradePercent);
    }
    // Runs only when a lookup broke out; getResourceName turns the failing int ID into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
