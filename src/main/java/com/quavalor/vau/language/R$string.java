package com.quavalor.vau.language;

/**
 * Holds the Android resource IDs for this module's strings. Each value packs three fields as
 * 0xPPTTEEEE: the package byte (0x7f here), the type byte (0x13 for every entry in this class) and
 * a 16-bit entry index. Pass a value to Resources.getString or Context.getString to look the text
 * up. The value only resolves correctly while it matches the packaged resource table, so an edited
 * number here points at a different string or at none.
 */
public final class R$string {
    /**
     * The fields are not final, so they are not compile-time constants. They cannot serve as
     * switch case labels or annotation values; compare them with if/else instead. Any code can
     * also reassign one, and every later lookup through that field then resolves the new ID.
     */
    public static int DCI_Complement_Time=0x7f130000;
    public static int DCI_Max_oneyear=0x7f130001;
    public static int DCI_Max_range=0x7f130002;
    public static int DCI_Min_range=0x7f130003;
    public static int DCI_Subscription_Time=0x7f130004;
    public static int DCI_subscription_amount=0x7f130005;
    public static int Invalid_order_number=0x7f130006;
    public static int Just_fill_in_address_information=0x7f130007;
    public static int SAR_1560_Face_Verification_Unavailable=0x7f130008;
    public static int SAR_1560_Face_verification_is_complete_verification=0x7f130009;
    public static int The_feature_is_ratio_mode=0x7f13000a;
    public static int The_sum_of_and_due_the_approximate_amount=0x7f13000b;
    /**
     * IDs are not contiguous. This entry is 0x7f13000c and the next is 0x7f130015, so adding 1 to
     * an ID does not reach the next name in the list. Always refer to a string by its field, never
     * by arithmetic on another ID.
     */
    public static int Unaccepted_proof_of_please_resubmit=0x7f13000c;
    public static int You_can_follow_Update_from_Profile=0x7f130015;
    /**
     * The leading underscore keeps the name a legal Java identifier, since an identifier cannot
     * begin with a digit. Use the name exactly as written.
     */
    public static int _000_usd_0_39_000_08_000_any_interest=0x7f130016;
    public static int _000_usd_virtual_funds=0x7f130017;
    public static int _0_deposit_fee=0x7f130018;
    public static int _0_spread=0x7f130019;
    public static int _15k_plus_copiers=0x7f13001a;
    public static int _16_years_of_engineered_for_security=0x7f13001b;
    public static int _16_years_of_for_security=0x7f13001c;
    public static int _180d_return=0x7f13001d;
    public static int _1Y_return=0x7f13001e;
    public static int _1_day=0x7f13001f;
    public static int _1_month=0x7f130020;
    public static int _1_special_period_15_5_1_and_trading_day=0x7f130021;
    public static int _1_week=0x7f130022;
    public static int _1d_fall_exceeds=0x7f130023;
    public static int _1d_fall_exceeds_x=0x7f130024;
    public static int _1d_rise_exceeds=0x7f130025;
    public static int _1d_rise_exceeds_x=0x7f130026;
    public static int _1y_return=0x7f130027;
    public static int _24_5_customer_support=0x7f130028;
    public static int _24_7_trading_global_accessilility=0x7f130029;
    public static int _24_slash_5_customer_support=0x7f13002a;
    public static int _24h_vol=0x7f13002b;
    public static int _2_if_the_the_special_periods=0x7f13002c;
    public static int _2fa_change=0x7f13002d;
    public static int _2fa_reset_error_msg=0x7f13002e;
    public static int _2fa_x_email_error_msg=0x7f13002f;
    public static int _30d_return=0x7f130030;
    public static int _360d_return=0x7f130031;
    public static int _3_day_swap=0x7f130032;
    public static int _3_months=0x7f130033;
    public static int _3m_return=0x7f130034;
    public static int _6_major_regulatory_insurance_ferrari_ferrari_sponsorship=0x7f130035;
    public static int _6_months=0x7f130036;
    public static int _7d=0x7f130037;
    public static int _7d_aum=0x7f130038;
    public static int _8_16_characters=0x7f130039;
    public static int _90_x_f_users_choose=0x7f13003a;
    public static int _90d=0x7f13003b;
    public static int _90d_return=0x7f13003c;
    /**
     * A bare "continue" would be a Java keyword, hence the underscore. _continue and _continue_2
     * are separate entries with separate IDs, so switching between them changes which resource is
     * shown.
     */
    public static int _continue=0x7f13003d;
    public static int _continue_2=0x7f13003e;
    public static int _d_fall_exceeds=0x7f13003f;
    public static int _d_fall_exceeds_x=0x7f130040;
    public static int _d_rise_exceeds=0x7f130041;
    public static int _d_rise_exceeds_x=0x7f130042;
    /**
     * _long, _new, _private, _public, _return and _short all take the underscore because the bare
     * words are Java keywords.
     */
    public static int _long=0x7f130043;
    public static int _new=0x7f130044;
    public static int _new_2=0x7f130045;
    public static int _new_3=0x7f130046;
    public static int _private=0x7f130047;
    public static int _public=0x7f130048;
    public static int _return=0x7f130049;
    public static int _short=0x7f13004a;
    public static int a_maximum_of_you_the_limit=0x7f13004b;
    public static int a_portion_of_open_position=0x7f13004c;
    public static int a_quick_guide_get_started=0x7f13004d;
    public static int a_recent_bank_statement_within_last_3_months=0x7f13004e;
    public static int a_recent_bank_within_3_months=0x7f13004f;
    public static int a_risk_management_calculated_margin_x_100=0x7f130050;
    public static int a_signal_provider_or_90_percent=0x7f130051;
    public static int a_signal_provider_or_day_exceeds=0x7f130052;
    public static int a_sincere_and_be_accepted=0x7f130053;
    public static int a_strategy_can_current_count_x=0x7f130054;
    public static int a_strategy_can_current_x_x=0x7f130055;
    public static int a_v_wallet_it_service_partners=0x7f130056;
    /**
     * The entry index jumps from 0x56 to 0x72 here. Ordering in this file follows the names, and
     * the numbers only increase along it, so alphabetical neighbours need not have adjacent IDs.
     */
    public static int about_copy_mode_equivalent_used_margin=0x7f130072;
    public static int about_copy_mode_fixed_lots=0x7f130073;
    public static int about_copy_mode_fixed_lots_desc=0x7f130074;
    public static int about_copy_mode_fixed_multiples=0x7f130075;
    public static int about_copy_mode_fixed_multiples_desc=0x7f130076;
    public static int about_us=0x7f130077;
    public static int above_maximum_order_amount=0x7f130078;
    public static int above_maximum_order_cost=0x7f130079;
    public static int above_x=0x7f13007a;
    public static int abstract_on_chart=0x7f13007b;
    public static int abundant_benefits_and_npreferential_offers=0x7f13007c;
    public static int abundant_benefits_and_preferential_offers=0x7f13007d;
    public static int academy=0x7f13007e;
    public static int accept=0x7f13007f;
    public static int accept_cookies=0x7f130080;
    public static int accept_cookies_description=0x7f130081;
    public static int access_1000_global_assets=0x7f130082;
    public static int access_1000_plus_global_assets=0x7f130083;
    public static int access_mode=0x7f130084;
    public static int access_to_card_management=0x7f130085;
    /**
     * Entry 0x86 does not appear between 0x85 and 0x87. Code that loops over a numeric range of
     * IDs would hit values no field here names.
     */
    public static int account=0x7f130087;
    public static int account_abnormal=0x7f130088;
    public static int account_and_security=0x7f130089;
    public static int account_cancellation_will_not_be_restored=0x7f13008a;
    public static int account_change=0x7f13008b;
    public static int account_configuration=0x7f13008c;
    public static int account_configuration_2=0x7f13008d;
    public static int account_currency=0x7f13008e;
    public static int account_currency_switched_investment_reset=0x7f13008f;
    public static int account_currency_switched_min_investment_reset=0x7f130090;
    public static int account_distribution=0x7f130091;
    public static int account_information_is_please_again_later=0x7f130093;
    public static int account_information_updated=0x7f130094;
    public static int account_is_pending=0x7f130095;
    public static int account_leverage_will_x_or_equivalent=0x7f130096;
    public static int account_management=0x7f130097;
    public static int account_n_configuration=0x7f130098;
    public static int account_nickname=0x7f130099;
    public static int account_no=0x7f13009a;
    public static int account_opened_successfully=0x7f13009b;
    public static int account_opening=0x7f13009c;
    public static int account_opening_application_submitted=0x7f13009d;
    public static int account_opening_new=0x7f13009e;
    public static int account_terms_and_conditions=0x7f13009f;
    /**
     * Worked example: 0x7f1300a0 has entry index 0xa0, which is 160.
     */
    public static int account_type=0x7f1300a0;
    public static int account_under_review=0x7f1300a1;
    public static int account_under_review_application_please_please_wait=0x7f1300a2;
    public static int account_under_review_application_please_wait=0x7f1300a3;
    public static int account_under_review_please_wait=0x7f1300a4;
    public static int act=0x7f1300a5;
    public static int action=0x7f1300a6;
    public static int action_2=0x7f1300a7;
    public static int action_required=0x7f1300a8;
    public static int action_required_2=0x7f1300a9;
    public static int activate=0x7f1300aa;
    public static int activate_funding_account_now=0x7f1300ab;
    public static int activate_now=0x7f1300ac;
    public static int activate_offer=0x7f1300ad;
    public static int activate_successful=0x7f1300ae;
    public static int activate_your_copy_trading_feature=0x7f1300af;
    public static int activate_your_v_wallet_now=0x7f1300b0;
    public static int activated=0x7f1300b1;
    public static int activated_offer=0x7f1300b2;
    public static int activatiion_in_progress=0x7f1300b3;
    public static int activation_failed=0x7f1300b4;
    public static int activation_of_this_the_x=0x7f1300b5;
    public static int activation_of_this_understood_and_the_x=0x7f1300b6;
    public static int activation_successful=0x7f1300b7;
    public static int activation_time=0x7f1300b8;
    public static int active=0x7f1300b9;
    public static int active_agent=0x7f1300ba;
    public static int active_copiers=0x7f1300bb;
    public static int active_copiers_introduced=0x7f1300bc;
    public static int active_copy_traders_copy_traders=0x7f1300bd;
    public static int active_coupon_activity=0x7f1300be;
    public static int active_elite_promoter=0x7f1300bf;
    public static int active_since=0x7f1300c0;
    public static int actual_payment_amount=0x7f1300c1;
    public static int add=0x7f1300c2;
    public static int add_alert=0x7f1300c3;
    public static int add_fiat=0x7f1300c4;
    public static int add_funds=0x7f1300c5;
    public static int add_funds_instantly_with_confidence=0x7f1300c6;
    public static int add_funds_successful=0x7f1300c7;
    public static int add_levels_one_you_skip_levels=0x7f1300c8;
    public static int add_levels_sequentially_starting_you_any_levels=0x7f1300c9;
    public static int add_lv_x=0x7f1300ca;
    public static int add_margin=0x7f1300cb;
    public static int add_more=0x7f1300cc;
    public static int add_partial_tp_sl=0x7f1300cd;
    public static int add_passkey=0x7f1300ce;
    public static int add_passkey_2=0x7f1300cf;
    public static int add_picture_from=0x7f1300d0;
    public static int add_successfully=0x7f1300d1;
    public static int add_symbol=0x7f1300d2;
    public static int add_symbols=0x7f1300d3;
    public static int add_to=0x7f1300d4;
    public static int add_to_watchlist=0x7f1300d5;
    /**
     * Java identifiers are case-sensitive, so add_watchList (0x7f1300d6) and add_watchlist
     * (0x7f1300d7) are two distinct resources. Picking the wrong one compiles without complaint.
     */
    public static int add_watchList=0x7f1300d6;
    public static int add_watchlist=0x7f1300d7;
    public static int added=0x7f1300d8;
    public static int added_to_favorites=0x7f1300d9;
    /**
     * added_to_favorites, added_to_favorites2 and added_to_favourites are three separate IDs
     * (0xd9, 0xda, 0xdb). Each call site resolves only the one it names.
     */
    public static int added_to_favorites2=0x7f1300da;
    public static int added_to_favourites=0x7f1300db;
    public static int added_to_watchlist=0x7f1300dc;
    public static int additional_notes=0x7f1300dd;
    public static int additional_verification_required=0x7f1300de;
    public static int additional_verification_required_2=0x7f1300df;
    public static int address=0x7f1300e0;
    public static int address_verification=0x7f1300e1;
    public static int adjust_finance=0x7f1300e2;
    public static int adjust_funds=0x7f1300e3;
    public static int adjust_leverage=0x7f1300e4;
    public static int adjust_leverage_freely_risk_preferences=0x7f1300e5;
    public static int adjust_margin=0x7f1300e6;
    public static int adjustment_processing=0x7f1300e7;
    public static int adjustment_successful=0x7f1300e8;
    public static int adl=0x7f1300e9;
    public static int advanced_trading_account=0x7f1300ea;
    public static int advantages_of_dual_investment=0x7f1300eb;
    public static int advantages_of_dual_investment_2=0x7f1300ec;
    public static int advertising_analytic=0x7f1300ed;
    public static int adxPeriod=0x7f1300ee;
    public static int adx_smoothing=0x7f1300ef;
    public static int after_account_and_you_start_trading=0x7f1300f0;
    public static int after_activating_the_commission_the_and_are_use_it=0x7f1300f1;
    public static int after_activating_the_profit_the_and_are_use_it=0x7f1300f2;
    public static int after_activating_the_the_and_are_use_it=0x7f1300f3;
    public static int after_applying_for_you_by_email=0x7f1300f4;
    public static int after_applying_you_by_email=0x7f1300f5;
    public static int after_confirming_the_and_coupon_discount=0x7f1300f6;
    public static int after_hours_the_automatically_failed=0x7f1300f7;
    public static int after_id_and_you_and_withdrawal=0x7f1300f8;
    public static int after_id_verification_you_start_trading=0x7f1300f9;
    public static int after_pausing_new_any_time=0x7f1300fa;
    public static int after_pausing_new_your_you_any_time=0x7f1300fb;
    public static int after_poa_verification_you_to_withdrawal=0x7f1300fc;
    public static int after_resuming_new_copied_automatically=0x7f1300fd;
    public static int after_stopping_all_profit_and_your_account=0x7f1300fe;
    public static int after_verification=0x7f1300ff;
    public static int after_verifying_your_you_or_email=0x7f130100;
    /**
     * The index jumps from 0x100 to 0x175 here. 0x175 is 373, which still fits easily in the
     * 16-bit entry field, whose limit is 0xffff.
     */
    public static int agent=0x7f130175;
    public static int agent_chains=0x7f130176;
    public static int agent_class=0x7f130177;
    public static int agent_fee=0x7f130178;
    public static int agent_fee_income=0x7f130179;
    public static int agent_fee_of_last_period=0x7f13017a;
    public static int agent_fee_paid=0x7f13017b;
    public static int agent_fee_payment_account=0x7f13017c;
    public static int agent_fee_percentage=0x7f13017d;
    public static int agent_fee_ratio=0x7f13017e;
    public static int agent_fee_settlement_account=0x7f13017f;
    public static int agent_link=0x7f130180;
    public static int agent_link_application=0x7f130181;
    public static int agent_link_set_up_since_x=0x7f130182;
    public static int agent_management=0x7f130183;
    public static int agent_name=0x7f130184;
    public static int agent_reports=0x7f130185;
    public static int agent_slash_uid=0x7f130186;
    public static int agent_type=0x7f130187;
    public static int agent_type_does_please_correct_it=0x7f130188;
    public static int aggressive=0x7f130189;
    public static int agree=0x7f13018a;
    public static int agreement=0x7f13018b;
    public static int agreement_not_confirmed=0x7f13018c;
    public static int ai_market_overview=0x7f13018d;
    public static int ai_summary=0x7f13018e;
    public static int ai_trade=0x7f13018f;
    public static int alert=0x7f130190;
    public static int alert_added=0x7f130191;
    public static int alert_deleted=0x7f130192;
    /**
     * Another gap, from 0x192 to 0x199. Keep treating each field as an opaque handle.
     */
    public static int alert_type=0x7f130199;
    public static int alert_updated=0x7f13019a;
    public static int alerts=0x7f13019b;
    public static int alerts_cannot_be_current_price=0x7f13019c;
    /**
     * "all" is a plain identifier and needs no underscore. Only keywords and names starting with a
     * digit take one in this class.
     */
    public static int all=0x7f13019d;
    public static int all_4_edges_be_visible=0x7f13019e;
    public static int all_alerts=0x7f13019f;
    public static int all_closable=0x7f1301a0;
    public static int all_count=0x7f1301a1;
    public static int all_dates=0x7f1301a2;
    public static int all_existing_and_future_strategies=0x7f1301a3;
    public static int all_hollow=0x7f1301a4;
    public static int all_in_one_management_redefined=0x7f1301a5;
    public static int all_in_one_trading=0x7f1301a6;
    public static int all_information_on_fully_visible=0x7f1301a7;
    public static int all_instruments=0x7f1301a8;
    public static int all_offers_of_but_all_to_proceed=0x7f1301a9;
    public static int all_offers_of_but_confirm_to_proceed=0x7f1301aa;
    public static int all_product_plans=0x7f1301ab;
    public static int all_product_plans_2=0x7f1301ac;
    public static int all_products_sold_out_coming_soon=0x7f1301ad;
    public static int all_products_sold_out_coming_soon_2=0x7f1301ae;
    public static int all_solid=0x7f1301af;
    public static int all_status=0x7f1301b0;
    public static int all_type_descriptions=0x7f1301b1;
    public static int all_users=0x7f1301b2;
    public static int allocation=0x7f1301b3;
    public static int allow_some_time=0x7f1301b4;
    public static int allow_some_time_message_your_network=0x7f1301b5;
    public static int allow_x_to_verification_function=0x7f1301b6;
    public static int alphabet_and_numbers_preferred=0x7f1301b7;
    public static int alphabets_preferred=0x7f1301b8;
    public static int already_have_an_account_link_your_account=0x7f1301b9;
    public static int already_have_an_account_log_in=0x7f1301ba;
    public static int already_have_an_account_login=0x7f1301bb;
    public static int already_have_an_link_your_account=0x7f1301bc;
    public static int alternative=0x7f1301bd;
    public static int always_display=0x7f1301be;
    public static int amount=0x7f1301bf;
    public static int amount_2=0x7f1301c0;
    public static int amount_below_minimum_investment=0x7f1301c1;
    public static int amount_exceeds_maximum_investment=0x7f1301c2;
    public static int amount_is_required=0x7f1301c3;
    public static int amount_must_be_greater_than_zero=0x7f1301c4;
    public static int amount_perp=0x7f1301c5;
    public static int amount_precision_invalid=0x7f1301c6;
    public static int amount_x=0x7f1301c7;
    public static int amount_xau=0x7f1301c8;
    public static int an_alert_of_this_instrument=0x7f1301c9;
    public static int an_email_with_your_email=0x7f1301ca;
    public static int an_order_placed_certain_price=0x7f1301cb;
    public static int an_order_placed_certain_price_2=0x7f1301cc;
    public static int an_order_placed_to_buy_certain_price=0x7f1301cd;
    public static int an_order_placed_to_either_certain_price=0x7f1301ce;
    public static int an_order_that_and_for_execution=0x7f1301cf;
    public static int an_order_that_which_and_which_for_execution=0x7f1301d0;
    public static int an_order_to_market_price=0x7f1301d1;
    public static int analysis=0x7f1301d2;
    public static int analysis_2=0x7f1301d3;
    public static int analysis_completed=0x7f1301d4;
    public static int analytics_and_performance_monitoring=0x7f1301d5;
    public static int analytics_description=0x7f1301d6;
    public static int analyzing=0x7f1301d7;
    public static int analyzing_market_signals=0x7f1301d8;
    public static int and_your_remaining_stop_copying=0x7f1301d9;
    /**
     * The index jumps from 0x1d9 to 0x1df.
     */
    public static int animated_return_scenario_chart=0x7f1301df;
    public static int animated_return_scenario_chart_2=0x7f1301e0;
    public static int announcements=0x7f1301e1;
    public static int annual_cumulative_transaction_limit=0x7f1301e2;
    public static int annually_cumulative_limit=0x7f1301e3;
    public static int anonymise_data_content=0x7f1301e4;
    public static int anonymise_data_description=0x7f1301e5;
    public static int anonymise_personal_data=0x7f1301e6;
    public static int any_amount_exceeding_000_accrue_interest=0x7f1301e7;
    public static int any_portion_of_be_canceled=0x7f1301e8;
    public static int anything_else_youd_optional_optional=0x7f1301e9;
    public static int api_key_not_created=0x7f1301ea;
    public static int api_permission=0x7f1301eb;
    public static int app_crashes_slash_lag=0x7f1301ec;
    public static int app_icon_updated_successfully=0x7f1301ed;
    public static int app_maintenance_from=0x7f1301ee;
    /**
     * The index jumps from 0x1ee to 0x1f1.
     */
    public static int appearance_based_on_system_settings=0x7f1301f1;
    public static int applicable_to_basic_version=0x7f1301f2;
    public static int applicable_to_the_basic_version=0x7f1301f3;
    public static int applicant_details=0x7f1301f4;
    public static int application_approved=0x7f1301f5;
    public static int application_rejected=0x7f1301f6;
    public static int application_status=0x7f1301f7;
    public static int application_submitted_please_wait=0x7f1301f8;
    public static int application_threshold=0x7f1301f9;
    public static int applied_on_x=0x7f1301fa;
    public static int apply=0x7f1301fb;
    public static int apply_cap=0x7f1301fc;
    public static int apply_card=0x7f1301fd;
    public static int apply_first_capitalize=0x7f1301fe;
    public static int apply_for_card=0x7f1301ff;
    public static int apply_for_your_card_immediately=0x7f130200;
    public static int apply_for_your_v_card_immediately=0x7f130201;
    public static int apply_layout=0x7f130202;
    public static int apply_new_card_bonus=0x7f130203;
    public static int apply_now=0x7f130204;
    public static int apply_time=0x7f130205;
    public static int apply_to_become_signal_provider=0x7f130206;
    public static int applying_for_new_card=0x7f130207;
    public static int applying_for_upgrade_card=0x7f130208;
    public static int applying_new_card_bonus_award=0x7f130209;
    public static int approve=0x7f13020a;
    public static int approved=0x7f13020b;
    public static int approved_on_x=0x7f13020c;
    public static int apr=0x7f13020d;
    public static int apr_2=0x7f13020e;
    public static int apr_short=0x7f13020f;
    public static int april=0x7f130210;
    public static int apy=0x7f130211;
    public static int apy_2=0x7f130212;
    public static int archived=0x7f130213;
    public static int are_the_strike_settlement_and_apr_fixed=0x7f130214;
    public static int are_the_strike_settlement_and_apr_fixed_2=0x7f130215;
    public static int are_you_satisfied_on_vantage=0x7f130216;
    public static int are_you_sure_after_unfreezing=0x7f130217;
    public static int are_you_sure_all_orders=0x7f130218;
    public static int are_you_sure_any_be_lost=0x7f130219;
    public static int are_you_sure_api_key=0x7f13021a;
    public static int are_you_sure_cancel_order_x=0x7f13021b;
    public static int are_you_sure_history=0x7f13021c;
    public static int are_you_sure_log_out=0x7f13021d;
    public static int are_you_sure_market_price=0x7f13021e;
    public static int are_you_sure_once_all_be_lost=0x7f13021f;
    public static int are_you_sure_once_all_however_this_a_chain=0x7f130220;
    public static int are_you_sure_once_all_however_this_the_chain=0x7f130221;
    public static int are_you_sure_order_x=0x7f130222;
    public static int are_you_sure_page=0x7f130223;
    public static int are_you_sure_platform_4th=0x7f130224;
    public static int are_you_sure_search_history=0x7f130225;
    public static int are_you_sure_select_platform_4th=0x7f130226;
    public static int are_you_sure_this_page=0x7f130227;
    public static int are_you_sure_up_2fa=0x7f130228;
    public static int are_you_sure_your_after_unfreezing=0x7f130229;
    public static int are_you_sure_your_lines=0x7f13022a;
    public static int area=0x7f13022b;
    public static int around_x=0x7f13022c;
    public static int arrival_time=0x7f13022d;
    public static int arriving_soon_x=0x7f13022e;
    public static int as_a_regulated_we_identity=0x7f13022f;
    public static int as_a_regulated_we_your_identity=0x7f130230;
    /**
     * The index jumps from 0x230 to 0x232.
     */
    public static int asic_questionnaire=0x7f130232;
    public static int ask=0x7f130233;
    public static int ask_price_line=0x7f130234;
    public static int asset_coin_settings=0x7f130235;
    public static int asset_growth_join_digital_economy=0x7f130236;
    public static int assets=0x7f130237;
    public static int at_least_1_following_characters=0x7f130238;
    public static int at_least_1_lowercase_character=0x7f130239;
    public static int at_least_1_number=0x7f13023a;
    public static int at_least_one_offer_this_strategy=0x7f13023b;
    public static int at_least_one_this_strategy=0x7f13023c;
    public static int at_least_x_months_validity=0x7f13023d;
    public static int at_the_price=0x7f13023e;
    public static int atm_withdraw=0x7f13023f;
    public static int attach_a_picture_are_required=0x7f130240;
    public static int attention=0x7f130241;
    /**
     * aug and aug_short are distinct entries (0x242 and 0x243), and august is a third (0x244).
     */
    public static int aug=0x7f130242;
    public static int aug_short=0x7f130243;
    public static int august=0x7f130244;
    public static int australia=0x7f130245;
    public static int australian_driver_licence=0x7f130246;
    public static int australian_driver_licence_2=0x7f130247;
    public static int australian_passport=0x7f130248;
    public static int australian_passport_photo=0x7f130249;
    public static int authentication=0x7f13024a;
    public static int authentication_center=0x7f13024b;
    public static int authentication_centre=0x7f13024c;
    public static int authentication_completed=0x7f13024d;
    public static int authentication_error=0x7f13024e;
    public static int authentication_failed=0x7f13024f;
    public static int authentication_methods_unavailable=0x7f130250;
    public static int authentication_timed_out=0x7f130251;
    public static int authentication_unavailable=0x7f130252;
    public static int authenticator=0x7f130253;
    public static int authenticator_app=0x7f130254;
    public static int authenticator_app_verification_30_seconds=0x7f130255;
    public static int authenticator_app_verification_seconds=0x7f130256;
    public static int authenticator_code=0x7f130257;
    public static int authenticator_verification=0x7f130258;
    public static int authorized_person=0x7f130259;
    public static int auto=0x7f13025a;
    public static int auto_approve=0x7f13025b;
    public static int auto_approved_on_x=0x7f13025c;
    public static int auto_reject=0x7f13025d;
    public static int auto_rejected_on_x=0x7f13025e;
    public static int auto_review=0x7f13025f;
    public static int automatic_negative_equity_reset=0x7f130260;
    public static int autonomous_control_more_stable_system=0x7f130261;
    public static int available=0x7f130262;
    public static int available_balance=0x7f130263;
    public static int available_credit=0x7f130264;
    public static int available_for_trading=0x7f130265;
    /**
     * The last value here is 0x7f130266, whose entry index is 0x266 = 614. The type byte stays
     * 0x13 throughout, so every field in this class names a string resource.
     */
    public static int available_funds=0x7f130266;
}
