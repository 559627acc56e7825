/*
 * Binds the activity_select_area_code_white layout, whose root is a ConstraintLayout, to typed
 * fields, among them a search field, an expandable list, two RecyclerViews and the title include's
 * binding. Instances are created through inflate, which hands the inflated root to bind. bind
 * resolves each ID in order, then either calls the private constructor or throws naming the first
 * unresolved ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivitySelectAreaCodeWhiteBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Typed as RelativeLayout; bind's assignment casts the view found at cl_filter_container to this
   * class, so the layout element and this type must change together, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout clFilterContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ExpandableListView expandListView;

  @NonNull
  public final LinearLayout llEmptyView;

  /**
   * Holds the binding of the included title layout, here IncludeLoginTitleNewBinding, rather than
   * the include's root view.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  /**
   * The field name differs from its resource ID: bind fills it from R.id.recyclerView, so a
   * missing view is reported as recyclerView, not mRecyclerView.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView rcyNavLetter;

  @NonNull
  public final TextView titlePopular;

  @NonNull
  public final TextView tvWhoops;

  /**
   * Private; bind calls it only after all ten lookups succeed. Parameters of the same type, such
   * as the two RecyclerViews or the two TextViews, would still compile if swapped, so the call in
   * bind must follow this order.
   */
  private ActivitySelectAreaCodeWhiteBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull RelativeLayout clFilterContainer,
      @NonNull EditText etSearch, @NonNull ExpandableListView expandListView,
      @NonNull LinearLayout llEmptyView, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull RecyclerView mRecyclerView, @NonNull RecyclerView rcyNavLetter,
      @NonNull TextView titlePopular, @NonNull TextView tvWhoops) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clFilterContainer = clFilterContainer;
    this.etSearch = etSearch;
    this.expandListView = expandListView;
    this.llEmptyView = llEmptyView;
    this.loginTitleView = loginTitleView;
    this.mRecyclerView = mRecyclerView;
    this.rcyNavLetter = rcyNavLetter;
    this.titlePopular = titlePopular;
    this.tvWhoops = tvWhoops;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAreaCodeWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAreaCodeWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the addView below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_select_area_code_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree; the root itself is never looked up by ID, only the ten
   * child views are.
   */
  @NonNull
  public static ActivitySelectAreaCodeWhiteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_filter_container;
      RelativeLayout clFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFilterContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.expandListView;
      ExpandableListView expandListView = ViewBindings.findChildViewById(rootView, id);
      if (expandListView == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Built right after its null check, so an exception from the included binding's bind leaves
      // this method before the remaining lookups run.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.recyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rcy_nav_letter;
      RecyclerView rcyNavLetter = ViewBindings.findChildViewById(rootView, id);
      if (rcyNavLetter == null) {
        break missingId;
      }

      id = R.id.title_popular;
      TextView titlePopular = ViewBindings.findChildViewById(rootView, id);
      if (titlePopular == null) {
        break missingId;
      }

      id = R.id.tvWhoops;
      TextView tvWhoops = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoops == null) {
        break missingId;
      }

      // The unchecked cast of rootView comes last, so a root of the wrong class surfaces as
      // ClassCastException only once every child ID has been found.
      return new ActivitySelectAreaCodeWhiteBinding((ConstraintLayout) rootView, clContainer,
          clFilterContainer, etSearch, expandListView, llEmptyView, binding_loginTitleView,
          mRecyclerView, rcyNavLetter, titlePopular, tvWhoops);
    }
    // Reports the first missing view in lookup order, for example "Missing required view with ID:
    // cn.com.torrovo:id/et_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
