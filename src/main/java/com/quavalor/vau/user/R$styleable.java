package com.quavalor.vau.user;

/**
 * Each int[] lists attribute IDs in ascending order, and each index field gives a position in its
 * array. For example, KycAuthLimitView_deposit_number is 0, and KycAuthLimitView[0] is 2130969805,
 * the value of R$attr.deposit_number. Reordering an array without updating its indexes reads the
 * wrong attribute.
 */
public final class R$styleable {
    public static int KycAuthLimitView_deposit_number = 0;
    public static int KycAuthLimitView_deposit_number_desc = 1;
    public static int KycAuthLimitView_number_title = 2;
    public static int KycAuthLimitView_withdrawal_number = 3;
    public static int KycAuthLimitView_withdrawal_number_desc = 4;
    public static int KycAuthRequirementsView_requirements = 0;
    public static int LoginInputContentView_icv_hintText = 0;
    public static int LoginInputContentView_icv_isInputEmail = 1;
    public static int LoginInputMobileView_imv_canInput = 0;
    public static int LoginInputMobileView_imv_canSelectCode = 1;
    public static int LoginInputMobileView_imv_hintText = 2;
    public static int LoginInputPwdView_ipv_hintText = 0;
    /**
     * The indexes follow ID order: hint_show is 0 (2130970129), pass is 1 (2130970916) and type is
     * 2 (2130971842).
     */
    public static int OpenAccount_Permission_Text_hint_show = 0;
    public static int OpenAccount_Permission_Text_pass = 1;
    public static int OpenAccount_Permission_Text_type = 2;
    public static int SelectCountryView_scv_errorText = 0;
    public static int SelectCountryView_scv_hintText = 1;
    public static int SelectCountryView_scv_titleText = 2;
    public static int step_open_account_step_num = 0;
    public static int step_open_account_step_num_total = 1;
    public static int[] KycAuthLimitView = {
        2130969805,
        2130969806,
        2130970879,
        2130971951,
        2130971952
    };
    public static int[] KycAuthRequirementsView = {
        2130971047
    };
    public static int[] LoginInputContentView = {
        2130970227,
        2130970228
    };
    public static int[] LoginInputMobileView = {
        2130970400,
        2130970401,
        2130970402
    };
    public static int[] LoginInputPwdView = {
        2130970429
    };
    public static int[] OpenAccount_Permission_Text = {
        2130970129,
        2130970916,
        2130971842
    };
    public static int[] SelectCountryView = {
        2130971076,
        2130971077,
        2130971078
    };
    public static int[] step_open_account = {
        2130971469,
        2130971470
    };

    private R$styleable() {}
}
