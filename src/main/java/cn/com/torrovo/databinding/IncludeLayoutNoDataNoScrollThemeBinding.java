/*
 * Holds typed references to the views of the include_layout_no_data_no_scroll_theme layout: an
 * icon, a title text and a second text inside a ConstraintLayout root. inflate creates the layout
 * and hands it to bind. bind finds the three children by id and either returns a populated binding
 * or throws, naming the first missing id. The root itself is exposed twice, through getRoot and as
 * slNoDataTheme.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class IncludeLayoutNoDataNoScrollThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ifvNoDataIcon;

  /**
   * Same object as rootView; bind assigns it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout slNoDataTheme;

  @NonNull
  public final TextView tvNoDataNext;

  @NonNull
  public final TextView tvNoDataTitle;

  private IncludeLayoutNoDataNoScrollThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ifvNoDataIcon, @NonNull ConstraintLayout slNoDataTheme,
      @NonNull TextView tvNoDataNext, @NonNull TextView tvNoDataTitle) {
    this.rootView = rootView;
    this.ifvNoDataIcon = ifvNoDataIcon;
    this.slNoDataTheme = slNoDataTheme;
    this.tvNoDataNext = tvNoDataNext;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutNoDataNoScrollThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutNoDataNoScrollThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only parent's layout params are used during inflation. Attaching is left to the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_layout_no_data_no_scroll_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutNoDataNoScrollThemeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.ifvNoDataIcon;
      ImageFilterView ifvNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvNoDataIcon == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root of another type therefore fails with
      // ClassCastException even when later children are missing, while a missing icon is still
      // reported first.
      ConstraintLayout slNoDataTheme = (ConstraintLayout) rootView;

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

      return new IncludeLayoutNoDataNoScrollThemeBinding((ConstraintLayout) rootView, ifvNoDataIcon,
          slNoDataTheme, tvNoDataNext, tvNoDataTitle);
    }
    // id still holds the value from the failed lookup. It is never the root's own id, because the
    // root is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
