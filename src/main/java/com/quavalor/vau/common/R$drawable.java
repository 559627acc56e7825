package com.quavalor.vau.common;

/**
 * Holds the integer drawable resource ids for this package, one public static field per drawable
 * name. Android lookups such as Context.getDrawable or ImageView.setImageResource take these
 * values. Every value here is distinct, so no two names resolve to the same drawable. The fields
 * are not final, which means they are not compile-time constants. They cannot be used as case
 * labels in a switch, so callers have to compare them with if/else chains. Each read goes to the
 * field at runtime instead of being inlined into the caller. Any code could assign to them, so
 * they should be treated as read-only.
 */
public final class R$drawable {
  /**
   * Private so that no instance is ever created; the class exists only to group static ids.
   */
  private R$drawable() {}

  /**
   * Each value follows the standard Android 0xPPTTEEEE resource id layout. For example, 2131231106
   * is 0x7F080182: package byte 0x7F, type byte 0x08, entry 0x0182 (386). Every field in this
   * class shares the same 0x7F08 upper half. That keeps each id a positive int, well below
   * Integer.MAX_VALUE and never 0, which Android reserves for "no resource".
   */
  public static int au_chart_action_zoom_in = 2131231106;

  public static int bg_main_nav_second_dark = 2131231159;

  public static int bg_main_nav_second_light = 2131231160;

  /**
   * Ids are not consecutive. 2131231167 is followed directly by 2131231169, so never derive a
   * neighbouring drawable's id by adding 1 to another field.
   */
  public static int bitmap2_arrow_start_16x16_cebffffff = 2131231167;

  public static int bitmap2_img_kyc_item_select = 2131231169;

  public static int bitmap_img_source_tick11x8_c00c79c = 2131231170;

  public static int common_bg_btn_positive_r10 = 2131231228;

  public static int draw_bitmap2_add_c1e1e1e_cebffffff = 2131231255;

  public static int draw_bitmap2_arrow_bottom10x10_c1e1e1e_cebffffff = 2131231257;

  public static int draw_bitmap2_arrow_end10x10_c1e1e1e_cebffffff = 2131231258;

  public static int draw_bitmap2_arrow_end10x10_c731e1e1e_c61ffffff = 2131231259;

  public static int draw_bitmap2_arrow_end10x10_ca2a6b1_c424a57 = 2131231260;

  public static int draw_bitmap2_arrow_end10x10_ce35728 = 2131231261;

  public static int draw_bitmap2_arrow_start16x16_c1e1e1e_cebffffff = 2131231262;

  public static int draw_bitmap2_arrow_top10x10_c1e1e1e_cebffffff = 2131231263;

  public static int draw_bitmap2_arrow_top10x10_c731e1e1e_c61ffffff = 2131231264;

  public static int draw_bitmap2_close16x16_c731e1e1e_c61ffffff = 2131231265;

  public static int draw_bitmap2_confirm10x10_c1e1e1e_cebffffff = 2131231266;

  public static int draw_bitmap2_info12x12_c731e1e1e_c61ffffff = 2131231269;

  public static int draw_bitmap2_otp_switch_voice_ca61e1e1e_c99ffffff = 2131231271;

  public static int draw_bitmap2_password_hide_c731e1e1e_c61ffffff = 2131231272;

  public static int draw_bitmap2_password_hide_no_mirrored_c731e1e1e_c61ffffff = 2131231273;

  public static int draw_bitmap2_password_show_c731e1e1e_c61ffffff = 2131231274;

  public static int draw_bitmap2_search_c731e1e1e_c61ffffff = 2131231275;

  public static int draw_bitmap2_share_c1e1e1e_cebffffff = 2131231276;

  public static int draw_bitmap_img_source_card_finger_ca61e1e1e_c61ffffff = 2131231279;

  public static int draw_gradient_shape_0000a108_1400a108_angle180 = 2131231283;

  public static int draw_gradient_shape_0000a108_1400a108_angle180_rl = 2131231284;

  public static int draw_gradient_shape_0016cd01_1916cd01_angle180 = 2131231285;

  public static int draw_gradient_shape_0016cd01_1916cd01_angle180_rl = 2131231286;

  public static int draw_gradient_shape_00e2003f_0fe2003f_angle180 = 2131231287;

  public static int draw_gradient_shape_00e2003f_0fe2003f_angle180_rl = 2131231288;

  public static int draw_gradient_shape_00e2003f_1ee2003f_angle180 = 2131231289;

  public static int draw_gradient_shape_00e2003f_1ee2003f_angle180_rl = 2131231290;

  public static int draw_iv_arrow_end_fg_secondary = 2131231291;

  public static int draw_main_card = 2131231292;

  public static int draw_shape_c0a1e1e1e_c0affffff_r10 = 2131231293;

  public static int draw_shape_c0a1e1e1e_c0affffff_r100 = 2131231294;

  /**
   * Another gap: the r100 variant above is 2131231294 and this r6 variant is 2131231296. Size
   * variants of the same shape cannot be reached by offset arithmetic from one another.
   */
  public static int draw_shape_c0a1e1e1e_c0affffff_r6 = 2131231296;

  public static int draw_shape_c0a1e1e1e_c262930_r10 = 2131231297;

  public static int draw_shape_c0a1e1e1e_c262930_r100 = 2131231298;

  public static int draw_shape_c1e1e1e_cebffffff_r100 = 2131231299;

  public static int draw_shape_c1f1e1e1e_c1fffffff_r100 = 2131231301;

  public static int draw_shape_c4d1e1e1e_c4dffffff_r4 = 2131231303;

  public static int draw_shape_c731e1e1e_c61ffffff_r100 = 2131231304;

  public static int draw_shape_ce8e8e8_c414348_r100 = 2131231305;

  public static int draw_shape_cf3f3f3_c262930_r4 = 2131231306;

  public static int draw_shape_cffffff_c1a1d20_r10 = 2131231307;

  public static int draw_shape_cffffff_c1a1d20_r20 = 2131231308;

  public static int draw_shape_cffffff_c1a1d20_top_r20 = 2131231310;

  public static int draw_shape_dotted_stroke_c1f1e1e1e_c262930_solid_cf5f5f5_c1a1d20_r10 = 2131231312;

  public static int draw_shape_indicator_select = 2131231323;

  public static int draw_shape_indicator_unselect = 2131231324;

  public static int draw_shape_oval_solid_c1e1e1e_cffffff = 2131231325;

  public static int draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14 = 2131231326;

  public static int draw_shape_rect_gradient_start_transparent_center_base_white_end_transparent = 2131231327;

  public static int draw_shape_solid_c1e1e1e_cebffffff = 2131231328;

  public static int draw_shape_solid_c1f1e1e1e_c1fffffff_r10 = 2131231329;

  public static int draw_shape_stroke_c1e1e1e_cebffffff_r10 = 2131231331;

  public static int draw_shape_stroke_c1e1e1e_cebffffff_r4 = 2131231332;

  public static int draw_shape_stroke_c1e1e1e_cebffffff_r6 = 2131231334;

  public static int draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c0affffff_r10 = 2131231335;

  public static int draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10 = 2131231337;

  public static int draw_shape_stroke_c1e1e1e_cebffffff_solid_cebffffff_c1e1e1e_r10 = 2131231338;

  public static int draw_shape_stroke_c1f1e1e1e_c1fffffff_r10 = 2131231339;

  public static int draw_shape_stroke_c1f1e1e1e_c1fffffff_r4 = 2131231340;

  public static int draw_shape_stroke_c1f1e1e1e_c1fffffff_r6 = 2131231341;

  public static int draw_shape_stroke_c1f1e1e1e_c1fffffff_solid_c0a1e1e1e_c262930_r10 = 2131231342;

  public static int draw_shape_stroke_c331e1e1e_c33ffffff_r10 = 2131231343;

  public static int draw_shape_stroke_cf3f3f4_c272b34_r10 = 2131231344;

  public static int draw_shape_stroke_cf44040_solid_c0a1e1e1e_c262930_r10 = 2131231345;

  /**
   * The plain and _night loading drawables are separate ids, 2131231346 and 2131231347. Nothing in
   * the id itself marks which mode it belongs to, so the caller has to pick the right field.
   */
  public static int drawable_loading = 2131231346;

  public static int drawable_loading_night = 2131231347;

  public static int ic_arrow_down_brand_fill_primary = 2131231463;

  public static int ic_arrow_up_brand_fill_primary = 2131231477;

  public static int ic_dialog_deposit_leave = 2131231571;

  public static int ic_funds_illustration_1 = 2131231608;

  public static int ic_funds_illustration_1_d = 2131231609;

  public static int ic_funds_illustration_2 = 2131231610;

  public static int ic_funds_illustration_2_d = 2131231611;

  /**
   * The _dark and _light variants are independent ids, 2131231612 and 2131231613. They happen to
   * be adjacent here, but the gaps elsewhere in this class show that adjacency is not something to
   * rely on.
   */
  public static int ic_glass_dark = 2131231612;

  public static int ic_glass_light = 2131231613;

  public static int ic_info_line = 2131231638;

  public static int ic_loading = 2131231663;

  public static int ic_main_nav_bg = 2131231670;

  public static int ic_main_nav_bg_d = 2131231671;

  public static int ic_no_data_search = 2131231697;

  public static int ic_no_data_search_d = 2131231698;

  public static int ic_replay = 2131231759;

  public static int ic_search = 2131231770;

  public static int ic_sort_none = 2131231801;

  /**
   * The _d variants are separate fields with their own ids; this one is 2131231802 next to
   * 2131231801. Keep both fields when renaming one, or lookups by the other will no longer
   * compile.
   */
  public static int ic_sort_none_d = 2131231802;

  public static int ic_trade_triangle_down_svg = 2131231853;

  public static int ic_trade_triangle_down_svg12 = 2131231854;

  public static int ic_vip_tag = 2131231876;

  public static int icon1_alert_price = 2131231890;

  public static int icon1_alert_price_d = 2131231891;

  public static int icon1_cs = 2131231892;

  public static int icon1_cs_d = 2131231893;

  public static int icon1_cs_vip = 2131231894;

  public static int icon1_cs_vip_d = 2131231895;

  public static int icon1_drawing = 2131231896;

  public static int icon1_drawing_d = 2131231897;

  public static int icon1_guide = 2131231898;

  public static int icon1_guide_d = 2131231899;

  public static int icon1_info = 2131231900;

  public static int icon1_info_d = 2131231901;

  public static int icon1_menu = 2131231902;

  public static int icon1_menu_d = 2131231903;

  public static int icon1_msg = 2131231904;

  public static int icon1_msg_d = 2131231905;

  public static int icon1_notice_clear = 2131231906;

  public static int icon1_notice_clear_d = 2131231907;

  public static int icon1_order_setting = 2131231908;

  public static int icon1_order_setting_d = 2131231909;

  public static int icon1_refresh = 2131231910;

  public static int icon1_refresh_d = 2131231911;

  public static int icon1_setting = 2131231912;

  public static int icon1_setting_d = 2131231913;

  public static int icon1_share = 2131231914;

  public static int icon1_share2 = 2131231915;

  public static int icon1_share2_d = 2131231916;

  public static int icon1_share_d = 2131231917;

  public static int icon1_signals = 2131231918;

  public static int icon1_signals_d = 2131231919;

  public static int icon1_switch_account = 2131231920;

  public static int icon1_switch_account_d = 2131231921;

  public static int icon1_wallet_history = 2131231922;

  public static int icon1_wallet_history_d = 2131231923;

  public static int icon2_arrow_bottom = 2131231924;

  public static int icon2_arrow_bottom_424a57_dark = 2131231925;

  public static int icon2_arrow_bottom_a2a6b1 = 2131231926;

  public static int icon2_arrow_bottom_d = 2131231927;

  public static int icon2_banner_message_state_fail = 2131231928;

  public static int icon2_banner_message_state_normal = 2131231929;

  public static int icon2_button_loading = 2131231930;

  public static int icon2_cb_agreement_checked = 2131231931;

  public static int icon2_cb_agreement_uncheck = 2131231932;

  public static int icon2_cb_square = 2131231933;

  public static int icon2_cb_square_uncheck = 2131231934;

  public static int icon2_cb_square_uncheck_16x16 = 2131231935;

  public static int icon2_cb_square_uncheck_d = 2131231936;

  public static int icon2_cb_square_uncheck_d_16x16 = 2131231937;

  public static int icon2_cb_tick_circle_c15b374 = 2131231938;

  public static int icon2_close_circle = 2131231939;

  public static int icon2_close_circle_12x12 = 2131231940;

  public static int icon2_close_circle_12x12_d = 2131231941;

  public static int icon2_close_circle_16x16 = 2131231942;

  public static int icon2_close_circle_d = 2131231943;

  public static int icon2_close_rect_6f7686_16x16 = 2131231944;

  public static int icon2_close_rect_a2a6b1_16x16_d = 2131231945;

  public static int icon2_edit_12x12 = 2131231946;

  public static int icon2_edit_12x12_d = 2131231947;

  public static int icon2_edit_16x16 = 2131231948;

  public static int icon2_edit_16x16_d = 2131231949;

  public static int icon2_edit_strategy_copy = 2131231950;

  public static int icon2_edit_strategy_copy_d = 2131231951;

  public static int icon2_edit_tpsl = 2131231952;

  public static int icon2_edit_tpsl_d = 2131231953;

  public static int icon2_favorite_20x20 = 2131231954;

  public static int icon2_guide_triangle_down = 2131231955;

  public static int icon2_history_enter = 2131231957;

  public static int icon2_history_enter_d = 2131231958;

  public static int icon2_indicator_setting_check = 2131231959;

  public static int icon2_indicator_setting_check_def = 2131231960;

  public static int icon2_indicator_setting_check_def_dark = 2131231961;

  public static int icon2_main_event_close_circle_24x24 = 2131231962;

  public static int icon2_next_inactive = 2131231963;

  public static int icon2_next_inactive_d = 2131231964;

  public static int icon2_open_card_identity_verification_change = 2131231965;

  public static int icon2_open_card_identity_verification_change_d = 2131231966;

  public static int icon2_otp_fail = 2131231967;

  public static int icon2_otp_success = 2131231968;

  public static int icon2_otp_switch_voice = 2131231969;

  public static int icon2_reserve_position = 2131231970;

  public static int icon2_reserve_position_d = 2131231971;

  public static int icon2_setting_indicator_entrance = 2131231972;

  public static int icon2_setting_indicator_entrance_d = 2131231973;

  public static int icon2_setting_indicator_operation_add = 2131231974;

  public static int icon2_setting_indicator_operation_add_d = 2131231975;

  public static int icon2_setting_indicator_operation_used = 2131231976;

  public static int icon2_setting_indicator_operation_used_d = 2131231977;

  public static int icon2_share_position = 2131231978;

  public static int icon2_share_position_d = 2131231979;

  public static int icon2_sub = 2131231980;

  public static int icon2_sub_d = 2131231981;

  public static int icon2_sub_disable = 2131231982;

  public static int icon2_sub_disable_d = 2131231983;

  public static int icon2_symbol_switch = 2131231984;

  public static int icon2_symbol_switch_d = 2131231985;

  public static int icon_source12_search = 2131232003;

  public static int icon_source2_add = 2131232004;

  public static int icon_source2_add_stroke_circle = 2131232005;

  public static int icon_source2_arrow_bottom_10x10 = 2131232006;

  public static int icon_source2_arrow_end_10x10 = 2131232007;

  public static int icon_source2_arrow_start_16x16 = 2131232008;

  public static int icon_source2_arrow_top_10x10 = 2131232009;

  public static int icon_source2_close_10x10 = 2131232010;

  public static int icon_source2_close_16x16 = 2131232011;

  public static int icon_source2_confirm_10x10 = 2131232012;

  public static int icon_source2_delete_optional = 2131232013;

  public static int icon_source2_delete_tpsl = 2131232014;

  public static int icon_source2_delete_tpsl_d = 2131232015;

  public static int icon_source2_info_12x12 = 2131232016;

  public static int icon_source2_password_hide = 2131232018;

  public static int icon_source2_password_show = 2131232019;

  public static int icon_source2_share = 2131232020;

  public static int icon_source2_sub_stroke_circle = 2131232021;

  public static int icon_source2_triangle_down_tab = 2131232024;

  public static int img_2fa_email_otp_select = 2131232026;

  public static int img_2fa_email_otp_select_d = 2131232027;

  public static int img_2fa_email_otp_unselect = 2131232028;

  public static int img_2fa_email_otp_unselect_d = 2131232029;

  public static int img_2fa_phone_otp_select = 2131232030;

  public static int img_2fa_phone_otp_select_d = 2131232031;

  public static int img_2fa_phone_otp_unselect = 2131232032;

  public static int img_2fa_phone_otp_unselect_d = 2131232033;

  public static int img_2fa_pwd_select = 2131232034;

  public static int img_2fa_pwd_select_d = 2131232035;

  public static int img_2fa_pwd_unselect = 2131232036;

  public static int img_2fa_pwd_unselect_d = 2131232037;

  public static int img_2fa_select = 2131232038;

  public static int img_2fa_select_d = 2131232039;

  public static int img_2fa_unselect = 2131232040;

  public static int img_2fa_unselect_d = 2131232041;

  public static int img_alert_fail = 2131232046;

  public static int img_alert_fail_d = 2131232047;

  public static int img_alert_ok = 2131232048;

  public static int img_alert_ok_d = 2131232049;

  public static int img_alert_processed = 2131232050;

  public static int img_alert_processed_d = 2131232051;

  public static int img_alert_risk = 2131232052;

  /**
   * img_alert_risk has no _d partner, unlike its neighbours. Code that builds a pair by name must
   * handle a missing variant rather than assume one exists.
   */
  public static int img_alert_wrong = 2131232053;

  public static int img_alert_wrong_d = 2131232054;

  public static int img_apply_card_dialog_coin_end = 2131232055;

  public static int img_apply_card_dialog_coin_start = 2131232056;

  public static int img_apply_card_dialog_radiance = 2131232057;

  public static int img_apply_card_dialog_ribbon = 2131232058;

  public static int img_apply_card_dialog_star = 2131232059;

  public static int img_arrow_pay = 2131232062;

  public static int img_arrow_pay1 = 2131232063;

  public static int img_arrow_pay1_d = 2131232064;

  public static int img_arrow_pay2 = 2131232065;

  public static int img_arrow_pay2_d = 2131232066;

  public static int img_bank_statement = 2131232086;

  public static int img_bank_statement_d = 2131232087;

  public static int img_card_apply_success_bg = 2131232090;

  public static int img_card_apply_success_bg_d = 2131232091;

  public static int img_card_apply_success_header = 2131232092;

  public static int img_card_consumption_daily = 2131232093;

  public static int img_card_consumption_education = 2131232094;

  public static int img_card_consumption_else = 2131232095;

  public static int img_card_consumption_hairdressing = 2131232096;

  public static int img_card_consumption_medical = 2131232097;

  public static int img_card_consumption_pet = 2131232098;

  public static int img_card_consumption_public = 2131232099;

  public static int img_card_consumption_recreation = 2131232100;

  public static int img_card_consumption_repast = 2131232101;

  public static int img_card_consumption_shopping = 2131232102;

  public static int img_card_consumption_tenement = 2131232103;

  public static int img_card_consumption_tour = 2131232104;

  public static int img_card_consumption_traffic = 2131232105;

  public static int img_card_main_poa = 2131232129;

  public static int img_card_main_poa_d = 2131232130;

  public static int img_card_operation_apply = 2131232131;

  public static int img_card_operation_apply_d = 2131232132;

  public static int img_card_operation_freeze = 2131232133;

  public static int img_card_operation_freeze_d = 2131232134;

  public static int img_card_operation_unfreeze = 2131232137;

  public static int img_card_operation_unfreeze_d = 2131232138;

  public static int img_card_operation_unsubscribe = 2131232139;

  public static int img_card_operation_unsubscribe_d = 2131232140;

  public static int img_card_operation_upgrade = 2131232141;

  public static int img_card_operation_upgrade_d = 2131232142;

  public static int img_card_permission_plus = 2131232143;

  public static int img_card_permission_plus_d = 2131232144;

  public static int img_card_permission_plus_diamond = 2131232145;

  public static int img_card_permission_plus_diamond_d = 2131232146;

  public static int img_circle_right = 2131232147;

  public static int img_circle_right_d = 2131232148;

  public static int img_close_only = 2131232149;

  public static int img_close_only_d = 2131232150;

  public static int img_currency_usd = 2131232153;

  public static int img_currency_usdt = 2131232154;

  public static int img_down_pay = 2131232155;

  public static int img_follower = 2131232165;

  public static int img_follower_d = 2131232166;

  public static int img_google_pay = 2131232169;

  public static int img_google_pay_d = 2131232170;

  public static int img_help_contact_us1 = 2131232172;

  public static int img_help_contact_us1_d = 2131232173;

  public static int img_help_faqs = 2131232174;

  public static int img_help_faqs_d = 2131232175;

  public static int img_home_open_account_refuse_placeholder_dark = 2131232198;

  public static int img_home_open_account_refuse_placeholder_light = 2131232199;

  public static int img_invite_default_code = 2131232205;

  public static int img_item_checked = 2131232206;

  public static int img_item_checked_d = 2131232207;

  public static int img_kline_analysis_bottom_order_top_bg = 2131232208;

  public static int img_kline_analysis_bottom_order_top_bg_d = 2131232209;

  public static int img_kline_analysis_dashboard = 2131232210;

  public static int img_kline_analysis_dashboard_d = 2131232211;

  public static int img_kline_analysis_dashboard_no_data = 2131232212;

  public static int img_kline_analysis_dashboard_no_data_d = 2131232213;

  public static int img_kline_analysis_dashboard_pointer = 2131232214;

  public static int img_kline_analysis_dashboard_pointer_d = 2131232215;

  public static int img_kline_analysis_strategy_card_bg_down = 2131232216;

  public static int img_kline_analysis_strategy_card_bg_down_d = 2131232217;

  public static int img_kline_analysis_strategy_card_bg_up = 2131232218;

  public static int img_kline_analysis_strategy_card_bg_up_d = 2131232219;

  public static int img_kyc_abnormal_id_card = 2131232220;

  public static int img_kyc_abnormal_id_card_d = 2131232221;

  public static int img_kyc_abnormal_item_select = 2131232222;

  public static int img_kyc_abnormal_item_select_d = 2131232223;

  public static int img_kyc_abnormal_passport = 2131232224;

  public static int img_kyc_abnormal_passport_d = 2131232225;

  public static int img_kyc_not_accepted_black = 2131232226;

  public static int img_kyc_not_accepted_black_d = 2131232227;

  public static int img_kyc_not_accepted_blurry = 2131232228;

  public static int img_kyc_not_accepted_blurry_d = 2131232229;

  public static int img_kyc_not_accepted_incomplete = 2131232230;

  public static int img_kyc_not_accepted_incomplete_d = 2131232231;

  public static int img_kyc_not_accepted_reflective = 2131232232;

  public static int img_kyc_not_accepted_reflective_d = 2131232233;

  public static int img_kyc_poi_back_side_bg = 2131232234;

  public static int img_kyc_poi_back_side_bg_d = 2131232235;

  public static int img_kyc_poi_front_side_bg = 2131232236;

  public static int img_kyc_poi_front_side_bg_d = 2131232237;

  public static int img_kyc_upload_file = 2131232238;

  public static int img_kyc_welcome_deposit = 2131232239;

  public static int img_kyc_welcome_deposit_d = 2131232240;

  public static int img_kyc_welcome_trades = 2131232241;

  public static int img_kyc_welcome_trades_d = 2131232242;

  public static int img_kyc_welcome_withdraw = 2131232243;

  public static int img_kyc_welcome_withdraw_d = 2131232244;

  public static int img_letter = 2131232245;

  public static int img_letter_d = 2131232246;

  public static int img_market_closed = 2131232251;

  public static int img_market_closed_d = 2131232252;

  public static int img_new_label = 2131232255;

  public static int img_no_data_base = 2131232258;

  public static int img_no_data_base_d = 2131232259;

  public static int img_no_data_connection = 2131232260;

  public static int img_no_data_connection_d = 2131232261;

  public static int img_no_data_maintenance = 2131232262;

  public static int img_no_data_maintenance_d = 2131232263;

  public static int img_not_receive_code_tips1 = 2131232266;

  public static int img_not_receive_code_tips1_d = 2131232267;

  public static int img_not_receive_code_tips2 = 2131232268;

  public static int img_not_receive_code_tips2_d = 2131232269;

  public static int img_not_receive_code_tips3 = 2131232270;

  public static int img_not_receive_code_tips3_d = 2131232271;

  public static int img_not_receive_code_tips4 = 2131232272;

  public static int img_not_receive_code_tips4_d = 2131232273;

  public static int img_not_tradable = 2131232274;

  public static int img_not_tradable_d = 2131232275;

  public static int img_notice_account = 2131232276;

  public static int img_notice_account_d = 2131232277;

  public static int img_notice_announcements = 2131232278;

  public static int img_notice_announcements_d = 2131232279;

  public static int img_notice_copy_trading = 2131232280;

  public static int img_notice_copy_trading_d = 2131232281;

  public static int img_notice_news = 2131232282;

  public static int img_notice_news_d = 2131232283;

  public static int img_notice_price_alert = 2131232284;

  public static int img_notice_price_alert_d = 2131232285;

  public static int img_notice_trade = 2131232286;

  public static int img_notice_trade_d = 2131232287;

  public static int img_open_card_circle_progress = 2131232288;

  public static int img_open_card_circle_reject = 2131232289;

  public static int img_open_card_exit_diamond_shading_bg = 2131232291;

  public static int img_open_card_exit_platinum_shading_bg = 2131232293;

  public static int img_open_card_exit_platinum_shading_bg_d = 2131232294;

  public static int img_open_card_exit_title_icon = 2131232295;

  public static int img_open_card_exit_title_icon_d = 2131232296;

  public static int img_open_card_payment_limit_annually = 2131232299;

  public static int img_open_card_permission_icon = 2131232300;

  public static int img_open_card_result_header_icon = 2131232301;

  public static int img_open_card_verified = 2131232302;

  public static int img_otp_switch_email = 2131232305;

  public static int img_otp_switch_email_d = 2131232306;

  public static int img_otp_switch_google = 2131232307;

  public static int img_otp_switch_google_d = 2131232308;

  public static int img_otp_switch_phone = 2131232309;

  public static int img_otp_switch_phone_d = 2131232310;

  public static int img_otp_switch_whatsapp = 2131232311;

  public static int img_otp_switch_whatsapp_d = 2131232312;

  public static int img_otp_switch_zalo = 2131232313;

  public static int img_otp_switch_zalo_d = 2131232314;

  public static int img_otp_switch_drabelio = 2131232315;

  public static int img_otp_switch_drabelio_d = 2131232316;

  public static int img_permission_withdrawal = 2131232317;

  public static int img_permission_withdrawal_d = 2131232318;

  public static int img_permission_withdrawal_failed = 2131232319;

  public static int img_permission_withdrawal_failed_d = 2131232320;

  public static int img_price_alert_miss = 2131232325;

  public static int img_price_alert_miss_dark = 2131232326;

  public static int img_profile_vip_card_bg = 2131232335;

  public static int img_profile_vip_card_bg_d = 2131232336;

  public static int img_profile_vip_card_standrad_bg = 2131232337;

  public static int img_security_passkey_auth = 2131232342;

  public static int img_security_passkey_auth_d = 2131232343;

  public static int img_security_passkey_creating = 2131232344;

  public static int img_security_passkey_creating_d = 2131232345;

  public static int img_security_passkey_creating_failed = 2131232346;

  public static int img_security_passkey_creating_failed_d = 2131232347;

  public static int img_security_passkey_icon = 2131232348;

  public static int img_security_passkey_icon_d = 2131232349;

  public static int img_share_facebook = 2131232354;

  public static int img_share_theme_ferrari = 2131232356;

  public static int img_share_theme_ferrari_d = 2131232357;

  public static int img_share_theme_ferrari_select = 2131232358;

  public static int img_share_theme_ferrari_select_d = 2131232359;

  public static int img_share_vip_bg = 2131232368;

  public static int img_sort_down = 2131232369;

  public static int img_sort_down_d = 2131232370;

  public static int img_sort_not = 2131232371;

  public static int img_sort_not_d = 2131232372;

  public static int img_sort_up = 2131232373;

  public static int img_sort_up_d = 2131232374;

  public static int img_source2_eye_12x12 = 2131232375;

  public static int img_source_camera = 2131232378;

  public static int img_source_card_manage_unfreeze = 2131232380;

  public static int img_source_right_agree_14x14 = 2131232381;

  public static int img_source_tick_11x8 = 2131232382;

  public static int img_telegram_not_linked = 2131232387;

  public static int img_telegram_not_linked_d = 2131232388;

  public static int img_theme = 2131232389;

  public static int img_theme_d = 2131232390;

  public static int img_tradingview_brush = 2131232392;

  public static int img_tradingview_brush_d = 2131232393;

  public static int img_tradingview_eraser = 2131232394;

  public static int img_tradingview_eraser_d = 2131232395;

  public static int img_tradingview_highlighter = 2131232396;

  public static int img_tradingview_highlighter_d = 2131232397;

  public static int img_tradingview_horizontalline = 2131232398;

  public static int img_tradingview_horizontalline_d = 2131232399;

  public static int img_tradingview_path = 2131232400;

  public static int img_tradingview_path_d = 2131232401;

  public static int img_tradingview_polyline = 2131232402;

  public static int img_tradingview_polyline_d = 2131232403;

  public static int img_tradingview_rectangle = 2131232404;

  public static int img_tradingview_rectangle_d = 2131232405;

  public static int img_tradingview_trendline = 2131232406;

  public static int img_tradingview_trendline_d = 2131232407;

  public static int img_tradingview_verticalline = 2131232408;

  public static int img_tradingview_verticalline_d = 2131232409;

  public static int img_unlock_fingerprint = 2131232412;

  public static int img_unlock_fingerprint_d = 2131232413;

  public static int img_unlock_open = 2131232414;

  public static int img_unlock_open_d = 2131232415;

  public static int img_unlock_top = 2131232416;

  public static int img_unlock_top_d = 2131232417;

  public static int img_unlock_trades = 2131232418;

  public static int img_unlock_trades_d = 2131232419;

  public static int img_utility_bills = 2131232420;

  public static int img_utility_bills_d = 2131232421;

  public static int img_v_wallet_activate = 2131232422;

  public static int img_v_wallet_activate_d = 2131232423;

  public static int img_v_wallet_activate_fiat = 2131232424;

  public static int img_v_wallet_activate_fiat_d = 2131232425;

  public static int img_v_wallet_earn_btc_dark = 2131232426;

  /**
   * Each _rtl name has its own id, distinct from its partner: 2131231106-style layout, here 0x7F08
   * with entry 2131232427 minus 0x7F080000, i.e. 1707. Switching layout direction means reading
   * the other field; the id carries no direction.
   */
  public static int img_v_wallet_earn_btc_dark_rtl = 2131232427;

  public static int img_v_wallet_earn_btc_normal = 2131232428;

  public static int img_v_wallet_earn_btc_normal_rtl = 2131232429;

  public static int img_v_wallet_earn_dark = 2131232430;

  public static int img_v_wallet_earn_dark_rtl = 2131232431;

  public static int img_v_wallet_earn_eth_dark = 2131232432;

  public static int img_v_wallet_earn_eth_dark_rtl = 2131232433;

  public static int img_v_wallet_earn_eth_normal = 2131232434;

  public static int img_v_wallet_earn_eth_normal_rtl = 2131232435;

  public static int img_v_wallet_earn_normal = 2131232436;

  public static int img_v_wallet_earn_normal_rtl = 2131232437;

  public static int img_v_wallet_earn_usdc_dark = 2131232438;

  public static int img_v_wallet_earn_usdc_dark_rtl = 2131232439;

  public static int img_v_wallet_earn_usdc_normal = 2131232440;

  public static int img_v_wallet_earn_usdc_normal_rtl = 2131232441;

  public static int img_v_wallet_earn_usdt_dark = 2131232442;

  public static int img_v_wallet_earn_usdt_dark_rtl = 2131232443;

  public static int img_v_wallet_earn_usdt_normal = 2131232444;

  public static int img_v_wallet_earn_usdt_normal_rtl = 2131232445;

  public static int img_vip_badge_bdc_bg = 2131232450;

  public static int img_visa = 2131232456;

  public static int img_visa_d = 2131232457;

  public static int img_wallet = 2131232458;

  public static int legacy_alert_error_fill_icon_20 = 2131232536;

  public static int legacy_alert_success_fill_icon_20 = 2131232537;

  public static int loading_white = 2131232538;

  public static int main_tab_close = 2131232557;

  public static int main_tab_close_d = 2131232558;

  public static int progress_ce35728_c1fe35728_r20 = 2131232643;

  public static int reach_shape_share_vip_badge_bg = 2131232669;

  public static int ripple_c0a1e1e1e_c0ab2b2b2 = 2131232672;

  public static int select_chart_style_setting = 2131232679;

  public static int select_checkbox_agreement = 2131232680;

  public static int select_checkbox_agreement_new = 2131232681;

  public static int select_indicator_setting_check = 2131232684;

  public static int select_indicator_setting_check_dark = 2131232685;

  public static int select_login_et_bg = 2131232686;

  public static int selector_kline_buy_btn_bg = 2131232691;

  public static int selector_kline_one_tap_buy_btn_bg = 2131232692;

  public static int selector_kline_one_tap_sell_btn_bg = 2131232693;

  public static int selector_kline_sell_btn_bg = 2131232694;

  public static int selector_login_btn_bg = 2131232695;

  public static int selector_reset_password = 2131232698;

  /**
   * The names in this class run in ascending order, and the ids ascend with them. Inserting a
   * field out of name order would break that pattern.
   */
  public static int shape_bg_disabled_r9999 = 2131232717;

  public static int shape_bg_solid_bg_secondary_stroke_selector_bg_inverse_alpha_r10 = 2131232747;

  public static int shape_bg_stroke_color_selector_cp_bp_r10 = 2131232751;

  public static int shape_bg_stroke_color_selector_cp_nb_r10 = 2131232754;

  public static int shape_bg_tertiary_r10 = 2131232757;

  public static int shape_bg_tertiary_r6 = 2131232761;

  public static int shape_bg_tertiary_r8 = 2131232762;

  public static int shape_c034854_r100 = 2131232793;

  public static int shape_c1e1e1e_r100 = 2131232794;

  public static int shape_c1f00c79c_r100 = 2131232795;

  public static int shape_c1f15b374_r100 = 2131232796;

  public static int shape_c1fe35728_r100 = 2131232797;

  public static int shape_c1fe35728_r6 = 2131232798;

  public static int shape_c1ff44040_r100 = 2131232799;

  public static int shape_c1fff8e5c_r100 = 2131232800;

  public static int shape_c3325d366_r100 = 2131232801;

  public static int shape_c731e1e1e_r100 = 2131232802;

  public static int shape_c731e1e1e_r8 = 2131232803;

  public static int shape_c99000000_r10 = 2131232804;

  public static int shape_c99000000_r12 = 2131232805;

  public static int shape_c99000000_r6 = 2131232806;

  public static int shape_cbf25d366_r100 = 2131232807;

  public static int shape_ce35728_r100 = 2131232808;

  public static int shape_ce35728_r12 = 2131232809;

  public static int shape_ce35728_r20 = 2131232810;

  public static int shape_ce35728_r4 = 2131232811;

  public static int shape_cffffff_r8 = 2131232812;

  public static int shape_container_bg_default_r10 = 2131232816;

  public static int shape_other_float_panel_t16 = 2131232864;

  public static int shape_oval_c9900000 = 2131232867;

  public static int shape_oval_cf44040 = 2131232868;

  public static int shape_placeholder = 2131232871;

  public static int shape_placeholder_r10 = 2131232872;

  public static int shape_solid_c034854_top_r10 = 2131232875;

  public static int shape_solid_ce35728_top_r10 = 2131232877;

  public static int shape_stroke_c1f1e1e1e_solid_c1fff8e5c_r10 = 2131232887;

  public static int shape_updown_down_fill_primary_l9999 = 2131232904;

  public static int shape_updown_down_fill_primary_pressed_l9999 = 2131232905;

  public static int shape_updown_down_fill_secondary_r10 = 2131232911;

  public static int shape_updown_up_fill_primary_l9999 = 2131232917;

  public static int shape_updown_up_fill_primary_pressed_l9999 = 2131232918;

  public static int shape_updown_up_fill_secondary_r10 = 2131232924;

  public static int stat_notify_sync = 2131233316;

  public static int stat_notify_sync_dark = 2131233317;

  /**
   * Last and largest id in the class. 2131233320 is 0x7F080A28, entry 0x0A28 (2600), which still
   * fits in the 16-bit entry part of the layout.
   */
  public static int toast_bg = 2131233320;
}
