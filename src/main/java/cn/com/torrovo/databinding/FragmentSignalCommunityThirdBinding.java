/*
 * Binds a layout holding a banner, a card and a plain view under a ConstraintLayout root. inflate
 * builds the tree and calls bind, which finds the three children in order. bind builds the binding
 * only when all three are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.CustomBanner;

public final class FragmentSignalCommunityThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBanner mBanner;

  @NonNull
  public final CardView mCardView;

  /**
   * Typed only as View, so a widget of any class with this id passes the lookup.
   */
  @NonNull
  public final View vTop;

  private FragmentSignalCommunityThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBanner mBanner, @NonNull CardView mCardView, @NonNull View vTop) {
    this.rootView = rootView;
    this.mBanner = mBanner;
    this.mCardView = mCardView;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalCommunityThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalCommunityThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the check below decides. A null parent is valid only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_signal_community_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalCommunityThirdBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order mBanner, mCardView, vTop. If both mCardView and vTop were missing,
    // the error would name mCardView.
    missingId: {
      id = R.id.mBanner;
      CustomBanner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mCardView;
      CardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if bind was handed a root of another type,
      // even after all three lookups succeeded.
      return new FragmentSignalCommunityThirdBinding((ConstraintLayout) rootView, mBanner, mCardView,
          vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
