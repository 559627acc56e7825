/*
 * Binds fragment_order_display_details: a ConstraintLayout root with an included open-position
 * item, five AuSwitch views, five AppCompatTextView titles, a FrameLayout and a tips TextView.
 * bind resolves the thirteen children in field order. The included item is found as a plain View
 * and handed to ItemRecyclerOpenPositionBinding.bind, so its inner views belong to that nested
 * binding. The first missing id ends the lookup with a NullPointerException naming it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuSwitch;

public final class FragmentOrderDisplayDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  /**
   * A nested binding object, not a View; the included item's views are reached through it rather
   * than through this class's fields.
   */
  @NonNull
  public final ItemRecyclerOpenPositionBinding includeItem;

  @NonNull
  public final AuSwitch sbClose;

  @NonNull
  public final AuSwitch sbCloseBy;

  @NonNull
  public final AuSwitch sbPartiallyClose;

  @NonNull
  public final AuSwitch sbReverse;

  @NonNull
  public final AuSwitch sbTpSl;

  @NonNull
  public final AppCompatTextView tvCloseByTitle;

  @NonNull
  public final AppCompatTextView tvCloseTitle;

  @NonNull
  public final AppCompatTextView tvPartiallyCloseTitle;

  @NonNull
  public final AppCompatTextView tvReverseTitle;

  /**
   * A plain TextView, unlike the other text fields here, so the lookup's cast needs only a
   * TextView under R.id.tvTips.
   */
  @NonNull
  public final TextView tvTips;

  @NonNull
  public final AppCompatTextView tvTpSlTitle;

  private FragmentOrderDisplayDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flClose, @NonNull ItemRecyclerOpenPositionBinding includeItem,
      @NonNull AuSwitch sbClose, @NonNull AuSwitch sbCloseBy, @NonNull AuSwitch sbPartiallyClose,
      @NonNull AuSwitch sbReverse, @NonNull AuSwitch sbTpSl,
      @NonNull AppCompatTextView tvCloseByTitle, @NonNull AppCompatTextView tvCloseTitle,
      @NonNull AppCompatTextView tvPartiallyCloseTitle, @NonNull AppCompatTextView tvReverseTitle,
      @NonNull TextView tvTips, @NonNull AppCompatTextView tvTpSlTitle) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.includeItem = includeItem;
    this.sbClose = sbClose;
    this.sbCloseBy = sbCloseBy;
    this.sbPartiallyClose = sbPartiallyClose;
    this.sbReverse = sbReverse;
    this.sbTpSl = sbTpSl;
    this.tvCloseByTitle = tvCloseByTitle;
    this.tvCloseTitle = tvCloseTitle;
    this.tvPartiallyCloseTitle = tvPartiallyCloseTitle;
    this.tvReverseTitle = tvReverseTitle;
    this.tvTips = tvTips;
    this.tvTpSlTitle = tvTpSlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDisplayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDisplayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_display_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDisplayDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported if that view is missing.
    int id;
    // The eleven lookups after includeItem run only if it is found and wrapped; any break skips
    // the rest, leaving id on the absent view.
    missingId: {
      id = R.id.flClose;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.includeItem;
      // Found as a generic View; its concrete type is left to the nested binding's bind.
      View includeItem = ViewBindings.findChildViewById(rootView, id);
      if (includeItem == null) {
        break missingId;
      }
      // Runs before the switches are searched, so anything this call throws comes ahead of a
      // missing-id error for later views in this layout.
      ItemRecyclerOpenPositionBinding binding_includeItem = ItemRecyclerOpenPositionBinding.bind(includeItem);

      id = R.id.sbClose;
      // The generic lookup casts to AuSwitch, so a different view class under this id throws
      // ClassCastException rather than taking the missing-id path.
      AuSwitch sbClose = ViewBindings.findChildViewById(rootView, id);
      if (sbClose == null) {
        break missingId;
      }

      id = R.id.sbCloseBy;
      AuSwitch sbCloseBy = ViewBindings.findChildViewById(rootView, id);
      if (sbCloseBy == null) {
        break missingId;
      }

      id = R.id.sbPartiallyClose;
      AuSwitch sbPartiallyClose = ViewBindings.findChildViewById(rootView, id);
      if (sbPartiallyClose == null) {
        break missingId;
      }

      id = R.id.sbReverse;
      AuSwitch sbReverse = ViewBindings.findChildViewById(rootView, id);
      if (sbReverse == null) {
        break missingId;
      }

      id = R.id.sbTpSl;
      AuSwitch sbTpSl = ViewBindings.findChildViewById(rootView, id);
      if (sbTpSl == null) {
        break missingId;
      }

      id = R.id.tvCloseByTitle;
      AppCompatTextView tvCloseByTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseByTitle == null) {
        break missingId;
      }

      id = R.id.tvCloseTitle;
      AppCompatTextView tvCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTitle == null) {
        break missingId;
      }

      id = R.id.tvPartiallyCloseTitle;
      AppCompatTextView tvPartiallyCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartiallyCloseTitle == null) {
        break missingId;
      }

      id = R.id.tvReverseTitle;
      AppCompatTextView tvReverseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTpSlTitle;
      AppCompatTextView tvTpSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast assumes a ConstraintLayout root
      // and throws ClassCastException for any other root type.
      return new FragmentOrderDisplayDetailsBinding((ConstraintLayout) rootView, flClose,
          binding_includeItem, sbClose, sbCloseBy, sbPartiallyClose, sbReverse, sbTpSl,
          tvCloseByTitle, tvCloseTitle, tvPartiallyCloseTitle, tvReverseTitle, tvTips, tvTpSlTitle);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.tvTips if only that
    // view is absent, and getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
