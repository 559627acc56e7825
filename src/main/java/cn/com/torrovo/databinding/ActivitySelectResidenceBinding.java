/*
 * Holds typed references to the views of the residence-selection screen. inflate creates the tree
 * from R.layout.activity_select_residence and hands it to bind; bind can also be used on an
 * existing tree. bind resolves eight required views, binds the included title through
 * IncludeLoginTitleNewBinding, and builds an instance only when none is missing. Otherwise it
 * throws a NullPointerException naming the first missing id, so every field of an instance is
 * non-null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class ActivitySelectResidenceBinding implements ViewBinding {
  /**
   * Root passed to bind; it must be a ConstraintLayout because bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlSearch;

  @NonNull
  public final ExpandableListView elvResidenceList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final RecyclerView rcyBigLetter;

  /**
   * Declared as MyRecyclerView, so the view at R.id.searchRecyclerView must be of that type for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final MyRecyclerView searchRecyclerView;

  @NonNull
  public final TextView tvWhoops;

  /**
   * Private; bind is the only caller and passes arguments it has already null-checked.
   */
  private ActivitySelectResidenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlSearch, @NonNull ExpandableListView elvResidenceList,
      @NonNull EditText etSearch, @NonNull LinearLayout llNoResult,
      @NonNull IncludeLoginTitleNewBinding loginTitleView, @NonNull RecyclerView rcyBigLetter,
      @NonNull MyRecyclerView searchRecyclerView, @NonNull TextView tvWhoops) {
    this.rootView = rootView;
    this.ctlSearch = ctlSearch;
    this.elvResidenceList = elvResidenceList;
    this.etSearch = etSearch;
    this.llNoResult = llNoResult;
    this.loginTitleView = loginTitleView;
    this.rcyBigLetter = rcyBigLetter;
    this.searchRecyclerView = searchRecyclerView;
    this.tvWhoops = tvWhoops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller adds getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; parent, if given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_select_residence, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectResidenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Assigning id before each lookup means a break leaves it on the first missing view's id,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.ctlSearch;
      ConstraintLayout ctlSearch = ViewBindings.findChildViewById(rootView, id);
      if (ctlSearch == null) {
        break missingId;
      }

      id = R.id.elvResidenceList;
      ExpandableListView elvResidenceList = ViewBindings.findChildViewById(rootView, id);
      if (elvResidenceList == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never sees null.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.rcyBigLetter;
      RecyclerView rcyBigLetter = ViewBindings.findChildViewById(rootView, id);
      if (rcyBigLetter == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      MyRecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvWhoops;
      TextView tvWhoops = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoops == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivitySelectResidenceBinding((ConstraintLayout) rootView, ctlSearch,
          elvResidenceList, etSearch, llNoResult, binding_loginTitleView, rcyBigLetter,
          searchRecyclerView, tvWhoops);
    }
    // Only reached by a break; the numeric id becomes a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
