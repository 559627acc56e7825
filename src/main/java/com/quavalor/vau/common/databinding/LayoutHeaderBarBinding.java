/*
 * Binds the layout_header_bar layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to the parent and then binds
 * the parent itself, so getRoot returns that parent. bind finds one title text and six ViewStub
 * placeholders by id. The stubs are held as they were at bind time, so bind must run before any of
 * them is inflated.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHeaderBarBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the views were bound from, not a
   * layout-defined root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Once inflated, a ViewStub replaces itself in the hierarchy. This field then still points at
   * the detached stub, and a later bind may no longer find this id.
   */
  @NonNull
  public final ViewStub viewStubEndText;

  @NonNull
  public final ViewStub viewStubIconEnd;

  @NonNull
  public final ViewStub viewStubIconEnd1;

  @NonNull
  public final ViewStub viewStubIconEnd2;

  @NonNull
  public final ViewStub viewStubIconEnd3;

  @NonNull
  public final ViewStub viewStubIconStart;

  private LayoutHeaderBarBinding(@NonNull View rootView, @NonNull TextView tvTitle,
      @NonNull ViewStub viewStubEndText, @NonNull ViewStub viewStubIconEnd,
      @NonNull ViewStub viewStubIconEnd1, @NonNull ViewStub viewStubIconEnd2,
      @NonNull ViewStub viewStubIconEnd3, @NonNull ViewStub viewStubIconStart) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewStubEndText = viewStubEndText;
    this.viewStubIconEnd = viewStubIconEnd;
    this.viewStubIconEnd1 = viewStubIconEnd1;
    this.viewStubIconEnd2 = viewStubIconEnd2;
    this.viewStubIconEnd3 = viewStubIconEnd3;
    this.viewStubIconStart = viewStubIconStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout cannot be inflated without a container, so a null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the layout's views
    // become the parent's children here and no addView is needed.
    inflater.inflate(R.layout.layout_header_bar, parent);
    // Binds parent itself, so the lookups search the parent's hierarchy, and any existing view
    // there with a matching id would be picked up too.
    return bind(parent);
  }

  @NonNull
  public static LayoutHeaderBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from tvTitle through viewStubIconStart, with id updated before each check. The
    // first absent view, e.g. viewStubIconEnd2 when all earlier ones resolve, is the one named in
    // the exception.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewStubEndText;
      ViewStub viewStubEndText = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubEndText == null) {
        break missingId;
      }

      id = R.id.viewStubIconEnd;
      ViewStub viewStubIconEnd = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubIconEnd == null) {
        break missingId;
      }

      id = R.id.viewStubIconEnd1;
      ViewStub viewStubIconEnd1 = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubIconEnd1 == null) {
        break missingId;
      }

      id = R.id.viewStubIconEnd2;
      ViewStub viewStubIconEnd2 = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubIconEnd2 == null) {
        break missingId;
      }

      id = R.id.viewStubIconEnd3;
      ViewStub viewStubIconEnd3 = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubIconEnd3 == null) {
        break missingId;
      }

      id = R.id.viewStubIconStart;
      ViewStub viewStubIconStart = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubIconStart == null) {
        break missingId;
      }

      return new LayoutHeaderBarBinding(rootView, tvTitle, viewStubEndText, viewStubIconEnd,
          viewStubIconEnd1, viewStubIconEnd2, viewStubIconEnd3, viewStubIconStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
