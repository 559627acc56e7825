/*
 * Builds typed references to the views of the fragment_perp layout. Both inflate overloads lead to
 * bind, which looks up the required children by ID and passes them to the private constructor.
 * layoutOpenClose is exposed through its own binding class. A missing view stops the build with a
 * NullPointerException naming its ID.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout's inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutPerpKlineBuySellBinding layoutOpenClose;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  private FragmentPerpBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutPerpKlineBuySellBinding layoutOpenClose, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.layoutOpenClose = layoutOpenClose;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, then adds the root by hand; in that
    // case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_perp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutOpenClose;
      // Looked up as a plain View because its typed access comes from the nested binding built
      // next.
      View layoutOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenClose == null) {
        break missingId;
      }
      // If this child exists but its own inner views are missing, the failure comes from the
      // nested class's bind rather than from the labeled block.
      LayoutPerpKlineBuySellBinding binding_layoutOpenClose = LayoutPerpKlineBuySellBinding.bind(layoutOpenClose);

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      return new FragmentPerpBinding((FrameLayout) rootView, binding_layoutOpenClose, mTabLayout,
          mViewPager);
    }
    // id still holds the first ID whose lookup returned null; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
