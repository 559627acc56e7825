/*
 * Binds the fragment_signal_discover_second layout, holding its root and two TextViews. Both
 * inflate overloads end in bind, which looks up textTitle and then tvMiddleLearnMore. Once both
 * exist it casts the root; otherwise it throws a NullPointerException whose message carries the
 * missing view's resource name.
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

public final class FragmentSignalDiscoverSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvMiddleLearnMore;

  private FragmentSignalDiscoverSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle, @NonNull TextView tvMiddleLearnMore) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.tvMiddleLearnMore = tvMiddleLearnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalDiscoverSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalDiscoverSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent argument is used for layout params, and any
    // requested attach goes through addView.
    View root = inflater.inflate(R.layout.fragment_signal_discover_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalDiscoverSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before tvMiddleLearnMore, so if both are absent the error names textTitle.
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvMiddleLearnMore;
      TextView tvMiddleLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleLearnMore == null) {
        break missingId;
      }

      return new FragmentSignalDiscoverSecondBinding((ConstraintLayout) rootView, textTitle,
          tvMiddleLearnMore);
    }
    // Reached only by a break. id is then the last ID assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
