/*
 * Binds the activity_debug_h5 layout to typed fields: a LinearLayout root holding an
 * AppCompatEditText, a header bar and an AppCompatTextView. Both inflate overloads end in bind.
 * bind resolves the three ids in order and throws, naming the first one missing, rather than
 * returning a partly filled object.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDebugH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etH5Url;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvH5Url;

  /**
   * Private, so instances exist only after bind has confirmed all three views.
   */
  private ActivityDebugH5Binding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etH5Url,
      @NonNull HeaderBar mHeaderBar, @NonNull AppCompatTextView tvH5Url) {
    this.rootView = rootView;
    this.etH5Url = etH5Url;
    this.mHeaderBar = mHeaderBar;
    this.tvH5Url = tvH5Url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result. Attaching happens on the next lines, and only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugH5Binding bind(@NonNull View rootView) {
    int id;
    // Lookups go etH5Url, then mHeaderBar, then tvH5Url. A null leaves this block with id set to
    // the one just tried.
    missingId: {
      id = R.id.etH5Url;
      AppCompatEditText etH5Url = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etH5Url == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvH5Url;
      AppCompatTextView tvH5Url = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvH5Url == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDebugH5Binding((LinearLayout) rootView, etH5Url, mHeaderBar, tvH5Url);
    }
    // Reached only through a break. The id's resource name makes the message point at the exact
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
