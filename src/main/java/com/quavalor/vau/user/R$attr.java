package com.quavalor.vau.user;

/**
 * Attribute IDs for custom views. The same numbers appear again as literals in the R$styleable
 * arrays, so a value changed here must also change there, or attribute lookups miss it.
 */
public final class R$attr {
    public static int deposit_number = 2130969805;
    public static int deposit_number_desc = 2130969806;
    public static int hint_show = 2130970129;
    public static int icv_hintText = 2130970227;
    public static int icv_isInputEmail = 2130970228;
    public static int imv_canInput = 2130970400;
    public static int imv_canSelectCode = 2130970401;
    public static int imv_hintText = 2130970402;
    public static int ipv_hintText = 2130970429;
    public static int number_title = 2130970879;
    public static int pass = 2130970916;
    public static int requirements = 2130971047;
    public static int scv_errorText = 2130971076;
    public static int scv_hintText = 2130971077;
    public static int scv_titleText = 2130971078;
    public static int step_num = 2130971469;
    public static int step_num_total = 2130971470;
    public static int type = 2130971842;
    public static int withdrawal_number = 2130971951;
    public static int withdrawal_number_desc = 2130971952;

    private R$attr() {}
}
