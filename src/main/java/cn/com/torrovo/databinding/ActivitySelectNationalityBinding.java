/*
 * Holds typed references to the views of the nationality-selection screen, so callers do not have
 * to look each view up by id again. Callers either use inflate, which inflates
 * R.layout.activity_select_nationality and passes the tree to bind, or call bind on a tree they
 * already have. bind resolves all ten required views, including the included title, before it
 * calls the private constructor, so every public field of a built instance is non-null. If any
 * required view is absent, no instance is built and a NullPointerException names the first id that
 * was not found.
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

public final class ActivitySelectNationalityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to ConstraintLayout, so the layout
   * root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RelativeLayout clFilterContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ExpandableListView expandListView;

  @NonNull
  public final LinearLayout llEmptyView;

  /**
   * Stores a nested binding rather than a raw view; bind builds it from the view found at
   * R.id.login_title_view.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView rcyNavLetter;

  @NonNull
  public final TextView titlePopular;

  @NonNull
  public final TextView tvWhoops;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivitySelectNationalityBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectNationalityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectNationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while the
    // non-null parent still supplies matching LayoutParams; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_select_nationality, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectNationalityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first view not
    // found, and later views are never looked up; the code after this block reads it.
    missingId: {
      id = R.id.clContainer;
      // findChildViewById searches below rootView and returns null when no view carries this id.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clFilterContainer;
      RelativeLayout clFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFilterContainer == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.expandListView;
      ExpandableListView expandListView = ViewBindings.findChildViewById(rootView, id);
      if (expandListView == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rcy_nav_letter;
      RecyclerView rcyNavLetter = ViewBindings.findChildViewById(rootView, id);
      if (rcyNavLetter == null) {
        break missingId;
      }

      id = R.id.titlePopular;
      TextView titlePopular = ViewBindings.findChildViewById(rootView, id);
      if (titlePopular == null) {
        break missingId;
      }

      id = R.id.tvWhoops;
      TextView tvWhoops = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoops == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySelectNationalityBinding((ConstraintLayout) rootView, clContainer,
          clFilterContainer, etSearch, expandListView, llEmptyView, binding_loginTitleView,
          mRecyclerView, rcyNavLetter, titlePopular, tvWhoops);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
