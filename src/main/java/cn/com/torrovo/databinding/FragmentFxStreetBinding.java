/*
 * Binds the fragment_fx_street layout and exposes its views as typed fields. The root
 * ConstraintLayout is held twice, privately for getRoot and publicly as clAddOrForgot, while
 * clNewMessage, mRecyclerView and mRefreshLayout are looked up below it in that order. Both
 * inflate overloads end in bind, which throws naming the first required id it cannot find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFxStreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout root itself, the same object as rootView; bind takes it by cast, not by id.
   */
  @NonNull
  public final ConstraintLayout clAddOrForgot;

  /**
   * A second ConstraintLayout, found by id among the root's descendants, unlike clAddOrForgot.
   */
  @NonNull
  public final ConstraintLayout clNewMessage;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private FragmentFxStreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddOrForgot, @NonNull ConstraintLayout clNewMessage,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.clAddOrForgot = clAddOrForgot;
    this.clNewMessage = clNewMessage;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxStreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true flag adds the root to parent afterwards and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_fx_street, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxStreetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast needs no id and cannot break, so id is first set by the next lookup, before
      // any break.
      ConstraintLayout clAddOrForgot = (ConstraintLayout) rootView;

      id = R.id.clNewMessage;
      // The result takes the declared type, so a view of another class under R.id.clNewMessage
      // throws ClassCastException here.
      ConstraintLayout clNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (clNewMessage == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views.
      return new FragmentFxStreetBinding((ConstraintLayout) rootView, clAddOrForgot, clNewMessage,
          mRecyclerView, mRefreshLayout);
    }
    // getResourceName gives package:type/entry, so a missing clNewMessage is reported with the app
    // package, then :id/clNewMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
