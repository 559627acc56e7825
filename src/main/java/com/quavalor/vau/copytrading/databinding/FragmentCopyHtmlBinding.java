/*
 * Wraps the fragment_copy_html layout, whose root is itself the BridgeWebView, so getRoot and
 * mWebView return the same view. Both inflate overloads end in bind, which does no child lookups
 * and so has no missing-view path.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.web.jsbridge.BridgeWebView;
import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentCopyHtmlBinding implements ViewBinding {
  @NonNull
  private final BridgeWebView rootView;

  @NonNull
  public final BridgeWebView mWebView;

  private FragmentCopyHtmlBinding(@NonNull BridgeWebView rootView,
      @NonNull BridgeWebView mWebView) {
    this.rootView = rootView;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public BridgeWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the web view itself; it is added to parent afterwards,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_copy_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyHtmlBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so any root that is not a BridgeWebView fails here with
    // ClassCastException.
    BridgeWebView mWebView = (BridgeWebView) rootView;

    return new FragmentCopyHtmlBinding((BridgeWebView) rootView, mWebView);
  }
}
