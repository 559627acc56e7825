/*
 * Wraps the dialog_volume layout, a LinearLayout root with a single required ProgressBar, in a
 * binding object reached through inflate or bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar volumnProgressBar;

  private DialogVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar volumnProgressBar) {
    this.rootView = rootView;
    this.volumnProgressBar = volumnProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true; passing parent only
    // affects the layout parameters it receives.
    View root = inflater.inflate(R.layout.dialog_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    missingId: {
      // The ID volumn_progress_bar and the field volumnProgressBar must be used exactly as
      // spelled; this is the only child bind requires.
      id = R.id.volumn_progress_bar;
      ProgressBar volumnProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (volumnProgressBar == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException at this cast.
      return new DialogVolumeBinding((LinearLayout) rootView, volumnProgressBar);
    }
    // Reached only when the ProgressBar lookup returned null, so id is always
    // R.id.volumn_progress_bar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
