/*
 * Binds the item_rcy_leverage_popup_base_list_bottom layout: a ConstraintLayout root with an
 * ImageFilterView, an ImageView, a CheckBox and a TextView. inflate creates the tree from the
 * layout and bind resolves the four children by ID in declaration order. bind returns a fully
 * populated binding or throws at the first child it cannot find, so no field is ever left null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRcyLeveragePopupBaseListBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ConstraintLayout utils ImageFilterView, so that library must stay on the
   * classpath.
   */
  @NonNull
  public final ImageFilterView ifvArrowRight;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView tvData;

  private ItemRcyLeveragePopupBaseListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ifvArrowRight, @NonNull ImageView ivPro,
      @NonNull CheckBox mCheckBox, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.ifvArrowRight = ifvArrowRight;
    this.ivPro = ivPro;
    this.mCheckBox = mCheckBox;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcyLeveragePopupBaseListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, equivalent to calling the three-argument
    // form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcyLeveragePopupBaseListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached first so bind always gets this layout's root; attaching, if
    // asked, follows as a separate step.
    View root = inflater.inflate(R.layout.item_rcy_leverage_popup_base_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRcyLeveragePopupBaseListBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run arrow, pro icon, check box, data text; the first one returning null decides
      // the reported ID.
      id = R.id.ifv_arrow_right;
      ImageFilterView ifvArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ifvArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.mCheckBox;
      CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and the field declarations.
      return new ItemRcyLeveragePopupBaseListBottomBinding((ConstraintLayout) rootView, ifvArrowRight,
          ivPro, mCheckBox, tvData);
    }
    // getResourceName resolves id, the ID that failed, to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
