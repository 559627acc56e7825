/*
 * Binds the dialog_brightness layout, a LinearLayout root holding one ProgressBar exposed as a
 * public final field. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the progress bar by id and builds the binding, or throws a NullPointerException naming the
 * id when it is absent.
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

public final class DialogBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar brightnessProgressBar;

  private DialogBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar brightnessProgressBar) {
    this.rootView = rootView;
    this.brightnessProgressBar = brightnessProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind, while parent still gives it
    // layout params; attaching is done separately.
    View root = inflater.inflate(R.layout.dialog_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrightnessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block leads any failed lookup to the error path below, with id still set to the
    // id searched.
    missingId: {
      id = R.id.brightness_progress_bar;
      ProgressBar brightnessProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogBrightnessBinding((LinearLayout) rootView, brightnessProgressBar);
    }
    // getResourceName turns the id into a readable name such as the layout's
    // brightness_progress_bar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
