/*
 * Binds the scan screen layout to public final fields so callers reach each view directly. The
 * layout is a ConstraintLayout root with a camera PreviewView, a ScannerOverlayView, a top bar
 * with a back button, and album and flashlight button groups. Both inflate overloads lead into
 * bind, which resolves eight child views by id in a fixed order. The binding is built only once
 * every view has been found. The first lookup that returns null stops the sequence and becomes an
 * exception naming that id.
 */
package cn.com.torrovo.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.scan.R;
import cn.com.torrovo.scan.ScannerOverlayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout albumGroup;

  @NonNull
  public final ImageButton btnAlbum;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFlashlight;

  @NonNull
  public final LinearLayout flashlightGroup;

  @NonNull
  public final ScannerOverlayView overlayView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout topBar;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout albumGroup, @NonNull ImageButton btnAlbum,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnFlashlight,
      @NonNull LinearLayout flashlightGroup, @NonNull ScannerOverlayView overlayView,
      @NonNull PreviewView previewView, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.albumGroup = albumGroup;
    this.btnAlbum = btnAlbum;
    this.btnBack = btnBack;
    this.btnFlashlight = btnFlashlight;
    this.flashlightGroup = flashlightGroup;
    this.overlayView = overlayView;
    this.previewView = previewView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, and
    // the caller is left to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so passing true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each break leaves the block with id still holding the failed lookup. That skips the
    // constructor and falls through to the throw.
    missingId: {
      // Lookups run in alphabetical order of id name. So if btn_back and top_bar are both absent,
      // the message names only btn_back.
      id = R.id.album_group;
      LinearLayout albumGroup = ViewBindings.findChildViewById(rootView, id);
      if (albumGroup == null) {
        break missingId;
      }

      id = R.id.btn_album;
      ImageButton btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_flashlight;
      ImageButton btnFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashlight == null) {
        break missingId;
      }

      id = R.id.flashlight_group;
      LinearLayout flashlightGroup = ViewBindings.findChildViewById(rootView, id);
      if (flashlightGroup == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      ScannerOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScanBinding((ConstraintLayout) rootView, albumGroup, btnAlbum, btnBack,
          btnFlashlight, flashlightGroup, overlayView, previewView, topBar);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
