/*
 * Supplies the account area's deep-link routing table: routes() pairs each route URI with a
 * RouteEntry describing the screen it opens, hands the pairs to kotlin.collections.m.l, and
 * returns that result as the Map. All twenty entries follow one pattern, so the key string is also
 * the entry's own first argument. The table is built anew on every call; nothing is cached or kept
 * between calls.
 */
package unnamed;

import java.util.Map;

public final class AccountRouteRegistry implements RouteProvider {

    @Override
    public Map routes() {
        // Each key must equal the URI passed as the entry's first argument. The second argument is
        // the activity's simple class name lowercased with the Activity suffix dropped, so
        // TFAVerifyActivity gives tfaverify and SignInPwdActivity gives signinpwd, even where the
        // URI path reads differently (login_pwd). The fourth argument is empty and the type is
        // ACTIVITY on every entry.
        return kotlin.collections.m.l(
                Pairs.of("vantage://account/TFAVerify", new RouteEntry("vantage://account/TFAVerify", "tfaverify", "com.quavalor.vau.user.twoFactorAuth.activity.TFAVerifyActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/account_manager", new RouteEntry("vantage://account/account_manager", "accountmanager", "com.quavalor.vau.user.accountManager.activity.AccountManagerActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/openAccoAsicFifth", new RouteEntry("vantage://account/openAccoAsicFifth", "openaccoasicfifth", "com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicFifthActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/tfa_change_or_unbind", new RouteEntry("vantage://account/tfa_change_or_unbind", "tfachangingprompt", "com.quavalor.vau.user.twoFactorAuth.activity.TFAChangingPromptActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/kyc_auth", new RouteEntry("vantage://account/kyc_auth", "kycauthcenter", "com.quavalor.vau.user.kycAuth.KycAuthCenterActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/help_center", new RouteEntry("vantage://account/help_center", "helpcenter", "com.quavalor.vau.user.customerservice.HelpCenterActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/asic_auth_center", new RouteEntry("vantage://account/asic_auth_center", "asicauthenticationcenter", "com.quavalor.vau.user.kycAuth.AsicAuthenticationCenterActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/openUploadPreview", new RouteEntry("vantage://account/openUploadPreview", "openuploadpreview", "com.quavalor.vau.user.openAccoGuide.lv2.OpenUploadPreviewActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/tfa_bind", new RouteEntry("vantage://account/tfa_bind", "tfabindingprompt", "com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/openAccoAsicQuiz", new RouteEntry("vantage://account/openAccoAsicQuiz", "openaccoasicquiz", "com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicQuizActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/bind_phone", new RouteEntry("vantage://account/bind_phone", "bindphonekyc", "com.quavalor.vau.user.kycLink.BindPhoneKycActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/errorDialog", new RouteEntry("vantage://account/errorDialog", "accounterrordialog", "com.quavalor.vau.user.security.AccountErrorDialogActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/open_demo_guide", new RouteEntry("vantage://account/open_demo_guide", "opendemoguide", "com.quavalor.vau.user.openAccoGuide.demo.OpenDemoGuideActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/open_account_asic", new RouteEntry("vantage://account/open_account_asic", "openaccoasic", "com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/bind_email", new RouteEntry("vantage://account/bind_email", "bindemailkyc", "com.quavalor.vau.user.kycLink.BindEmailKycActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/openAccountSuccessAsic", new RouteEntry("vantage://account/openAccountSuccessAsic", "openaccountsuccessasic", "com.quavalor.vau.user.openAccount.OpenAccountSuccessAsicActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/edd_upload", new RouteEntry("vantage://account/edd_upload", "eddupload", "com.quavalor.vau.user.src.edd.upload.EddUploadActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/login_pwd", new RouteEntry("vantage://account/login_pwd", "signinpwd", "com.quavalor.vau.user.login.page.SignInPwdActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/sign_up", new RouteEntry("vantage://account/sign_up", "signup", "com.quavalor.vau.user.register.page.SignUpActivity", "", RouteType.ACTIVITY)),
                Pairs.of("vantage://account/open_same_asic", new RouteEntry("vantage://account/open_same_asic", "openaccosamename", "com.quavalor.vau.user.openAccoGuide.same.OpenAccoSameNameActivity", "", RouteType.ACTIVITY)));
    }
}
