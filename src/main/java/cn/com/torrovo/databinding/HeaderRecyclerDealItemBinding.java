/*
 * Binds the header_recycler_deal_item layout, rooted in a LinearLayout, to two nested
 * LinearLayouts and two TextViews. bind finds all four in a fixed order and constructs the binding
 * only when none is missing. Otherwise it throws a NullPointerException naming the first absent
 * id.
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

public final class HeaderRecyclerDealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so bind throws ClassCastException if the view with id fold_tab_layout is
   * some other container.
   */
  @NonNull
  public final LinearLayout foldTabLayout;

  @NonNull
  public final LinearLayout llPattern;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvRose;

  private HeaderRecyclerDealItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout foldTabLayout, @NonNull LinearLayout llPattern,
      @NonNull TextView tvPattern, @NonNull TextView tvRose) {
    this.rootView = rootView;
    this.foldTabLayout = foldTabLayout;
    this.llPattern = llPattern;
    this.tvPattern = tvPattern;
    this.tvRose = tvRose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; addView attaches afterwards when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_recycler_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerDealItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Trace: if tvPattern is absent, fold_tab_layout and llPattern resolve and id is left at
    // R.id.tvPattern. tvRose is never looked up, and the exception text names tvPattern.
    missingId: {
      id = R.id.fold_tab_layout;
      LinearLayout foldTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldTabLayout == null) {
        break missingId;
      }

      id = R.id.llPattern;
      LinearLayout llPattern = ViewBindings.findChildViewById(rootView, id);
      if (llPattern == null) {
        break missingId;
      }

      id = R.id.tvPattern;
      TextView tvPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.tvRose;
      TextView tvRose = ViewBindings.findChildViewById(rootView, id);
      if (tvRose == null) {
        break missingId;
      }

      // Runs only after all four lookups returned non-null, so every field of the new binding is
      // set.
      return new HeaderRecyclerDealItemBinding((LinearLayout) rootView, foldTabLayout, llPattern,
          tvPattern, tvRose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
