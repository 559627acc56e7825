/*
 * Binds the fragment_add_symbols layout: a LinearLayout root with an EditText and clear ImageView,
 * several LinearLayout containers, a RelativeLayout, a RecyclerView, a custom TabLayout with a
 * ViewPager, and a TextView. inflate builds the tree and passes it to bind, which resolves ten
 * children in declaration order and calls the private constructor only when every lookup returns a
 * view. The fields are final and set once, so a binding always reflects the tree it was bound to.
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
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class FragmentAddSymbolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClearEditText;

  @NonNull
  public final LinearLayout linearNoresult;

  @NonNull
  public final LinearLayout linearResult;

  @NonNull
  public final LinearLayout llContent;

  /**
   * TabLayout here is the app's class from cn.com.torrovo.common.view.tablayout. The view with this ID
   * must be that type, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvWhoops;

  /**
   * Eleven positional arguments, several of the same type: linearNoresult, linearResult and
   * llContent are all LinearLayouts, so swapping any two here still compiles but binds the wrong
   * view to each field.
   */
  private FragmentAddSymbolsBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClearEditText, @NonNull LinearLayout linearNoresult,
      @NonNull LinearLayout linearResult, @NonNull LinearLayout llContent,
      @NonNull TabLayout mTabLayout, @NonNull ViewPager mViewPager,
      @NonNull RecyclerView recyclerResult, @NonNull RelativeLayout rlInput,
      @NonNull TextView tvWhoops) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClearEditText = ivClearEditText;
    this.linearNoresult = linearNoresult;
    this.linearResult = linearResult;
    this.llContent = llContent;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.recyclerResult = recyclerResult;
    this.rlInput = rlInput;
    this.tvWhoops = tvWhoops;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false; parent, if any, only supplies the root's
    // layout parameters, and the attach step follows.
    View root = inflater.inflate(R.layout.fragment_add_symbols, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSymbolsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, which is what lets the throw below name the right
      // view; a step that looked up an ID without updating id would report the previous one.
      id = R.id.etInput;
      // A view under etInput that is not an EditText throws ClassCastException on this assignment.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear_editText;
      ImageView ivClearEditText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEditText == null) {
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

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      // This is the androidx.viewpager ViewPager; a ViewPager2 under mViewPager is not a subclass
      // and would throw ClassCastException here.
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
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

      id = R.id.tvWhoops;
      TextView tvWhoops = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoops == null) {
        break missingId;
      }

      // Every argument is non-null here since each null lookup broke out; only the LinearLayout
      // cast of the root can still fail.
      return new FragmentAddSymbolsBinding((LinearLayout) rootView, etInput, ivClearEditText,
          linearNoresult, linearResult, llContent, mTabLayout, mViewPager, recyclerResult, rlInput,
          tvWhoops);
    }
    // Example: if recycler_result and rl_Input are both absent, the first seven lookups pass, id
    // is set to R.id.recycler_result, and the message names that resource without checking
    // rl_Input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
