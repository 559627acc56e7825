/*
 * Binds the top guide view layout of the copy view stub: a LinearLayoutCompat root holding a guide
 * text and a close image. inflate creates the root without attaching it, adds it to the parent
 * only on request, then calls bind, which looks up the two children and throws
 * NullPointerException naming the first one that is missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The only state is the root and its two child views, all fixed once bind succeeds.
 */
public final class LayoutCopyViewStubTopGuideViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView guideText;

  @NonNull
  public final AppCompatImageView mGuideClose;

  private LayoutCopyViewStubTopGuideViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView guideText, @NonNull AppCompatImageView mGuideClose) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.mGuideClose = mGuideClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyViewStubTopGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyViewStubTopGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that the root itself is returned; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_copy_view_stub_top_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyViewStubTopGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // guideText is checked before mGuideClose, so if both are missing the error names guideText.
      id = R.id.guideText;
      AppCompatTextView guideText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.mGuideClose;
      AppCompatImageView mGuideClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mGuideClose == null) {
        break missingId;
      }

      return new LayoutCopyViewStubTopGuideViewBinding((LinearLayoutCompat) rootView, guideText,
          mGuideClose);
    }
    // Reached only through a break; the resource name of the failed id is used as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
