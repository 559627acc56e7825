/*
 * Binds the item_manage_funds layout, a ConstraintLayout row with one ImageView and five
 * TextViews. inflate creates the view tree and passes its root to bind, which resolves each child
 * by ID in turn. bind then either returns a binding that exposes them as public final fields or
 * throws, naming the first child it could not find.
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

public final class ItemManageFundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ImageView, so the view with ID iv_FoundDetail must be an ImageView or a subclass; the
   * other five fields are TextViews.
   */
  @NonNull
  public final ImageView ivFoundDetail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateYM;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  private ItemManageFundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFoundDetail, @NonNull TextView tvDate, @NonNull TextView tvDateYM,
      @NonNull TextView tvMoney, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFoundDetail = ivFoundDetail;
    this.tvDate = tvDate;
    this.tvDateYM = tvDateYM;
    this.tvMoney = tvMoney;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives root layout parameters that suit the
    // parent. The addView below attaches only when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_manage_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageFundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in field order, each updating id first. For example, if tv_Money and
    // tv_Title are both absent, the break after tv_Money leaves id set to tv_Money, and that is
    // the ID reported.
    missingId: {
      id = R.id.iv_FoundDetail;
      ImageView ivFoundDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivFoundDetail == null) {
        break missingId;
      }

      id = R.id.tv_Date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_DateYM;
      TextView tvDateYM = ViewBindings.findChildViewById(rootView, id);
      if (tvDateYM == null) {
        break missingId;
      }

      id = R.id.tv_Money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_State;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found. The root cast throws ClassCastException for any root that is
      // not a ConstraintLayout.
      return new ItemManageFundsBinding((ConstraintLayout) rootView, ivFoundDetail, tvDate, tvDateYM,
          tvMoney, tvState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
