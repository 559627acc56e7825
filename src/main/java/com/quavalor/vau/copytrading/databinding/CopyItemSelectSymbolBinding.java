/*
 * Binds a row layout whose only view is the name text view, so that view is also the root. bind
 * rejects a null root, then casts the root once and uses the same object for both getRoot and
 * tvName.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuFontTextView;

public final class CopyItemSelectSymbolBinding implements ViewBinding {
  @NonNull
  private final AuFontTextView rootView;

  @NonNull
  public final AuFontTextView tvName;

  private CopyItemSelectSymbolBinding(@NonNull AuFontTextView rootView,
      @NonNull AuFontTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AuFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyItemSelectSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyItemSelectSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row itself; it is added to the
    // parent only when asked.
    View root = inflater.inflate(R.layout.copy_item_select_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyItemSelectSymbolBinding bind(@NonNull View rootView) {
    // Fails at once with a named message when the root is null, even though the parameter is
    // marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AuFontTextView.
    AuFontTextView tvName = (AuFontTextView) rootView;

    return new CopyItemSelectSymbolBinding((AuFontTextView) rootView, tvName);
  }
}
