/*
 * Binds the fragment_discover_bottom layout, a ConstraintLayout root holding a CustomInViewPager,
 * a TabLayout and a TextView. inflate creates the tree and hands it to bind, which finds the three
 * children in that order and throws NullPointerException naming the first one absent; the binding
 * is built only when all three exist. The class does not link the pager to the tab layout; it only
 * exposes both.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomInViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class FragmentDiscoverBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomInViewPager foldContentLayout;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final TextView tvBottomTitle;

  private FragmentDiscoverBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomInViewPager foldContentLayout, @NonNull TabLayout mTabLayout,
      @NonNull TextView tvBottomTitle) {
    this.rootView = rootView;
    this.foldContentLayout = foldContentLayout;
    this.mTabLayout = mTabLayout;
    this.tvBottomTitle = tvBottomTitle;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params on the root;
    // the separate addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_discover_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.foldContentLayout;
      CustomInViewPager foldContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldContentLayout == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast assumes the layout root is
      // a ConstraintLayout.
      return new FragmentDiscoverBottomBinding((ConstraintLayout) rootView, foldContentLayout,
          mTabLayout, tvBottomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
