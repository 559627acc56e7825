/*
 * Shows bottom-sheet dialogs for wallet activation: an activation prompt gated by an agreement
 * checkbox, a success notice, a failure notice with a help-center link, and a verification prompt
 * that hands KYC status to a navigator. Each of the three dialog methods returns null and shows
 * nothing when the activity is null, finishing or destroyed. Clicks go through static handlers
 * that run the caller's optional callbacks and skip null ones. The $default methods null out
 * callbacks picked by a bit mask, then delegate.
 */
package unnamed;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog;
import com.quavalor.vau.business.accountApi.dto.KycStatusData;
import com.quavalor.vau.business.wallet.KycActivationCheckData;
import com.quavalor.vau.language.R;
import com.quavalor.vau.common.databinding.DialogBottomActionIconBinding;
import com.quavalor.vau.wallet.databinding.LayoutWalletActivationAgreePrivacyBinding;
import com.torrovo.ui.component.AuButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WalletActivationDialogs {
   /**
    * Shared instance; the static privacy and agreement link handlers reach the lazy helper through
    * it.
    */
   public static final WalletActivationDialogs INSTANCE = new WalletActivationDialogs();
   /**
    * Built once, on the first getValue, by createViewModel; getHelper casts the result to
    * AgreementCoordinator.
    */
   public static final Lazy lazyDelegate = LazyKt.lazy(WalletActivationDialogs::createViewModel);

   public final AgreementCoordinator getHelper() {
      return (AgreementCoordinator)lazyDelegate.getValue();
   }

   public static final ActivationViewModel createViewModel() {
      return new ActivationViewModel();
   }

   public final BottomActionWithIconDialog showActivationDialog(Activity activity, Function0<Unit> onActivate, Function0<Unit> onLater) {
      // With no live activity to attach to, nothing is built and null is returned.
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         LayoutWalletActivationAgreePrivacyBinding binding = LayoutWalletActivationAgreePrivacyBinding.inflate(activity.getLayoutInflater());
         AgreementTextBuilder textBuilder = new AgreementTextBuilder(activity, () -> onPrivacyLinkClick(activity), () -> onAgreementLinkClick(activity));
         TextView tvPrivacy = binding.tvPrivacy;
         // LinkMovementMethod makes the clickable spans in the agreement text respond to taps;
         // highlight color 0 is transparent, so a tapped link is not tinted.
         tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
         tvPrivacy.setHighlightColor(0);
         tvPrivacy.setText(textBuilder.buildAgreementText());
         // Dismiss-on-click is off, so onActivateClick decides when the sheet closes; the binding
         // listener clears the icon backgrounds.
         BottomActionWithIconDialog dialog = ((BottomActionWithIconDialog.Builder) new BottomActionWithIconDialog.Builder(activity)
                 .setIconRes(ColorResolver.resolve(activity, com.quavalor.vau.common.R.attr.imgVWalletActivate))
                 .setTitle2(activity.getString(R.string.please_activate_funding_account_first))
                 .setContent4(activity.getString(R.string.oh_you_please_before_action))
                 .setCustomView4(binding.getRoot())
                 .setDismissOnClick(false)
                 .setSingleButton3(true)
                 .setSingleButtonText2(activity.getString(R.string.activate))
                 .setLinkText3(activity.getString(R.string.old_maybe_later))
                 .setLinkListener((Function1<AuButton, Unit>) button -> onLaterClick(onLater, button))
                 .setBindingListener(createBindingInitializer())).build();
         // Set after build because the listener needs the built dialog in order to dismiss it.
         dialog.setSingleButtonListener(button -> onActivateClick(binding, onActivate, dialog, button));
         dialog.showDialog();
         return dialog;
      } else {
         return null;
      }
   }

   /**
    * A mask with bit 4 set marks onLater as omitted, so it is passed as null; marker is not read.
    */
   public static BottomActionWithIconDialog showActivationDialog$default(WalletActivationDialogs instance, Activity activity, Function0 onActivate, Function0 onLater, int mask, Object marker) {
      if ((mask & 4) != 0) {
         onLater = null;
      }

      return instance.showActivationDialog(activity, onActivate, onLater);
   }

   /**
    * onConfirm runs on the OK button and onDismiss from the dismiss listener; either may be null.
    */
   public final BottomActionWithIconDialog showSuccessDialog(Activity activity, Function0<Unit> onConfirm, Function0<Unit> onDismiss) {
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         BottomActionWithIconDialog dialog = ((BottomActionWithIconDialog.Builder) new BottomActionWithIconDialog.Builder(activity)
                 .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                 .setTitle2(activity.getString(R.string.old_activate_successful))
                 .setContent4(activity.getString(R.string.now_you_can_explore_digital_finance))
                 .setSingleButton3(true)
                 .setSingleButtonText2(activity.getString(R.string.ok))
                 .setSingleButtonListener2((Function1<AuButton, Unit>) button -> onConfirmClick(onConfirm, button))
                 .setDismissListener(() -> onSuccessDismiss(onDismiss))).build();
         dialog.showDialog();
         return dialog;
      } else {
         return null;
      }
   }

   /**
    * Bit 2 clears onConfirm and bit 4 clears onDismiss; for example, mask 6 passes both as null.
    */
   public static BottomActionWithIconDialog showSuccessDialog$default(WalletActivationDialogs instance, Activity activity, Function0 onConfirm, Function0 onDismiss, int mask, Object marker) {
      if ((mask & 2) != 0) {
         onConfirm = null;
      }

      if ((mask & 4) != 0) {
         onDismiss = null;
      }

      return instance.showSuccessDialog(activity, onConfirm, onDismiss);
   }

   /**
    * message becomes the body; the got-it button runs onGotIt, and the link runs onHelpCenter or
    * falls back to the help-center route.
    */
   public final BottomActionWithIconDialog showFailureDialog(Activity activity, String message, Function0<Unit> onGotIt, Function0<Unit> onHelpCenter) {
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         BottomActionWithIconDialog dialog = new BottomActionWithIconDialog.Builder(activity)
                 .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                 .setTitle2(activity.getString(R.string.failed_toactivate))
                 .setContent4(message)
                 .setSingleButton3(true)
                 .setSingleButtonText2(activity.getString(R.string.old_got_it))
                 .setSingleButtonListener2((Function1<AuButton, Unit>) button -> onGotItClick(onGotIt, button))
                 .setLinkText3(activity.getString(R.string.help_center))
                 .setLinkListener((Function1<AuButton, Unit>) button -> onHelpCenterClick(onHelpCenter, button))
                 .build();
         dialog.showDialog();
         return dialog;
      } else {
         return null;
      }
   }

   /**
    * Bit 4 clears onGotIt and bit 8 clears onHelpCenter; mask 12 leaves both null, so the link
    * opens the help-center route.
    */
   public static BottomActionWithIconDialog showFailureDialog$default(WalletActivationDialogs instance, Activity activity, String message, Function0 onGotIt, Function0 onHelpCenter, int mask, Object marker) {
      if ((mask & 4) != 0) {
         onGotIt = null;
      }

      if ((mask & 8) != 0) {
         onHelpCenter = null;
      }

      return instance.showFailureDialog(activity, message, onGotIt, onHelpCenter);
   }

   /**
    * Only a null activity is guarded here, not a finishing one, and checkData is dereferenced
    * without a check.
    */
   public final void showKycActivationPrompt(FragmentActivity activity, KycActivationCheckData checkData) {
      if (activity != null) {
         KycStatusData kycStatusData = checkData.toKycStatusData();
         // Without KYC status data it shows a system-error toast and does not navigate.
         if (kycStatusData == null) {
            String msg = StringResolver.INSTANCE.resolve(R.string.system_error_please_again_later);
            // Mask 14 sets bits 2, 4 and 8, the same scheme as this file's $default methods, so
            // the three arguments after msg take their defaults.
            ToastHelper2.showText$default(ToastHelper2.INSTANCE, msg, null, 0L, 0, 14, null);
            return;
         }

         // If no CardOpenNavigator is returned, the prompt does nothing.
         CardOpenNavigator navigator = (CardOpenNavigator)ServiceLocator.INSTANCE.get(CardOpenNavigator.class);
         if (navigator != null) {
            // Mask 48 sets bits 16 and 32, so the two nulls after kycStatusData take their
            // defaults.
            CardOpenNavigator.open$default(
                    navigator,
                    activity,
                    activity.getString(R.string.please_complete_your_verification),
                    activity.getString(R.string.complete_the_required_to_continue),
                    kycStatusData,
                    null,
                    null,
                    48,
                    null
            );
         }
      }
   }

   /**
    * Runs onActivate and then dismisses only when the agreement box is checked; otherwise it shows
    * a reminder toast and the sheet stays open. onActivate is invoked without a null check.
    */
   public static final Unit onActivateClick(LayoutWalletActivationAgreePrivacyBinding binding, Function0<Unit> onActivate, BottomActionWithIconDialog dialog, AuButton button) {
      if (binding.cbAgreement.isChecked()) {
         onActivate.invoke();
         dialog.dismissDialog();
      } else {
         ToastHelper.show(StringResolver.INSTANCE.resolve(R.string.please_agree_the_customer_agreement));
      }

      return Unit.INSTANCE;
   }

   /**
    * Calls getHelper, so the first link tap creates the shared helper.
    */
   public static final Unit onPrivacyLinkClick(Activity activity) {
      INSTANCE.getHelper().openPrivacy(activity);
      return Unit.INSTANCE;
   }

   public static final Unit onAgreementLinkClick(Activity activity) {
      INSTANCE.getHelper().openUserAgreement(activity);
      return Unit.INSTANCE;
   }

   /**
    * A null onLater makes the link do nothing; the button argument is not used.
    */
   public static final Unit onLaterClick(Function0<Unit> onLater, AuButton button) {
      if (onLater != null) {
         onLater.invoke();
      }

      return Unit.INSTANCE;
   }

   public static final Unit onGotItClick(Function0<Unit> onGotIt, AuButton button) {
      if (onGotIt != null) {
         onGotIt.invoke();
      }

      return Unit.INSTANCE;
   }

   // Falls back to the help center page when no handler is given.
   public static final Unit onHelpCenterClick(Function0<Unit> onHelpCenter, AuButton button) {
      if (onHelpCenter != null) {
         onHelpCenter.invoke();
      } else {
         RouterLauncher.INSTANCE.postOpen("/account/help_center");
      }

      return Unit.INSTANCE;
   }

   public static final Unit onConfirmClick(Function0<Unit> onConfirm, AuButton button) {
      if (onConfirm != null) {
         onConfirm.invoke();
      }

      return Unit.INSTANCE;
   }

   /**
    * Used only by showActivationDialog, through setBindingListener.
    */
   public final Function1<DialogBottomActionIconBinding, Unit> createBindingInitializer() {
      return binding -> clearIconBackgrounds(binding);
   }

   /**
    * Sets the root and icon backgrounds to null, removing whatever drawables the layout gave them.
    */
   public static final Unit clearIconBackgrounds(DialogBottomActionIconBinding binding) {
      binding.getRoot().setBackground(null);
      binding.ivIcon.setBackground(null);
      return Unit.INSTANCE;
   }

   /**
    * Called from the success dialog's dismiss listener; a null onDismiss is skipped.
    */
   public static final Unit onSuccessDismiss(Function0 onDismiss) {
      if (onDismiss != null) {
         onDismiss.invoke();
      }

      return Unit.INSTANCE;
   }
}
