/*
 * Wraps the horizontal line layout in a ViewBinding that exposes only its root view, because no
 * child views are looked up by id. Both inflate overloads end in bind, which checks the view for
 * null and stores it.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.torrovo.R;

public final class LineHorizontalGray2d3e54H1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineHorizontalGray2d3e54H1Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHorizontalGray2d3e54H1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHorizontalGray2d3e54H1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. It is added to
    // parent below only when attachToParent is true, and passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.line_horizontal_gray2d3e54_h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHorizontalGray2d3e54H1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineHorizontalGray2d3e54H1Binding(rootView);
  }
}
