/*
 * Holds typed references to the views of the activity_open_acount_first_white layout: the entry
 * fields with their labels, the group, the scroll container, the step view, and two included
 * layouts. The inflate methods inflate the layout and pass its root to bind. bind checks each
 * required child in a fixed order, builds the nested bindings for the title include and
 * welcomePop, and calls the private constructor. If any lookup comes back null, bind throws a
 * NullPointerException naming that id, so every public field of an existing instance is non-null.
 * getRoot returns the same ConstraintLayout that clParent holds.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityOpenAcountFirstWhiteBinding implements ViewBinding {
  /**
   * The private root is returned by getRoot; clParent refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clParent is not looked up by id; bind takes it directly from the root view. Changes made
   * through clParent and through getRoot therefore affect one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * This field is declared as a TextView while the name, email and number fields are EditText, so
   * callers only get the TextView API for it.
   */
  @NonNull
  public final TextView etDateOfBirth;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etIdentificationNumber;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etMiddleName;

  /**
   * etNationality, etPlaceOfBirth, etTittle and etTypeOfIdentification are also plain TextViews,
   * not EditText.
   */
  @NonNull
  public final TextView etNationality;

  @NonNull
  public final TextView etPlaceOfBirth;

  @NonNull
  public final TextView etTittle;

  @NonNull
  public final TextView etTypeOfIdentification;

  /**
   * This is a ConstraintLayout Group, so visibility set on it applies to the views it references
   * in the layout file.
   */
  @NonNull
  public final Group groupCima;

  /**
   * This is a nested binding for the included title layout, so its children are reached through
   * this object rather than as fields here.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final View marginView;

  @NonNull
  public final NestedScrollView nestedScrollView3;

  @NonNull
  public final StepOpenAccountView stepView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBasicInformation;

  @NonNull
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvIdentificationNumber;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvMiddleName;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPlaceOfBirth;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final TextView tvTypeOfIdentification;

  @NonNull
  public final TextView tvVantageLink;

  /**
   * This is a nested binding over the view with id welcomePop, built in bind from that view.
   */
  @NonNull
  public final PopupOpenAccountWelcomeBinding welcomePop;

  /**
   * The constructor is private so that bind is the only caller; its parameter order matches the
   * field order and the order of the lookups in bind.
   */
  private ActivityOpenAcountFirstWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull TextView etDateOfBirth,
      @NonNull EditText etEmail, @NonNull EditText etFirstName,
      @NonNull EditText etIdentificationNumber, @NonNull EditText etLastName,
      @NonNull EditText etMiddleName, @NonNull TextView etNationality,
      @NonNull TextView etPlaceOfBirth, @NonNull TextView etTittle,
      @NonNull TextView etTypeOfIdentification, @NonNull Group groupCima,
      @NonNull IncludeLoginTitleNewBinding loginTitleView, @NonNull View marginView,
      @NonNull NestedScrollView nestedScrollView3, @NonNull StepOpenAccountView stepView,
      @NonNull TextView tvAgreement, @NonNull TextView tvBasicInformation,
      @NonNull TextView tvDateOfBirth, @NonNull TextView tvEmail, @NonNull TextView tvFirstName,
      @NonNull TextView tvIdentificationNumber, @NonNull TextView tvLastName,
      @NonNull TextView tvMiddleName, @NonNull TextView tvNationality, @NonNull TextView tvNext,
      @NonNull TextView tvPlaceOfBirth, @NonNull TextView tvTittle,
      @NonNull TextView tvTypeOfIdentification, @NonNull TextView tvVantageLink,
      @NonNull PopupOpenAccountWelcomeBinding welcomePop) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.etDateOfBirth = etDateOfBirth;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etIdentificationNumber = etIdentificationNumber;
    this.etLastName = etLastName;
    this.etMiddleName = etMiddleName;
    this.etNationality = etNationality;
    this.etPlaceOfBirth = etPlaceOfBirth;
    this.etTittle = etTittle;
    this.etTypeOfIdentification = etTypeOfIdentification;
    this.groupCima = groupCima;
    this.loginTitleView = loginTitleView;
    this.marginView = marginView;
    this.nestedScrollView3 = nestedScrollView3;
    this.stepView = stepView;
    this.tvAgreement = tvAgreement;
    this.tvBasicInformation = tvBasicInformation;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvEmail = tvEmail;
    this.tvFirstName = tvFirstName;
    this.tvIdentificationNumber = tvIdentificationNumber;
    this.tvLastName = tvLastName;
    this.tvMiddleName = tvMiddleName;
    this.tvNationality = tvNationality;
    this.tvNext = tvNext;
    this.tvPlaceOfBirth = tvPlaceOfBirth;
    this.tvTittle = tvTittle;
    this.tvTypeOfIdentification = tvTypeOfIdentification;
    this.tvVantageLink = tvVantageLink;
    this.welcomePop = welcomePop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAcountFirstWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAcountFirstWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent, if given, only supplies layout params; the add
    // happens below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_open_acount_first_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAcountFirstWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each search, so when a break exits this block, id names the
    // first view that was not found, and only that one is reported.
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any missing child is detected.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The lookups follow the field order, not the screen layout. For example, if both etEmail
      // and tvNext were missing, the message would name etEmail, because it is searched first.
      id = R.id.etDateOfBirth;
      TextView etDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (etDateOfBirth == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etIdentificationNumber;
      EditText etIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMiddleName;
      EditText etMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (etMiddleName == null) {
        break missingId;
      }

      id = R.id.etNationality;
      TextView etNationality = ViewBindings.findChildViewById(rootView, id);
      if (etNationality == null) {
        break missingId;
      }

      id = R.id.etPlaceOfBirth;
      TextView etPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (etPlaceOfBirth == null) {
        break missingId;
      }

      id = R.id.etTittle;
      TextView etTittle = ViewBindings.findChildViewById(rootView, id);
      if (etTittle == null) {
        break missingId;
      }

      id = R.id.etTypeOfIdentification;
      TextView etTypeOfIdentification = ViewBindings.findChildViewById(rootView, id);
      if (etTypeOfIdentification == null) {
        break missingId;
      }

      id = R.id.groupCima;
      Group groupCima = ViewBindings.findChildViewById(rootView, id);
      if (groupCima == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The title binding is created only after its include root is found; any lookups it needs
      // happen inside that view.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.marginView;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView3;
      NestedScrollView nestedScrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView3 == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepOpenAccountView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBasicInformation;
      TextView tvBasicInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicInformation == null) {
        break missingId;
      }

      id = R.id.tvDateOfBirth;
      TextView tvDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvIdentificationNumber;
      TextView tvIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvMiddleName;
      TextView tvMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleName == null) {
        break missingId;
      }

      id = R.id.tvNationality;
      TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPlaceOfBirth;
      TextView tvPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOfBirth == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.tvTypeOfIdentification;
      TextView tvTypeOfIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfIdentification == null) {
        break missingId;
      }

      id = R.id.tvVantageLink;
      TextView tvVantageLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVantageLink == null) {
        break missingId;
      }

      id = R.id.welcomePop;
      View welcomePop = ViewBindings.findChildViewById(rootView, id);
      if (welcomePop == null) {
        break missingId;
      }
      // The welcome binding is built from the view found above; only a missing welcomePop root is
      // caught by this block's check.
      PopupOpenAccountWelcomeBinding binding_welcomePop = PopupOpenAccountWelcomeBinding.bind(welcomePop);

      // The root is cast again here; this is the same object as clParent, so the first two
      // arguments refer to one view.
      return new ActivityOpenAcountFirstWhiteBinding((ConstraintLayout) rootView, clParent,
          etDateOfBirth, etEmail, etFirstName, etIdentificationNumber, etLastName, etMiddleName,
          etNationality, etPlaceOfBirth, etTittle, etTypeOfIdentification, groupCima,
          binding_loginTitleView, marginView, nestedScrollView3, stepView, tvAgreement,
          tvBasicInformation, tvDateOfBirth, tvEmail, tvFirstName, tvIdentificationNumber,
          tvLastName, tvMiddleName, tvNationality, tvNext, tvPlaceOfBirth, tvTittle,
          tvTypeOfIdentification, tvVantageLink, binding_welcomePop);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
