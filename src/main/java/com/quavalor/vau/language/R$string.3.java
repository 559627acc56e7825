package com.quavalor.vau.language;

/**
 * Each field holds an Android resource ID for one string, packed as 0xPPTTEEEE: package byte, type
 * byte, then a 16-bit entry index. For example, 0x7f130eb6 splits into package 0x7f, type 0x13 and
 * entry 0x0eb6, which is 3766. Every field in this class shares the 0x7f13 prefix, so only the low
 * 16 bits tell two strings apart.
 */
public final class R$string {

 

  /**
   * These fields are static but not final, so they are not compile-time constants. Java will not
   * accept them as switch case labels or annotation values, and callers read the current value at
   * run time instead of having it inlined. Compare against the field, not a copied literal.
   */
  public static int pair=0x7f130eb6;

  /**
   * A "_2" suffix makes a separate resource with its own ID. Here pair is 0x7f130eb6 and pair_2 is
   * 0x7f130eb7, so the two are never interchangeable by ID. They resolve to whatever each entry
   * holds.
   */
  public static int pair_2=0x7f130eb7;

  public static int parabolic_sar_sar_in_the_the_bearish_trend=0x7f130eb8;

  public static int parallel_lines=0x7f130eb9;

  public static int parameter_value=0x7f130eba;

  public static int parameters=0x7f130ebb;

  public static int partial_tp_sl=0x7f130ebc;

  public static int partially_close=0x7f130ebd;

  public static int partially_closed=0x7f130ebe;

  public static int partially_filled=0x7f130ebf;

  public static int partially_verified=0x7f130ec0;

  public static int participate_in_one_of_them=0x7f130ec1;

  public static int passkey=0x7f130ec2;

  public static int passkey_created=0x7f130ec3;

  public static int passkey_deleted=0x7f130ec4;

  public static int passkey_verification=0x7f130ec5;

  public static int passport=0x7f130ec6;

  public static int passport_photo=0x7f130ec7;

  public static int password=0x7f130ec8;

  public static int password_does_not_meet_the_requirements=0x7f130ec9;

  public static int password_exempt_failed=0x7f130eca;

  public static int password_exempt_pay=0x7f130ecb;

  public static int password_exempt_pay_for_be_requested=0x7f130ecc;

  public static int password_exempt_pay_for_with_confirmation_be_requested=0x7f130ecd;

  public static int password_exempt_pay_is_disabled=0x7f130ece;

  public static int password_exempt_pay_is_enabled=0x7f130ecf;

  /**
   * The IDs rise in the same order as the names but are not contiguous. Here 0x7f130ecf is
   * followed by 0x7f130ed1, skipping 0x7f130ed0. Never derive one string's ID by adding an offset
   * to another's. Always refer to the named field.
   */
  public static int past_webinar=0x7f130ed1;

  public static int paste=0x7f130ed2;

  public static int paste_successful=0x7f130ed3;

  public static int path=0x7f130ed4;

  public static int pattern_unlock=0x7f130ed9;

  public static int pause_copying=0x7f130eda;

  public static int pause_copying_successful=0x7f130edb;

  public static int paused_copying=0x7f130edc;

  public static int paused_copying_on_x=0x7f130edd;

  public static int pay_anytime_anywhere_payments_high_cashback=0x7f130ede;

  public static int pay_by_card_anytime_anywhere=0x7f130ee0;

  public static int pay_with=0x7f130ee1;

  public static int pay_within_x_s=0x7f130ee2;

  public static int paying_with=0x7f130ee3;

  public static int payment_account=0x7f130ee4;

  public static int payment_amount=0x7f130ee5;

  public static int payment_declined_by_please_method=0x7f130ee6;

  public static int payment_details=0x7f130ee7;

  public static int payment_failed=0x7f130ee8;

  public static int payment_limit=0x7f130ee9;

  public static int payment_processing=0x7f130eea;

  public static int payout_status=0x7f130eeb;

  /**
   * This is a larger gap: payout_status is 0x7f130eeb and this entry is 0x7f130eee. The unused
   * values in between belong to no field in this class. A lookup on them must not be assumed to
   * land on a neighbouring string.
   */
  public static int pdf_or_up_to_10mb=0x7f130eee;

  public static int pending=0x7f130ef4;

  public static int pending_close=0x7f130ef5;

  public static int pending_count=0x7f130ef6;

  public static int pending_open=0x7f130ef7;

  public static int pending_order_line=0x7f130ef8;

  public static int pending_orders=0x7f130ef9;

  public static int pending_price=0x7f130efa;

  public static int pending_review=0x7f130efb;

  public static int pending_shareable_profits=0x7f130efc;

  public static int pending_verification=0x7f130efd;

  /**
   * Java field names are case-sensitive, so pendings_GTC (0x7f130efe) and pendings_gtc
   * (0x7f130eff) are two distinct resources. The uppercase form sorts first because 'G' (0x47)
   * comes before 'g' (0x67) in ASCII. Renaming either one to match the other's case would clash at
   * compile time.
   */
  public static int pendings_GTC=0x7f130efe;

  public static int pendings_gtc=0x7f130eff;

  public static int per_max_payment=0x7f130f00;

  public static int percent_change=0x7f130f01;

  public static int percentage=0x7f130f02;

  public static int percentage_of_profitable_weeks_since_trading=0x7f130f03;

  public static int performance_summary_all_offers=0x7f130f04;

  public static int period=0x7f130f05;

  public static int permission_hint_open_account_deposit_or_trading_account=0x7f130f06;

  public static int permission_hint_open_account_trade=0x7f130f07;

  public static int permission_hint_open_account_withdrawal=0x7f130f08;

  public static int permissions=0x7f130f0b;

  public static int perp=0x7f130f0c;

  public static int perp_100x_leverage=0x7f130f0d;

  public static int perp_24h_trading=0x7f130f0e;

  public static int perp_capture_every_move=0x7f130f0f;

  public static int perp_entry_price=0x7f130f10;

  public static int perp_fast_engine=0x7f130f11;

  public static int perp_leverage_desc=0x7f130f12;

  public static int perp_liquidation=0x7f130f13;

  public static int perp_more_trading_possibilities=0x7f130f14;

  public static int perp_start_feature_engine_desc=0x7f130f15;

  public static int perp_start_trading=0x7f130f16;

  public static int perpetual=0x7f130f17;

  public static int perpetual_basic_information=0x7f130f18;

  public static int perpetual_basics=0x7f130f19;

  public static int perpetual_contract_perp=0x7f130f1a;

  public static int perpetual_count=0x7f130f1b;

  public static int perpetual_details=0x7f130f1c;

  public static int perpetual_history=0x7f130f1d;

  public static int perpetual_market=0x7f130f1e;

  public static int personal_declaration=0x7f130f1f;

  public static int personal_declaration_2=0x7f130f20;

  public static int personal_details=0x7f130f21;

  public static int personal_details_verification=0x7f130f22;

  public static int personal_information=0x7f130f23;

  public static int personal_information_2=0x7f130f24;

  public static int personal_n_declaration=0x7f130f25;

  public static int personal_n_information=0x7f130f26;

  public static int personalise_your_home_app_icon=0x7f130f27;

  public static int phishing_resistant_by_design=0x7f130f28;

  public static int phone=0x7f130f29;

  public static int phone_bill=0x7f130f2a;

  public static int phone_number=0x7f130f2b;

  public static int phone_number_successfully_verified=0x7f130f2c;

  public static int phone_otp=0x7f130f2d;

  public static int phone_verification=0x7f130f2e;

  public static int photo=0x7f130f2f;

  public static int photo_access_required=0x7f130f30;

  public static int photo_cap=0x7f130f31;

  public static int photo_library=0x7f130f32;

  public static int photo_name=0x7f130f33;

  public static int physical=0x7f130f34;

  public static int physical_card=0x7f130f35;

  public static int pick_your_ideal_copy_mode=0x7f130f36;

  public static int pick_your_preferred_effortless_investment=0x7f130f37;

  public static int pick_your_preferred_effortless_investment_2=0x7f130f38;

  public static int pieces=0x7f130f39;

  public static int pivot=0x7f130f3a;

  public static int place_a_limit_is_reached=0x7f130f3b;

  public static int place_an_order_cost_will_the_leverage=0x7f130f3c;

  public static int place_an_order_cost_wont_the_leverage=0x7f130f3d;

  public static int place_of_birth=0x7f130f3e;

  public static int place_of_residence=0x7f130f3f;

  public static int place_order=0x7f130f40;

  public static int place_order_layout=0x7f130f41;

  public static int place_your_finger_fingerprint_sensor=0x7f130f42;

  public static int place_your_finger_on_the_fignerprint_sensor=0x7f130f43;

  public static int placed_failed=0x7f130f44;

  public static int platform=0x7f130f45;

  public static int platform_4th_offers_limited_product_diversity=0x7f130f46;

  public static int platform_4th_offers_product_diversity=0x7f130f47;

  public static int platform_rewards=0x7f130f48;

  public static int platinum_card=0x7f130f49;

  public static int platinum_card_apply=0x7f130f4a;

  public static int please_accept_the_terms_and_conditions=0x7f130f4b;

  public static int please_accept_the_terms_conditions=0x7f130f4c;

  public static int please_activate_funding_account_first=0x7f130f4d;

  public static int please_activate_the_agent_chain=0x7f130f4e;

  public static int please_activate_the_new_chain=0x7f130f4f;

  public static int please_activate_the_plan_agent_chain=0x7f130f50;

  public static int please_activate_the_the_chain=0x7f130f51;

  public static int please_agree_the_and_conditions=0x7f130f52;

  public static int please_agree_the_customer_agreement=0x7f130f53;

  public static int please_agree_the_terms_conditions=0x7f130f54;

  public static int please_agree_to_privacy_policy=0x7f130f55;

  public static int please_agree_to_the_agreements=0x7f130f56;

  public static int please_authorise_touch_then_card_settings=0x7f130f59;

  public static int please_authorize_face_then_card_settings=0x7f130f5a;

  public static int please_authorize_touch_then_card_settings=0x7f130f5b;

  public static int please_by_submit_address_verification=0x7f130f5c;

  public static int please_check_your_email=0x7f130f5d;

  public static int please_choose_a_format=0x7f130f5e;

  public static int please_choose_a_format_doc_docx=0x7f130f5f;

  public static int please_choose_a_png_jpg_jpeg_bmp_bmp=0x7f130f60;

  public static int please_choose_a_png_jpg_jpeg_bmp_pdf_docx=0x7f130f61;

  public static int please_choose_an_list_below=0x7f130f62;

  public static int please_choose_from_options_below=0x7f130f63;

  public static int please_choose_one_below=0x7f130f64;

  public static int please_choose_source_account_first=0x7f130f65;

  public static int please_click_get_suitability_test=0x7f130f66;

  public static int please_complete_all_before_publishing=0x7f130f67;

  public static int please_complete_all_required_information=0x7f130f68;

  public static int please_complete_the_authenticator_app=0x7f130f69;

  public static int please_complete_the_regulatory_requirements=0x7f130f6a;

  public static int please_complete_the_tasks=0x7f130f6b;

  public static int please_complete_the_tasks_below=0x7f130f6c;

  public static int please_complete_the_you_payment_experience=0x7f130f6d;

  public static int please_complete_your_once_you_if_please_review_result=0x7f130f6e;

  public static int please_complete_your_trade_feature=0x7f130f6f;

  public static int please_complete_your_verification=0x7f130f70;

  public static int please_confirm_to_any_be_affected=0x7f130f71;

  public static int please_confirm_you_us_resident=0x7f130f72;

  public static int please_confirm_youre_s_resident_resident=0x7f130f73;

  public static int please_consider_closing_stop_out=0x7f130f74;

  public static int please_describe_the_are_experiencing=0x7f130f75;

  public static int please_do_not_the_page=0x7f130f76;

  public static int please_draw_the_previous_one=0x7f130f77;

  public static int please_ensure_that_0_percent=0x7f130f78;

  public static int please_ensure_that_all_details_clearly_visible=0x7f130f79;

  public static int please_ensure_that_all_details_issue_date=0x7f130f7a;

  public static int please_ensure_that_in_clearly_visible=0x7f130f7b;

  public static int please_ensure_that_including_current_and_issue_date=0x7f130f7c;

  public static int please_ensure_that_otherwise_the_however_this_agent_relationships=0x7f130f7d;

  public static int please_ensure_that_otherwise_the_however_this_promoter_relationships=0x7f130f7e;

  public static int please_ensure_that_promoter_feature=0x7f130f7f;

  public static int please_ensure_that_public_agent=0x7f130f80;

  public static int please_ensure_these_before_resubmitting=0x7f130f81;

  public static int please_enter=0x7f130f82;

  public static int please_enter_a_numerical_value=0x7f130f83;

  public static int please_enter_a_valid_value=0x7f130f84;

  public static int please_enter_correct_postcode=0x7f130f85;

  public static int please_enter_email_address=0x7f130f86;

  public static int please_enter_feedback=0x7f130f87;

  public static int please_enter_feedback_content=0x7f130f88;

  public static int please_enter_first_name=0x7f130f89;

  public static int please_enter_last_name=0x7f130f8a;

  public static int please_enter_letter_number_and_spaces_only=0x7f130f8b;

  public static int please_enter_new_password=0x7f130f8c;

  public static int please_enter_password=0x7f130f8d;

  public static int please_enter_phone_number=0x7f130f8e;

  public static int please_enter_postcode=0x7f130f8f;

  public static int please_enter_the_3_minutes=0x7f130f90;

  public static int please_enter_the_authenticator_app=0x7f130f91;

  public static int please_enter_the_code=0x7f130f92;

  public static int please_enter_the_content=0x7f130f93;

  public static int please_enter_the_correct_content=0x7f130f94;

  public static int please_enter_the_correct_mail=0x7f130f95;

  public static int please_enter_the_correct_phone_number=0x7f130f96;

  public static int please_enter_the_correct_postcode=0x7f130f97;

  public static int please_enter_the_correct_verification_code=0x7f130f98;

  public static int please_enter_the_number=0x7f130f99;

  public static int please_enter_the_password=0x7f130f9a;

  public static int please_enter_the_postal_code=0x7f130f9b;

  public static int please_enter_the_referral_code=0x7f130f9c;

  public static int please_enter_the_town_city=0x7f130f9d;

  public static int please_enter_the_town_slash_city=0x7f130f9e;

  public static int please_enter_the_verification_code=0x7f130f9f;

  public static int please_enter_voucher_code=0x7f130fa0;

  public static int please_enter_who_referred_you=0x7f130fa1;

  public static int please_enter_your_address=0x7f130fa2;

  public static int please_enter_your_residential_address=0x7f130fa3;

  public static int please_finish_biometric_current_payment=0x7f130fa4;

  public static int please_finish_the_asic_questionnaire=0x7f130fa5;

  public static int please_finish_the_questionnaire=0x7f130fa6;

  public static int please_give_us_settings=0x7f130fa7;

  public static int please_give_us_the_settings=0x7f130fa8;

  public static int please_head_to_thank_your_understanding=0x7f130fa9;

  public static int please_input_user_id=0x7f130faa;

  public static int please_input_your_password=0x7f130fab;

  public static int please_log_in_again=0x7f130fac;

  public static int please_note=0x7f130fad;

  public static int please_note_the_14_days=0x7f130fae;

  public static int please_note_the_for_there_differences_in_features=0x7f130faf;

  public static int please_note_the_for_there_in_features=0x7f130fb0;

  public static int please_open_a_live_account_first=0x7f130fb1;

  public static int please_open_live_account_first=0x7f130fb2;

  public static int please_open_or_switch_to_copy_trading_account_to_proceed=0x7f130fb3;

  public static int please_open_or_to_proceed=0x7f130fb4;

  public static int please_re_enter_new_password=0x7f130fb6;

  public static int please_read_and_accept_following_agreements=0x7f130fb7;

  public static int please_read_and_agreements=0x7f130fb8;

  public static int please_read_and_and_conditions=0x7f130fb9;

  public static int please_read_and_registration_agreement=0x7f130fba;

  public static int please_read_the_conditions=0x7f130fbb;

  public static int please_refer_to_x_x_leverage=0x7f130fbc;

  public static int please_resubmit_your_ensuring_specified_requirements=0x7f130fbd;

  public static int please_resubmit_your_specified_requirements=0x7f130fbe;

  public static int please_reupload_id_proceed=0x7f130fbf;

  public static int please_reupload_id_to_proceed=0x7f130fc0;

  public static int please_select=0x7f130fc1;

  public static int please_select_an_account=0x7f130fc2;

  public static int please_select_an_account_to_share=0x7f130fc3;

  public static int please_select_country=0x7f130fc4;

  public static int please_select_country_code=0x7f130fc5;

  public static int please_select_country_of_residence=0x7f130fc6;

  public static int please_select_country_region_of_residence=0x7f130fc7;

  public static int please_select_country_slash_of_residence=0x7f130fc8;

  public static int please_select_country_slash_region=0x7f130fc9;

  public static int please_select_currency=0x7f130fca;

  public static int please_select_id_type=0x7f130fcb;

  public static int please_select_the_account_type=0x7f130fcd;

  public static int please_select_the_close_by=0x7f130fce;

  public static int please_select_the_country=0x7f130fcf;

  public static int please_select_the_following_options=0x7f130fd0;

  public static int please_select_the_new_leverage=0x7f130fd1;

  public static int please_select_the_order=0x7f130fd2;

  public static int please_select_the_platform=0x7f130fd3;

  public static int please_select_the_your_card=0x7f130fd4;

  public static int please_select_your_order=0x7f130fd5;

  public static int please_select_your_place_of_residence=0x7f130fd6;

  public static int please_select_your_poa_certificate_type=0x7f130fd7;

  public static int please_select_your_type=0x7f130fd8;

  public static int please_send_this_and_as_possible=0x7f130fd9;

  public static int please_send_this_x_and_as_possible=0x7f130fda;

  public static int please_set_an_agent_ratio=0x7f130fdb;

  public static int please_set_an_effective_public_agent_ratio=0x7f130fdc;

  public static int please_set_fingerprint_your_phone=0x7f130fdd;

  public static int please_set_touch_system_setting=0x7f130fde;

  public static int please_set_up_an_account=0x7f130fdf;

  public static int please_take_photo_and_glare=0x7f130fe0;

  public static int please_take_photo_and_reduce_glare=0x7f130fe1;

  public static int please_take_photo_and_your_be_included=0x7f130fe2;

  public static int please_take_photo_and_your_included=0x7f130fe3;

  public static int please_try_again=0x7f130fe4;

  public static int please_try_again_later=0x7f130fe5;

  public static int please_try_again_shortly=0x7f130fe6;

  public static int please_try_some_different_keywords=0x7f130fe7;

  public static int please_try_the_following=0x7f130fe8;

  public static int please_upload_the_and_active=0x7f130fe9;

  public static int please_upload_the_withdrawal_accomplishment_2=0x7f130feb;

  public static int please_upload_your_proof_of_address=0x7f130fec;

  public static int please_upload_your_proof_of_id=0x7f130fed;

  public static int plus=0x7f130fee;

  public static int pnl=0x7f130fef;

  public static int pnl_currency_displayed_you_losses_incurred=0x7f130ff0;

  public static int pnl_usd=0x7f130ff1;

  public static int poa_authentication=0x7f130ff2;

  public static int poa_authentication_under_review=0x7f130ff3;

  public static int poa_certificate_type=0x7f130ff4;

  public static int poa_information=0x7f130ff5;

  public static int poa_photo=0x7f130ff6;

  public static int point_and_figure=0x7f130ff7;

  public static int point_figure=0x7f130ff8;

  public static int polyline=0x7f130ff9;

  public static int popular=0x7f130ffa;

  /**
   * This is another name pair that differs only by case. popular_Markets is 0x7f130ffb and
   * popular_markets is 0x7f130ffc. Choosing the wrong one still compiles and resolves, so a typo
   * here cannot be caught by the compiler.
   */
  public static int popular_Markets=0x7f130ffb;

  public static int popular_markets=0x7f130ffc;

  public static int portfolio=0x7f130ffd;

  public static int position=0x7f130ffe;

  public static int position_amount=0x7f130fff;

  /**
   * The entry index rolls from 0x0fff (position_amount) to 0x1000 here, which is 4096. The type
   * byte stays 0x13, so this is still a string ID. Code that masks IDs must keep all 16 low bits,
   * not 12.
   */
  public static int position_automatically_closed_being_triggered=0x7f131000;

  public static int position_automatically_closed_in_your_account=0x7f131001;

  public static int position_automatically_closed_your_account=0x7f131002;

  public static int position_closed=0x7f131003;

  public static int position_count=0x7f131004;

  public static int position_details=0x7f131005;

  public static int position_history=0x7f131006;

  public static int position_lots=0x7f131007;

  public static int position_manually_closed_by_you=0x7f131008;

  public static int position_notional_value=0x7f131009;

  public static int position_notional_value_cap=0x7f13100a;

  public static int position_notional_value_usd=0x7f13100b;

  public static int position_reversed_successfully=0x7f13100c;

  public static int position_size_xau=0x7f13100d;

  public static int position_volume=0x7f13100e;

  public static int positions=0x7f13100f;

  public static int positions_count=0x7f131010;

  public static int postcode=0x7f131011;

  public static int potential_client_base=0x7f131012;

  public static int potential_copiers_can_the_configuration=0x7f131013;

  public static int powered_by_sumsub=0x7f131014;

  public static int practice_trading_with_n_100000_on_demo=0x7f131015;

  public static int practise_trading_with_usd_000_on_demo=0x7f131016;

  public static int precautions=0x7f131017;

  public static int precision_execution_flexible_unlock_trading_edge=0x7f131018;

  public static int preference_settings=0x7f131019;

  public static int preferences=0x7f13101a;

  public static int prev=0x7f13101b;

  public static int prevent_hacking=0x7f13101c;

  public static int previous=0x7f13101d;

  public static int previous_2=0x7f13101e;

  public static int price=0x7f13101f;

  /**
   * price_Change (0x7f131020) sorts ahead of price_alerts because 'C' (0x43) precedes every
   * lowercase letter. It is a separate resource from price_change at 0x7f131026. The two are six
   * entries apart and must not be swapped.
   */
  public static int price_Change=0x7f131020;

  public static int price_alerts=0x7f131021;

  public static int price_cannot_be_below=0x7f131022;

  public static int price_cannot_be_higher_than=0x7f131023;

  public static int price_cannot_be_lower_than=0x7f131024;

  public static int price_cannot_exceed=0x7f131025;

  public static int price_change=0x7f131026;

  public static int price_change_cap=0x7f131027;

  public static int price_drops_to=0x7f131028;

  public static int price_falls_to=0x7f131029;

  public static int price_fluctuation=0x7f13102a;

  public static int price_gap=0x7f13102b;

  public static int price_is_out_allowed_range=0x7f13102c;

  public static int price_misquote_by_incurred=0x7f13102d;

  public static int price_misquote_by_loss_incurred=0x7f13102e;

  public static int price_reaches=0x7f13102f;

  public static int price_rises_above=0x7f131030;

  public static int price_to=0x7f131031;

  public static int price_type=0x7f131032;

  public static int price_usd=0x7f131033;

  public static int price_x_x_receive=0x7f131034;

  public static int price_x_x_receive_2=0x7f131035;

  public static int price_x_x_receive_3=0x7f131036;

  public static int primary=0x7f131037;

  public static int principal=0x7f131038;

  public static int principal_2=0x7f131039;

  public static int priority_will_be_account_asset_management=0x7f13103a;

  public static int privacy_and_data_protection=0x7f13103b;

  public static int privacy_and_security=0x7f13103c;

  public static int privacy_data_protection=0x7f13103d;

  public static int privacy_policy=0x7f13103e;

  public static int privacy_security=0x7f13103f;

  public static int privacy_statement=0x7f131040;

  public static int pro_mode_landscape_only=0x7f131041;

  public static int proceed=0x7f131042;

  public static int processing=0x7f131043;

  public static int processing_2=0x7f131044;

  public static int processing_3=0x7f131045;

  public static int product_comparison=0x7f131046;

  public static int product_comparison_2=0x7f131047;

  public static int product_data_invalid_please_and_retry=0x7f131048;

  public static int product_details=0x7f131049;

  public static int product_details_2=0x7f13104a;

  public static int product_name=0x7f13104b;

  public static int product_name_2=0x7f13104c;

  public static int product_price_updated_check_then_subscription_amount=0x7f13104d;

  public static int product_price_updated_check_then_subscription_amount_2=0x7f13104e;

  public static int product_sold_out=0x7f13104f;

  public static int profile=0x7f131050;

  public static int profile_has_been_moved_here=0x7f131051;

  public static int profile_picture=0x7f131052;

  public static int profit=0x7f131053;

  public static int profit_2=0x7f131054;

  /**
   * profit_Loss_net (0x7f131055) and profit_and_loss_net (0x7f131057) are separate entries with
   * separate IDs. The capital 'L' puts the first one ahead of profit_and_loss in ASCII order.
   */
  public static int profit_Loss_net=0x7f131055;

  public static int profit_and_loss=0x7f131056;

  public static int profit_and_loss_net=0x7f131057;

  public static int profit_booster=0x7f131058;

  public static int profit_calculation=0x7f131059;

  public static int profit_distribution_when_copy_trading=0x7f13105a;

  public static int profit_loss=0x7f13105b;

  public static int profit_sharing=0x7f13105c;

  public static int profit_sharing_ratio=0x7f13105d;

  public static int profit_sharing_statement=0x7f13105e;

  public static int profit_sharing_summary=0x7f13105f;

  public static int profitable_weeks=0x7f131060;

  public static int profits=0x7f131061;

  public static int profits_2=0x7f131062;

  /**
   * profits_2 is 0x7f131062 and promo is 0x7f131064, so 0x7f131063 has no field here. The same
   * skip occurs at 0x7f13106c, between proof_of_identity and provider.
   */
  public static int promo=0x7f131064;

  public static int promotion=0x7f131065;

  public static int promotions=0x7f131066;

  public static int prompt=0x7f131067;

  public static int proof_of_address=0x7f131068;

  public static int proof_of_address_document=0x7f131069;

  public static int proof_of_identify_document=0x7f13106a;

  public static int proof_of_identity=0x7f13106b;

  public static int provider=0x7f13106d;

  public static int provider_id=0x7f13106e;

  public static int public_agent=0x7f13106f;

  public static int public_agent_fee=0x7f131070;

  public static int public_agent_fee_income=0x7f131071;

  public static int public_agent_fee_ratio=0x7f131072;

  public static int public_agent_fee_statement=0x7f131073;

  public static int public_agent_ratio=0x7f131074;

  public static int public_strategy=0x7f131075;

  public static int public_successful=0x7f131076;

  public static int publish=0x7f131077;

  public static int publish_successful=0x7f131078;

  public static int publish_your_strategy_and_start_earning=0x7f131079;

  public static int pull_down_to_refresh=0x7f13107a;

  public static int pull_up_to_load_more=0x7f13107b;

  public static int purchase=0x7f13107c;

  public static int push_notifications=0x7f13107d;

  public static int qmr_last_price_2=0x7f13107e;

  public static int qmr_mark_price_2=0x7f13107f;

  public static int qmr_new=0x7f131080;

  public static int quantity=0x7f131081;

  public static int questionnaire=0x7f131082;

  public static int quick_access_to_rebates_here=0x7f131083;

  /**
   * This is the highest ID in the class: 0x7f131084, entry index 0x1084 (4228). All values lie
   * between 0x7f130eb6 and 0x7f131084. They are therefore positive ints, and none equals 0, which
   * Android treats as "no resource".
   */
  public static int quick_conversion_with_no_slippage=0x7f131084;
}
