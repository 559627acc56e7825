package com.quavalor.vau.language;

/**
 * This file is an excerpt of a larger class. It lists a run of integer resource identifiers for
 * user-facing text strings; the remaining identifiers are declared in other excerpts.
 */
public final class R$string {



	/**
	 * Every field here is public static but not final, so none is a compile-time constant. None
	 * can serve as a switch case label or as an annotation value. A read returns whatever the
	 * field holds at that moment, so callers that branch on these identifiers need if/else chains
	 * or a map keyed by the int.
	 */
	public static int earn_up_to_per_month                          = 0x7f130648;
	/**
	 * Values strictly ascend down the list and never repeat. The names ascend in character-code
	 * order alongside them, so sorting this run by name or by value gives the same sequence. For
	 * example, '_' (0x5F) sorts before 's', which puts faq_2 between faq and faqs. Code should
	 * still refer to each field by name, because an entry's number is not implied by its position.
	 */
	public static int earn_up_to_with_per_month						= 0x7f130649;
	public static int earn_x_apr_on_x 								= 0x7f13064a;
	public static int earn_x_card_slash_month		                = 0x7f13064b;
	public static int earn_x_card_x_month	                		= 0x7f13064c;
	public static int earn_x_of_cover_from_copying					= 0x7f13064d;
	public static int easily_review_and_modify_your_orders 		 	= 0x7f13064e;
	public static int easily_review_and_your_orders       		 	= 0x7f13064f;
	public static int easily_set_and_step_take_step_to_simply_the_x = 0x7f130650;
	public static int easily_transfer_funds_different_currencies    = 0x7f130651;
	/**
	 * This field and the one above have near-identical names but distinct values, 0x7f130651 and
	 * 0x7f130652. The odd spelling is part of the field's name, and callers must use it exactly as
	 * written.
	 */
	public static int easily_transfer_funds_in_differenct_currencies= 0x7f130652;
	public static int easily_view_and_modify_your_charts			= 0x7f130653;
	/**
	 * The step from 0x7f130653 to 0x7f130655 skips one value. Short skips like this recur further
	 * down, for example before enable_this_to_strategy_fee_ratio and before error_stop_loss_range.
	 * Index arithmetic over these fields (first + n) therefore lands on a wrong entry or on a
	 * value no field here holds.
	 */
	public static int easy_deposits_bank_card_support               = 0x7f130655;
	public static int economic_calendar                             = 0x7f130656;
	public static int ecr_change                                    = 0x7f130657;
	public static int ecr_default                                   = 0x7f130658;
	public static int ecr_locked                                    = 0x7f130659;
	public static int edd_details                        		    = 0x7f13065a;
	public static int edit                                          = 0x7f13065b;
	public static int edit_address                                  = 0x7f13065c;
	public static int edit_bio                       		        = 0x7f13065d;
	public static int edit_copy                                     = 0x7f13065e;
	public static int edit_description                     		    = 0x7f13065f;
	public static int edit_elite_promoter_chain                     = 0x7f130660;
	public static int edit_nickname                                 = 0x7f130661;
	public static int edit_strategy                                 = 0x7f130662;
	public static int edit_successful                               = 0x7f130663;
	public static int eg_ib_mam_server_location                     = 0x7f130664;
	public static int eg_ib_server_location                         = 0x7f130665;
	public static int eligible_profits_for_sharing                  = 0x7f130666;
	public static int eligible_profits_for_you_copied               = 0x7f130667;
	public static int eligible_user_types_the_strategy				= 0x7f130668;
	public static int elite_promoter                                = 0x7f130669;
	public static int elite_promoter_class               		    = 0x7f13066a;
	public static int elite_promoter_fee                            = 0x7f13066b;
	public static int elite_promoter_fee_income                     = 0x7f13066c;
	public static int elite_promoter_fee_ratio                      = 0x7f13066d;
	public static int elite_promoter_link                           = 0x7f13066e;
	public static int elite_promoter_management                     = 0x7f13066f;
	public static int elite_promoter_name                           = 0x7f130670;
	public static int elite_promoter_reports                        = 0x7f130671;
	public static int elite_promoter_type                           = 0x7f130672;
	public static int elite_promoter_type_please_correct_type       = 0x7f130673;
	public static int elite_promoters_have_switching_are_to_continue= 0x7f130674;
	public static int ema                                           = 0x7f130675;
	public static int ema_exponential_moving_average                = 0x7f130676;
	public static int ema_indicator_intro                           = 0x7f130677;
	public static int ema_short_is_it_price_trends                  = 0x7f130678;
	public static int ema_usage_multiple_sell_signal                = 0x7f130679;
	public static int ema_usage_multiple_suitable_minus_uptrend_when_sell_signal	= 0x7f13067a;
	public static int email                                         = 0x7f13067b;
	public static int email_address                                 = 0x7f13067c;
	public static int email_otp                                     = 0x7f13067d;
	public static int email_successfully_verified                   = 0x7f13067e;
	public static int email_verification                            = 0x7f13067f;
	public static int employment                                    = 0x7f130680;
	public static int employment_investment_investment_and_financial_details    = 0x7f130681;
	public static int employment_investment_investment_financial_details        = 0x7f130682;
	public static int enable                                        = 0x7f130683;
	public static int enable_agree_to_x                             = 0x7f130684;
	public static int enable_authenticator                          = 0x7f130685;
	public static int enable_face_id                                = 0x7f130686;
	public static int enable_minus_agree_to_x                       = 0x7f130687;
	public static int enable_now                                    = 0x7f130688;
	public static int enable_one_click_trading                      = 0x7f130689;
	public static int enable_or_disable_feature_here                = 0x7f13068a;
	public static int enable_passkeys_to_account_protection         = 0x7f13068b;
	public static int enable_passkeys_to_account_protection_2       = 0x7f13068c;
	public static int enable_password_exempt_payment_experience     = 0x7f13068d;
	public static int enable_the_following_account_security 		= 0x7f13068e;
	public static int enable_the_following_security                 = 0x7f13068f;
	public static int enable_this_to_strategy_fee_ratio             = 0x7f130691;
	public static int enable_this_to_successful_referrals           = 0x7f130692;
	public static int enable_touch_id                               = 0x7f130693;
	public static int enabled                                       = 0x7f130694;
	public static int enabling_this_feature_the_x                   = 0x7f130695;
	public static int end_date                                      = 0x7f130696;
	public static int ended                                         = 0x7f130697;
	public static int enjoy_diverse_low_cost_convenient_channels    = 0x7f130698;
	public static int enjoy_higher_spending_security_guarantee      = 0x7f130699;
	public static int enjoy_your_investing_journey               	= 0x7f13069a;
	public static int ensure_new_password_matches                   = 0x7f13069b;
	public static int ensure_that_the_are_clear                     = 0x7f13069c;
	public static int ensure_that_the_capture_are_clear             = 0x7f13069d;
	public static int ensure_that_the_document		                = 0x7f13069e;
	public static int ensure_that_the_fully_visible                 = 0x7f13069f;
	public static int ensure_you_have_it_correctly                  = 0x7f1306a0;
	public static int ensure_youve_entered_it_correctly             = 0x7f1306a1;
	public static int enter                                         = 0x7f1306a2;
	/**
	 * The digits in names such as enter_0_20_characters and enter_4_x_characters are only
	 * characters of the name. Digits sort before letters, which places these before
	 * enter_account_password_payment.
	 */
	public static int enter_0_20_characters                         = 0x7f1306a3;
	public static int enter_4_x_characters                          = 0x7f1306a4;
	public static int enter_account_password_payment                = 0x7f1306a5;
	public static int enter_account_password_to_payment             = 0x7f1306a6;
	public static int enter_code                                    = 0x7f1306a7;
	public static int enter_nickname                                = 0x7f1306a8;
	public static int enter_optional                                = 0x7f1306a9;
	public static int enter_order_amount                            = 0x7f1306aa;
	public static int enter_password                                = 0x7f1306ab;
	public static int enter_promo_code                              = 0x7f1306ac;
	public static int enter_stop_loss_trigger_price                 = 0x7f1306ad;
	public static int enter_text                                    = 0x7f1306ae;
	public static int enter_tp_trigger_price                        = 0x7f1306af;
	public static int enter_verification_code                       = 0x7f1306b0;
	public static int enter_your_account_fingerprint_id             = 0x7f1306b1;
	public static int enter_your_information_identity_document      = 0x7f1306b2;
	public static int enter_your_login_password                     = 0x7f1306b3;
	public static int enter_your_promotion_code                     = 0x7f1306b4;
	public static int entire_tp_sl                                  = 0x7f1306b5;
	public static int entry_price                                   = 0x7f1306b6;
	public static int entry_price_usd                               = 0x7f1306b7;
	public static int equity                                        = 0x7f1306b8;
	public static int equity_in_the_free_margin_used                = 0x7f1306b9;
	public static int equity_mt4_formula                            = 0x7f1306ba;
	public static int equity_ratio                                  = 0x7f1306bb;
	public static int equity_ratio_multiplier                       = 0x7f1306bc;
	public static int equity_usd                                    = 0x7f1306bd;
	public static int equivalent_used_margin                        = 0x7f1306be;
	public static int eraser                                        = 0x7f1306bf;
	/**
	 * Between eraser at 0x7f1306bf and this field one value is skipped. The next field,
	 * error_stop_loss_range, is at 0x7f1306c5, three values after this one. A range check such as
	 * "from error_forbid_high_frequency to error_take_profit_range" would admit numbers that no
	 * field in this run declares.
	 */
	public static int error_forbid_high_frequency                   = 0x7f1306c1;
	public static int error_stop_loss_range                         = 0x7f1306c5;
	public static int error_take_profit_range                       = 0x7f1306c6;
	public static int essentials                                    = 0x7f1306c7;
	public static int est_apr                                       = 0x7f1306c8;
	public static int est_funding_rate_long                         = 0x7f1306c9;
	public static int est_funding_rate_short                        = 0x7f1306ca;
	public static int est_liq_price                                 = 0x7f1306cb;
	public static int est_liq_price_after_addition                  = 0x7f1306cc;
	public static int est_liq_price_after_reduction                 = 0x7f1306cd;
	public static int est_liq_price_usd                             = 0x7f1306ce;
	public static int est_pnl                                       = 0x7f1306cf;
	public static int est_pnl_usd                                   = 0x7f1306d0;
	public static int est_total_value                               = 0x7f1306d1;
	public static int estimate_unrealized_pnl_it_as_mark_price      = 0x7f1306d2;
	public static int estimate_unrealized_pnl_it_mark_price         = 0x7f1306d3;
	public static int estimated_frozen_amount                       = 0x7f1306d4;
	public static int estimated_frozen_amount_this_due_please_frozen_amount	= 0x7f1306d5;
	public static int estimated_loss                                = 0x7f1306d6;
	public static int estimated_pnl                                 = 0x7f1306d7;
	public static int estimated_pnl_usd                             = 0x7f1306d8;
	public static int estimated_profit                              = 0x7f1306d9;
	public static int estimated_time_15_minutes                     = 0x7f1306da;
	public static int estimated_time_30_minutes                     = 0x7f1306db;
	public static int estimated_total_pnl                           = 0x7f1306dc;
	public static int estimated_x_left                              = 0x7f1306dd;
	public static int estimated_x_minutes_left                      = 0x7f1306de;
	public static int evaluating_price_movements_market_sentiment   = 0x7f1306df;
	public static int evaluating_price_movements_technical_and_market_sentiment	= 0x7f1306e0;
	public static int event                                         = 0x7f1306e1;
	public static int event_button_deposited                        = 0x7f1306e2;
	public static int event_button_opened                           = 0x7f1306e3;
	public static int event_button_traded                           = 0x7f1306e4;
	public static int every_time         		                    = 0x7f1306e5;
	public static int every_x_hours                                 = 0x7f1306e6;
	public static int example                                       = 0x7f1306e7;
	public static int example_if_000_the_calculated_as              = 0x7f1306e8;
	public static int example_view                                  = 0x7f1306e9;
	public static int examples_of_symbol_news_events                = 0x7f1306ea;
	public static int exceeded_the_maximum_tiered_leverage          = 0x7f1306eb;
	public static int exceeded_the_position_limit                   = 0x7f1306ec;
	public static int excellent_there_your_account         			= 0x7f1306ed;
	public static int excellent_there_your_account_2         		= 0x7f1306ee;
	public static int exchange                                      = 0x7f1306ef;
	public static int exchange_rate                                 = 0x7f1306f0;
	public static int execute_your_tp_crypto_price                  = 0x7f1306f1;
	public static int executed                                      = 0x7f1306f2;
	public static int existing_account_found                        = 0x7f1306f3;
	public static int exit_anyway                                   = 0x7f1306f4;
	public static int exit_verification                             = 0x7f1306f5;
    /**
     * The value jumps from 0x7f1306f5 on the line above to 0x7f13072a here. That is a step of 0x35
     * (53), leaving 52 unused numbers between the two entries. Neighbouring fields are therefore
     * not numerically adjacent, and no identifier may be computed by adding an offset to another
     * one.
     */
    public static int expected_move = 0x7f13072a;
    public static int experience_the_latest_version = 0x7f13072b;
    public static int experience_the_smart_seamless_of_trading = 0x7f13072c;
    public static int experience_the_smart_seamless_world_of_trading = 0x7f13072d;
    public static int expiration_caps_date = 0x7f13072e;
    public static int expiration_date = 0x7f13072f;
    public static int expired = 0x7f130730;
    public static int expiring_soon = 0x7f130731;
    public static int expiry_date = 0x7f130732;
    public static int expiry_date_cap = 0x7f130733;
    public static int expiry_date_cap2 = 0x7f130734;
    public static int expiry_date_cap3 = 0x7f130735;
    public static int exploration_strategy = 0x7f130736;
    public static int explore = 0x7f130737;
    public static int explore_card_benefits = 0x7f130738;
    public static int explore_card_x_cash_back = 0x7f130739;
    public static int explore_card_x_x_ash_back = 0x7f13073a;
    public static int explore_higher_spending_limit = 0x7f13073b;
    public static int explore_hot_and_sort_markets_faster = 0x7f13073c;
    public static int explore_more_features = 0x7f13073d;
    public static int explore_now = 0x7f13073e;
    public static int explore_the_app = 0x7f13073f;
    public static int explore_the_copy_more_strategies = 0x7f130740;
    public static int exploring_the_digital_financial_world = 0x7f130741;
    public static int exposure_limit = 0x7f130743;
    public static int extra_lines = 0x7f130744;
	/**
	 * The value rises from 0x7f130744 for extra_lines to 0x7f130747 here, then skips again before
	 * face_recognition (0x7f13074c) and face_verification_unavailable (0x7f130750). Each face_*
	 * name must therefore be referenced individually rather than by counting from
	 * face_capture_failed.
	 */
	public static int face_capture_failed                           = 0x7f130747;
	public static int face_id_makes_the_payment                     = 0x7f130748;
	public static int face_id_unlock                                = 0x7f130749;
	public static int face_recognition                              = 0x7f13074c;
	public static int face_verification                             = 0x7f13074d;
	public static int face_verification_is_please_complete_verification	    = 0x7f13074e;
	public static int face_verification_unavailable                  		    = 0x7f130750;
	public static int failed                                        = 0x7f130751;
	/**
	 * failed, failed_2 and failed_3 are three separate identifiers with consecutive values,
	 * 0x7f130751 to 0x7f130753. The numeric suffix is only part of the name, so replacing one with
	 * another selects a different entry.
	 */
	public static int failed_2                                      = 0x7f130752;
	public static int failed_3                                      = 0x7f130753;
	public static int failed_asic_questionnaire                     = 0x7f130754;
	public static int failed_to_activate                            = 0x7f130755;
	public static int failed_to_add_currencies                      = 0x7f130756;
	public static int failed_to_load_perpetual_info                 = 0x7f130757;
	public static int failed_to_load_refresh_try_again              = 0x7f130758;
	public static int failed_to_reverse_positions                   = 0x7f130759;
	public static int failed_toactivate                             = 0x7f13075a;
	public static int fair                                          = 0x7f13075b;
    public static int faq = 0x7f13075f;
    public static int faq_2 = 0x7f130760;
    public static int faqs = 0x7f130761;
    public static int fast_matching_engine = 0x7f130762;
    /**
     * favorite, favorites, favourite and favourites are four independent fields, 0x7f130763 to
     * 0x7f130767 with favourite_strategies in between. Spelling and plural form are not
     * normalised, so each caller gets exactly the entry whose name it uses.
     */
    public static int favorite = 0x7f130763;
    public static int favorites = 0x7f130764;
    public static int favourite = 0x7f130765;
    public static int favourite_strategies = 0x7f130766;
    public static int favourites = 0x7f130767;
    public static int fcst = 0x7f130769;
    public static int feature_rolling_out = 0x7f13076a;
    public static int features = 0x7f13076b;
    public static int feb = 0x7f13076c;
    public static int feb_short = 0x7f13076d;
    public static int february = 0x7f13076e;
    public static int fee = 0x7f13076f;
    public static int fee_terms = 0x7f130770;
    public static int feedback = 0x7f130771;
    public static int feedback_submitted = 0x7f130772;
    public static int fees = 0x7f130773;
    public static int few_more_steps_to_go_live = 0x7f130774;
	public static int fewer_built_in_features                       = 0x7f130775;
	public static int fiat                                          = 0x7f130776;
	public static int fiat_only                                     = 0x7f130777;
	public static int fiat_service_now_available                    = 0x7f130778;
	public static int file                                          = 0x7f130779;
	public static int file_access_failed                            = 0x7f13077a;

	/**
	 * The step from file_access_failed at 0x7f13077a to 0x7f13077e skips three values, so these
	 * file_* entries do not form a contiguous block.
	 */
	public static int file_size_restriction                         = 0x7f13077e;
	public static int file_type_restriction                         = 0x7f13077f;
	public static int files                                         = 0x7f130780;
	public static int fill_at_market_price                          = 0x7f130781;
	public static int fill_in_id_serial_number                      = 0x7f130782;
	public static int filled                                        = 0x7f130783;
	public static int filled_amount                                 = 0x7f130784;
	public static int filled_xau                                    = 0x7f130785;
    public static int filter = 0x7f130786;
    public static int filter_orders_based_criteria_below = 0x7f130787;
    public static int filter_your_trades_and_eg = 0x7f130788;
    public static int filter_your_trades_and_sell_direction = 0x7f130789;
    public static int filters = 0x7f13078a;
    public static int final_execution_price_actual_execution = 0x7f13078b;
    public static int finance = 0x7f13078c;
    public static int financial_and_trading_address_document = 0x7f13078d;
    public static int financial_and_trading_proof_address_document = 0x7f13078f;
	public static int financial_work_information                    = 0x7f130790;
    public static int find_a_well_lit_place = 0x7f130791;
    public static int find_the_right_strategies_to_copy = 0x7f130792;
	/**
	 * Between find_the_right_strategies_to_copy at 0x7f130792 and this field, ten values are
	 * unused. The value is 0x7f13079d, a step of 0xb (11).
	 */
	public static int fingerprint_unlock                            = 0x7f13079d;
	public static int finish                                        = 0x7f13079e;
	public static int first_6_and_be_hidden                         = 0x7f1307a0;
	public static int first_name                                    = 0x7f1307a1;
	public static int first_transaction_special_reward_up_to        = 0x7f1307a2;
	public static int first_transaction_special_up_to      			= 0x7f1307a3;
	public static int fixed_lots                                    = 0x7f1307a4;
	public static int fixed_multiples                               = 0x7f1307a5;
    public static int flexible = 0x7f1307a6;
    public static int flexible_2 = 0x7f1307a7;
    public static int flexible_earn = 0x7f1307a8;
    public static int flexible_earn_redemption = 0x7f1307a9;
    public static int flexible_earn_subscription = 0x7f1307aa;
    public static int flexible_earn_yield = 0x7f1307ab;
    public static int flexible_faq = 0x7f1307ac;
    public static int flexible_faq_2 = 0x7f1307ad;
    public static int flexible_saving = 0x7f1307ae;
    public static int flexible_savings = 0x7f1307af;
    public static int flexible_trading_options_indicators_and_and_timeframes = 0x7f1307b0;
    public static int flexible_trading_options_indicators_and_timeframes = 0x7f1307b1;
	public static int floating                                      = 0x7f1307b2;
	public static int floating_panel                                = 0x7f1307b3;
	public static int floating_pnl                                  = 0x7f1307b4;
    public static int fluctuation = 0x7f1307b5;
    public static int fok = 0x7f1307b6;
    public static int fok_fill_or_kill = 0x7f1307b7;
    public static int follow = 0x7f1307b8;
    public static int follow_at_x = 0x7f1307b9;
    public static int follow_successfully = 0x7f1307ba;
    public static int follow_successfully_via_your_link = 0x7f1307bb;
    public static int follow_system = 0x7f1307bc;
    public static int follow_these_steps = 0x7f1307bd;
    public static int followers = 0x7f1307be;
    public static int for_any_questions_please_support_team = 0x7f1307bf;
    public static int for_any_questions_please_x_x = 0x7f1307c0;
    public static int for_copiers = 0x7f1307c1;
    public static int for_example = 0x7f1307c2;
    public static int for_margin_calculation_cfd_leverage = 0x7f1307c3;
    public static int for_other_margin_calculation_modes = 0x7f1307c4;
	public static int for_reference_only_calculation_complexity     = 0x7f1307c5;
	public static int for_reference_only_the_calculation_complexity = 0x7f1307c6;
	/**
	 * These two names differ by a single letter and hold different values, 0x7f1307c7 and
	 * 0x7f1307c8. Switching a caller from one to the other changes which text entry it gets.
	 * Giving them the same spelling would be a duplicate declaration.
	 */
	public static int for_security_reasons_this_thank_your_understanding        = 0x7f1307c7;
	public static int for_security_resons_this_thank_your_understanding         = 0x7f1307c8;
	public static int for_signal_providers                          = 0x7f1307c9;
	/**
	 * Digits inside names like these sort by character code, not by numeric size, and the name
	 * carries no numeric meaning for code that reads the field.
	 */
	public static int for_the_portion_000_the_39_39_percent         = 0x7f1307ca;
	public static int for_the_portion_001_000_the_08_08_percent     = 0x7f1307cb;
	public static int for_the_security_we_your_identity             = 0x7f1307cc;
	public static int for_you                                       = 0x7f1307cd;
	public static int for_your_better_december_gmt                  = 0x7f1307ce;
	public static int for_your_better_the_under_maintenance         = 0x7f1307cf;
	public static int for_your_better_under_maintenance             = 0x7f1307d0;
	public static int forced_liquidation_trading_fee                = 0x7f1307d1;
	public static int forex                                         = 0x7f1307d2;
	public static int forgot_funds_password                         = 0x7f1307d3;
	public static int forgot_lost_the_google_authenticator          = 0x7f1307d4;
	public static int forgot_password                               = 0x7f1307d5;
	public static int forgot_slash_lost_google_authenticator        = 0x7f1307d6;
	public static int forgot_your_unlock_pattern                    = 0x7f1307d8;
	public static int formulas_and_examples                         = 0x7f1307d9;
	public static int fraud_security_team_description               = 0x7f1307da;
	public static int free                                          = 0x7f1307db;
	/**
	 * free_10000000_demo sorts before free_100_000_00_demo because '0' (0x30) is lower than '_'
	 * (0x5F) at the first differing position. Name order is by character, not by the number the
	 * digits spell.
	 */
	public static int free_10000000_demo                            = 0x7f1307dc;
	public static int free_100_000_00_demo                          = 0x7f1307dd;
	public static int free_100k_credits                             = 0x7f1307de;
	public static int free_margin                                   = 0x7f1307df;
	public static int free_margin_is_not_enough                     = 0x7f1307e0;
	public static int free_margin_mt4_formula                       = 0x7f1307e1;
	public static int free_orders                                   = 0x7f1307e2;
	/**
	 * These two names differ only in the case of the final letter. Java names are case sensitive,
	 * so both fields coexist with different values: 0x7f1307e3 for "pnL" and 0x7f1307e4 for "pnl".
	 * The uppercase spelling sorts first because 'L' is 0x4C and 'l' is 0x6C. Lowercasing one name
	 * to match the other would produce a duplicate field and fail to compile.
	 */
	public static int free_orders_are_floating_pnL                  = 0x7f1307e3;
	public static int free_orders_are_floating_pnl                  = 0x7f1307e4;
	public static int free_usd80_gold_contract                      = 0x7f1307e5;
	public static int free_usd80_gold_contract_2                    = 0x7f1307e6;
	public static int freeze                                        = 0x7f1307e7;
	public static int freeze_card                                   = 0x7f1307e8;
	public static int freezing_your_card_any_time                   = 0x7f1307e9;
	public static int freezing_your_card_this_and_any_time          = 0x7f1307ea;
	public static int frequency                                     = 0x7f1307eb;
    public static int frequently_traded = 0x7f1307ec;
    public static int frequently_used = 0x7f1307ed;
	public static int fri                                           = 0x7f1307ee;
	public static int from                                          = 0x7f1307ef;
	public static int from_15_minutes_the_release                   = 0x7f1307f0;
	public static int from_one_hour_trading_day                     = 0x7f1307f1;
	public static int front_and_back                                = 0x7f1307f2;
	public static int front_and_back_be_provided                    = 0x7f1307f3;
	public static int front_side                                    = 0x7f1307f4;
	public static int front_side_2                                  = 0x7f1307f5;
	public static int front_with_signature_page                     = 0x7f1307f6;
	public static int frozen                                        = 0x7f1307f7;
    public static int full = 0x7f1307f8;
    public static int full_continuous_or_cuts = 0x7f1307f9;
    public static int fund_adjust = 0x7f1307fa;
    public static int fund_growth_boost_earn_eligible_funds = 0x7f1307fb;
    public static int funding = 0x7f1307fc;
    public static int funding_account = 0x7f1307fd;
    public static int funding_account_activation_in_progress = 0x7f1307fe;
    public static int funding_account_is_tap_learn_more = 0x7f1307ff;
    public static int funding_fee = 0x7f130800;
    public static int funding_history = 0x7f130801;
    public static int funding_long_side = 0x7f130802;
    public static int funding_pays = 0x7f130803;
    public static int funding_perp = 0x7f130804;
    public static int funding_rate = 0x7f130805;
    public static int funding_rate_4h = 0x7f130806;
    public static int funding_rate_cap_floor = 0x7f130807;
    public static int funding_rate_countdown = 0x7f130808;
    public static int funding_rate_history = 0x7f130809;
    public static int funding_rate_interval = 0x7f13080a;
    public static int funding_short_side = 0x7f13080b;
    public static int funds = 0x7f13080c;
    public static int funds_deducted_from_for_withdrawal = 0x7f13080d;
    public static int funds_password = 0x7f13080e;
    public static int funds_password_is_and_please_in_password = 0x7f13080f;
    public static int futures = 0x7f130810;
    public static int futures_contract_value_description = 0x7f130811;
    public static int futures_index_price_description = 0x7f130812;
    public static int futures_insurance_fund_description = 0x7f130813;
    public static int futures_leverage_range_description = 0x7f130814;
    public static int futures_liquidation_risk_description = 0x7f130815;
    public static int futures_max_leverage_description = 0x7f130816;
    public static int futures_max_limit_order_quantity_description = 0x7f130817;
    public static int futures_max_market_order_quantity_description = 0x7f130818;
    public static int futures_max_open_limit_orders_description = 0x7f130819;
    public static int futures_min_order_quantity_description = 0x7f13081a;
    public static int futures_position_notional_value_description = 0x7f13081b;
    public static int futures_price_limit_rule_description = 0x7f13081c;
    public static int futures_risk_parameter_adjustment_notice = 0x7f13081d;
    public static int futures_symbol_name = 0x7f13081e;
    public static int futures_tick_size_description = 0x7f13081f;
    public static int fx_tv = 0x7f130820;
    public static int gain_steady_earnings_market_moves = 0x7f130821;
    public static int gain_steady_earnings_market_moves_2 = 0x7f130822;
    public static int gainers = 0x7f130823;
    public static int gas_or_water = 0x7f130824;
	public static int gathering_market_data                         = 0x7f130825;
	public static int gender                                        = 0x7f130827;
    public static int general = 0x7f130828;
    public static int generating_insights = 0x7f130829;
    /**
     * Four values are skipped after generating_insights at 0x7f130829. The step of 4 to 0x7f13082d
     * marks the same kind of gap seen elsewhere, so the get_* block cannot be reached from
     * generating_insights by offset.
     */
    public static int get_guaranteed_yields_funds_anytime = 0x7f13082d;
    public static int get_guaranteed_yields_redeem_funds_anytime = 0x7f13082e;
    public static int get_help_for_flexible_savings = 0x7f13082f;
    public static int get_started = 0x7f130830;
    public static int get_verification_code = 0x7f130831;
    public static int get_verified = 0x7f130832;
    public static int get_your_public_agent_link = 0x7f130834;
    public static int get_your_strategy_promoter_link = 0x7f130835;
    public static int global_market_access = 0x7f130836;
    public static int glossary = 0x7f130837;
    public static int glossary_close_by_1 = 0x7f130838;
    public static int glossary_close_by_2 = 0x7f130839;
    public static int glossary_close_by_3 = 0x7f13083a;
    public static int glossary_close_by_4 = 0x7f13083b;
    public static int glossary_copiers_current_floating_profits = 0x7f13083c;
    public static int glossary_copiers_eligible_profits_for_sharing = 0x7f13083d;
    public static int glossary_copiers_high_water_mark = 0x7f13083e;
    public static int glossary_copiers_pending_shareable_profits = 0x7f13083f;
    public static int glossary_copiers_shareable_profits = 0x7f130840;
    public static int glossary_copiers_total_shared_profit = 0x7f130841;
    public static int glossary_profit_sharing_ratio = 0x7f130842;
    public static int glossary_signal_provider_2 = 0x7f130843;
    public static int glossary_signal_provider_3 = 0x7f130844;
    public static int go = 0x7f130845;
    public static int go_ahead_to_merchant = 0x7f130846;
    public static int go_head_to_merchant = 0x7f130847;
    public static int go_live = 0x7f130848;
    public static int go_settings = 0x7f130849;
    public static int go_to_deposit = 0x7f13084a;
    public static int go_to_earn = 0x7f13084b;
    public static int go_to_earn_2 = 0x7f13084c;
    public static int go_to_settings = 0x7f13084d;
    public static int go_to_subscription = 0x7f13084e;
    public static int go_to_v_find_it_anytime = 0x7f13084f;
    public static int gold_and_crypto_ib_commissions = 0x7f130850;
    public static int gold_silver_forex_indices = 0x7f130851;
    public static int gold_silver_more_trading_possibilities = 0x7f130852;
    public static int gold_vs_us_dollar = 0x7f130853;
	/**
	 * Two values lie between gold_vs_us_dollar at 0x7f130853 and this field at 0x7f130856. Another
	 * value is skipped before google_otp at 0x7f130858, so the google_* fields are not consecutive
	 * either.
	 */
	public static int google_authenticator                          = 0x7f130856;
	public static int google_otp                                    = 0x7f130858;
	public static int google_password_manager_please_again_later    = 0x7f130859;
	public static int got_it                                        = 0x7f13085b;
	public static int got_it_seconds                                = 0x7f13085c;
	public static int government_issued_photo_id                    = 0x7f13085d;
	public static int green_up_and_red_down                         = 0x7f13085e;

}
