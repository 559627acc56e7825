/*
 * Binds the home head layout, which is mostly ViewStub placeholders plus one plain view, to typed
 * final fields. inflate attaches the layout's views into the given parent and binds that parent as
 * the root. bind finds the stubs and the view in a fixed order below the root and builds the
 * binding only when all eight are present. Otherwise it throws a NullPointerException with the
 * first missing id's resource name. The fields hold the stubs themselves, not whatever each stub
 * later inflates.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * ViewStub.inflate replaces the stub in its parent with the inflated layout and can be done only
   * once. After that, this field still refers to the detached stub.
   */
  @NonNull
  public final ViewStub assetViewStub;

  @NonNull
  public final View fakeToolBarView;

  @NonNull
  public final ViewStub guideViewStub;

  @NonNull
  public final ViewStub mt5AssetViewStub;

  @NonNull
  public final ViewStub noLoginViewStub;

  @NonNull
  public final ViewStub skeletonViewStub;

  @NonNull
  public final ViewStub viewStubKycGuide;

  @NonNull
  public final ViewStub viewStubQuestionnaireGuide;

  private LayoutHomeHeadBinding(@NonNull View rootView, @NonNull ViewStub assetViewStub,
      @NonNull View fakeToolBarView, @NonNull ViewStub guideViewStub,
      @NonNull ViewStub mt5AssetViewStub, @NonNull ViewStub noLoginViewStub,
      @NonNull ViewStub skeletonViewStub, @NonNull ViewStub viewStubKycGuide,
      @NonNull ViewStub viewStubQuestionnaireGuide) {
    this.rootView = rootView;
    this.assetViewStub = assetViewStub;
    this.fakeToolBarView = fakeToolBarView;
    this.guideViewStub = guideViewStub;
    this.mt5AssetViewStub = mt5AssetViewStub;
    this.noLoginViewStub = noLoginViewStub;
    this.skeletonViewStub = skeletonViewStub;
    this.viewStubKycGuide = viewStubKycGuide;
    this.viewStubQuestionnaireGuide = viewStubQuestionnaireGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent given as the root, the stubs become children of parent, which is why parent is
    // what bind searches.
    inflater.inflate(R.layout.layout_home_head, parent);
    return bind(parent);
  }

  /**
   * Must run while the stubs are still in the hierarchy; once a stub has been inflated it is
   * removed from its parent and its lookup here fails.
   */
  @NonNull
  public static LayoutHomeHeadBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.assetViewStub;
      ViewStub assetViewStub = ViewBindings.findChildViewById(rootView, id);
      if (assetViewStub == null) {
        break missingId;
      }

      // The only child bound as a plain View rather than a ViewStub.
      id = R.id.fakeToolBarView;
      View fakeToolBarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolBarView == null) {
        break missingId;
      }

      id = R.id.guideViewStub;
      ViewStub guideViewStub = ViewBindings.findChildViewById(rootView, id);
      if (guideViewStub == null) {
        break missingId;
      }

      id = R.id.mt5AssetViewStub;
      ViewStub mt5AssetViewStub = ViewBindings.findChildViewById(rootView, id);
      if (mt5AssetViewStub == null) {
        break missingId;
      }

      id = R.id.noLoginViewStub;
      ViewStub noLoginViewStub = ViewBindings.findChildViewById(rootView, id);
      if (noLoginViewStub == null) {
        break missingId;
      }

      id = R.id.skeletonViewStub;
      ViewStub skeletonViewStub = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewStub == null) {
        break missingId;
      }

      id = R.id.viewStubKycGuide;
      ViewStub viewStubKycGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubKycGuide == null) {
        break missingId;
      }

      id = R.id.viewStubQuestionnaireGuide;
      ViewStub viewStubQuestionnaireGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubQuestionnaireGuide == null) {
        break missingId;
      }

      return new LayoutHomeHeadBinding(rootView, assetViewStub, fakeToolBarView, guideViewStub,
          mt5AssetViewStub, noLoginViewStub, skeletonViewStub, viewStubKycGuide,
          viewStubQuestionnaireGuide);
    }
    // id holds whichever of the eight lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
