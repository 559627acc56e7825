/*
 * Wraps the layout_no_data_theme resource, whose root is a NestedScrollView exposed through
 * getRoot and again as slNoDataTheme, together with an ImageFilterView and three TextViews. Both
 * inflate overloads create the tree and pass it to bind. bind finds the four children in order,
 * casts the root, and calls the private constructor. The first missing id aborts with a
 * NullPointerException that names it.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class LayoutNoDataThemeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as the ConstraintLayout library's ImageFilterView, so callers use its API without a
   * cast.
   */
  @NonNull
  public final ImageFilterView ifvNoDataIcon;

  /**
   * Same object as rootView; bind casts the root into it instead of searching children.
   */
  @NonNull
  public final NestedScrollView slNoDataTheme;

  @NonNull
  public final TextView tvNoDataMsg;

  @NonNull
  public final TextView tvNoDataNext;

  @NonNull
  public final TextView tvNoDataTitle;

  private LayoutNoDataThemeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageFilterView ifvNoDataIcon, @NonNull NestedScrollView slNoDataTheme,
      @NonNull TextView tvNoDataMsg, @NonNull TextView tvNoDataNext,
      @NonNull TextView tvNoDataTitle) {
    this.rootView = rootView;
    this.ifvNoDataIcon = ifvNoDataIcon;
    this.slNoDataTheme = slNoDataTheme;
    this.tvNoDataMsg = tvNoDataMsg;
    this.tvNoDataNext = tvNoDataNext;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  /**
   * Returns the scroll container itself, so adding it to a parent adds the whole scrolling
   * content.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the scroll view, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.layout_no_data_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataThemeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is checked first; if it is missing, nothing else is looked up and the message
      // names ifvNoDataIcon.
      id = R.id.ifvNoDataIcon;
      ImageFilterView ifvNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvNoDataIcon == null) {
        break missingId;
      }

      id = R.id.slNoDataTheme;
      // A child lookup cannot find the root, so the root is cast instead; no null check is needed.
      // A root that is not a NestedScrollView throws ClassCastException before the three TextViews
      // are checked.
      NestedScrollView slNoDataTheme = (NestedScrollView) rootView;

      id = R.id.tvNoDataMsg;
      TextView tvNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataMsg == null) {
        break missingId;
      }

      id = R.id.tvNoDataNext;
      TextView tvNoDataNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataNext == null) {
        break missingId;
      }

      id = R.id.tvNoDataTitle;
      TextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      // The two casts of rootView target one object, so slNoDataTheme and getRoot always return
      // the same view.
      return new LayoutNoDataThemeBinding((NestedScrollView) rootView, ifvNoDataIcon, slNoDataTheme,
          tvNoDataMsg, tvNoDataNext, tvNoDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
