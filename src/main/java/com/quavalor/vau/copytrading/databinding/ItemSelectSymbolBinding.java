/*
 * Binds a row whose whole layout is a single AuFontTextView, which is exposed both as the root and
 * as tvName.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSelectSymbolBinding implements ViewBinding {
  @NonNull
  private final AuFontTextView rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final AuFontTextView tvName;

  private ItemSelectSymbolBinding(@NonNull AuFontTextView rootView, @NonNull AuFontTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AuFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; it is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSymbolBinding bind(@NonNull View rootView) {
    // The root view itself is the only bound view.
    if (rootView == null) {
      // This null check is the only validation, because there are no children to look up. A root
      // of any other type fails instead with ClassCastException at the cast below.
      throw new NullPointerException("rootView");
    }
    AuFontTextView tvName = (AuFontTextView) rootView;

    return new ItemSelectSymbolBinding((AuFontTextView) rootView, tvName);
  }
}
