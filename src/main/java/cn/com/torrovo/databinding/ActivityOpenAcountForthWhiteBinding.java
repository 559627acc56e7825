/*
 * Holds typed references to the views of the activity_open_acount_forth_white layout: an agreement
 * checkbox and group, a scroll container, the step view, ten numbered declaration texts, a
 * description, a title and a next control. The inflate methods inflate the layout and pass its
 * root to bind. bind finds each child by id in a fixed order, wraps the title include in its own
 * binding, and passes the results to the private constructor. Any missing child makes bind throw a
 * NullPointerException naming its id, so an existing instance never has a null field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.StepOpenAccountView;

public final class ActivityOpenAcountForthWhiteBinding implements ViewBinding {
  /**
   * The layout root is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The agreement checkbox is exposed directly, so callers read or set its checked state on this
   * field.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final NestedScrollView foldContentLayout;

  /**
   * This is a ConstraintLayout Group; visibility set on it applies to every view it references in
   * the layout file.
   */
  @NonNull
  public final Group groupAgreement;

  /**
   * This is a nested binding for the included title layout, built from that include's root view in
   * bind.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final StepOpenAccountView stepView;

  @NonNull
  public final TextView tvDeclaration1;

  /**
   * The fields are sorted by name as text, so tvDeclaration10 sits between tvDeclaration1 and
   * tvDeclaration2 here, in the constructor, and in bind.
   */
  @NonNull
  public final TextView tvDeclaration10;

  @NonNull
  public final TextView tvDeclaration2;

  @NonNull
  public final TextView tvDeclaration3;

  @NonNull
  public final TextView tvDeclaration4;

  @NonNull
  public final TextView tvDeclaration5;

  @NonNull
  public final TextView tvDeclaration6;

  @NonNull
  public final TextView tvDeclaration7;

  @NonNull
  public final TextView tvDeclaration8;

  @NonNull
  public final TextView tvDeclaration9;

  @NonNull
  public final TextView tvDeclarationDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSecondTitle;

  /**
   * The constructor is private so that only bind can build an instance, after every argument has
   * been checked for null.
   */
  private ActivityOpenAcountForthWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull NestedScrollView foldContentLayout,
      @NonNull Group groupAgreement, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull StepOpenAccountView stepView, @NonNull TextView tvDeclaration1,
      @NonNull TextView tvDeclaration10, @NonNull TextView tvDeclaration2,
      @NonNull TextView tvDeclaration3, @NonNull TextView tvDeclaration4,
      @NonNull TextView tvDeclaration5, @NonNull TextView tvDeclaration6,
      @NonNull TextView tvDeclaration7, @NonNull TextView tvDeclaration8,
      @NonNull TextView tvDeclaration9, @NonNull TextView tvDeclarationDesc,
      @NonNull TextView tvNext, @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.foldContentLayout = foldContentLayout;
    this.groupAgreement = groupAgreement;
    this.loginTitleView = loginTitleView;
    this.stepView = stepView;
    this.tvDeclaration1 = tvDeclaration1;
    this.tvDeclaration10 = tvDeclaration10;
    this.tvDeclaration2 = tvDeclaration2;
    this.tvDeclaration3 = tvDeclaration3;
    this.tvDeclaration4 = tvDeclaration4;
    this.tvDeclaration5 = tvDeclaration5;
    this.tvDeclaration6 = tvDeclaration6;
    this.tvDeclaration7 = tvDeclaration7;
    this.tvDeclaration8 = tvDeclaration8;
    this.tvDeclaration9 = tvDeclaration9;
    this.tvDeclarationDesc = tvDeclarationDesc;
    this.tvNext = tvNext;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAcountForthWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAcountForthWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params and the add is
    // done separately below; attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_open_acount_forth_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAcountForthWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id holding the first missing view. The
    // order follows the field names: if tvDeclaration2 and tvDeclaration10 were both absent, the
    // message would name tvDeclaration10, because it is checked first.
    missingId: {
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.foldContentLayout;
      NestedScrollView foldContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldContentLayout == null) {
        break missingId;
      }

      id = R.id.groupAgreement;
      Group groupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (groupAgreement == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The nested binding is built right after its include root is found, before the remaining
      // lookups, and it searches only inside that view.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.stepView;
      StepOpenAccountView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvDeclaration1;
      TextView tvDeclaration1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration1 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration10;
      TextView tvDeclaration10 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration10 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration2;
      TextView tvDeclaration2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration2 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration3;
      TextView tvDeclaration3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration3 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration4;
      TextView tvDeclaration4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration4 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration5;
      TextView tvDeclaration5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration5 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration6;
      TextView tvDeclaration6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration6 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration7;
      TextView tvDeclaration7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration7 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration8;
      TextView tvDeclaration8 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration8 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration9;
      TextView tvDeclaration9 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration9 == null) {
        break missingId;
      }

      id = R.id.tvDeclarationDesc;
      TextView tvDeclarationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclarationDesc == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a wrong root
      // type shows up as a ClassCastException only when no child is missing.
      return new ActivityOpenAcountForthWhiteBinding((ConstraintLayout) rootView, cbAgreement,
          foldContentLayout, groupAgreement, binding_loginTitleView, stepView, tvDeclaration1,
          tvDeclaration10, tvDeclaration2, tvDeclaration3, tvDeclaration4, tvDeclaration5,
          tvDeclaration6, tvDeclaration7, tvDeclaration8, tvDeclaration9, tvDeclarationDesc,
          tvNext, tvSecondTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
