package com.quavalor.vau.common;

/**
 * Style resource ids for this module. The fields are plain static ints rather than constants, so
 * code here reads them at run time and nothing can switch on them.
 */
public final class R$style {

    /**
     * BaseActivity.onCreate applies this theme when ThemeUtils.isDarkTheme() is true.
     */
    public static int AppTheme = 2132017233;

    public static int AppTransparentTheme = 2132017234;

    public static int DialogAgreeStyle = 2132017701;

    public static int DialogBottomActionLinkStyle = 2132017702;

    public static int DialogBottomContentStyle = 2132017703;

    public static int DialogBottomIconContentStyle = 2132017704;

    public static int DialogBottomIconTitleStyle = 2132017705;

    public static int DialogBottomLeftButtonStyle = 2132017706;

    public static int DialogBottomLinkStyle = 2132017707;

    public static int DialogBottomRightButtonStyle = 2132017708;

    public static int DialogBottomSubContentStyle = 2132017709;

    public static int DialogBottomSubTitleStyle = 2132017710;

    public static int DialogBottomTitleStyle = 2132017711;

    public static int DialogButtonStyle = 2132017712;

    public static int DialogCenterContentStyle = 2132017713;

    public static int DialogCenterLeftButtonStyle = 2132017714;

    public static int DialogCenterLinkStyle = 2132017715;

    public static int DialogCenterRightButtonStyle = 2132017716;

    public static int DialogCenterTitleStyle = 2132017717;

    public static int DialogIconStyle = 2132017718;

    public static int EditTextStyle_Rtl = 2132017722;

    public static int LoadRequestDialog = 2132017760;

    public static int OldDialogBottomLeftButtonStyle = 2132017797;

    public static int OldDialogBottomRightButtonStyle = 2132017798;

    public static int OldDialogButtonStyle = 2132017799;

    public static int PopupAnimStyleTop = 2132017814;

    public static int TabLayoutBottomLineStyle = 2132017909;

    /**
     * BaseActivity.onCreate applies this theme when ThemeUtils.isDarkTheme() is false. Renaming or
     * removing it breaks that choice.
     */
    public static int TintAppTheme = 2132018279;

    public static int TintAppTransparentTheme = 2132018280;

    public static int TransparentActivityTheme = 2132018282;

    public static int VFXDateDialogTheme = 2132018284;

    public static int circleImageStyle = 2132018749;

    public static int cut_off_line = 2132018758;

    public static int intertight_100 = 2132018761;

    public static int intertight_200 = 2132018762;

    public static int intertight_300 = 2132018763;

    public static int intertight_400 = 2132018764;

    public static int intertight_500 = 2132018765;

    public static int intertight_500_no_tnum = 2132018766;

    public static int intertight_600 = 2132018767;

    public static int intertight_700 = 2132018768;

    public static int intertight_800 = 2132018769;

    public static int intertight_900 = 2132018770;

    public static int login_tvNext_style = 2132018773;

    public static int main_bottom_button_theme = 2132018774;

    public static int popupAnimStyleRight = 2132018779;

    public static int roundImageStyle10 = 2132018781;

    public static int roundImageStyle6 = 2132018782;

    public static int roundImageStyle8 = 2132018783;

    /**
     * The private constructor stops instantiation. The class only holds ids.
     */
    private R$style() {
    }
}
