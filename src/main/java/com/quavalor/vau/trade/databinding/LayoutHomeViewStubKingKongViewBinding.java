/*
 * Binds the home king-kong layout, whose only view is a KingKongGroupView serving as root. bind
 * casts that root once and stores it in both rootView and kingKongView. No children are searched,
 * so the only failures are a null root or a root of another type.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.KingKongGroupView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubKingKongViewBinding implements ViewBinding {
  @NonNull
  private final KingKongGroupView rootView;

  @NonNull
  public final KingKongGroupView kingKongView;

  private LayoutHomeViewStubKingKongViewBinding(@NonNull KingKongGroupView rootView,
      @NonNull KingKongGroupView kingKongView) {
    this.rootView = rootView;
    this.kingKongView = kingKongView;
  }

  @Override
  @NonNull
  public KingKongGroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewStubKingKongViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewStubKingKongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_view_stub_king_kong_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewStubKingKongViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null would otherwise pass the cast unchanged and end up in both fields marked non-null.
      throw new NullPointerException("rootView");
    }

    KingKongGroupView kingKongView = (KingKongGroupView) rootView;

    return new LayoutHomeViewStubKingKongViewBinding((KingKongGroupView) rootView, kingKongView);
  }
}
