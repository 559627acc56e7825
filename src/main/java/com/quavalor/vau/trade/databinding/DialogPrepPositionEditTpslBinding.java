/*
 * Wraps dialog_prep_position_edit_tpsl and keeps typed references to a price-info field, an
 * order-tag chip row, a tab layout, a top container, a product name and a ViewPager2. The root
 * LinearLayoutCompat is stored twice, in the private rootView_ that getRoot returns and in the
 * public rootView field, and both hold the same object. Both inflate overloads end in bind, which
 * looks up each child in turn and throws on the first ID it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.perp.widget.field.PerpFieldPriceInfoView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrepPositionEditTpslBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final PerpFieldPriceInfoView fieldPriceInfo;

  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  /**
   * Filled from the root itself rather than by an ID lookup, so it can never be missing once bind
   * gets past its cast.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AuTabLayout tabLayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The first and fourth parameters receive the same root object; only bind calls this, after
   * every lookup has succeeded.
   */
  private DialogPrepPositionEditTpslBinding(@NonNull LinearLayoutCompat rootView_,
      @NonNull PerpFieldPriceInfoView fieldPriceInfo, @NonNull PerpOrderTagChipView orderTagRow,
      @NonNull LinearLayoutCompat rootView, @NonNull AuTabLayout tabLayout,
      @NonNull LinearLayout topContainer, @NonNull AppCompatTextView tvProdName,
      @NonNull ViewPager2 viewPager) {
    this.rootView_ = rootView_;
    this.fieldPriceInfo = fieldPriceInfo;
    this.orderTagRow = orderTagRow;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topContainer = topContainer;
    this.tvProdName = tvProdName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogPrepPositionEditTpslBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepPositionEditTpslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_prep_position_edit_tpsl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepPositionEditTpslBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.fieldPriceInfo;
      PerpFieldPriceInfoView fieldPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (fieldPriceInfo == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      // The root cast happens in the middle of the lookups, so a root that is not a
      // LinearLayoutCompat throws ClassCastException after fieldPriceInfo and orderTagRow are
      // found but before tabLayout is checked.
      LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

      id = R.id.tabLayout;
      AuTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, once as a fresh cast for rootView_ and once as the local
      // rootView_ for the public rootView field; both arguments are the same object.
      return new DialogPrepPositionEditTpslBinding((LinearLayoutCompat) rootView, fieldPriceInfo,
          orderTagRow, rootView_, tabLayout, topContainer, tvProdName, viewPager);
    }
    // Turns the integer ID of the failed lookup into its full resource name, so the message below
    // names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
