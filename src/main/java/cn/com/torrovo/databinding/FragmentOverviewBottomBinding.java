/*
 * Gives typed access to the root ConstraintLayout of the fragment_overview_bottom layout and to
 * nine views inside it. Callers get an instance in one of two ways: inflate builds the view tree
 * and passes its root to bind, or bind is called directly on a tree that already exists. bind
 * looks up each child by id in a fixed order and stops at the first one it cannot find, so a
 * returned instance holds every field non-null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once.
 */
public final class FragmentOverviewBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final ConstraintLayout clFavourite;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final TextView tvBottomBtn;

  @NonNull
  public final TextView tvBottomLeft;

  /**
   * Bound to R.id.tv_overview_faq_label, not to an id that matches the field name.
   */
  @NonNull
  public final TextView tvFAQ;

  @NonNull
  public final TextView tvFavourite;

  private FragmentOverviewBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottomView,
      @NonNull ConstraintLayout clFavourite, @NonNull ConstraintLayout clFirst,
      @NonNull ImageView ivFavourite, @NonNull TextView tvBottomBtn,
      @NonNull TextView tvBottomLeft, @NonNull TextView tvFAQ, @NonNull TextView tvFavourite) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomView = clBottomView;
    this.clFavourite = clFavourite;
    this.clFirst = clFirst;
    this.ivFavourite = ivFavourite;
    this.tvBottomBtn = tvBottomBtn;
    this.tvBottomLeft = tvBottomLeft;
    this.tvFAQ = tvFAQ;
    this.tvFavourite = tvFavourite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself rather than the parent, and
    // bind needs that root; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_overview_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on any break id holds the id that was not
    // found. The checks run in the order listed, so when several views are missing only the first
    // is reported.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBottomView;
      ConstraintLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.cl_favourite;
      ConstraintLayout clFavourite = ViewBindings.findChildViewById(rootView, id);
      if (clFavourite == null) {
        break missingId;
      }

      id = R.id.clFirst;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn;
      TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_bottom_left;
      TextView tvBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tv_overview_faq_label;
      TextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvFavourite;
      TextView tvFavourite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavourite == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      return new FragmentOverviewBottomBinding((ConstraintLayout) rootView, clBottom, clBottomView,
          clFavourite, clFirst, ivFavourite, tvBottomBtn, tvBottomLeft, tvFAQ, tvFavourite);
    }
    // Turns the numeric id into a package:type/name string. For example, if clBottomView is
    // absent, the message ends in ':id/clBottomView'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
