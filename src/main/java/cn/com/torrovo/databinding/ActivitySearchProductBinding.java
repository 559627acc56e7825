/*
 * Binds the activity_search_product layout, whose root is a LinearLayout. inflate builds the tree,
 * and bind looks up thirteen child views by ID, among them three RecyclerViews and the title bar
 * include, which it wraps in an IncludeMainTitleBinding. The private constructor stores all of
 * them in final fields. The binding is created only when every lookup succeeds; otherwise bind
 * throws, naming the first missing ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivitySearchProductBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the other screen bindings, so
   * getRoot returns a LinearLayout and bind's cast requires that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names do not always match IDs exactly: this field is found under R.id.et_Input and
   * tvDelete under R.id.tv_Delete. Renaming an ID in the layout changes the lookup, not the field.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClearEditText;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final LinearLayout linearNoresult;

  @NonNull
  public final LinearLayout linearResult;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerViewHistory;

  @NonNull
  public final RecyclerView mRecyclerViewHot;

  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlRecent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvWhoops;

  /**
   * Private; bind is the only way in, so every field is non-null once an instance exists.
   */
  private ActivitySearchProductBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClearEditText, @NonNull LinearLayout linearInfo,
      @NonNull LinearLayout linearNoresult, @NonNull LinearLayout linearResult,
      @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull RecyclerView mRecyclerViewHistory, @NonNull RecyclerView mRecyclerViewHot,
      @NonNull RecyclerView recyclerResult, @NonNull RelativeLayout rlInput,
      @NonNull RelativeLayout rlRecent, @NonNull TextView tvDelete, @NonNull TextView tvWhoops) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClearEditText = ivClearEditText;
    this.linearInfo = linearInfo;
    this.linearNoresult = linearNoresult;
    this.linearResult = linearResult;
    this.loginTitleView = loginTitleView;
    this.mRecyclerViewHistory = mRecyclerViewHistory;
    this.mRecyclerViewHot = mRecyclerViewHot;
    this.recyclerResult = recyclerResult;
    this.rlInput = rlInput;
    this.rlRecent = rlRecent;
    this.tvDelete = tvDelete;
    this.tvWhoops = tvWhoops;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent, leaving the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced to false so inflate returns the layout root; with true it would return
    // the parent, and bind would then look for children in the wrong view.
    View root = inflater.inflate(R.layout.activity_search_product, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID, so the first absent view decides the message and later
    // views are not searched. If mRecyclerView_Hot is missing, the exception names it even when
    // recycler_result is also absent.
    missingId: {
      id = R.id.et_Input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear_editText;
      ImageView ivClearEditText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEditText == null) {
        break missingId;
      }

      id = R.id.linear_info;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.linear_noresult;
      LinearLayout linearNoresult = ViewBindings.findChildViewById(rootView, id);
      if (linearNoresult == null) {
        break missingId;
      }

      id = R.id.linear_result;
      LinearLayout linearResult = ViewBindings.findChildViewById(rootView, id);
      if (linearResult == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The include is resolved as a plain View and wrapped, so code reaches the title bar's
      // children through loginTitleView rather than through this class.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRecyclerView_History;
      RecyclerView mRecyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Hot;
      RecyclerView mRecyclerViewHot = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewHot == null) {
        break missingId;
      }

      id = R.id.recycler_result;
      RecyclerView recyclerResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResult == null) {
        break missingId;
      }

      id = R.id.rl_Input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rl_recent;
      RelativeLayout rlRecent = ViewBindings.findChildViewById(rootView, id);
      if (rlRecent == null) {
        break missingId;
      }

      id = R.id.tv_Delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvWhoops;
      TextView tvWhoops = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoops == null) {
        break missingId;
      }

      // Cast to LinearLayout; a different root type fails here with ClassCastException.
      return new ActivitySearchProductBinding((LinearLayout) rootView, etInput, ivClearEditText,
          linearInfo, linearNoresult, linearResult, binding_loginTitleView, mRecyclerViewHistory,
          mRecyclerViewHot, recyclerResult, rlInput, rlRecent, tvDelete, tvWhoops);
    }
    // The resource name makes the NullPointerException message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
