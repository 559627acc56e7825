/*
 * Binds the foot_recycler_deal_optional layout: a LinearLayout root with a divider View and an
 * inner LinearLayout. inflate passes the new tree to bind, which requires both children before
 * constructing the binding.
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

public final class FootRecyclerDealOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget with the first_divider ID satisfies bind without a
   * ClassCastException.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final LinearLayout llAddSymbolFoot;

  private FootRecyclerDealOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull View firstDivider, @NonNull LinearLayout llAddSymbolFoot) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.llAddSymbolFoot = llAddSymbolFoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootRecyclerDealOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootRecyclerDealOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; adding to parent is done below only on request.
    View root = inflater.inflate(R.layout.foot_recycler_deal_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootRecyclerDealOptionalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.ll_add_symbol_foot;
      // Unlike firstDivider, this lookup is narrowed to LinearLayout, so a different container
      // type under ll_add_symbol_foot fails with ClassCastException.
      LinearLayout llAddSymbolFoot = ViewBindings.findChildViewById(rootView, id);
      if (llAddSymbolFoot == null) {
        break missingId;
      }

      return new FootRecyclerDealOptionalBinding((LinearLayout) rootView, firstDivider,
          llAddSymbolFoot);
    }
    // If both children are missing, first_divider is checked first, so its name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
